/*
 * Robolectric tests that drive real account screens by clicking views by id. They read the results
 * from the next started intent, from toasts and from the stored "IsLogin" and "SessionID"
 * preferences. Each result is then checked against the server by calling the same API directly
 * through the app's Retrofit instance. Work that goes through the network is awaited with
 * idleUntil conditions, while clicks idle the main looper first. A static counter gives each
 * account a distinct name.
 */
package com.garlerel.garlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garlerel.garlerel.activity.GuestHomeActivity;
import com.garlerel.garlerel.activity.HomeActivity;
import com.garlerel.garlerel.activity.InvitationActivity;
import com.garlerel.garlerel.activity.LoginActivity;
import com.garlerel.garlerel.activity.MainActivity;
import com.garlerel.garlerel.activity.MoreActivity;
import com.garlerel.garlerel.activity.SignUpActivity;
import com.garlerel.garlerel.activity.VerificationActivity;
import com.garlerel.garlerel.apiCallBack.LoginCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.Datum;
import com.garlerel.garlerel.models.User;
import com.garlerel.garlerel.utilities.Functions;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account jobs: launch, sign up, log in (password, Facebook, verification), forgot password, guest feed, log out. */
public class AccountJobsTest extends ServerTestBase {

    /**
     * The password for every account these tests create, whether through the API helper or through
     * the sign-up form.
     */
    private static final String PASSWORD = "secret1";
    /**
     * The server message for a session ended by logout or by a newer login, also expected as the
     * toast the app shows when it meets such a session.
     */
    private static final String EXPIRED = "Your account may be logged in from other device or deactivated, please try to login again.";
    /**
     * Static, so names stay distinct across all tests of the class in one run, e.g. the first two
     * calls unique("sam") and unique("rita") give sam1 and rita2.
     */
    private static int seq;

