/*
 * Drives the home feed, video detail and comment screens under Robolectric against the server
 * behind App.retrofit, and checks what they show against what the same API reports. Each test
 * builds accounts and videos synchronously through the API helpers, stores a session in
 * preferences with signIn, and then opens screens with start. start calls settle, so every request
 * a screen makes has been answered and handled before the test reads its views. Clicks go through
 * tap, or through started when a click should open another screen, and detail reads the server's
 * own view of a video after each action. The static seq counter keeps usernames and emails
 * distinct across all tests in a run.
 */
package com.garlerel.garlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlerel.garlerel.activity.CommentActivity;
import com.garlerel.garlerel.activity.DetailActivity;
import com.garlerel.garlerel.activity.HomeActivity;
import com.garlerel.garlerel.activity.LoginActivity;
import com.garlerel.garlerel.activity.MainActivity;
import com.garlerel.garlerel.activity.OtherProfileActivity;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.Data;
import com.garlerel.garlerel.models.User;
import com.garlerel.garlerel.utilities.Functions;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tcking.github.com.giraffeplayer.GiraffePlayerActivity;

/** Jobs 1-6 of issue 11: the home feed, playing, liking, sharing, the detail screen and comments. */
@Config(qualifiers = "w360dp-h3000dp")
public class FeedJobsTest extends ServerTestBase {

    /**
     * Counter appended to registered and Facebook names. It is static, so it keeps rising from one
     * test method to the next and no two accounts in a run share a username or email.
     */
    private static int seq;

