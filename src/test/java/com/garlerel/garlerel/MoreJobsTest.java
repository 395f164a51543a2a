/*
 * Drives the notification, edit-profile, change-password and More-list screens under Robolectric
 * against the test server, then checks both the UI and the server's stored state. Each test
 * registers fresh users, signs one in, opens a screen through open(), acts on its views, and calls
 * settle() so queued work finishes before asserting. Server state is checked through the api()
 * helpers directly, bypassing the UI. The started() helper consumes launched intents in order, so
 * each call inspects the next activity the screen started.
 */
package com.garlerel.garlerel;

import static com.garlerel.garlerel.ChatJobsTest.api;
import static com.garlerel.garlerel.ChatJobsTest.count;
import static com.garlerel.garlerel.ChatJobsTest.laidOut;
import static com.garlerel.garlerel.ChatJobsTest.register;
import static com.garlerel.garlerel.ChatJobsTest.settle;
import static com.garlerel.garlerel.ChatJobsTest.signIn;
import static com.garlerel.garlerel.ChatJobsTest.tap;
import static com.garlerel.garlerel.ChatJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlerel.garlerel.activity.ChangePasswordActivity;
import com.garlerel.garlerel.activity.DetailActivity;
import com.garlerel.garlerel.activity.EditProfileFromMoreActivity;
import com.garlerel.garlerel.activity.FriendRequestActivity;
import com.garlerel.garlerel.activity.MoreActivity;
import com.garlerel.garlerel.activity.MyProfileActivity;
import com.garlerel.garlerel.activity.NotificationActivity;
import com.garlerel.garlerel.activity.WebViewActivity;
import com.garlerel.garlerel.models.Notification;
import com.garlerel.garlerel.models.User;
import com.garlerel.garlerel.models.UserForFb;
import com.garlerel.garlerel.utilities.Functions;

import java.io.InputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Notifications, edit profile, change password and the More rows that open them. */
public class MoreJobsTest extends ServerTestBase {