    @Test
    public void launcherOpensFeedWhenLoggedInElseOffersChoices() {
        // With no stored login the launcher stays up, and each of its three buttons starts one
        // screen, checked in click order against the started intents.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_loginMain);
        assertStarted(LoginActivity.class);
        click(main, R.id.btn_signupMain);
        assertStarted(SignUpActivity.class);
        click(main, R.id.btn_guestMain);
        assertStarted(GuestHomeActivity.class);

        // With the flag set before a second launcher is built, that launcher forwards at once to
        // the feed and finishes itself.
        Functions.setBooleanPrefData("IsLogin", true, app());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertStarted(HomeActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void signUpFromLoginMakesAccountAndOpensFeed() throws IOException {
        String name = unique("sam");
        SignUpActivity signUp = openSignUp();
        fillSignUp(signUp, name, "5550123");
        click(signUp, R.id.btn_signupSignup);
        // Sign-up goes through the network, so the start of the feed is waited for rather than
        // read at once.
        awaitStarted(HomeActivity.class);
        assertTrue(Functions.getBooleanPrefData("IsLogin", app()));
        // Reads the account back from the server with the token the app stored, which shows that
        // the form's username and email reached it.
        User user = api().myProfile(Functions.getPrefData("SessionID", app())).execute().body().getUser();
        assertEquals(name, user.getUsername());
        assertEquals(name + "@example.com", user.getEmail());
    }

    @Test
    public void signUpRefusesBadInput() throws IOException {
        SignUpActivity signUp = openSignUp();
        String name = unique("rita");
        // Five digits draw a field error, while the six-digit number set next gets past this check
        // to the password comparison.
        fillSignUp(signUp, name, "12345");
        click(signUp, R.id.btn_signupSignup);
        assertEquals("Please Enter Valid Number", text(signUp, R.id.et_mobNumber).getError().toString());

        text(signUp, R.id.et_mobNumber).setText("555012");
        // Each rule is tripped in turn and then satisfied again, so each toast comes from the next
        // rule alone.
        text(signUp, R.id.et_confirm_passwordSignup).setText(PASSWORD + "x");
        assertToastOnSignUp(signUp, "Password and confirm password must be match");

        text(signUp, R.id.et_confirm_passwordSignup).setText(PASSWORD);
        ((CheckBox) signUp.findViewById(R.id.checkboxTermsTwo)).setChecked(false);
        assertToastOnSignUp(signUp, "First Accept Licence and Privacy");

        ((CheckBox) signUp.findViewById(R.id.checkboxTermsTwo)).setChecked(true);
        // An empty name and a malformed email both get field errors from one click, so both fields
        // are checked before the screen gives up.
        text(signUp, R.id.et_firstNameSignup).setText("");
        text(signUp, R.id.et_emailSignup).setText("rita@");
        click(signUp, R.id.btn_signupSignup);
        assertTrue(text(signUp, R.id.et_firstNameSignup).getError() != null);
        assertTrue(text(signUp, R.id.et_emailSignup).getError() != null);
        // No screen started, and a login answering result 0 shows that no account was made.
        assertNull(nextStarted());
        assertEquals(0, (int) api().login(name + "@example.com", PASSWORD, "").execute().body().getResult());

        // Registering this name through the API first makes the form's email a duplicate, while a
        // fresh username keeps the username from clashing.
        register(name);
        fillSignUp(signUp, unique("rita"), "555012");
        text(signUp, R.id.et_emailSignup).setText(name + "@example.com");
        click(signUp, R.id.btn_signupSignup);
        awaitToast("The email has already been taken.");
        assertNull(nextStarted());
    }

    @Test
    public void signUpAndVerificationReportServerErrors() throws IOException {
        SignUpActivity signUp = openSignUp();
        // From here the test expects server calls to fail, which surfaces as "Server error 503"
        // toasts.
        serverErrors();
        fillSignUp(signUp, unique("eve"), "555012");
        click(signUp, R.id.btn_signupSignup);
        // One toast follows the failed sign-up, and the verification click must bring the count to
        // three, the last one holding the server error.
        idleUntil(() -> ShadowToast.shownToastCount() == 1);
        // Verification is built directly with a code and session of the test's own choosing,
        // because no sign-up succeeded to start it.
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class,
                new Intent().putExtra("code", "1234").putExtra("SessionID", "none")).setup().get();
        click(verification, R.id.et_varificationCode);
        idleUntil(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("Server error 503", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertFalse(Functions.getBooleanPrefData("IsLogin", app()));
    }

    @Test
    public void loginWithPasswordOpensFeedOrShowsServerMessage() throws IOException {
        String name = unique("lea");
        register(name);
        // Verified first, so that the correct password leads straight to the feed instead of to
        // verification.
        verify(name);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        text(login, R.id.et_emailLogin).setText(name + "@example.com");
        text(login, R.id.et_passwordLogin).setText("wrong12");
        click(login, R.id.btn_loginLogin);
        awaitToast("These credentials do not match our records.");
        assertNull(nextStarted());

        text(login, R.id.et_passwordLogin).setText(PASSWORD);
        click(login, R.id.btn_loginLogin);
        awaitStarted(HomeActivity.class);
        assertTrue(Functions.getBooleanPrefData("IsLogin", app()));
        assertEquals(name, api().myProfile(Functions.getPrefData("SessionID", app())).execute().body().getUser().getUsername());
    }

    @Test
    public void facebookLoginOpensFeed() throws IOException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No credentials are typed, and the expected name and email are fixed values rather than
        // an account this test made.
        click(login, R.id.btn_facebookLogin);
        awaitStarted(HomeActivity.class);
        assertTrue(Functions.getBooleanPrefData("IsLogin", app()));
        User user = api().myProfile(Functions.getPrefData("SessionID", app())).execute().body().getUser();
        assertEquals("Garlerel Tester", user.getName());
        assertEquals("tester@example.com", user.getEmail());
    }

    @Test
    public void forgotPasswordSendsTypedEmailAndShowsAnswer() throws IOException {
        String name = unique("finn");
        register(name);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forgotPasswordLogin);
        // With the email empty, the first click only sets a field error and sends nothing.
        assertEquals("Please Enter Your Email", text(login, R.id.et_emailLogin).getError().toString());
        text(login, R.id.et_emailLogin).setText(name + "@example.com");
        click(login, R.id.tv_forgotPasswordLogin);
        awaitToast("We have e-mailed your password reset link!");
        text(login, R.id.et_emailLogin).setText("nobody@example.com");
        click(login, R.id.tv_forgotPasswordLogin);
        awaitToast("We can't find a user with that e-mail address.");
    }

    @Test
    public void unverifiedLoginGoesThroughVerificationToFeed() throws IOException {
        String name = unique("vic");
        register(name);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        text(login, R.id.et_emailLogin).setText(name + "@example.com");
        text(login, R.id.et_passwordLogin).setText(PASSWORD);
        click(login, R.id.btn_loginLogin);
        // An unverified account's login starts verification instead of the feed and leaves IsLogin
        // false. The intent that started it is reused to build that screen, so the screen gets its
        // extras.
        Intent intent = awaitStarted(VerificationActivity.class);
        assertFalse(Functions.getBooleanPrefData("IsLogin", app()));

        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class, intent).setup().get();
        click(verification, R.id.et_varificationCode);
        awaitStarted(HomeActivity.class);
        assertTrue(Functions.getBooleanPrefData("IsLogin", app()));
        // After verification a fresh login answers an empty code, which shows the account is now
        // verified.
        assertEquals("", api().login(name + "@example.com", PASSWORD, "").execute().body().getCode());
    }

