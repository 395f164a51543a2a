/*
 * Exercises the people search, profile, friends-list and friend-request screens under Robolectric
 * against the server behind App.retrofit, checking both what the screens show and what the API
 * reports afterwards. Tests set up accounts, friendships, uploads and pending requests
 * synchronously through the API, store a session with signIn, then open a screen with start. A
 * screen's requests answer asynchronously, so tests wait with loaded or idleUntil before reading
 * views. row forces a 720x1280 layout of a RecyclerView and finds a row by the text of one view in
 * it. tap and answer perform clicks and AlertDialog button presses, idling the main looper around
 * each. Server checks go through friendNames and requesters after each UI action.
 */
package com.garlerel.garlerel;

import static com.garlerel.garlerel.ChatJobsTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlerel.garlerel.activity.ChatActivity;
import com.garlerel.garlerel.activity.FriendRequestActivity;
import com.garlerel.garlerel.activity.MainActivity;
import com.garlerel.garlerel.activity.MoreActivity;
import com.garlerel.garlerel.activity.MyFriendsActivity;
import com.garlerel.garlerel.activity.MyProfileActivity;
import com.garlerel.garlerel.activity.OtherProfileActivity;
import com.garlerel.garlerel.activity.SearchResultActivity;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.FriendRequestDatum;
import com.garlerel.garlerel.models.MyFriendsDatum;
import com.garlerel.garlerel.models.User;
import com.garlerel.garlerel.utilities.Functions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-5 of issue 12: search people, another's profile, my profile, my friends, friend requests. */
public class FriendJobsTest extends ServerTestBase {

    /**
     * New API proxy on the app's own Retrofit instance, so setup calls reach the same server as
     * the screens.
     */
    private static API api() {
        return App.retrofit.create(API.class);
    }

    /**
     * The name is used as given, so each username appears once within a test. The display name
     * becomes "Name " plus the username, which is what the request lists show. A failed
     * registration has no body, so getUser throws here.
     */
    private static User register(String username) throws IOException {
        return api().register("Name " + username, username + "@mail.test", "secret1", username, "5550100", "").execute().body().getUser();
    }

    /**
     * Stores only the three keys the screens read for a session. It sets no IsLogin flag.
     */
    private static void signIn(User u) {
        Context c = RuntimeEnvironment.getApplication();
        Functions.setPrefData("SessionID", u.getSessionToken(), c);
        Functions.setPrefData("UserID", u.getId().toString(), c);
        Functions.setPrefData("Username", u.getUsername(), c);
    }

    /**
     * a sends the request and b accepts it with the "Accept" action, after which each appears in
     * the other's friend list.
     */
    private static void befriend(User a, User b) throws IOException {
        api().addFriend(a.getSessionToken(), b.getId().toString()).execute();
        api().request(b.getSessionToken(), a.getId().toString(), "Accept").execute();
    }

    private static RequestBody part(String s) {
        return RequestBody.create(MediaType.parse("text/plain"), s);
    }

    /**
     * Fixtures live under /clips on the test classpath. A missing one gives a null stream and
     * fails here.
     */
    private static byte[] resource(String name) throws IOException {
        try (InputStream in = FriendJobsTest.class.getResourceAsStream("/clips/" + name)) {
            return in.readAllBytes();
        }
    }

    /**
     * Uploads one public video, enough to make the profile's video count and list show 1.
     */
    private static void upload(User u) throws IOException {
        api().addVideo(part(u.getSessionToken()), part("clip by " + u.getUsername()), part(""),
                RequestBody.create(MediaType.parse("image/png"), resource("thumb.png")),
                RequestBody.create(MediaType.parse("video/mp4"), resource("clip1.mp4")), part("public"), part("Clip"), part("")).execute();
    }

    /**
     * Usernames of u's friends, in the order the server lists them.
     */
    private static List<String> friendNames(User u) throws IOException {
        return api().myfriends(u.getSessionToken()).execute().body().getData().stream().map(MyFriendsDatum::getUsername).collect(Collectors.toList());
    }