    /**
     * Builds, creates and resumes the activity with the given intent, then settles so its first
     * server load has finished before the caller asserts.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Works for EditText fields too, since they extend TextView; an id that is not a TextView
     * throws ClassCastException.
     */
    private static String field(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly without key events, so any input filters tied to typing are not
     * exercised.
     */
    private static void type(Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    /**
     * Pops the next queued started intent and returns "className extraValue", so one assertEquals
     * checks both the target and the extra; an absent extra reads "null", and no started intent
     * throws NullPointerException.
     */
    private static String started(Activity screen, String extra) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent.getComponent().getClassName() + " " + intent.getStringExtra(extra);
    }

    private static RequestBody part(String type, String value) {
        return RequestBody.create(MediaType.parse(type), value);
    }

    /**
     * Reads the whole clip from the test classpath under /clips/; a missing resource yields a null
     * stream and a NullPointerException, and try-with-resources closes the stream.
     */
    private static RequestBody file(String type, String name) throws Exception {
        try (InputStream in = MoreJobsTest.class.getResourceAsStream("/clips/" + name)) {
            return RequestBody.create(MediaType.parse(type), in.readAllBytes());
        }
    }

    /**
     * Asks the server directly for the user's notifications, to check what the UI changed.
     */
    private static List<Notification> notifications(UserForFb u) throws Exception {
        return api().notification(u.getSessionToken()).execute().body().getNotification();
    }

    private static User profile(UserForFb u) throws Exception {
        return api().myProfile(u.getSessionToken()).execute().body().getUser();
    }

    /**
     * Each notification row opens its own target and marks itself read, and the toolbar action
     * clears them all.
     */
    @Test
    public void notificationsOpenTheirTargetsAndClear() throws Exception {
        UserForFb a = register("Ann"), b = register("Bob");
        // Bob's friend request gives Ann her second notification.
        api().addFriend(b.getSessionToken(), "" + a.getId()).execute();
        // Bob uploads a video that names Ann's id, which the test expects to produce the invite
        // notification.
        api().addVideo(part("text/plain", b.getSessionToken()), part("text/plain", "a walk"), part("text/plain", "" + a.getId()),
                file("image/png", "thumb.png"), file("video/mp4", "clip1.mp4"), part("text/plain", "public"),
                part("text/plain", "Walk"), part("text/plain", "")).execute();
        // Bob has uploaded only this one video, so index 0 is its id.
        int video = api().myvideo(b.getSessionToken()).execute().body().getData().get(0).getId();
        signIn(a);
        NotificationActivity screen = open(NotificationActivity.class, new Intent().putExtra("ActivityName", "Profile"));
        RecyclerView rv = laidOut(screen.findViewById(R.id.recyclerNotification));
        // Two rows: the video invite and the friend request.
        assertEquals(2, count(rv));
        View invite = rv.getChildAt(0);
        assertEquals(b.getUsername() + " invited you to a video", text(invite, R.id.tv_typeNotification));
        // A light gray background marks an unread notification.
        assertEquals(Color.LTGRAY, ((ColorDrawable) invite.getBackground()).getColor());

        tap(invite);
        assertEquals(DetailActivity.class.getName() + " " + video, started(screen, "ID"));
        settle();
        // Tapping the row also marked it read on the server; the invite is still the first entry.
        assertEquals(1, (int) notifications(a).get(0).getIsRead());
        tap(rv.getChildAt(1));
        assertEquals(FriendRequestActivity.class.getName() + " " + b.getId(), started(screen, "ID"));

        // The toolbar extras action clears everything, then relaunches this screen with the same
        // "Profile" origin.
        tap(screen.findViewById(R.id.tv_extrasToolbar));
        settle();
        assertEquals("All notifications have been cleared.", ShadowToast.getTextOfLatestToast());
        assertEquals(NotificationActivity.class.getName() + " Profile", started(screen, "ActivityName"));
        assertEquals(0, notifications(a).size());
    }

    @Test
    public void aNotificationTheServerFailsToMarkReadIsReportedAndStaysUnread() throws Exception {
        UserForFb a = register("Ann"), b = register("Bob");
        api().addFriend(b.getSessionToken(), "" + a.getId()).execute();
        signIn(a);
        NotificationActivity screen = open(NotificationActivity.class, new Intent().putExtra("ActivityName", "Profile"));
        RecyclerView rv = laidOut(screen.findViewById(R.id.recyclerNotification));
        // Only the mark-read call fails, because the list was already loaded.
        serverErrors();
        tap(rv.getChildAt(0));
        settle();
        assertEquals("Server error 503", ShadowToast.getTextOfLatestToast());
        // Relaying out the list shows the row keeps its unread gray background.
        assertEquals(Color.LTGRAY, ((ColorDrawable) laidOut(rv).getChildAt(0).getBackground()).getColor());
    }

    @Test
    public void editProfileSavesNameUsernameAndMobile() throws Exception {
        UserForFb a = register("Ann");
        signIn(a);
        EditProfileFromMoreActivity screen = open(EditProfileFromMoreActivity.class, new Intent());
        assertEquals("Ann", field(screen, R.id.etName));
        assertEquals(a.getUsername(), field(screen, R.id.etUsername));
        assertEquals(a.getEmail(), field(screen, R.id.tvEmail));
        // The mobile number the test expects registration to have stored.
        assertEquals("5550100", field(screen, R.id.etMobile));

        // Built from the user id so it is unique across tests and longer than six characters.
        String username = "ann" + a.getId() + "lee";
        type(screen, R.id.etName, "Ann Lee");
        type(screen, R.id.etUsername, username);
        type(screen, R.id.etMobile, "5550199");
        tap(screen.findViewById(R.id.tvUpdate));
        settle();
        assertEquals("Profile has been updated successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The new username is also written to preferences so other screens read it.
        assertEquals(username, Functions.getPrefData("Username", screen));
        User saved = profile(a);
        assertEquals("Ann Lee " + username + " 5550199", saved.getName() + " " + saved.getUsername() + " " + saved.getMobile());
    }

    @Test
    public void editProfileChecksRefuseBadValues() throws Exception {
        UserForFb a = register("Ann"), b = register("Bob");
        signIn(a);
        EditProfileFromMoreActivity screen = open(EditProfileFromMoreActivity.class, new Intent());
        // Each row is name, username, mobile and the expected toast; every row breaks exactly one
        // rule, and the last reuses Bob's existing username.
        String[][] cases = {
                {"", a.getUsername(), "5550100", "Please enter name"},
                {"Ann", "ann", "5550100", "Username must be six character"},
                {"Ann", a.getUsername(), "555", "Please enter valid mobile number"},
                {"Ann", b.getUsername(), "5550100", "The username has already been taken."}};
        for (String[] c : cases) {
            type(screen, R.id.etName, c[0]);
            type(screen, R.id.etUsername, c[1]);
            type(screen, R.id.etMobile, c[2]);
            tap(screen.findViewById(R.id.tvUpdate));
            settle();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(screen.isFinishing());
        // None of the bad submissions reached the server.
        assertEquals(a.getUsername(), profile(a).getUsername());
    }

    @Test
    public void moreScreensReportServerErrors() throws Exception {
        signIn(register("Ann"));
        // Server errors start before the edit screen opens, so loading the profile already toasts.
        serverErrors();
        EditProfileFromMoreActivity edit = open(EditProfileFromMoreActivity.class, new Intent());
        assertEquals("Server error 503", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.etName, "Ann Lee");
        type(edit, R.id.etUsername, "annlee1");
        type(edit, R.id.etMobile, "5550199");
        tap(edit.findViewById(R.id.tvUpdate));
        settle();
        // A failed update leaves the screen open.
        assertFalse(edit.isFinishing());

        NotificationActivity notes = open(NotificationActivity.class, new Intent().putExtra("ActivityName", "Profile"));
        tap(notes.findViewById(R.id.tv_extrasToolbar));
        settle();
        // A failed clear does not relaunch the notification screen.
        assertNull(shadowOf(notes).getNextStartedActivity());

        MoreActivity more = open(MoreActivity.class, new Intent().putExtra("ActivityName", "MyProfile"));
        ListView list = more.findViewById(R.id.listView_More);
        // Row 11 is the row that starts MainActivity in moreRowsOpenTheirScreens; while the server
        // fails, it starts nothing.
        list.performItemClick(list.getAdapter().getView(11, null, list), 11, 11);
        settle();
        assertNull(shadowOf(more).getNextStartedActivity());

        ChangePasswordActivity password = open(ChangePasswordActivity.class, new Intent());
        type(password, R.id.et_passwordChangePwd, "newpass1");
        type(password, R.id.et_cPasswordChangePwd, "newpass1");
        tap(password.findViewById(R.id.tv_changePassword));
        settle();
        assertNull(shadowOf(password).getNextStartedActivity());
        // Counts every toast shown across all these screens since the test began.
        assertEquals(6, ShadowToast.shownToastCount());
        assertEquals("Server error 503", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changedPasswordThenLogsIn() throws Exception {
        UserForFb a = register("Ann");
        signIn(a);
        ChangePasswordActivity screen = open(ChangePasswordActivity.class, new Intent());
        assertEquals(a.getEmail(), field(screen, R.id.et_emailChangePwd));
        type(screen, R.id.et_passwordChangePwd, "newpass1");
        type(screen, R.id.et_cPasswordChangePwd, "newpass1");
        tap(screen.findViewById(R.id.tv_changePassword));
        settle();
        // On success the screen moves to MyProfileActivity, tagged "ChangePassword".
        assertEquals(MyProfileActivity.class.getName() + " ChangePassword", started(screen, "ActivityName"));
        assertEquals(1, (int) api().login(a.getEmail(), "newpass1", "").execute().body().getResult());
        // The password the test expects the account to have had before the change no longer logs
        // in.
        assertEquals(0, (int) api().login(a.getEmail(), "secret1", "").execute().body().getResult());
    }

    @Test
    public void changePasswordRefusesAMismatch() throws Exception {
        UserForFb a = register("Ann");
        signIn(a);
        ChangePasswordActivity screen = open(ChangePasswordActivity.class, new Intent());
        type(screen, R.id.et_passwordChangePwd, "newpass1");
        type(screen, R.id.et_cPasswordChangePwd, "newpass2");
        tap(screen.findViewById(R.id.tv_changePassword));
        settle();
        // A mismatch is shown as a field error on the confirm box.
        assertEquals("Passwords don't match", ((TextView) screen.findViewById(R.id.et_cPasswordChangePwd)).getError().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The old password still works, so nothing was sent.
        assertEquals(1, (int) api().login(a.getEmail(), "secret1", "").execute().body().getResult());
    }

    @Test
    public void moreRowsOpenTheirScreens() throws Exception {
        signIn(register("Ann"));
        MoreActivity more = open(MoreActivity.class, new Intent().putExtra("ActivityName", "MyProfile"));
        ListView list = more.findViewById(R.id.listView_More);
        // Collects one summary string per row, checked together after the loop.
        String[] opened = new String[12];
        for (int row = 0; row < 12; row++) {
            // Builds a fresh row view and clicks it, passing the row number as both position and
            // id.
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            settle();
            Intent intent = shadowOf(more).getNextStartedActivity();
            // Share rows launch a chooser, which carries the real intent in EXTRA_INTENT; other
            // rows start an activity directly.
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            // Chooser rows record the MIME type and shared text; direct rows record the short
            // class name plus the "heading" and "ActivityName" extras.
            opened[row] = inner != null ? inner.getType() + " " + inner.getStringExtra(Intent.EXTRA_TEXT)
                    : intent.getComponent().getShortClassName() + " " + intent.getStringExtra("heading") + " " + intent.getStringExtra("ActivityName");
            if (row == 0) {
                // Opens the About Us page with the captured intent, to check the title, the loaded
                // URL and that link clicks stay inside the same WebView.
                WebViewActivity page = open(WebViewActivity.class, intent);
                assertEquals("About Us", field(page, R.id.tv_titleToolbar));
                assertEquals(intent.getStringExtra("URL"), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
                WebView view = page.findViewById(R.id.webview);
                // Returning true means the client handles the link itself, loading it into this
                // view as the next line checks.
                assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://portal.example/next"));
                assertEquals("http://portal.example/next", shadowOf(view).getLastLoadedUrl());
            }
        }
        // getShortClassName drops the package prefix and keeps the leading dot, so the same prefix
        // is stripped here, giving ".activity.WebViewActivity".
        String web = WebViewActivity.class.getName().replace("com.garlerel.garlerel", "");
        // Web pages carry no "heading" extra, hence "null".
        assertEquals(web + " About Us null", opened[0]);
        assertTrue(opened[1].startsWith("text/plain I recommend you download"));
        assertEquals(web + " License agreement null", opened[2]);
        assertEquals(web + " Privacy policy null", opened[3]);
        assertEquals(web + " Help null", opened[4]);
        assertEquals(".activity.FriendRequestActivity null Profile", opened[5]);
        assertEquals(".activity.ChatHistoryActivity null Profile", opened[6]);
        assertEquals(".activity.EditProfileFromMoreActivity null null", opened[7]);
        assertEquals(".activity.ChangePasswordActivity null null", opened[8]);
        // Row 9 sends an email through a chooser.
        assertEquals("message/rfc822 body of email", opened[9]);
        assertEquals(".activity.NotificationActivity null Profile", opened[10]);
        assertEquals(".activity.MainActivity null null", opened[11]);
    }
}