    @Before
    public void grant() {
        // Grants camera, audio and storage up front, so any permission check a screen runs as it
        // starts finds them already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // ---- accounts and videos, set up through the API

    private static API api() {
        // Each call builds a new API proxy on the app's own Retrofit instance, so setup calls
        // reach the same server as the screens.
        return App.retrofit.create(API.class);
    }

    private static User register(String name) throws IOException {
        String username = name + (++seq);
        // Synchronous call. A failed registration has no body in Retrofit, so getUser fails here
        // with a NullPointerException. The password "secret1" is the one the session test logs in
        // with again.
        return api().register("Name " + username, username + "@mail.test", "secret1", username, "5550100", "").execute().body().getUser();
    }

    /** Stores what sign-in stores, as SignUpActivity does. */
    private static User signIn(User u) {
        // HomeActivity reads these keys. A non-empty Username keeps it from opening the username
        // dialog, which the first two tests rely on by leaving Username empty.
        prefs("SessionID", u.getSessionToken());
        prefs("UserID", u.getId().toString());
        prefs("Username", u.getUsername());
        // IsLogin is the flag the expired-session path clears, as the last test checks.
        Functions.setBooleanPrefData("IsLogin", true, RuntimeEnvironment.getApplication());
        return u;
    }

    private static void prefs(String key, String value) {
        Functions.setPrefData(key, value, RuntimeEnvironment.getApplication());
    }

    private static RequestBody text(String s) {
        return RequestBody.create(MediaType.parse("text/plain"), s);
    }

    private static RequestBody file(String name, String type) throws IOException {
        // Fixtures come from /clips on the test classpath. getResourceAsStream gives null for a
        // missing resource, so a missing fixture fails here.
        try (InputStream in = FeedJobsTest.class.getResourceAsStream("/clips/" + name)) {
            return RequestBody.create(MediaType.parse(type), in.readAllBytes());
        }
    }

    /**
     * Uploads thumb.png and clip1.mp4 as a new video. type is the privacy value sent to the
     * server, and friends is a comma-separated list of user ids invited to add clips.
     */
    private static int addVideo(User u, String title, String type, String friends) throws IOException {
        api().addVideo(text(u.getSessionToken()), text("About " + title), text(friends), file("thumb.png", "image/*"),
                file("clip1.mp4", "video/*"), text(type), text(title), text("")).execute();
        // The response to the upload is not read. Index 0 of the owner's own list is taken as the
        // new video, which holds only while that list puts the newest video first.
        return api().myvideo(u.getSessionToken()).execute().body().getData().get(0).getId();
    }

    private static void appendClip(User u, int video) throws IOException {
        // Appends clip2.mp4 to an existing video. After this, assertPlayed expects clip1 at 0–1000
        // ms and clip2 at 1001–3000 ms, and the feed shows "3 Sec.".
        api().appendVideo(text(u.getSessionToken()), file("clip2.mp4", "video/*"), text("" + video)).execute();
    }

    private static Data detail(User u, int video) throws IOException {
        // Fetches the server's view of the video for session u, including its URL and its like,
        // comment and view totals, for checking results against the UI.
        return api().detail(u.getSessionToken(), "" + video).execute().body().getData();
    }

    // ---- screens

    private static HomeActivity home() {
        // Opens the feed through the same start path as other screens, so its first load is
        // settled before the test reads rows.
        return start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs the lifecycle through resume and makes the screen visible. settle then
        // waits for the requests those callbacks started.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper until no request is under way and every answer has been handled. */
    private static void settle() {
        // The OkHttp dispatcher counts calls in flight for the client the screens use. The cast
        // holds only while the call factory is a plain OkHttpClient.
        Dispatcher calls = ((OkHttpClient) App.retrofit.callFactory()).dispatcher();
        idleUntil(() -> {
            // The count is read before idling because one looper pass can handle an answer that
            // starts a new request. The loop ends only when no call ran before the pass and none
            // runs after it.
            boolean quiet = calls.runningCallsCount() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            return quiet && calls.runningCallsCount() == 0;
        });
    }

    private static View row(Activity activity, int recycler, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so reading
        // an off-screen position throws here. The tall qualifier on the class gives the feed room
        // for the rows the tests read.
        return ((RecyclerView) activity.findViewById(recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int icon(View root, int id) {
        // Returns the drawable resource id Robolectric recorded when the image was set, so like
        // icons can be compared with R.drawable values.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void tap(View root, int id) {
        // Drains queued main-thread work first, so views rebound by earlier answers are current
        // before the click.
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
    }

    /** Taps the view and returns the screen it starts. */
    private static Intent started(Activity activity, View root, int id) {
        tap(root, id);
        // Waits for a launch without consuming it. getNextStartedActivity below then removes it,
        // so the next call to started waits for a fresh launch instead of returning this one.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertPlayed(Intent player, String title, String url) {
        assertEquals(GiraffePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(title, player.getStringExtra("title"));
        assertEquals(url, player.getStringExtra("url"));
        // clip1 (1 s) and clip2 (2 s) laid end to end
        assertEquals(List.of(Map.of("startTime", 0, "endTime", 1000), Map.of("startTime", 1001, "endTime", 3000)),
                player.getSerializableExtra("startTimes"));
    }

    // ---- jobs

    @Test
    public void homeAsksForAUsernameThenListsWhatTheUserMaySee() throws Exception {
        User other = register("other");
        addVideo(other, "Open", "public", "");
        addVideo(other, "Circle", "friends", "");
        addVideo(other, "Secret", "private", "");
        // signed in with Facebook: no username yet
        User me = api().facebook_login("Fiona", "fiona" + (++seq) + "@mail.test", "fb" + seq, "").execute().body().getUser();
        // Only SessionID and UserID are stored, leaving Username empty so the first HomeActivity
        // opens the name dialog.
        prefs("SessionID", me.getSessionToken());
        prefs("UserID", me.getId().toString());
        // Sends a friend request to this account. It is the only pending item set up for it,
        // matching the badge value of 1 checked below.
        api().addFriend(other.getSessionToken(), me.getId().toString()).execute();

        HomeActivity first = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog ask = ShadowDialog.getLatestDialog();
        EditText name = ask.findViewById(R.id.etUsername);
        // Taps OK with the field empty, then with the five letters "fiona", to get the two
        // validation toasts. Neither case should reach the server.
        tap(ask.getWindow().getDecorView(), R.id.tvDialogOk);
        assertEquals("Please enter username!", ShadowToast.getTextOfLatestToast());
        name.setText("fiona");
        tap(ask.getWindow().getDecorView(), R.id.tvDialogOk);
        assertEquals("Username must be six character!", ShadowToast.getTextOfLatestToast());
        // Another user's username must be refused by the server. The dialog stays open and no
        // Username is stored.
        name.setText(other.getUsername());
        tap(ask.getWindow().getDecorView(), R.id.tvDialogOk);
        // Waits until a newer dialog than ask has appeared and closed again, which marks the
        // taken-name request as finished.
        idleUntil(() -> ShadowDialog.getLatestDialog() != ask && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ask.isShowing());
        assertEquals("", Functions.getPrefData("Username", first));
        name.setText("fiona" + seq);
        tap(ask.getWindow().getDecorView(), R.id.tvDialogOk);
        // A name the server accepts is stored and this HomeActivity finishes. The intent it starts
        // builds the next HomeActivity.
        idleUntil(first::isFinishing);
        assertEquals("fiona" + seq, Functions.getPrefData("Username", first));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerHome);
        settle();
        // newest first: the friends-only and private videos, added after "Open", are not listed
        assertEquals("Open", text(row(home, R.id.recyclerHome, 0), R.id.tv_titleHome));
        // Item count before the refresh. The pull-down reload must add exactly the one new public
        // video.
        int count = list.getAdapter().getItemCount();
        // The notification badge shows the single friend request sent before the screen opened.
        assertEquals("1", text(home.getWindow().getDecorView(), R.id.tv_countNotification));

        addVideo(other, "Later", "public", "");
        // The refresh reloads the feed from the server. "Later" is then the newest visible video,
        // so it is row 0.
        pullDown(home.findViewById(R.id.srl_refreshHome));
        settle();
        assertEquals(count + 1, list.getAdapter().getItemCount());
        assertEquals("Later", text(row(home, R.id.recyclerHome, 0), R.id.tv_titleHome));
    }

    @Test
    public void homeReportsServerErrors() throws Exception {
        User me = signIn(register("down"));
        // Clearing Username after signIn makes HomeActivity open the name dialog even though a
        // session exists.
        prefs("Username", "");
        Robolectric.buildActivity(HomeActivity.class).setup();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The errors start only after the dialog is up, so the name save is the request that
        // fails. The dialog must stay open after the error toast.
        serverErrors();
        ((EditText) ask.findViewById(R.id.etUsername)).setText("newname" + seq);
        tap(ask.getWindow().getDecorView(), R.id.tvDialogOk);
        settle();
        assertEquals("Server error 503", ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isShowing());

        ShadowToast.reset();
        // With a Username stored, the new HomeActivity skips the dialog, so the toast below comes
        // from the feed load itself.
        prefs("Username", me.getUsername());
        home();
        assertEquals("Server error 503", ShadowToast.getTextOfLatestToast());
    }

    /** Runs what a pull on the list runs (the gesture itself ends in an animation). */
    private static void pullDown(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // mListener is a private field of the support SwipeRefreshLayout. Reading it calls the
        // screen's refresh handler directly, and a library version without this field makes the
        // lookup throw.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void playsFromAFeedRowTheDetailScreenAndTheOwnersProfile() throws IOException {
        User owner = register("owner");
        // One video built from two clips by the same owner, so every play below expects the same
        // two-part start times.
        int id = addVideo(owner, "Two clips", "public", "");
        appendClip(owner, id);
        // The URL the server reports is the one the player intent and the share intent must carry.
        String url = detail(owner, id).getVideo();
        User me = signIn(register("viewer"));

        HomeActivity home = home();
        View card = row(home, R.id.recyclerHome, 0);
        // 1 s from clip1 plus 2 s from clip2.
        assertEquals("3 Sec.", text(card, R.id.tv_totalDurationHome));
        // From a feed row, the player's title is the owner's name, not the video title.
        assertPlayed(started(home, card, R.id.rl_videoPlayHome), owner.getName(), url);

        DetailActivity detail = start(DetailActivity.class, started(home, card, R.id.tv_viewDetailHome));
        assertPlayed(started(detail, detail.getWindow().getDecorView(), R.id.rl_videoPlayDetail), "Two clips", url);

        // Tapping the owner's name opens the owner's profile, whose first row is this same video.
        OtherProfileActivity profile = start(OtherProfileActivity.class, started(home, card, R.id.tv_userNameHome));
        assertPlayed(started(profile, row(profile, R.id.recyclerOtherProfile, 0), R.id.rl_videoPlayOtherProfile), "Two clips", url);

        settle();
        // Each of the three plays above sent a view count, so the total is 3.
        assertEquals(3, (int) detail(me, id).getTotalView());

        // a view count answered with an error status is passed over
        serverErrors();
        // The player still opens, and settle lets the failed count request finish without a crash.
        assertPlayed(started(home, card, R.id.rl_videoPlayHome), owner.getName(), url);
        settle();
    }

    @Test
    public void likeAndUnlikeFollowTheServerOnTheFeedAndTheDetailScreen() throws IOException {
        User owner = register("liked");
        addVideo(owner, "Lower", "public", "");
        // Added second, so "Upper" is row 0 and "Lower" is row 1.
        int upper = addVideo(owner, "Upper", "public", "");
        User me = signIn(register("liker"));
        HomeActivity home = home();

        tap(row(home, R.id.recyclerHome, 0), R.id.ib_likeHome);
        settle();
        // Only the tapped row changes. Row 1 keeps the plain icon and a count of 0.
        assertLike(row(home, R.id.recyclerHome, 0), R.id.ib_likeHome, R.id.tv_likeCountHome, true, "1");
        assertLike(row(home, R.id.recyclerHome, 1), R.id.ib_likeHome, R.id.tv_likeCountHome, false, "0");
        assertEquals(1, (int) detail(me, upper).getIsLike());
        // A second tap on a liked video unlikes it, and the server agrees.
        tap(row(home, R.id.recyclerHome, 0), R.id.ib_likeHome);
        settle();
        assertLike(row(home, R.id.recyclerHome, 0), R.id.ib_likeHome, R.id.tv_likeCountHome, false, "0");
        assertEquals(0, (int) detail(me, upper).getIsLike());

        DetailActivity detail = start(DetailActivity.class, started(home, row(home, R.id.recyclerHome, 0), R.id.tv_viewDetailHome));
        View screen = detail.getWindow().getDecorView();
        // The detail screen keeps its own like state and count, checked against the server's total
        // after each tap.
        tap(screen, R.id.ib_likeDetail);
        settle();
        assertLike(screen, R.id.ib_likeDetail, R.id.tv_likeCountDetail, true, "1");
        assertEquals(1, (int) detail(me, upper).getTotalLike());
        tap(screen, R.id.ib_likeDetail);
        settle();
        assertLike(screen, R.id.ib_likeDetail, R.id.tv_likeCountDetail, false, "0");
        assertEquals(0, (int) detail(me, upper).getTotalLike());
    }

    private static void assertLike(View root, int button, int count, boolean liked, String likes) {
        // Checks both the drawable (liked or like) and the count text for one like button.
        assertEquals(liked ? R.drawable.liked : R.drawable.like, icon(root, button));
        assertEquals(likes, text(root, count));
    }

    @Test
    public void aLikeTheServerFailsIsReportedAndChangesNothing() throws IOException {
        addVideo(register("unliked"), "Only", "public", "");
        signIn(register("failer"));
        HomeActivity home = home();
        // Every request from here on fails, so the like tap gets an error answer.
        serverErrors();
        tap(row(home, R.id.recyclerHome, 0), R.id.ib_likeHome);
        settle();
        assertEquals("Server error 503", ShadowToast.getTextOfLatestToast());
        // A failed like leaves the icon and count as they were, rather than updating them ahead of
        // the answer.
        assertLike(row(home, R.id.recyclerHome, 0), R.id.ib_likeHome, R.id.tv_likeCountHome, false, "0");
    }

    @Test
    public void shareHandsTheVideoAddressToTheChooserExceptForPrivateVideos() throws IOException {
        User me = signIn(register("sharer"));
        int shared = addVideo(me, "Shared", "public", "");
        // Added last, so the private video is row 0 and the public one is row 1.
        addVideo(me, "Hidden", "private", "");
        String url = detail(me, shared).getVideo();
        HomeActivity home = home();
        View hidden = row(home, R.id.recyclerHome, 0), open = row(home, R.id.recyclerHome, 1);

        // A private video's row hides the share button.
        assertEquals(View.GONE, hidden.findViewById(R.id.ib_shareHome).getVisibility());
        assertShared(started(home, open, R.id.ib_shareHome), url);
        DetailActivity detail = start(DetailActivity.class, started(home, open, R.id.tv_viewDetailHome));
        assertShared(started(detail, detail.getWindow().getDecorView(), R.id.ib_shareDetail), url);
        // The detail screen also hides sharing for the private video.
        DetailActivity secret = start(DetailActivity.class, started(home, hidden, R.id.tv_viewDetailHome));
        assertEquals(View.GONE, secret.findViewById(R.id.ib_shareDetail).getVisibility());
    }

    private static void assertShared(Intent chooser, String url) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(Uri.parse(url), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void detailShowsTheVideoAndItsParticipantsAndReportsIt() throws IOException {
        User owner = register("maker"), helper = register("helper");
        User me = signIn(register("invited"));
        // The invited list is "helperId,meId". It makes both accounts participants and lets the
        // signed-in user add clips.
        int id = addVideo(owner, "Together", "public", helper.getId() + "," + me.getId());
        // helper's clip brings the total to 3 seconds and gives helper one clip of their own.
        appendClip(helper, id);
        // One like, one comment and one view, shown as "1 1 1" before the duration and privacy on
        // the detail screen.
        api().likeUnlike(helper.getSessionToken(), "" + id).execute();
        api().addComment(owner.getSessionToken(), "" + id, "Nice").execute();
        api().viewVideoCount(helper.getSessionToken(), "" + id).execute();
        HomeActivity home = home();

        DetailActivity detail = start(DetailActivity.class, started(home, row(home, R.id.recyclerHome, 0), R.id.tv_viewDetailHome));
        View screen = detail.getWindow().getDecorView();
        // The footer marks the home tab as active on the detail screen.
        assertEquals(R.drawable.active_home, icon(screen, R.id.ib_homeFooter));
        assertEquals("Together", text(screen, R.id.tv_titleDetail));
        assertEquals("About Together", text(screen, R.id.tv_videoTitleDetail));
        assertEquals("1 1 1 3 Sec. public", String.join(" ", text(screen, R.id.tv_likeCountDetail), text(screen, R.id.tv_commentCountDetail),
                text(screen, R.id.tv_countViewDetail), text(screen, R.id.tv_totalDurationDetail), text(screen, R.id.tv_privacyDetail)));
        // The record button is visible because the signed-in user is among the invited
        // participants.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_recordDetail).getVisibility());
        // Participants list the owner first, marked "(Original)", then the invited users in the
        // order given. Each row shows a clip count and whether that user has added a clip.
        assertParticipant(detail, 0, owner.getUsername() + " (Original)", "1", "Yes");
        assertParticipant(detail, 1, helper.getUsername(), "1", "Yes");
        assertParticipant(detail, 2, me.getUsername(), "0", "No");

        // The first report shows a confirmation toast. After ShadowToast.reset, a second report
        // shows no toast at all.
        tap(screen, R.id.tv_extrasToolbar);
        settle();
        assertEquals("Video has been reported.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(screen, R.id.tv_extrasToolbar);
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private static void assertParticipant(Activity detail, int position, String name, String clips, String appended) {
        View row = row(detail, R.id.recyclerDetail, position);
        // Joins name, clip count and added-a-clip text with spaces, so one assertion covers the
        // whole row.
        assertEquals(name + " " + clips + " " + appended, String.join(" ", text(row, R.id.tv_userNameDetail),
                text(row, R.id.tv_countVideosDetail), text(row, R.id.tv_contriburedDetail)));
    }

    @Test
    public void commentsListAndANewOneAppearsButAnEmptyOneIsNotSent() throws IOException {
        User owner = register("poster");
        int id = addVideo(owner, "Talk", "public", "");
        api().addComment(owner.getSessionToken(), "" + id, "First!").execute();
        User me = signIn(register("talker"));
        HomeActivity home = home();

        // The comment button on a feed row opens CommentActivity, titled with the video's
        // description.
        CommentActivity comments = start(CommentActivity.class, started(home, row(home, R.id.recyclerHome, 0), R.id.ib_commentHome));
        View screen = comments.getWindow().getDecorView();
        assertEquals("About Talk", text(screen, R.id.tv_titleToolbar));
        assertEquals(owner.getUsername() + ": First!", comment(comments, 0));
        EditText field = comments.findViewById(R.id.et_writeCommentComement);
        // A blank comment is not sent. The field keeps its spaces and the server total stays at
        // one until the real comment.
        field.setText("   ");
        tap(screen, R.id.ib_sendMsgComment);
        settle();
        assertEquals("   ", field.getText().toString());
        field.setText("Well made");
        tap(screen, R.id.ib_sendMsgComment);
        settle();
        // A sent comment clears the field and appears as row 0, above the older comment.
        assertEquals("", field.getText().toString());
        assertEquals(me.getUsername() + ": Well made", comment(comments, 0));
        assertEquals(owner.getUsername() + ": First!", comment(comments, 1));
        assertEquals(2, (int) detail(me, id).getTotalComment());
    }

    @Test
    public void detailAndCommentsReportServerErrors() throws IOException {
        User me = signIn(register("unlucky"));
        // Both screens take the video id as a String extra named "ID".
        Intent video = new Intent().putExtra("ID", "" + addVideo(me, "Flaky", "public", ""));
        // Both screens load before the errors start, so only the actions below fail.
        DetailActivity detail = start(DetailActivity.class, video);
        CommentActivity comments = start(CommentActivity.class, video);
        serverErrors();
        tap(detail.getWindow().getDecorView(), R.id.ib_likeDetail);
        tap(detail.getWindow().getDecorView(), R.id.tv_extrasToolbar);
        EditText field = comments.findViewById(R.id.et_writeCommentComement);
        field.setText("Kept");
        tap(comments.getWindow().getDecorView(), R.id.ib_sendMsgComment);
        start(DetailActivity.class, video);
        start(CommentActivity.class, video);
        // Five failing requests give five toasts: like, report, comment send, and the two fresh
        // screen loads. The first three finish during the settle inside the later start calls.
        assertEquals(5, ShadowToast.shownToastCount());
        assertEquals("Server error 503", ShadowToast.getTextOfLatestToast());
        // A failed send keeps the typed comment.
        assertEquals("Kept", field.getText().toString());
    }

    private static String comment(Activity screen, int position) {
        View row = row(screen, R.id.recyclerComment, position);
        return text(row, R.id.tv_userNameComment) + ": " + text(row, R.id.tv_commentComment);
    }

    @Test
    public void withoutAUsableSessionTheFeedSendsTheUserToSignIn() throws IOException {
        // A Username without any session skips the name dialog but cannot load the feed. The
        // screen sends the user to LoginActivity and never sets the list adapter.
        prefs("Username", "someone");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(((RecyclerView) home.findViewById(R.id.recyclerHome)).getAdapter());

        User me = signIn(register("twice"));
        addVideo(me, "Mine", "public", "");
        home = home();
        // the same account signs in on another device: this session ends
        api().login(me.getEmail(), "secret1", "").execute();
        tap(row(home, R.id.recyclerHome, 0), R.id.ib_likeHome);
        settle();
        // A like sent with the ended session sends the user to MainActivity, leaves the count at 0
        // and clears IsLogin.
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", text(row(home, R.id.recyclerHome, 0), R.id.tv_likeCountHome));
        assertFalse(Functions.getBooleanPrefData("IsLogin", home));
    }
}
