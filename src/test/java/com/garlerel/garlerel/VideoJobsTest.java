/*
 * Robolectric tests that drive the app's video screens against the local backend and check both
 * what the screens show and what the server stores. Each test registers fresh users through the
 * API, writes one user's session into the app's preferences, opens activities, taps views and
 * hands camera results back by hand. The helpers share the main looper: clicks idle it before and
 * after, open waits until OkHttp has no call left, and started drains the queue of started
 * activities until a match shows up. Some tests swap App.retrofit for the 503 server or for a
 * client whose calls block until a latch opens.
 */
package com.garlerel.garlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import com.garlerel.garlerel.activity.ActivityRecorder;
import com.garlerel.garlerel.activity.DetailActivity;
import com.garlerel.garlerel.activity.EditVideoActivity;
import com.garlerel.garlerel.activity.HomeActivity;
import com.garlerel.garlerel.activity.InvitationActivity;
import com.garlerel.garlerel.activity.MainActivity;
import com.garlerel.garlerel.activity.MyVideoActivity;
import com.garlerel.garlerel.activity.RecordActivity;
import com.garlerel.garlerel.activity.SearchActivity;
import com.garlerel.garlerel.activity.SearchResultActivity;
import com.garlerel.garlerel.activity.ViewVideoActivity;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.Data;
import com.garlerel.garlerel.models.MyVideoDatum;
import com.garlerel.garlerel.models.User;
import com.garlerel.garlerel.utilities.Functions;
import com.google.common.util.concurrent.Uninterruptibles;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tcking.github.com.giraffeplayer.GiraffePlayerActivity;

/** Jobs 7-12 of issue 11: record, append, my videos, edit, delete, invitations, search, clip-by-clip view. */
public class VideoJobsTest extends ServerTestBase {

    /**
     * Appended to every registered name, so usernames and emails stay distinct across the tests of
     * the class, which all share one server started once per class.
     */
    private static int seq;