    /** The names of those whose friend requests wait for u. */
    private static List<String> requesters(User u) {
        // IOException is rethrown unchecked so this can run inside idleUntil conditions. It
        // returns display names such as "Name viewer", not usernames.
        try {
            return api().friendRequest(u.getSessionToken()).execute().body().getData().stream().map(FriendRequestDatum::getName).collect(Collectors.toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View v) {
        idle();
        // performClick returns false when no click listener ran, so tapping a view that does
        // nothing fails the test.
        assertTrue(v.performClick());
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Sets the component on the given intent, so an intent captured from another screen's
        // launch can be reused as is. setup runs the lifecycle through resume and does not wait
        // for any request.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static RecyclerView loaded(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        // Waits for the screen's first answer. The screens tested here set the adapter only when
        // their list arrives.
        idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    /** The row of a list whose view nameId shows name, or null. */
    private static View row(RecyclerView list, int nameId, String name) {
        idle();
        // Forces measure and layout so child views exist for data that arrived since the last
        // pass. Only rows that fit in 1280 pixels become children, so a row beyond that also gives
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(nameId)).getText().toString())) return row;
        }
        return null;
    }

    private static void answer(boolean yes) {
        // Waits for a showing confirmation dialog, then presses positive for yes or negative for
        // no.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(dialog.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE));
    }

    /** Picks thumb.png from the "gallery", after the permission check HomeActivity runs at start. */
    private static void pickPicture(MyProfileActivity screen) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // Runs the same permission request the screens run, with every permission already granted.
        Functions.checkAndRequestPermissions(screen);
        tap(screen.findViewById(R.id.ib_editUserImageProfile));
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the chooser list is the gallery entry. Its pick intent is then answered below.
        chooser.getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        File picture = File.createTempFile("picked", ".png");
        picture.deleteOnExit();
        // Copies the fixture to a real file, so the screen can read it through a file Uri as it
        // would a gallery picture.
        Files.copy(FriendJobsTest.class.getResourceAsStream("/clips/thumb.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Returns the picked file as the gallery's result to the waiting screen.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void searchPeopleFiltersAndSendsRequest() throws IOException {
        // "ANN" should match annsearch, annesearch and annfriend but not bobsearch. The expected
        // count of 2 also leaves out annfriend, who becomes a friend below.
        User me = register("seeker"), ann = register("annsearch"), anne = register("annesearch"), bob = register("bobsearch"),
                friend = register("annfriend");
        befriend(me, friend);
        // Uploading a video for bob gives the Videos page beside the people tab one video to show.
        upload(bob); // the Videos page beside needs one video to show
        signIn(me);
        SearchResultActivity screen = start(SearchResultActivity.class, new Intent().putExtra("ActivityName", "Search"));
        RecyclerView list = loaded(screen, R.id.recyclerSearchFriendsFragment);
        TabLayout tabs = screen.findViewById(R.id.tabsSearchResult);
        // Tab 1 is the people search. Its list is the one loaded above.
        tabs.getTabAt(1).select();
        ((EditText) screen.findViewById(R.id.et_searchVideoViewResult)).setText("ANN");
        idle();
        // The uppercase query still finds the lowercase names. The existing friend is left out.
        assertEquals(2, list.getAdapter().getItemCount());
        assertNull(row(list, R.id.tv_userNameSearchFriend, "annfriend"));
        View anneRow = row(list, R.id.tv_userNameSearchFriend, "annesearch");
        TextView add = anneRow.findViewById(R.id.tv_addFriendSearchFriend);
        assertEquals("Add Friend", add.getText().toString());
        tap(add);
        idleUntil(() -> "Friend request send.".equals(ShadowToast.getTextOfLatestToast()));
        // Only the row sent a request switches to "Request Pending". The other match still offers
        // "Add Friend".
        assertEquals("Request Pending", ((TextView) row(list, R.id.tv_userNameSearchFriend, "annesearch").findViewById(R.id.tv_addFriendSearchFriend)).getText().toString());
        assertEquals("Add Friend", ((TextView) row(list, R.id.tv_userNameSearchFriend, "annsearch").findViewById(R.id.tv_addFriendSearchFriend)).getText().toString());
        assertEquals(List.of("Name seeker"), requesters(anne));
        assertTrue(requesters(ann).isEmpty());
        // Tapping a result row, outside its button, opens that user's profile with their id as a
        // String extra named "ID".
        tap(row(list, R.id.tv_userNameSearchFriend, "annsearch"));
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(OtherProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(ann.getId().toString(), profile.getStringExtra("ID"));
    }

    @Test
    public void otherProfileShowsCountsAndActs() throws IOException {
        User me = register("viewer"), them = register("viewed"), theirs = register("viewedfriend");
        upload(them);
        befriend(them, theirs);
        signIn(me);
        // them has one friend and one video. The viewer is neither friend nor requester, so chat
        // is hidden and add is shown.
        OtherProfileActivity screen = start(OtherProfileActivity.class, new Intent().putExtra("ID", them.getId().toString()).putExtra("ActivityName", "Search"));
        RecyclerView videos = loaded(screen, R.id.recyclerOtherProfile);
        assertEquals("viewed", text(screen, R.id.tv_userNameOtherProfile));
        assertEquals("1", text(screen, R.id.tv_countFriendsOtherProfile));
        assertEquals("1", text(screen, R.id.tv_countVideosOtherProfile));
        assertEquals(1, videos.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.ib_Chat).getVisibility());
        TextView add = screen.findViewById(R.id.tv_addFriendOtherProfile);
        assertEquals(View.VISIBLE, add.getVisibility());
        tap(add);
        // The button's label switches once the request is answered, and the server then lists the
        // viewer as a requester.
        idleUntil(() -> add.getText().toString().equals("Request Pending"));
        assertEquals(List.of("Name viewer"), requesters(them));

        // The friends count opens that user's friend list, titled with their username.
        tap(screen.findViewById(R.id.ll_friendsCountOtherProfile));
        MyFriendsActivity friends = start(MyFriendsActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals("viewed's Friends", text(friends, R.id.tv_titleToolbar));
        View row = row(loaded(friends, R.id.recyclerMyFriends), R.id.tv_userNameMyFriends, "viewedfriend");
        // On someone else's list, rows offer no remove but do offer add for people the viewer is
        // not linked to.
        assertEquals(View.GONE, row.findViewById(R.id.ll_RemoveFriend).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_addFriendMyFriends).getVisibility());
        tap(row.findViewById(R.id.tv_addFriendMyFriends));
        idleUntil(() -> requesters(theirs).equals(List.of("Name viewer")));

        // Report and block each ask for confirmation first. Blocking also removes the viewer's
        // earlier request to them.
        tap(screen.findViewById(R.id.tv_extrasToolbar));
        answer(true);
        idleUntil(() -> "User has been reported.".equals(ShadowToast.getTextOfLatestToast()));
        tap(screen.findViewById(R.id.tv_extrasToolbarBlock));
        answer(true);
        idleUntil(() -> "User has been blocked.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requesters(them).isEmpty());
    }

    @Test
    public void myProfileSavesUsernameAndPicture() throws IOException {
        User me = register("owner"), pal = register("ownerpal");
        befriend(me, pal);
        upload(me);
        signIn(me);
        MyProfileActivity screen = start(MyProfileActivity.class, new Intent());
        RecyclerView videos = loaded(screen, R.id.recyclerProfile);
        assertEquals(1, videos.getAdapter().getItemCount());
        assertEquals("1", text(screen, R.id.tv_countFriendsProfile));
        assertEquals("1", text(screen, R.id.tv_countVideosProfile));
        // The username appears in the editable field, not in a plain label.
        assertEquals("owner", text(screen, R.id.et_userNameProfile));
        tap(screen.findViewById(R.id.ib_more));
        assertEquals(MoreActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        tap(screen.findViewById(R.id.ll_friendsCountProfile));
        assertEquals(MyFriendsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A picture must be chosen before saving; profileSaveNeedsPictureAndUsername shows the
        // refusal without one.
        pickPicture(screen);
        ((EditText) screen.findViewById(R.id.et_userNameProfile)).setText("ownernew");
        tap(screen.findViewById(R.id.tv_save));
        idleUntil(() -> "Profile Update Successfully".equals(ShadowToast.getTextOfLatestToast()));
        User saved = api().myProfile(me.getSessionToken()).execute().body().getUser();
        assertEquals("ownernew", saved.getUsername());
        // Only the username was edited. The display name is unchanged and the picture now has a
        // stored value.
        assertEquals("Name owner", saved.getName());
        assertFalse(saved.getImage().isEmpty());
        assertTrue(screen.isFinishing());
        // Saving finishes the screen after starting exactly one activity, a fresh
        // MyProfileActivity used below.
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertNull(shadowOf(screen).getNextStartedActivity());

        MyProfileActivity reloaded = start(MyProfileActivity.class, again);
        idleUntil(() -> text(reloaded, R.id.et_userNameProfile).equals("ownernew"));
        // With a picture stored, tapping it opens the full-size image dialog. In
        // profileSaveNeedsPictureAndUsername, with no picture, no dialog shows.
        tap(reloaded.findViewById(R.id.riv_userImageProfile));
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        assertTrue(full.findViewById(R.id.dialog_imageview).isShown());
        ((EditText) reloaded.findViewById(R.id.et_userNameProfile)).setText("ownerthird");
        tap(reloaded.findViewById(R.id.tv_save));
        idleUntil(reloaded::isFinishing);
        User renamed = api().myProfile(me.getSessionToken()).execute().body().getUser();
        assertEquals("ownerthird", renamed.getUsername());
        assertEquals(saved.getImage(), renamed.getImage());
    }

    @Test
    public void myFriendsChatsRemovesAndReloads() throws IOException {
        User me = register("host"), kept = register("hostkept"), dropped = register("hostdropped");
        befriend(me, kept);
        // This friendship is requested by dropped, not by me, and is still listed on me's side.
        befriend(dropped, me);
        signIn(me);
        MyFriendsActivity screen = start(MyFriendsActivity.class, new Intent().putExtra("ActivityName", "Profile"));
        RecyclerView list = loaded(screen, R.id.recyclerMyFriends);
        assertEquals("My Friends", text(screen, R.id.tv_titleToolbar));
        assertEquals(2, list.getAdapter().getItemCount());

        // The chat button starts ChatActivity with the friend's id as "receiver" and their
        // username.
        tap(row(list, R.id.tv_userNameMyFriends, "hostkept").findViewById(R.id.tv_ChatFriend));
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(kept.getId().toString(), chat.getStringExtra("receiver"));
        assertEquals("hostkept", chat.getStringExtra("UserName"));

        tap(row(list, R.id.tv_userNameMyFriends, "hostdropped").findViewById(R.id.tv_RemoveFriend));
        // Declining the confirmation must leave the friendship on the server.
        answer(false);
        assertEquals(2, friendNames(me).size());
        tap(row(list, R.id.tv_userNameMyFriends, "hostdropped").findViewById(R.id.tv_RemoveFriend));
        // Confirming removes the row and ends the friendship on both sides.
        answer(true);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertNull(row(list, R.id.tv_userNameMyFriends, "hostdropped"));
        assertEquals(List.of("hostkept"), friendNames(me));
        assertTrue(friendNames(dropped).isEmpty());

        tap(row(list, R.id.tv_userNameMyFriends, "hostkept").findViewById(R.id.ll_userViewMyFriends));
        // The profile opens for a result, so the list can react when the user comes back.
        Intent profile = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(kept.getId().toString(), profile.getStringExtra("ID"));
        api().blockUser(me.getSessionToken(), kept.getId().toString()).execute();
        // Returning with result code 111 makes the list reload from the server. kept is blocked
        // now and no longer listed, so the list empties.
        shadowOf(screen).receiveResult(profile, 111, new Intent());
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void friendRequestsAcceptAndReject() throws IOException {
        User me = register("asked"), accepted = register("asker1"), rejected = register("asker2");
        api().addFriend(accepted.getSessionToken(), me.getId().toString()).execute();
        api().addFriend(rejected.getSessionToken(), me.getId().toString()).execute();
        signIn(me);
        FriendRequestActivity screen = start(FriendRequestActivity.class, new Intent().putExtra("ActivityName", "Profile"));
        RecyclerView list = loaded(screen, R.id.recyclerFriendRequest);
        assertEquals(2, list.getAdapter().getItemCount());

        // Accepting asks for confirmation, then removes the row and makes both users friends.
        tap(row(list, R.id.tv_userNameFriendRequest, "Name asker1").findViewById(R.id.btn_accept));
        answer(true);
        assertNull(row(list, R.id.tv_userNameFriendRequest, "Name asker1"));
        assertEquals(List.of("asker1"), friendNames(me));
        assertEquals(List.of("asked"), friendNames(accepted));

        // Rejecting empties the list and the request queue without adding a friend.
        tap(row(list, R.id.tv_userNameFriendRequest, "Name asker2").findViewById(R.id.btn_reject));
        answer(true);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(requesters(me).isEmpty());
        assertEquals(List.of("asker1"), friendNames(me));
    }

    @Test
    public void requestsAnsweredTogetherEachRemoveTheirOwnRow() throws IOException {
        User me = register("askedthrice");
        for (String name : List.of("thrice1", "thrice2", "thrice3")) {
            api().addFriend(register(name).getSessionToken(), me.getId().toString()).execute();
        }
        signIn(me);
        FriendRequestActivity screen = start(FriendRequestActivity.class, new Intent().putExtra("ActivityName", "Profile"));
        RecyclerView list = laidOut(loaded(screen, R.id.recyclerFriendRequest));
        // Name in the third row, the only request left unanswered.
        String last = ((TextView) list.getChildAt(2).findViewById(R.id.tv_userNameFriendRequest)).getText().toString();
        // Both taps happen before either dialog is answered, so two confirmation dialogs are open
        // at once.
        tap(list.getChildAt(0).findViewById(R.id.btn_accept));
        tap(list.getChildAt(1).findViewById(R.id.btn_reject));
        idleUntil(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && d.isShowing()).count() == 2);
        for (String title : List.of("You Accepted Friend Request", "You Rejected Friend Request")) {
            // Each dialog is found by its title, since the order of shown dialogs need not match
            // the taps.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && d.isShowing()
                    && title.equals(((TextView) d.findViewById(R.id.alertTitle)).getText().toString())).findFirst().get();
            tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        }
        // Each confirmation removed its own row, not whichever row was tapped last, leaving only
        // the third request.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(last, ((TextView) laidOut(list).getChildAt(0).findViewById(R.id.tv_userNameFriendRequest)).getText().toString());
        assertEquals(List.of(last), requesters(me));
    }

    @Test
    public void friendListsReportServerErrors() throws IOException {
        User me = register("erred"), asker = register("errasker"), pal = register("errpal");
        api().addFriend(asker.getSessionToken(), me.getId().toString()).execute();
        befriend(me, pal);
        signIn(me);
        RecyclerView requests = loaded(start(FriendRequestActivity.class, new Intent().putExtra("ActivityName", "Profile")), R.id.recyclerFriendRequest);
        RecyclerView friends = loaded(start(MyFriendsActivity.class, new Intent().putExtra("ActivityName", "Profile")), R.id.recyclerMyFriends);
        serverErrors();
        // A failed accept shows the error toast and keeps the row.
        tap(row(requests, R.id.tv_userNameFriendRequest, "Name errasker").findViewById(R.id.btn_accept));
        idleUntil(() -> "Server error 503".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, requests.getAdapter().getItemCount());
        ShadowToast.reset();
        // A failed removal, after confirming, shows the error toast and keeps the friend in the
        // list.
        tap(row(friends, R.id.tv_userNameMyFriends, "errpal").findViewById(R.id.tv_RemoveFriend));
        answer(true);
        idleUntil(() -> "Server error 503".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, friends.getAdapter().getItemCount());
    }

    @Test
    public void friendshipStateDecidesProfileActions() throws IOException {
        User me = register("stater"), asker = register("stateasker"), friend = register("statefriend");
        api().addFriend(asker.getSessionToken(), me.getId().toString()).execute();
        befriend(me, friend);
        signIn(me);
        // asker has sent me a request, so their profile shows "Request Pending". Tapping it shows
        // a toast instead of sending a request back.
        OtherProfileActivity pending = start(OtherProfileActivity.class, new Intent().putExtra("ID", asker.getId().toString()));
        TextView add = pending.findViewById(R.id.tv_addFriendOtherProfile);
        idleUntil(() -> add.getText().toString().equals("Request Pending"));
        assertEquals(View.VISIBLE, add.getVisibility());
        tap(add);
        idleUntil(() -> "This user has already sent you a friend request.".equals(ShadowToast.getTextOfLatestToast()));

        // On the signed-in user's own profile, the add button is hidden.
        OtherProfileActivity mine = start(OtherProfileActivity.class, new Intent().putExtra("ID", me.getId().toString()));
        idleUntil(() -> text(mine, R.id.tv_userNameOtherProfile).equals("stater"));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_addFriendOtherProfile).getVisibility());

        // For a friend, the chat button shows once the profile loads and the add button is hidden.
        OtherProfileActivity friends = start(OtherProfileActivity.class, new Intent().putExtra("ID", friend.getId().toString()));
        idleUntil(() -> friends.findViewById(R.id.ib_Chat).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, friends.findViewById(R.id.tv_addFriendOtherProfile).getVisibility());
        tap(friends.findViewById(R.id.ib_Chat));
        Intent chat = shadowOf(friends).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(friend.getId().toString(), chat.getStringExtra("receiver"));

        tap(friends.findViewById(R.id.ll_friendsCountOtherProfile));
        MyFriendsActivity theirs = start(MyFriendsActivity.class, shadowOf(friends).getNextStartedActivity());
        // On a friend's list, the signed-in user's own row offers neither remove nor add. Tapping
        // it opens MyProfileActivity.
        View self = row(loaded(theirs, R.id.recyclerMyFriends), R.id.tv_userNameMyFriends, "stater");
        assertEquals(View.GONE, self.findViewById(R.id.ll_RemoveFriend).getVisibility());
        assertEquals(View.GONE, self.findViewById(R.id.tv_addFriendMyFriends).getVisibility());
        tap(self.findViewById(R.id.ll_userViewMyFriends));
        assertEquals(MyProfileActivity.class.getName(), shadowOf(theirs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileSaveNeedsPictureAndUsername() throws IOException {
        User me = register("plain");
        signIn(me);
        MyProfileActivity screen = start(MyProfileActivity.class, new Intent());
        idleUntil(() -> text(screen, R.id.et_userNameProfile).equals("plain"));
        // With no picture stored, tapping the picture shows no dialog.
        tap(screen.findViewById(R.id.riv_userImageProfile));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Saving without a picked picture is refused with a toast before any request.
        tap(screen.findViewById(R.id.tv_save));
        assertEquals("Select Image", ShadowToast.getTextOfLatestToast());
        pickPicture(screen);
        ((EditText) screen.findViewById(R.id.et_userNameProfile)).setText("");
        tap(screen.findViewById(R.id.tv_save));
        assertEquals("Username not allow Empty", ShadowToast.getTextOfLatestToast());
        User saved = api().myProfile(me.getSessionToken()).execute().body().getUser();
        assertEquals("plain", saved.getUsername());
        assertEquals("", saved.getImage());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void friendScreensReportServerErrors() throws IOException {
        User me = register("failer"), them = register("failed");
        signIn(me);
        MyProfileActivity mine = start(MyProfileActivity.class, new Intent());
        idleUntil(() -> text(mine, R.id.et_userNameProfile).equals("failer"));
        OtherProfileActivity theirs = start(OtherProfileActivity.class, new Intent().putExtra("ID", them.getId().toString()));
        idleUntil(() -> text(theirs, R.id.tv_userNameOtherProfile).equals("failed"));
        pickPicture(mine);
        serverErrors();
        // Toasts are counted from here, so those shown while opening the screens do not count.
        int toasts = ShadowToast.shownToastCount();
        // A failed save adds one toast and leaves the screen open.
        tap(mine.findViewById(R.id.tv_save));
        idleUntil(() -> ShadowToast.shownToastCount() == toasts + 1);
        assertFalse(mine.isFinishing());
        // Report and block each fail after confirmation, one toast each, three in all with the
        // save.
        tap(theirs.findViewById(R.id.tv_extrasToolbar));
        answer(true);
        idleUntil(() -> ShadowToast.shownToastCount() == toasts + 2);
        tap(theirs.findViewById(R.id.tv_extrasToolbarBlock));
        answer(true);
        idleUntil(() -> ShadowToast.shownToastCount() == toasts + 3);
        // After the failed block, no confirmation or progress dialog is left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Five screen loads, each failing with one toast, bring the total to eight. The
        // "Activity"/"Other" extras make MyFriendsActivity load another user's friends.
        start(MyProfileActivity.class, new Intent());
        start(OtherProfileActivity.class, new Intent().putExtra("ID", them.getId().toString()));
        start(MyFriendsActivity.class, new Intent());
        start(MyFriendsActivity.class, new Intent().putExtra("Activity", "Other").putExtra("ID", them.getId().toString()));
        start(FriendRequestActivity.class, new Intent());
        idleUntil(() -> ShadowToast.shownToastCount() == toasts + 8);
        assertEquals("Server error 503", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredSessionLogsOut() {
        Context app = RuntimeEnvironment.getApplication();
        // A made-up session token that the server should reject.
        Functions.setPrefData("SessionID", "stale", app);
        Functions.setBooleanPrefData("IsLogin", true, app);
        start(FriendRequestActivity.class, new Intent());
        // The launch of MainActivity is read from the application's started activities rather than
        // the screen's.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The rejected session shows this toast and clears IsLogin, so the user must sign in
        // again.
        assertEquals("Your account may be logged in from other device or deactivated, please try to login again.", ShadowToast.getTextOfLatestToast());
        assertFalse(Functions.getBooleanPrefData("IsLogin", app));
    }
}
