/*
 * Robolectric tests of the chat history and chat screens. Accounts and messages are made directly
 * through the API, and an account is then signed in by writing its session to the preferences
 * before a screen is built. Rows are read after laying the list out by hand. settle waits until
 * the OkHttp dispatcher has no call in flight and the main looper is idle. Advancing the looper
 * clock 3 s is how the tests bring the chat's next poll due. A static counter keeps every
 * registered email and username distinct.
 */
package com.garlerel.garlerel;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlerel.garlerel.activity.ChatActivity;
import com.garlerel.garlerel.activity.ChatHistoryActivity;
import com.garlerel.garlerel.activity.MainActivity;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.MsgDatum;
import com.garlerel.garlerel.models.UserForFb;
import com.garlerel.garlerel.utilities.Functions;

import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Chat history and chat, between accounts made through the API. */
public class ChatJobsTest extends ServerTestBase {

    /**
     * A static counter that gives each registered account its own email and username.
     */
    private static int seq;

    static API api() {
        return App.retrofit.create(API.class);
    }

    /** Registers an account and returns it with its session. */
    static UserForFb register(String name) throws Exception {
        // For example, register("Ann") as the first call gives annuser1, so the same display names
        // can be reused in every test.
        String tag = name.toLowerCase() + "user" + ++seq;
        return api().register(name, tag + "@example.com", "secret1", tag, "5550100", "").execute().body().getUser();
    }

    /** Stores the account's session as the app does after signing in. */
    static void signIn(UserForFb u) {
        // Writes session, user id and email, the same keys the screens read for the signed-in
        // account.
        Functions.setPrefData("SessionID", u.getSessionToken(), RuntimeEnvironment.getApplication());
        Functions.setPrefData("UserID", "" + u.getId(), RuntimeEnvironment.getApplication());
        Functions.setPrefData("Email", u.getEmail(), RuntimeEnvironment.getApplication());
    }

    static void send(UserForFb from, UserForFb to, String text) throws Exception {
        // The recipient is addressed by its id as a string, and result 1 is the expected success.
        assertEquals(1, (int) api().sendMsg(from.getSessionToken(), "" + to.getId(), text).execute().body().getResult());
    }

    static List<MsgDatum> conversation(UserForFb me, UserForFb other) throws Exception {
        return api().getMsg(me.getSessionToken(), "" + other.getId()).execute().body().getData();
    }