    @Test
    public void recordTabPostsVideoWithThumbnailTypeAndTaggedFriend() throws Exception {
        User friend = register("friend");
        User me = signIn(register("poster"));
        befriend(me, friend);
        // The record footer of the tab screen starts RecordActivity and finishes the tab screen;
        // the record screen is then built from the intent that was actually started, so it gets
        // the same extras.
        Activity tabs = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        click(tabs.findViewById(R.id.ib_recordFooter));
        RecordActivity record = open(RecordActivity.class, started(RecordActivity.class.getName()));
        assertTrue(tabs.isFinishing());
        capture(record, "clip2.mp4");
        click(record.findViewById(R.id.riv_videoThumbnail));
        // The first entry of the thumbnail dialog starts ACTION_IMAGE_CAPTURE, which the test
        // answers with an 8x8 bitmap under the "data" extra.
        choose(0);
        shadowOf(record).receiveResult(started(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        ((EditText) record.findViewById(R.id.et_titleRecord)).setText("Beach");
        ((EditText) record.findViewById(R.id.et_descriptionRecord)).setText("Waves at noon");
        ((Spinner) record.findViewById(R.id.spinner_typeRecord)).setSelection(1);
        // Tags the first friend in the multi-choice dialog; after OK the friends label shows that
        // friend's username.
        click(record.findViewById(R.id.ib_openMultiChoiceRecord));
        choose(0);
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(friend.getUsername(), text(record, R.id.tv_frindsListRecord));
        click(record.findViewById(R.id.btn_submitRecord));
        started(HomeActivity.class.getName());
        assertTrue(record.isFinishing());

        // Server-side checks: the only video of this user carries the typed texts, with spinner
        // index 1 stored as "friends", an uploaded thumbnail URL, and clip2's length of 2 seconds;
        // it also heads the all-videos list and the friend's invitations, so the tag reached the
        // server.
        MyVideoDatum posted = api().myvideo(me.getSessionToken()).execute().body().getData().get(0);
        assertEquals(List.of("Beach", "Waves at noon", "friends"), List.of(posted.getTitle(), posted.getDescription(), posted.getType()));
        assertTrue(posted.getImage().startsWith("http"));
        assertEquals(2.0, posted.getAppVideo().get(0).getDuration(), 0.01);
        assertEquals(posted.getId(), api().get_all_videos(me.getSessionToken()).execute().body().getData().get(0).getId());
        assertEquals(posted.getId(), api().invitation(friend.getSessionToken()).execute().body().getData().get(0).getId());
    }

    @Test
    public void appendFromDetailAddsClipAndReloads() throws Exception {
        User owner = register("owner");
        User guest = register("guest");
        befriend(owner, guest);
        // The owner posts with the guest tagged by passing the guest's id as the friends string.
        int id = post(owner, "Relay", "friends", "" + guest.getId(), "clip1.mp4");
        signIn(guest);
        DetailActivity detail = open(DetailActivity.class, new Intent().putExtra("ID", "" + id).putExtra("ActivityName", "Invitation"));
        View recordLink = detail.findViewById(R.id.tv_recordDetail);
        // The record link turns visible only once the detail has loaded, so the test polls for it
        // before tapping.
        idleUntil(() -> recordLink.getVisibility() == View.VISIBLE);
        click(recordLink);
        Intent in = started(RecordActivity.class.getName());
        RecordActivity record = open(RecordActivity.class, in);
        capture(record, "clip2.mp4");
        click(record.findViewById(R.id.btn_submitRecord));
        idleUntil(record::isFinishing);
        // Robolectric does not hand results back on its own; the record screen's result is passed
        // to the detail screen, which then reloads.
        shadowOf(detail).receiveResult(in, shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());
        // Worked number: clip1 of about 1 second plus the appended clip2 of 2 seconds gives "3
        // Sec.".
        idleUntil(() -> text(detail, R.id.tv_totalDurationDetail).equals("3 Sec."));
        // Row 1 of the participant list is the guest, and "Yes" shows that the guest has
        // contributed a clip.
        View participant = row(detail.findViewById(R.id.recyclerDetail), 1);
        assertEquals(guest.getUsername(), text(participant, R.id.tv_userNameDetail));
        assertEquals("Yes", text(participant, R.id.tv_contriburedDetail));
        assertEquals(2, detail(owner, id).getAppVideo().size());
    }

    @Test
    public void myVideosListPlayAndLike() throws Exception {
        User me = signIn(register("owner"));
        // "First" gets clip1 and clip2 (3 seconds in all), while "Second" has a single clip and is
        // private.
        int first = post(me, "First", "friends", "", "clip1.mp4", "clip2.mp4");
        post(me, "Second", "private", "", "clip1.mp4");
        MyVideoActivity screen = open(MyVideoActivity.class, new Intent().putExtra("ActivityName", "Profile"));
        RecyclerView list = screen.findViewById(R.id.recyclerMyvideo);
        assertEquals(2, count(list));
        // The later post appears at row 0, so the list is expected newest first.
        assertEquals("Second", text(row(list, 0), R.id.tv_titleMyVideo));
        assertEquals("First", text(row(list, 1), R.id.tv_titleMyVideo));
        assertEquals("3 Sec.", text(row(list, 1), R.id.tv_totalDurationMyVideo));

        // Liking toggles: the first tap sets the row's count and the server's total to 1, the
        // second sets both back to 0, and the other row stays at 0 throughout.
        click(row(list, 1).findViewById(R.id.ib_likeMyVideo));
        idleUntil(() -> text(row(list, 1), R.id.tv_likeCountMyVideo).equals("1"));
        assertEquals("0", text(row(list, 0), R.id.tv_likeCountMyVideo));
        assertEquals(1, (int) detail(me, first).getTotalLike());
        click(row(list, 1).findViewById(R.id.ib_likeMyVideo));
        idleUntil(() -> text(row(list, 1), R.id.tv_likeCountMyVideo).equals("0"));
        assertEquals(0, (int) detail(me, first).getTotalLike());

        click(row(list, 1).findViewById(R.id.rl_videoPlayMyVideo));
        // The player gets the merged video URL and a list of start/end times in milliseconds, one
        // per clip: clip1 0 to 1000, clip2 1001 to 3000.
        Intent player = started(GiraffePlayerActivity.class.getName());
        assertEquals(mine(me, first).getVideo(), player.getStringExtra("url"));
        assertEquals(List.of(span(0, 1000), span(1001, 3000)), player.getSerializableExtra("startTimes"));
        // The view is counted on the server by a request that finishes later, so the test polls
        // the detail until it shows 1.
        idleUntil(() -> detail(me, first).getTotalView() == 1);
    }

    @Test
    public void editVideoSavesTitleDescriptionTypeAndTags() throws Exception {
        User pal = register("pal");
        User me = signIn(register("editor"));
        befriend(me, pal);
        int id = post(me, "Draft", "friends", "", "clip1.mp4");
        MyVideoActivity list = open(MyVideoActivity.class, new Intent().putExtra("ActivityName", "Profile"));
        click(row(list.findViewById(R.id.recyclerMyvideo), 0).findViewById(R.id.btn_editMyVideo));
        Intent in = started(EditVideoActivity.class.getName());
        // The edit screen gets the video's id as a string under "VideoID".
        assertEquals("" + id, in.getStringExtra("VideoID"));
        EditVideoActivity edit = open(EditVideoActivity.class, in);
        assertEquals("Draft", text(edit, R.id.et_titleEdit));
        ((EditText) edit.findViewById(R.id.et_titleEdit)).setText("Final");
        ((EditText) edit.findViewById(R.id.et_descriptionEdit)).setText("Cut down");
        ((Spinner) edit.findViewById(R.id.spinner_typeEdit)).setSelection(2);
        click(edit.findViewById(R.id.rl_friendsListEdit));
        choose(0);
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        click(edit.findViewById(R.id.btn_saveEdit));
        idleUntil(() -> "Video has been updated successfully.".equals(ShadowToast.getTextOfLatestToast()));
        MyVideoDatum saved = mine(me, id);
        assertEquals(List.of("Final", "Cut down", "private"), List.of(saved.getTitle(), saved.getDescription(), saved.getType()));
        // The new tag is checked through pal's invitation list, whose first entry is this video.
        assertEquals(id, (int) api().invitation(pal.getSessionToken()).execute().body().getData().get(0).getId());
    }

    @Test
    public void editVideoKeepsEarlierTagsWhenOneIsAdded() throws Exception {
        User first = register("first");
        User second = register("second");
        User me = signIn(register("tagger"));
        befriend(me, first);
        befriend(me, second);
        // The video starts with one tag; choose(1) in the edit dialog adds the second friend, and
        // the label lists both names joined by ", ".
        int id = post(me, "Pair", "friends", "" + first.getId(), "clip1.mp4");
        EditVideoActivity edit = open(EditVideoActivity.class, new Intent().putExtra("VideoID", "" + id));
        click(edit.findViewById(R.id.rl_friendsListEdit));
        choose(1);
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(first.getUsername() + ", " + second.getUsername(), text(edit, R.id.tv_frindsListEdit));
        click(edit.findViewById(R.id.btn_saveEdit));
        idleUntil(() -> "Video has been updated successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // Three users on the detail after saving means the earlier tag was kept rather than
        // replaced by the new one.
        assertEquals(3, detail(me, id).getUser().size());
    }

    @Test
    public void editAndSearchReportServerErrors() throws Exception {
        User me = signIn(register("flaky"));
        int id = post(me, "Draft", "friends", "", "clip1.mp4");
        // From here on every request of the app is answered with 503 and no body.
        serverErrors();
        EditVideoActivity edit = open(EditVideoActivity.class, new Intent().putExtra("VideoID", "" + id));
        click(edit.findViewById(R.id.rl_friendsListEdit));
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        click(edit.findViewById(R.id.btn_saveEdit));
        // Waits until the failed save call has finished before delete is tapped.
        quiet();
        click(edit.findViewById(R.id.btn_deleteEdit));
        quiet();
        // A failed delete leaves the edit screen open.
        assertFalse(edit.isFinishing());
        SearchActivity search = open(SearchActivity.class, new Intent());
        // Counts every toast raised by the failed calls of the edit and search screens; the latest
        // one carries the HTTP status.
        assertEquals(5, ShadowToast.shownToastCount());
        assertEquals("Server error 503", ShadowToast.getTextOfLatestToast());
        // With no videos loaded, tapping the random thumbnail starts no activity.
        click(search.findViewById(R.id.rl_videoThumbSearchVideo));
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void deleteFromEditReturnsToReloadedList() throws Exception {
        User me = signIn(register("cleaner"));
        post(me, "Keep", "friends", "", "clip1.mp4");
        int gone = post(me, "Gone", "friends", "", "clip1.mp4");
        MyVideoActivity list = open(MyVideoActivity.class, new Intent().putExtra("ActivityName", "Profile"));
        RecyclerView rows = list.findViewById(R.id.recyclerMyvideo);
        // Row 0 is "Gone", the later post, so that is the video the edit screen deletes.
        click(row(rows, 0).findViewById(R.id.btn_editMyVideo));
        Intent in = started(EditVideoActivity.class.getName());
        EditVideoActivity edit = open(EditVideoActivity.class, in);
        click(edit.findViewById(R.id.btn_deleteEdit));
        idleUntil(edit::isFinishing);
        // The edit screen's result is passed back to the list, which reloads it; the list then
        // holds one row and the server no longer lists the deleted id.
        shadowOf(list).receiveResult(in, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idleUntil(() -> count(rows) == 1);
        assertEquals("Keep", text(row(rows, 0), R.id.tv_titleMyVideo));
        assertNull(mine(me, gone));
    }

    @Test
    public void invitationsListPlayLikeAndRemove() throws Exception {
        User host = register("host");
        User me = register("invitee");
        befriend(host, me);
        int party = post(host, "Party", "friends", "" + me.getId(), "clip1.mp4", "clip2.mp4");
        // "Picnic" is posted after "Party", so it takes row 0 and "Party" sits in row 1.
        post(host, "Picnic", "friends", "" + me.getId(), "clip1.mp4");
        signIn(me);
        InvitationActivity screen = open(InvitationActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recyclerInvitation);
        assertEquals(2, count(list));
        assertEquals("Party", text(row(list, 1), R.id.tv_titleInvitation));
        assertEquals("3 Sec.", text(row(list, 1), R.id.tv_totalDurationInvitation));

        click(row(list, 1).findViewById(R.id.ib_likeInvitation));
        idleUntil(() -> text(row(list, 1), R.id.tv_likeCountInvitation).equals("1"));
        assertEquals(1, (int) detail(me, party).getTotalLike());
        click(row(list, 1).findViewById(R.id.ib_likeInvitation));
        idleUntil(() -> text(row(list, 1), R.id.tv_likeCountInvitation).equals("0"));
        assertEquals(0, (int) detail(me, party).getTotalLike());

        click(row(list, 1).findViewById(R.id.rl_videoPlayInvitation));
        Intent player = started(GiraffePlayerActivity.class.getName());
        assertEquals(detail(me, party).getVideo(), player.getStringExtra("url"));
        assertEquals(List.of(span(0, 1000), span(1001, 3000)), player.getSerializableExtra("startTimes"));
        idleUntil(() -> detail(me, party).getTotalView() == 1);

        // Removes "Picnic" through its confirmation dialog; afterwards only "Party" is left, both
        // on screen and in the server's invitation list.
        click(row(list, 0).findViewById(R.id.tv_removeInvitaion));
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil(() -> count(list) == 1);
        assertEquals("Party", text(row(list, 0), R.id.tv_titleInvitation));
        assertEquals(List.of(party), ids(api().invitation(me.getSessionToken()).execute().body().getData()));
    }

    @Test
    public void videoListsReportServerErrors() throws Exception {
        User host = register("host");
        User me = register("invitee");
        befriend(host, me);
        post(host, "Party", "friends", "" + me.getId(), "clip1.mp4");
        post(me, "Mine", "public", "", "clip1.mp4");
        signIn(me);
        RecyclerView invitations = open(InvitationActivity.class, new Intent()).findViewById(R.id.recyclerInvitation);
        RecyclerView videos = open(MyVideoActivity.class, new Intent().putExtra("ActivityName", "Profile")).findViewById(R.id.recyclerMyvideo);
        // Both screens load while the real server still answers, so their rows exist before every
        // later call fails.
        serverErrors();
        click(row(invitations, 0).findViewById(R.id.ib_likeInvitation));
        idleUntil(() -> "Server error 503".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed like, the shown count stays "0".
        assertEquals("0", text(row(invitations, 0), R.id.tv_likeCountInvitation));
        // Clears the old toast; otherwise the next wait would be met at once by the previous
        // "Server error 503".
        ShadowToast.reset();
        click(row(invitations, 0).findViewById(R.id.tv_removeInvitaion));
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil(() -> "Server error 503".equals(ShadowToast.getTextOfLatestToast()));
        // A failed removal keeps the row in the list.
        assertEquals(1, count(invitations));
        ShadowToast.reset();
        click(row(videos, 0).findViewById(R.id.ib_likeMyVideo));
        idleUntil(() -> "Server error 503".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(row(videos, 0), R.id.tv_likeCountMyVideo));
    }

    @Test
    public void recordIntoInvitationReloadsWithTwoContributors() throws Exception {
        User host = register("host");
        User me = register("invitee");
        befriend(host, me);
        int id = post(host, "Jam", "friends", "" + me.getId(), "clip1.mp4");
        signIn(me);
        InvitationActivity screen = open(InvitationActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recyclerInvitation);
        // Before recording, only the host's clip counts, so the label reads "1 Contributors".
        assertEquals("1 Contributors", text(row(list, 0), R.id.tv_countContributerInvitation));
        click(row(list, 0).findViewById(R.id.tv_recordInvitation));
        Intent in = started(RecordActivity.class.getName());
        RecordActivity record = open(RecordActivity.class, in);
        capture(record, "clip2.mp4");
        click(record.findViewById(R.id.btn_submitRecord));
        idleUntil(record::isFinishing);
        // Passing the record screen's result back makes the invitation list reload, and the label
        // then reads "2 Contributors".
        shadowOf(screen).receiveResult(in, shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());
        idleUntil(() -> text(row(list, 0), R.id.tv_countContributerInvitation).equals("2 Contributors"));
        assertEquals(2, detail(host, id).getAppVideo().size());
    }

    @Test
    public void searchGridRandomPickAndTypedFilter() throws Exception {
        User me = signIn(register("seeker"));
        // Three private videos by the signed-in user; the search grid lists all three.
        List<Integer> mine = List.of(post(me, "Surf", "private", "", "clip1.mp4"), post(me, "Ski", "private", "", "clip1.mp4"),
                post(me, "Hike", "private", "", "clip1.mp4"));
        SearchActivity search = open(SearchActivity.class, new Intent());
        assertEquals(3, count(search.findViewById(R.id.recyclerSearchVideo)));
        // The random thumbnail opens the detail of one of these videos, tagged with "Search" as
        // its ActivityName.
        click(search.findViewById(R.id.rl_videoThumbSearchVideo));
        Intent pick = started(DetailActivity.class.getName());
        assertTrue(mine.contains(Integer.valueOf(pick.getStringExtra("ID"))));
        assertEquals("Search", pick.getStringExtra("ActivityName"));

        click(search.findViewById(R.id.ll_searchText));
        SearchResultActivity results = open(SearchResultActivity.class, started(SearchResultActivity.class.getName()));
        assertEquals(3, count(results.findViewById(R.id.recyclerSearchVideoFragment)));
        ((EditText) results.findViewById(R.id.et_searchVideoViewResult)).setText("SURF");
        RecyclerView found = results.findViewById(R.id.recyclerVideoFragment);
        idleUntil(() -> count(found) == 1);
        assertEquals("Surf", text(row(found, 0), R.id.tv_titleSearchVideoResult));
        // Once a query is typed, the random-video section is hidden.
        assertEquals(View.GONE, results.findViewById(R.id.ll_randomVideoFragment).getVisibility());
    }

    @Test
    public void viewVideoMeasuresClipsAndSwipesSeekToClipStarts() throws Exception {
        User me = signIn(register("viewer"));
        int id = post(me, "Steps", "private", "", "clip1.mp4", "clip2.mp4");
        Data d = detail(me, id);
        // The clip list goes in as an ArrayList so it can travel as a serializable extra.
        ViewVideoActivity screen = open(ViewVideoActivity.class, new Intent().putExtra("VideoURL", d.getVideo())
                .putExtra("VideoList", new ArrayList<>(d.getAppVideo())).putExtra("ID", "" + id));
        // Opening the player screen alone counts one view on the server.
        assertEquals(1, (int) detail(me, id).getTotalView());
        VideoView video = screen.findViewById(R.id.video_view);
        assertEquals(d.getVideo(), shadowOf(video).getVideoURIString());
        // Worked example: a rightward swipe of 200 px seeks to the next clip's start, 1001 ms; a
        // second one on the last clip stays at 1001, and a leftward swipe goes back to 0.
        swipe(screen, 200);
        assertEquals(1001, video.getCurrentPosition());
        swipe(screen, 200);
        assertEquals(1001, video.getCurrentPosition());
        swipe(screen, -200);
        assertEquals(0, video.getCurrentPosition());
    }

    @Test
    @Config(qualifiers = "land")
    public void viewVideoInLandscapeWithoutAListIgnoresSwipes() throws Exception {
        User me = signIn(register("turner"));
        int id = post(me, "Turn", "private", "", "clip1.mp4");
        ViewVideoActivity screen = open(ViewVideoActivity.class, new Intent().putExtra("VideoURL", detail(me, id).getVideo()).putExtra("ID", "" + id));
        // In landscape the window carries the fullscreen flag.
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // With no VideoList extra there are no clip starts to seek to, so the position stays at 0.
        swipe(screen, 200);
        assertEquals(0, ((VideoView) screen.findViewById(R.id.video_view)).getCurrentPosition());
    }

    @Test
    public void activityRecorderShowsItsLayout() {
        ActivityRecorder screen = Robolectric.buildActivity(ActivityRecorder.class).setup().get();
        // The first child of the content frame is checked to be a FrameLayout.
        assertTrue(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0) instanceof FrameLayout);
    }

    @Test
    public void recordRefusesNoClipNoTitleAndUnreadableClip() throws Exception {
        signIn(register("careless"));
        RecordActivity record = open(RecordActivity.class, new Intent().putExtra("ActivityName", "Record"));
        // Submitting without a clip gives the "Select Video" toast.
        click(record.findViewById(R.id.btn_submitRecord));
        assertEquals("Select Video", ShadowToast.getTextOfLatestToast());
        // A PNG is handed back as the recorded clip, so submitting later cannot read it as a
        // video.
        capture(record, "thumb.png");
        EditText title = record.findViewById(R.id.et_titleRecord);
        // A title of spaces only gets the same error as an empty one.
        title.setText("  ");
        click(record.findViewById(R.id.btn_submitRecord));
        assertEquals("Please Enter Title", title.getError().toString());
        title.setText("Still");
        click(record.findViewById(R.id.btn_submitRecord));
        // The unreadable clip gives a toast, and the record screen stays open.
        idleUntil(() -> "The video could not be read.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(record.isFinishing());
    }

    @Test
    public void searchWithNothingVisibleShowsEmptyGrids() throws Exception {
        signIn(register("loner"));
        SearchActivity search = open(SearchActivity.class, new Intent());
        // 0 rather than -1 shows that the grid has an adapter that is simply empty.
        assertEquals(0, count(search.findViewById(R.id.recyclerSearchVideo)));
        SearchResultActivity results = open(SearchResultActivity.class, new Intent().putExtra("ActivityName", "Search"));
        assertEquals(0, count(results.findViewById(R.id.recyclerSearchVideoFragment)));
    }

    @Test
    public void searchResultsSurviveBeingLeftAndServerErrors() throws Exception {
        post(signIn(register("leaver")), "Surf", "private", "", "clip1.mp4");
        // The interceptor holds each OkHttp call until the latch opens, so the replies arrive only
        // after the screen below has been destroyed.
        CountDownLatch left = new CountDownLatch(1); // the replies wait until the screen is left
        App.retrofit = App.retrofit.newBuilder().client(new OkHttpClient.Builder().addInterceptor(chain -> {
            Uninterruptibles.awaitUninterruptibly(left);
            return chain.proceed(chain.request());
        }).build()).build();
        // The screen goes through its whole lifecycle while its load calls are still held.
        Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("ActivityName", "Search")).setup().pause().stop().destroy();
        // Opening the latch lets the held calls finish; quiet then delivers their late replies to
        // the destroyed screen.
        left.countDown();
        quiet();
        // The new Retrofit is built from the current one and so keeps the blocking client, but the
        // latch is already open, so the interceptor no longer waits.
        serverErrors();
        SearchResultActivity results = open(SearchResultActivity.class, new Intent().putExtra("ActivityName", "Search"));
        assertEquals("Server error 503", ShadowToast.getTextOfLatestToast());
        ((TabLayout) results.findViewById(R.id.tabsSearchResult)).getTabAt(1).select();
        ((EditText) results.findViewById(R.id.et_searchVideoViewResult)).setText("ann");
        // Switching to the friends tab and typing "ann" starts a friend search that fails, so its
        // list stays empty.
        quiet();
        assertEquals(0, count(results.findViewById(R.id.recyclerSearchFriendsFragment)));
    }

    @Test
    public void expiredSessionOnMyVideosLogsOut() {
        // A session token the server never issued.
        Functions.setPrefData("SessionID", "ended", app());
        open(MyVideoActivity.class, new Intent());
        // The screen sends the user back to MainActivity with the logged-out toast.
        started(MainActivity.class.getName());
        assertEquals("Your account may be logged in from other device or deactivated, please try to login again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myVideosAndInvitationsReportServerErrors() throws Exception {
        signIn(register("down"));
        serverErrors();
        open(MyVideoActivity.class, new Intent().putExtra("ActivityName", "Profile"));
        assertEquals("Server error 503", ShadowToast.getTextOfLatestToast());
        // Cleared between the two screens, so the second assertion can only be met by the
        // invitation screen's own failure.
        ShadowToast.reset();
        open(InvitationActivity.class, new Intent());
        assertEquals("Server error 503", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers

    private static <T extends Activity> T open(Class<T> c, Intent intent) {
        // Grants camera, audio and storage permissions up front, so screens that check them
        // proceed without a prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup() runs create, start and resume; quiet then waits for the load requests those
        // steps fired.
        T activity = Robolectric.buildActivity(c, intent).setup().get();
        quiet();
        return activity;
    }

    /** Runs the main looper until no request of the app is on its way. */
    private static void quiet() {
        // Relies on App.retrofit's call factory being an OkHttpClient, whose dispatcher counts the
        // calls still queued or running.
        okhttp3.Dispatcher d = ((OkHttpClient) App.retrofit.callFactory()).dispatcher();
        // idleUntil idles once more after the count reaches zero, which also delivers callbacks
        // posted as the last call finished.
        idleUntil(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
    }

    /** Records the clip through the camera, as the add-video row offers it. */
    private static void capture(RecordActivity record, String clip) throws IOException {
        // The add-video row opens a dialog whose first entry starts ACTION_VIDEO_CAPTURE; the
        // answer's data URI points to a temp copy of the named resource clip.
        click(record.findViewById(R.id.ll_recordAddVideoRecord));
        choose(0);
        shadowOf(record).receiveResult(started(MediaStore.ACTION_VIDEO_CAPTURE), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(clip(clip))));
    }

    private static AlertDialog dialog() {
        // Casts the latest dialog to the support AlertDialog; a dialog of another type makes this
        // throw.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the item of the latest dialog's list. */
    private static void choose(int item) {
        ListView list = dialog().getListView();
        // Idles before tapping so the freshly shown dialog has finished its pending work; the item
        // is passed as both position and id, with no view.
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(null, item, item);
    }

    private static API api() {
        return App.retrofit.create(API.class);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static User register(String name) throws IOException {
        // The counter makes each name unique, e.g. the third registration of "owner" becomes
        // "owner3x", and that string fills several fields of the request.
        String unique = name + (++seq) + "x";
        return api().register(unique, unique + "@mail.test", "secret1", unique, "5550100", "").execute().body().getUser();
    }

    private static User signIn(User u) {
        // Stores the session, id and username under the preference keys the screens read, so the
        // next screen opened acts as this user.
        Functions.setPrefData("SessionID", u.getSessionToken(), app());
        Functions.setPrefData("UserID", u.getId().toString(), app());
        Functions.setPrefData("Username", u.getUsername(), app());
        return u;
    }

    private static void befriend(User a, User b) throws IOException {
        // a sends the friend request first and b then accepts it; accepting only works in that
        // order.
        api().addFriend(a.getSessionToken(), b.getId().toString()).execute();
        api().request(b.getSessionToken(), a.getId().toString(), "Accept").execute();
    }

    private static File clip(String name) throws IOException {
        // The resource name becomes the temp file's suffix, so the ".mp4" or ".png" ending is
        // kept.
        File file = File.createTempFile("clip", name);
        file.deleteOnExit();
        // A missing resource leaves in null, and the copy then fails.
        try (InputStream in = VideoJobsTest.class.getResourceAsStream("/clips/" + name)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    private static RequestBody part(String s) {
        return RequestBody.create(MediaType.parse("text/plain"), s);
    }

    /** Posts a video through the API with the first clip and appends the others; returns its id. */
    private static int post(User u, String title, String type, String friends, String... clips) throws IOException {
        // The first clip goes up with the new video; the description is the title plus " text".
        RequestBody first = RequestBody.create(MediaType.parse("video/mp4"), clip(clips[0]));
        api().addVideo(part(u.getSessionToken()), part(title + " text"), part(friends), null, first, part(type), part(title), part("15")).execute();
        // The new id is found by matching the title in the user's list; it stays 0 if no title
        // matches, and the last match wins if titles repeat, so tests give each user distinct
        // titles.
        int id = 0;
        for (MyVideoDatum v : api().myvideo(u.getSessionToken()).execute().body().getData()) {
            if (v.getTitle().equals(title)) id = v.getId();
        }
        // The remaining clips are appended in order, one request each, to the id just found.
        for (int i = 1; i < clips.length; i++) {
            api().appendVideo(part(u.getSessionToken()), RequestBody.create(MediaType.parse("video/mp4"), clip(clips[i])), part("" + id)).execute();
        }
        return id;
    }

    private static MyVideoDatum mine(User u, int id) throws IOException {
        for (MyVideoDatum v : api().myvideo(u.getSessionToken()).execute().body().getData()) {
            if (v.getId() == id) return v;
        }
        // null when the user's list has no such id, which the delete test relies on.
        return null;
    }

    private static Data detail(User u, int id) {
        try {
            return api().detail(u.getSessionToken(), "" + id).execute().body().getData();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the same map shape the player intent carries, so lists of spans can be compared with
     * equals.
     */
    private static HashMap<String, Integer> span(int start, int end) {
        HashMap<String, Integer> m = new HashMap<>();
        m.put("startTime", start);
        m.put("endTime", end);
        return m;
    }

    private static List<Integer> ids(List<MyVideoDatum> videos) {
        List<Integer> ids = new ArrayList<>();
        for (MyVideoDatum v : videos) ids.add(v.getId());
        return ids;
    }

    /** A horizontal fling across the screen: rightwards for dx > 0. */
    private static void swipe(Activity screen, int dx) {
        // All three events share the down time t, with the move at +10 ms and the up at +20 ms,
        // from x=150, y=300: for dx=200, x goes 150, 250, 350.
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 300, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150 + dx / 2, 300, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 150 + dx, 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        // -1 when no adapter is set, so "no adapter" can be told apart from an empty list.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** The row at the position, scrolled into view. */
    private static View row(View recycler, int position) {
        RecyclerView list = (RecyclerView) recycler;
        // Scrolls and then idles so the row is laid out and bound; a row that is still not bound
        // has no view holder, and the call throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static void click(View view) {
        // Idles before the tap so pending posts run first; performClick returns false when no
        // click listener is set, which fails the test.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app starts an activity of the class or action, and returns its intent. */
    private static Intent started(String what) {
        // One-slot array so the lambda can hand back what it found.
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            // Each poll drains every started intent and keeps the last match; intents that do not
            // match are discarded, so a later call cannot find them.
            for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                // Matches either an action such as ACTION_VIDEO_CAPTURE or a component class name;
                // && binds tighter than ||, so the null check guards the class-name test.
                if (what.equals(i.getAction()) || i.getComponent() != null && i.getComponent().getClassName().equals(what)) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