    @Test
    public void guestFeedShowsPublicVideosPlaysAndShares() throws IOException {
        String owner = unique("gus");
        String session = register(owner).getSessionToken();
        upload(session, "public", "Open clip");
        upload(session, "friends", "Friends clip");
        // Fetched before the UI check. The guest feed's first entry is the clip whose URL the
        // share and play intents are compared with.
        Datum video = api().guestHome().execute().body().getData().get(0);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_guestMain);
        // The guest screen is built from the intent the launcher started, and visible() attaches
        // it to a window.
        GuestHomeActivity guest = Robolectric.buildActivity(GuestHomeActivity.class, nextStarted()).setup().visible().get();
        RecyclerView list = guest.findViewById(R.id.recyclerGuestHome);
        idleUntil(() -> list.getAdapter() != null);
        // Only one of the two uploads is listed, because the friends-only clip is left out of the
        // guest feed.
        assertEquals(1, list.getAdapter().getItemCount());
        // Measure and layout by hand create the row views, so the first view holder can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Open clip", ((TextView) row.findViewById(R.id.tv_videoTitleHome)).getText().toString());

        row.findViewById(R.id.ib_shareHome).performClick();
        Intent chooser = nextStarted();
        // Sharing goes through a chooser, whose wrapped intent carries the video URL as its
        // stream.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(video.getVideo(), share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        row.findViewById(R.id.rl_videoPlayHome).performClick();
        // Playing starts the player screen with the video URL and, as title, the owner's name that
        // register set as "Name " plus the username.
        Intent play = awaitStarted(tcking.github.com.giraffeplayer.GiraffePlayerActivity.class);
        assertEquals(video.getVideo(), play.getStringExtra("url"));
        assertEquals("Name " + owner, play.getStringExtra("title"));
    }

    @Test
    public void guestFeedReportsServerErrors() throws IOException {
        serverErrors();
        Robolectric.buildActivity(GuestHomeActivity.class).setup();
        awaitToast("Server error 503");
    }

    @Test
    public void logoutFromMoreForgetsTokenAndOpensLauncher() throws IOException {
        String session = register(unique("lou")).getSessionToken();
        Functions.setPrefData("SessionID", session, app());
        Functions.setBooleanPrefData("IsLogin", true, app());
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        ListView rows = more.findViewById(R.id.listView_More);
        // The test treats the last row of the More list as logout.
        int last = rows.getAdapter().getCount() - 1;
        // Idled before the item click, so anything the screen queued on start runs first.
        shadowOf(Looper.getMainLooper()).idle();
        rows.performItemClick(rows.getAdapter().getView(last, null, rows), last, last);
        awaitStarted(MainActivity.class);
        assertFalse(Functions.getBooleanPrefData("IsLogin", app()));
        assertEquals("", Functions.getPrefData("SessionID", app()));
        // A second logout with the old token gets the expired message, which shows the server
        // dropped that session as well.
        assertEquals(EXPIRED, api().logout(session).execute().body().getMessage());
    }

    @Test
    public void staleTokenOnAnyScreenEndsTheSession() throws IOException {
        String name = unique("sid");
        String stale = register(name).getSessionToken();
        // A second login for the same account makes the first token stale.
        api().login(name + "@example.com", PASSWORD, "").execute();
        Functions.setPrefData("SessionID", stale, app());
        Functions.setBooleanPrefData("IsLogin", true, app());
        // The invitations screen is the one used here to meet the stale token on opening.
        Robolectric.buildActivity(InvitationActivity.class).setup();
        Intent intent = awaitStarted(MainActivity.class);
        // The launcher must be started with CLEAR_TASK, so that no earlier screen stays behind it.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(EXPIRED, ShadowToast.getTextOfLatestToast());
        assertFalse(Functions.getBooleanPrefData("IsLogin", app()));
        assertEquals("", Functions.getPrefData("SessionID", app()));
    }

    // ---- helpers

    /** Runs what a click left queued (ButterKnife re-enables clicks there), also after a failed test. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static API api() {
        // Makes a fresh proxy on each call over the app's shared Retrofit instance, so test calls
        // use the same base URL and client as the app.
        return App.retrofit.create(API.class);
    }

    private static String unique(String name) {
        return name + (++seq);
    }

    private static EditText text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static void click(Activity activity, int id) {
        // Idles before clicking so that work queued by an earlier click has run, otherwise this
        // click could be dropped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private static Intent nextStarted() {
        // Pops the oldest started intent not yet read, or gives null when there is none, and each
        // call uses one up.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertStarted(Class<?> screen) {
        // Compares by class name, so the intent must name an explicit component.
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
    }

    private static Intent awaitStarted(Class<?> screen) {
        // A one-slot array lets the lambda keep the intent it popped, because a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        // The intent is stored in the same step as the check, so it isn't lost to a second pop.
        idleUntil(() -> (started[0] = nextStarted()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private static void awaitToast(String message) {
        // Matches any toast shown so far with this text, not only the latest one.
        idleUntil(() -> ShadowToast.showedToast(message));
    }

    private static void assertToastOnSignUp(SignUpActivity signUp, String message) {
        click(signUp, R.id.btn_signupSignup);
        // The latest toast is read at once without waiting, so this suits only checks that happen
        // before any server call.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private static SignUpActivity openSignUp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_signupLogin);
        // The sign-up screen is built from the intent the login link started, so it gets whatever
        // extras that intent carries.
        return Robolectric.buildActivity(SignUpActivity.class, nextStarted()).setup().get();
    }

    private static void fillSignUp(SignUpActivity signUp, String name, String mobile) {
        text(signUp, R.id.et_firstNameSignup).setText("Name " + name);
        text(signUp, R.id.et_userNameSignup).setText(name);
        text(signUp, R.id.et_emailSignup).setText(name + "@example.com");
        text(signUp, R.id.et_mobNumber).setText(mobile);
        text(signUp, R.id.et_passwordSignup).setText(PASSWORD);
        text(signUp, R.id.et_confirm_passwordSignup).setText(PASSWORD);
        ((CheckBox) signUp.findViewById(R.id.checkboxTermsOne)).setChecked(true);
        ((CheckBox) signUp.findViewById(R.id.checkboxTermsTwo)).setChecked(true);
    }

    private static User register(String name) throws IOException {
        // Registers with a fixed mobile number and an empty last argument. The account stays
        // unverified until verify runs, as the unverified-login test shows.
        return api().register("Name " + name, name + "@example.com", PASSWORD, name, "5550100", "").execute().body().getUser();
    }

    /** Verifies the account's mobile with the code that a login answers. */
    private static void verify(String name) throws IOException {
        LoginCallBack login = api().login(name + "@example.com", PASSWORD, "").execute().body();
        // Passes the session and code from that login to the verification call and expects result
        // 1.
        assertEquals(1, (int) api().varify(login.getUser().getSessionToken(), login.getCode()).execute().body().getResult());
    }

    private void upload(String session, String type, String description) throws IOException {
        // Reads the clip from the test resources, and a missing resource makes the stream null so
        // the upload fails here.
        byte[] clip = getClass().getResourceAsStream("/clips/clip1.mp4").readAllBytes();
        // Text values travel as plain-text parts and the clip as an mp4 part, while the null part
        // is skipped by Retrofit. The description fills two of the parts.
        assertEquals(1, (int) api().addVideo(part(session), part(description), part(""), null,
                RequestBody.create(MediaType.parse("video/mp4"), clip), part(type), part(description), part("")).execute().body().getResult());
    }

    private static RequestBody part(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