    /** Lays the list out, so that its rows are there to read. */
    static RecyclerView laidOut(RecyclerView rv) {
        // An exact 480 by 4000 px leaves room for every row these tests make, so each message or
        // partner has a child view to read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until no call is on the way and no answer waits. */
    static void settle() {
        // Takes the Retrofit call factory to be an OkHttpClient, whose dispatcher counts the calls
        // still running.
        Dispatcher calls = ((OkHttpClient) App.retrofit.callFactory()).dispatcher();
        // Both conditions must hold together, because an answer arriving after the looper went
        // idle queues new work on it.
        idleUntil(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Taps a view and runs the looper, which lets ButterKnife take the next tap. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int count(RecyclerView rv) {
        // Returns -1 to tell a list with no adapter yet apart from an empty one.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    @Test
    public void historyShowsOneRowPerPartnerWithTheLastMessage() throws Exception {
        UserForFb a = register("Ann"), b = register("Bob"), c = register("Cid");
        send(a, b, "hello Bob");
        send(b, a, "hi Ann");
        send(a, c, "hey Cid");
        signIn(a);
        ChatHistoryActivity history = Robolectric.buildActivity(ChatHistoryActivity.class,
                new Intent().putExtra("ActivityName", "Profile")).setup().get();
        RecyclerView rv = history.findViewById(R.id.rv_chatHistory);
        // Three messages with two partners should give two rows.
        idleUntil(() -> count(rv) == 2);
        laidOut(rv);
        // The partner with the newest message comes first. Cid comes first, then Bob, whose reply
        // is his last message.
        assertEquals(c.getUsername(), text(rv.getChildAt(0), R.id.tv_userNameChatHistory));
        assertEquals("hey Cid", text(rv.getChildAt(0), R.id.tv_msgChatHistory));
        assertEquals(b.getUsername(), text(rv.getChildAt(1), R.id.tv_userNameChatHistory));
        assertEquals("hi Ann", text(rv.getChildAt(1), R.id.tv_msgChatHistory));

        // Tapping a row opens the chat with the partner's id as a string and the partner's
        // username.
        rv.getChildAt(1).performClick();
        Intent chat = shadowOf(history).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("" + b.getId(), chat.getStringExtra("receiver"));
        assertEquals(b.getUsername(), chat.getStringExtra("UserName"));
    }

    @Test
    public void historyAndChatReportServerErrors() throws Exception {
        UserForFb a = register("Ann"), b = register("Bob");
        send(b, a, "hello Ann");
        ActivityController<ChatActivity> chat = openChat(a, b, 1);
        // Errors start only after the chat has loaded, so that the history load, the chat's next
        // poll and a send each fail in turn.
        serverErrors();
        Robolectric.buildActivity(ChatHistoryActivity.class).setup();
        settle();
        assertEquals("Server error 503", ShadowToast.getTextOfLatestToast());

        // Reset so that the next check sees only the poll's toast.
        ShadowToast.reset();
        // Three seconds on the clock bring the open chat's next poll due.
        ShadowLooper.idleMainLooper(3, SECONDS);
        settle();
        assertEquals("Server error 503", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        ((TextView) chat.get().findViewById(R.id.et_typeMessage)).setText("hi Bob");
        tap(chat.get().findViewById(R.id.btn_sendMessage));
        settle();
        assertEquals("Server error 503", ShadowToast.getTextOfLatestToast());
        // A failed send adds no row, and the single loaded message stays.
        assertEquals(1, count(chat.get().findViewById(R.id.rv_chatting)));
    }

    /** Gives the account a profile photo, as the profile screen uploads it. */
    static void photo(UserForFb u) throws Exception {
        // A multipart form with the session token and a PNG from the test resources, posted with
        // its own plain OkHttpClient to the server's base URL.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("session_token", u.getSessionToken())
                .addFormDataPart("image", "photo.png", RequestBody.create(MediaType.parse("image/png"),
                        ChatJobsTest.class.getResourceAsStream("/clips/thumb.png").readAllBytes())).build();
        // The response is closed to release the connection, and its body is not checked.
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "appusers/update_profile").post(body).build()).execute().close();
    }

    /** The drawable the image view shows was made from this resource, or else from a download. */
    static int shownResource(View row, int id) {
        Drawable d = ((ImageView) row.findViewById(id)).getDrawable();
        // A bitmap drawable is traced through its bitmap and any other drawable through itself, so
        // a downloaded photo won't match the placeholder's resource id.
        return d instanceof BitmapDrawable ? shadowOf(((BitmapDrawable) d).getBitmap()).getCreatedFromResId() : shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void aReusedHistoryRowDropsThePhotoOfItsEarlierPartner() throws Exception {
        UserForFb a = register("Ann"), b = register("Bob"), c = register("Cid");
        // Only Cid gets a photo, so Bob's row must fall back to the placeholder.
        photo(c);
        send(b, a, "hi Ann");
        send(c, a, "hey Ann");
        signIn(a);
        ChatHistoryActivity history = Robolectric.buildActivity(ChatHistoryActivity.class,
                new Intent().putExtra("ActivityName", "Profile")).setup().get();
        RecyclerView rv = history.findViewById(R.id.rv_chatHistory);
        idleUntil(() -> count(rv) == 2);
        View row = laidOut(rv).getChildAt(0);
        assertEquals(c.getUsername(), text(row, R.id.tv_userNameChatHistory));
        // Each pass moves the clock 300 ms so image-loading timers run, until Cid's photo replaces
        // the placeholder.
        idleUntil(() -> {
            ShadowLooper.idleMainLooper(300, MILLISECONDS);
            return shownResource(row, R.id.iv_userProfileChatHistory) != R.drawable.profile_placeholder;
        });

        rv.getAdapter().bindViewHolder(rv.getChildViewHolder(row), 1);   // as when scrolling reuses the row for Bob
        // Waits until the rebound row shows a drawable again, then checks that it is Bob's
        // placeholder and not Cid's earlier photo.
        idleUntil(() -> {
            ShadowLooper.idleMainLooper(300, MILLISECONDS);
            return ((ImageView) row.findViewById(R.id.iv_userProfileChatHistory)).getDrawable() != null;
        });
        assertEquals(b.getUsername(), text(row, R.id.tv_userNameChatHistory));
        assertEquals(R.drawable.profile_placeholder, shownResource(row, R.id.iv_userProfileChatHistory));
    }

    /** Opens the chat as the history and friends rows do, and waits for its load and the first poll. */
    private ActivityController<ChatActivity> openChat(UserForFb me, UserForFb other, int messages) {
        signIn(me);
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, new Intent()
                .putExtra("receiver", "" + other.getId()).putExtra("UserName", other.getUsername())).setup();
        RecyclerView rv = chat.get().findViewById(R.id.rv_chatting);
        // Waits for the first load to reach the expected count, then settles so that the poll
        // begun after it has finished too.
        idleUntil(() -> count(rv) == messages);
        settle();
        return chat;
    }

    @Test
    public void chatShowsSendsAndPollsTheConversation() throws Exception {
        UserForFb a = register("Ann"), b = register("Bob");
        send(b, a, "hello Ann");
        ChatActivity chat = openChat(a, b, 1).get();
        RecyclerView rv = chat.findViewById(R.id.rv_chatting);
        assertEquals(b.getUsername(), ((TextView) chat.findViewById(R.id.tv_titleToolbar)).getText().toString());
        View row = laidOut(rv).getChildAt(0);
        assertEquals("hello Ann", text(row, R.id.tv_receiverMsg));
        // A message from the partner shows only the receiver bubble, and the own message further
        // down shows only the sender bubble.
        assertEquals(View.GONE, row.findViewById(R.id.rl_Sender).getVisibility());

        TextView message = chat.findViewById(R.id.et_typeMessage);
        message.setText("hi Bob");
        tap(chat.findViewById(R.id.btn_sendMessage));
        idleUntil(() -> count(rv) == 2);
        // The input is cleared once the send succeeds.
        assertEquals("", message.getText().toString());
        row = laidOut(rv).getChildAt(1);
        assertEquals("hi Bob", text(row, R.id.tv_senderMsg));
        assertEquals(View.GONE, row.findViewById(R.id.rl_Receiver).getVisibility());
        // Bob sees the new message second, after his own earlier one.
        assertEquals("hi Bob", conversation(b, a).get(1).getMessage());

        send(b, a, "how are you?");
        // Three seconds on the clock let the poll fetch the message Bob just sent through the API.
        ShadowLooper.idleMainLooper(3, SECONDS);
        idleUntil(() -> count(rv) == 3);
        assertEquals("how are you?", text(laidOut(rv).getChildAt(2), R.id.tv_receiverMsg));
    }

    @Test
    public void aPollOverlappingTheSendsFetchAddsTheMessageOnce() throws Exception {
        UserForFb a = register("Ann"), b = register("Bob");
        send(b, a, "hello Ann");
        ChatActivity chat = openChat(a, b, 1).get();
        ((TextView) chat.findViewById(R.id.et_typeMessage)).setText("hi Bob");
        // Clicked without idling, so the send's answer is not yet handled when the clock moves.
        chat.findViewById(R.id.btn_sendMessage).performClick();
        Dispatcher calls = ((OkHttpClient) App.retrofit.callFactory()).dispatcher();
        // Waits on the test thread until the network calls finish, leaving their answers queued
        // and not yet delivered on the main looper.
        while (calls.runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        ShadowSystemClock.advanceBy(3, SECONDS);   // the next poll falls due while the send's answer waits
        settle();
        // Exactly two rows, because the sent message is counted once even though both the send and
        // the poll could bring it.
        assertEquals(2, count(chat.findViewById(R.id.rv_chatting)));
    }

    @Test
    public void emptyMessageIsNotSent() throws Exception {
        UserForFb a = register("Ann"), b = register("Bob");
        ChatActivity chat = openChat(a, b, 0).get();
        ((TextView) chat.findViewById(R.id.et_typeMessage)).setText("   ");
        tap(chat.findViewById(R.id.btn_sendMessage));
        // The empty message gets a toast and the server gets nothing, so the conversation stays
        // empty.
        assertEquals("Some Error", ShadowToast.getTextOfLatestToast());
        assertEquals(0, conversation(a, b).size());
    }

    @Test
    public void expiredSessionLeavesTheChatAndItsPollStops() throws Exception {
        UserForFb a = register("Ann"), b = register("Bob");
        send(b, a, "hello Ann");
        ActivityController<ChatActivity> chat = openChat(a, b, 1);
        api().login(a.getEmail(), "secret1", "").execute();   // signing in elsewhere ends this session
        // The next poll meets the ended session and starts the launcher.
        ShadowLooper.idleMainLooper(3, SECONDS);
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        chat.pause().stop().destroy();   // the new cleared task ends the chat
        ShadowLooper.idleMainLooper(3, SECONDS);
        settle();
        // After destroy, a further 3 s start no screen, so the poll has stopped.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void chatLeftBeforeItsLoadDoesNotPoll() throws Exception {
        UserForFb a = register("Ann"), b = register("Bob");
        send(b, a, "hello Ann");
        signIn(a);
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("receiver", "" + b.getId())).create();
        chat.get().onBackPressed();
        chat.destroy();
        RecyclerView rv = chat.get().findViewById(R.id.rv_chatting);
        // The load's answer still fills the list after destroy.
        idleUntil(() -> count(rv) == 1);
        send(b, a, "still there?");
        ShadowLooper.idleMainLooper(3, SECONDS);
        settle();
        // Still one row, so no poll fetched the later message.
        assertEquals(1, count(rv));
    }
}
