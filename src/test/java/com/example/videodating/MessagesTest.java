/*
 * Robolectric tests drive the app's messages area through real screens against the server: helpers
 * register users over HTTP, buy diamonds and send friend requests, then each test opens
 * activities, acts on views by their visible text, by swipe gestures or by side-bar touches, and
 * checks screen text against server state read back afterwards. Every activity opened through open
 * is recorded in opened so that close can tear it down after each test and hang up any call left
 * running. Phone numbers combine the clock with the phones counter, so each test signs up fresh
 * accounts. Timing is controlled by polling with waitUntil, by idling the main looper and by
 * advancing its clock, and some tests deliberately hold server replies on the main looper so that
 * two taps both happen before either reply is handled.
 */
package com.example.videodating;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.videodating.activity.ChatC2CActivity;
import com.example.videodating.activity.DiamondActivity;
import com.example.videodating.activity.HelpCenterActivity;
import com.example.videodating.activity.MessageDetailActivity;
import com.example.videodating.activity.NearbyPeopleActivity;
import com.example.videodating.activity.UserMainActivity;
import com.example.videodating.dialog.NoDiamondDialog;
import com.example.videodating.dialog.SelectLabelDialog;
import com.example.videodating.dialog.StartCallDialog;
import com.example.videodating.event.FriendChangedEvent;
import com.example.videodating.fragment.ConversationFragment;
import com.example.videodating.fragment.FriendApplyFragment;
import com.example.videodating.fragment.FriendListFragment;
import com.example.videodating.fragment.XiaoXiFragment;
import com.example.videodating.view.SideBar;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallEngine;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21-J26: the messages tab, chat and paid video call, notices, friend requests, friends, nearby people. */
public class MessagesTest extends AppTest {
    /**
     * Counts numbers handed out in this JVM; it is static because JUnit builds a new instance for
     * every test method, and an instance field would restart at zero each time.
     */
    private static int phones;
    /**
     * Controllers of every activity opened through open, in opening order; the first test relies
     * on index 0 being the MainActivity it opened first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Runs after each test: every recorded activity goes through pause, stop and destroy, then the
     * call engine is told to hang up with a callback that ignores both outcomes, so teardown does
     * not fail whether or not a call was started.
     */
    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        TUICallEngine.createInstance(null).hangup(new TUICommonDefine.Callback() {
            public void onSuccess() {}
            public void onError(int code, String msg) {}
        });
    }

    /**
     * Builds an 11-digit number from 139, the current epoch second modulo 10000 padded to four
     * digits, and the counter padded to four. Example: at a second ending in 1234, the third call
     * gives 13912340003. Runs started in different seconds get different time parts, and calls
     * within one run differ by their counter.
     */
    private static String phone() {
        return "139" + String.format("%04d", (System.currentTimeMillis() / 1000) % 10000) + String.format("%04d", ++phones);
    }

    /** Another user, registered and given a profile through the server as their own device would. */
    private static String user(String nick, String more) throws Exception {
        // Registers through smsLogin and takes the new account's id from data.id of the reply.
        String id = json(smsLogin(phone(), "")).getAsJsonObject("data").get("id").getAsString();
        // more is appended as extra form fields exactly as written, for example
        // "&birthday=2000-01-01" or "&userLabel=女,温柔&signWord=hiFar"; nothing is URL-encoded.
        post("api/upderUser", "id=" + id + "&nickName=" + nick + "&avatar=" + server + "SY/profile/default.png" + more);
        return id;
    }

    /** The signed-in user of this device. */
    private static String me(String nick) throws Exception {
        // Unlike user, this signs the device itself in through loginAs, so the screens under test
        // act as this account.
        String id = loginAs(phone());
        post("api/upderUser", "id=" + id + "&nickName=" + nick + "&avatar=" + server + "SY/profile/default.png");
        return id;
    }

    /** Diamonds bought the server's way: an order, then the payment confirmation. */
    private static void buy(String id, int diamonds, int yuan) throws Exception {
        // The order comes first and the confirmation second; asserting code "0" makes a failed
        // purchase stop the test here rather than surface later as a wrong balance. Example:
        // buy(id, 158, 18) orders 158 diamonds for a payMoney of 18.
        post("api/appPay", "userId=" + id + "&type=购买钻石&content=" + diamonds + "&payMoney=" + yuan + "&payType=1");
        assertEquals("0", json(post("test/confirmPay", "userId=" + id)).get("code").getAsString());
    }

    private static String held(String id, String field) throws Exception {
        // Reads one field of the server's current user record as a string, such as "diamonds",
        // "goldCoins" or "age".
        return userInfo(id).get(field).getAsString();
    }

    private static String diamonds(String id) {
        // Same as held(id, "diamonds"), but any exception is rethrown unchecked, which lets it be
        // called inside the waitUntil conditions of the paid call test.
        try { return held(id, "diamonds"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    private static String requestId(String target, String from) throws Exception {
        // Searches only the first page of ten requests sent to target and returns the id of the
        // first one whose sender is from, or null; a null result is how the request test shows a
        // deleted request is gone.
        for (var row : json(post("api/friendShenqing", "targetUserId=" + target + "&pageNum=1&pageSize=10")).getAsJsonArray("rows"))
            if (row.getAsJsonObject().get("userId").getAsString().equals(from)) return row.getAsJsonObject().get("id").getAsString();
        return null;
    }

    private <T extends android.app.Activity> T open(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start and resume; the controller is recorded
        // before anything else can fail, so teardown still destroys it.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** MainActivity signed in to IM, on the messages tab. */
    private XiaoXiFragment messagesTab() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        // The tab is tapped only after IM login, so the conversation page can load its
        // conversations when it first resumes.
        waitUntil(TUILogin::isUserLogined);
        Thread.sleep(600); // MainActivity ignores a tab tap within 500 ms of the last one
        click(main.findViewById(R.id.llXiaoXi));
        // The messages fragment is looked up among MainActivity's top-level fragments after the
        // tap; child fails the test if it is absent.
        XiaoXiFragment x = child(main.getSupportFragmentManager().getFragments(), XiaoXiFragment.class);
        waitUntil(() -> x.isResumed());
        return x;
    }

    @SuppressWarnings("unchecked")
    private static <T> T child(List<Fragment> fragments, Class<T> cls) {
        // Returns the first match in list order; the unchecked cast is guarded by the isInstance
        // check.
        for (Fragment f : fragments) if (cls.isInstance(f)) return (T) f;
        // Thrown instead of returning null, so a missing page fails with the class name rather
        // than a later NullPointerException.
        throw new AssertionError(cls.getSimpleName());
    }

    private static <T> T page(XiaoXiFragment x, Class<T> cls) {
        // The pages of the messages tab are child fragments of XiaoXiFragment, not of the
        // activity.
        return child(x.getChildFragmentManager().getFragments(), cls);
    }

    private static boolean dot(XiaoXiFragment x, int tab) {
        // As the tests use it, index 0 is the conversation page's badge and index 1 the one that
        // lights up when friend requests arrive; INVISIBLE and GONE both read as false.
        return ((SlidingTabLayout) x.requireView().findViewById(R.id.tabLayout)).getMsgView(tab).getVisibility() == View.VISIBLE;
    }

    /** The first view showing exactly this text, or null. */
    private static TextView text(View v, String s) {
        // Searches depth first, checking a view before its children, and needs the whole text to
        // match, so "好友" would not match "好友申请".
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), s);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The first view of this class, or null. */
    private static <T extends View> T find(View v, Class<T> cls) {
        // Same search order as text, matching on class instead.
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the view showing this text, or the nearest of its parents that takes taps. */
    private static void tap(View root, String s) {
        View v = text(root, s);
        assertNotNull(s, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /** The row of a list that shows this text. */
    private static View row(RecyclerView rv, String s) {
        // Only rows currently laid out are searched, so a row scrolled out of view reads as null;
        // the friend list test relies on this to show 张伟 is off screen until the side bar jumps to
        // it.
        for (int i = 0; i < rv.getChildCount(); i++) if (text(rv.getChildAt(i), s) != null) return rv.getChildAt(i);
        return null;
    }

    /** Drags a row to the left until its menu is open, then taps one of the menu items. */
    private static void swipeTap(SwipeMenuRecyclerView rv, int position, int item) {
        click(swipeOpen(rv, position, item));
    }

    /** Drags a row to the left until its menu is open; returns one of the menu items. */
    private static View swipeOpen(SwipeMenuRecyclerView rv, int position, int item) {
        // position is an adapter position, and findViewByPosition returns only an attached row, so
        // the row must be on screen.
        SwipeMenuLayout row = (SwipeMenuLayout) rv.getLayoutManager().findViewByPosition(position);
        // The drag runs along the row's vertical centre, starting 5 px inside the list's right
        // edge.
        float y = row.getTop() + row.getHeight() / 2f, x = rv.getWidth() - 5;
        for (int n = 0; n < 2 && !row.isMenuOpen(); n++) {     // a first drag only closes another row's open menu
            long t = SystemClock.uptimeMillis();
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            // Ten moves 20 ms apart, each a further x/11 to the left. Example: width 1080 gives x
            // = 1075, steps of about 97.7 px, and a last move about 97.7 px from the left edge.
            for (int i = 1; i <= 10; i++) rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x - i * x / 11, y, 0));
            // The release lands on the last move's point at 220 ms, so the gesture ends without
            // extra travel.
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x / 11, y, 0));
            // One simulated second lets the menu's open animation finish before isMenuOpen is
            // checked again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(row.isMenuOpen());
        // item indexes the buttons of the right-hand menu, 0 being the first.
        return ((ViewGroup) row.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right)).getChildAt(item);
    }

    /** Waits, without running the main thread, until a server reply is queued there. */
    private static void replyQueued() throws InterruptedException {
        // isIdle stays true while nothing is due on the main looper, so the loop ends as soon as
        // something is posted there and never runs it; the next tap therefore happens before that
        // reply is handled. The limit is 1500 polls of 10 ms, about 15 s.
        for (int i = 0; shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            assertTrue("timed out", i < 1500);
            Thread.sleep(10);
        }
    }

    private static Intent started(android.app.Activity from, Class<?> cls) {
        // Waits until a start is recorded, then getNextStartedActivity consumes it, so a later
        // call sees only starts that came after this one.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Compared by class name, so the intent's extras are checked only by the caller.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void messagesTabShowsConversationsNoticeAndDots() throws Exception {
        String me = me("Mia");
        String bob = user("Bob", "");
        buy(bob, 158, 18);
        // Bob's friend request to this user is what lights badge 1 below.
        post("api/addFriend", "myId=" + bob + "&targetUserId=" + me);
        XiaoXiFragment x = messagesTab();
        ConversationFragment conv = page(x, ConversationFragment.class);
        // The conversation list is the first child of the conversation page's root view.
        RecyclerView list = (RecyclerView) ((ViewGroup) conv.requireView()).getChildAt(0);
        waitUntil(() -> screenText(list).contains("欢迎来到视频交友") && dot(x, 1));
        // With no chats yet the list holds a single row, the system notice entry.
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(dot(x, 0));

        // Delivers a text from bob as if it had been received; the idle that follows lets the
        // conversation list and badge update.
        V2TIMManager.getInstance().receiveC2CTextMessage(bob, "你好呀");
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + screenText(x.requireView()));
        assertTrue(dot(x, 0));
        // Conversation rows show the sender's id, not the nickname, followed by the unread count
        // in parentheses.
        assertTrue(screenText(list), screenText(list).contains(bob + "  (1) | 你好呀"));

        tap(list, "系统消息");
        // The notice row opens HelpCenterActivity with type "系统通知", the same extra the notices
        // test passes.
        assertEquals("系统通知", started(x.requireActivity(), HelpCenterActivity.class).getStringExtra("type"));
        click(row(list, bob + "  (1)"));
        Intent chat = started(x.requireActivity(), ChatC2CActivity.class);
        assertEquals(bob, chat.getStringExtra("chatId"));
        // chatType 1 is the same value chatWith sends when opening a chat directly.
        assertEquals(1, chat.getIntExtra("chatType", 0));
        ChatC2CActivity c = open(ChatC2CActivity.class, chat);
        // The chat screen shows bob's id, the video call button and the message received earlier.
        assertTrue(screenText(c.getWindow().getDecorView()).contains(bob + " | 视频通话 | 你好呀"));

        // remove(0) is the MainActivity controller because it was opened first; taking it out of
        // opened stops close from destroying it a second time.
        opened.remove(0).pause().stop().destroy();     // the main screen closes; a later message still arrives
        V2TIMManager.getInstance().receiveC2CTextMessage(bob, "还在吗");
    }

    @Test
    public void emptyMessagesTabShowsNothingWaiting() throws Exception {
        me("Nia");
        XiaoXiFragment x = messagesTab();
        RecyclerView list = (RecyclerView) ((ViewGroup) page(x, ConversationFragment.class).requireView()).getChildAt(0);
        // Even a fresh account gets the system notice row, so the expected count is 1, not 0.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && screenText(list).contains("系统消息"));
        assertFalse(dot(x, 0));
        assertFalse(dot(x, 1));
        tap(x.requireView(), "好友申请");
        // Both pages use the id recyclerViewApply, so each list is fetched from its own fragment's
        // view after its tab is tapped.
        RecyclerView apply = page(x, FriendApplyFragment.class).requireView().findViewById(R.id.recyclerViewApply);
        tap(x.requireView(), "好友列表");
        RecyclerView friends = page(x, FriendListFragment.class).requireView().findViewById(R.id.recyclerViewApply);
        // One simulated second lets any queued loading finish before both counts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, apply.getAdapter().getItemCount());
        assertEquals(0, friends.getAdapter().getItemCount());
    }

    /** The chat as a conversation row opens it (ConversationFragment.startChatActivity). */
    private ChatC2CActivity chatWith(String id) {
        // chatName is given the id itself, as the conversation rows show ids.
        return open(ChatC2CActivity.class, new Intent(app(), ChatC2CActivity.class)
                .putExtra("chatType", 1).putExtra("chatId", id).putExtra("chatName", id));
    }

    private static android.content.Context app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    private static StartCallDialog callDialog(ChatC2CActivity c) {
        tap(c.getWindow().getDecorView(), "视频通话");
        // Waits until the current dialog is a showing StartCallDialog before it is returned.
        waitUntil(() -> dialog() instanceof StartCallDialog && dialog().isShowing());
        return (StartCallDialog) dialog();
    }

    private static TUICallDefine.Status status(ChatC2CActivity c) {
        // The call state comes from the shared status manager, which the call engine updates.
        return TUICallingStatusManager.sharedInstance(c).getCallStatus();
    }

    @Test
    public void chatTextAndPaidVideoCallChargesEachMinute() throws Exception {
        String me = me("Max");
        buy(me, 158, 18);
        String ann = user("Ann", "");
        open(MainActivity.class, new Intent());
        // Waiting until the cached user info shows 158 makes the client's balance check see the
        // purchase before a call is started.
        waitUntil(() -> TUILogin.isUserLogined() && "158".equals(Constans.INSTANCE.getUserInfo().getDiamonds()));
        ChatC2CActivity c = chatWith(ann);
        EditText input = find(c.getWindow().getDecorView(), EditText.class);
        input.setText("在吗");
        tap(c.getWindow().getDecorView(), "发送");
        // The sent text appears in the chat as its own view.
        assertNotNull(text(c.getWindow().getDecorView(), "在吗"));

        StartCallDialog d = callDialog(c);
        // The dialog states the rate of 10 diamonds per minute that the balance checks below
        // follow.
        assertEquals("视频收费标准：钻石：10个/分钟", ((TextView) d.findViewById(R.id.tvContent)).getText().toString());
        click(d.findViewById(R.id.tvCommit));
        shadowOf(Looper.getMainLooper()).idle();
        // After one idle the call is already in the Accept state.
        assertEquals(TUICallDefine.Status.Accept, status(c));
        // The first minute is charged at the start: 158 becomes 148.
        waitUntil(() -> diamonds(me).equals("148"));
        // Advancing the main looper by 60 s brings the next minute's charge: 148 becomes 138, and
        // the cached balance follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitUntil(() -> diamonds(me).equals("138"));
        assertEquals("138", Constans.INSTANCE.getUserInfo().getDiamonds());

        // A remote hangup ends the call, and the status is None straight away.
        TUICallEngine.createInstance(c).remoteHangup();
        assertEquals(TUICallDefine.Status.None, status(c));
        // Two more simulated minutes pass with no call, and the 300 ms sleep gives any request
        // they triggered time to reach the server; a balance still at 138 shows billing stopped
        // with the call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        Thread.sleep(300);
        assertEquals("138", held(me, "diamonds"));
    }


    @Test
    public void videoCallWithoutDiamondsIsCancelledOrHungUp() throws Exception {
        // Leo buys nothing, so his balance is 0 throughout.
        String me = me("Leo");
        String ann = user("Ann", "");
        open(MainActivity.class, new Intent());
        waitUntil(TUILogin::isUserLogined);
        ChatC2CActivity c = chatWith(ann);

        // Cancel closes the dialog without starting a call.
        click(callDialog(c).findViewById(R.id.tvCancel));
        assertFalse(dialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TUICallDefine.Status.None, status(c));

        // Confirming with a zero balance shows NoDiamondDialog instead of calling.
        click(callDialog(c).findViewById(R.id.tvCommit));
        waitUntil(() -> dialog() instanceof NoDiamondDialog && dialog().isShowing());
        assertEquals(TUICallDefine.Status.None, status(c));
        // The confirm button of NoDiamondDialog leads to DiamondActivity.
        click(dialog().findViewById(R.id.tvCommit));
        started(c, DiamondActivity.class);

        click(callDialog(c).findViewById(R.id.tvCommit));
        waitUntil(() -> dialog() instanceof NoDiamondDialog && dialog().isShowing());
        // Closing NoDiamondDialog with its close icon also finishes the chat screen.
        click(dialog().findViewById(R.id.ivClose));
        assertTrue(c.isFinishing());
        assertEquals("0", held(me, "diamonds"));
        // Nothing was charged, and the diamond log holds no entries.
        assertEquals(0, json(post("api/jyDiamondsLoglist", "userId=" + me + "&pageNum=1&pageSize=10")).getAsJsonArray("rows").size());
    }

    @Test
    public void systemNoticesListAndDetail() throws Exception {
        me("Sue");
        HelpCenterActivity h = open(HelpCenterActivity.class, new Intent(app(), HelpCenterActivity.class).putExtra("type", "系统通知"));
        RecyclerView list = h.findViewById(R.id.recyclerView);
        // Expected rows come from the same endpoint, first page of ten, so the test follows
        // whatever notices the server holds; rows.get(0) needs at least one.
        JsonArray rows = json(post("api/jyXitonglist", "type=系统通知&pageNum=1&pageSize=10")).getAsJsonArray("rows");
        JsonObject first = rows.get(0).getAsJsonObject();
        waitUntil(() -> list.getAdapter().getItemCount() == rows.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Screen: " + screenText(h.getWindow().getDecorView()));
        // The title reads "系统消息" although the type extra is "系统通知".
        assertEquals("系统消息", ((TextView) h.findViewById(R.id.tv_title_title)).getText().toString());
        // Each row joins the notice's title, createTime and jianjie.
        assertTrue(screenText(list).contains(first.get("title").getAsString() + " | " + first.get("createTime").getAsString()
                + " | " + first.get("jianjie").getAsString()));

        // llAll is the row's clickable container.
        click(list.getChildAt(0).findViewById(R.id.llAll));
        MessageDetailActivity d = open(MessageDetailActivity.class, started(h, MessageDetailActivity.class));
        assertEquals(first.get("title").getAsString(), ((TextView) d.findViewById(R.id.tv_title_title)).getText().toString());
        WebView web = d.findViewById(R.id.webView);
        // The content is checked with contains, not equals, against the data last given to
        // loadDataWithBaseURL.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(first.get("content").getAsString()));
    }

    @Test
    public void friendRequestsAcceptRejectDeleteAndOpen() throws Exception {
        String me = me("Ivy");
        String[] ids = new String[3];
        String[] nicks = {"Bea", "Cal", "Dee"};
        for (int i = 0; i < 3; i++) {
            // A birthday gives the server an age, which the first row is checked against.
            ids[i] = user(nicks[i], "&birthday=2000-01-01");
            buy(ids[i], 158, 18);
            post("api/addFriend", "myId=" + ids[i] + "&targetUserId=" + me);
        }
        XiaoXiFragment x = messagesTab();
        waitUntil(() -> dot(x, 1));
        tap(x.requireView(), "好友申请");
        SwipeMenuRecyclerView rv = page(x, FriendApplyFragment.class).requireView().findViewById(R.id.recyclerViewApply);
        waitUntil(() -> rv.getChildCount() == 3);
        System.out.println("Screen: " + screenText(rv));
        // Newest request first: Dee, registered last, heads the list with the server's age
        // followed by 岁.
        assertTrue(screenText(rv), screenText(rv).startsWith("Dee | " + held(ids[2], "age") + "岁 | "));

        EventBus.getDefault().post(new FriendChangedEvent(0));
        Thread.sleep(300);                      // the reloads' replies are in, not yet shown: they land between the tap and its reply
        // performClick returns true only when a listener ran, so the assertion also proves the
        // accept button has a listener.
        assertTrue(row(rv, "Bea").findViewById(R.id.imgCheck).performClick());
        waitUntil(() -> "已同意添加好友，金币+10".equals(toast()) && rv.getChildCount() == 2);
        // Accepting a request gives this user 10 gold coins on the server.
        assertEquals("10", held(me, "goldCoins"));
        // The friendship exists on both sides: Bea's friend list now shows Ivy.
        assertTrue(post("api/friendList", "userId=" + ids[0]).contains("\"nickName\":\"Ivy\""));
        RecyclerView friends = page(x, FriendListFragment.class).requireView().findViewById(R.id.recyclerViewApply);
        // The friend page shows Bea without its tab being tapped.
        waitUntil(() -> screenText(friends).contains("Bea"));

        click(row(rv, "Cal").findViewById(R.id.tvJvJue));
        waitUntil(() -> "您已拒绝添加好友".equals(toast()));
        shadowOf(Looper.getMainLooper()).idle();
        // A rejected request keeps its row but swaps the accept button for a status label; the
        // server records status 2.
        assertEquals(View.VISIBLE, row(rv, "Cal").findViewById(R.id.tvStatus).getVisibility());
        assertEquals(View.GONE, row(rv, "Cal").findViewById(R.id.imgCheck).getVisibility());
        assertTrue(post("api/friendShenqing", "targetUserId=" + me + "&pageNum=1&pageSize=10").contains("\"status\":2"));

        // Position 0 is Dee, the newest request, and menu item 0 deletes it; the server lookup
        // then returns null.
        swipeTap(rv, 0, 0);
        waitUntil(() -> rv.getChildCount() == 1 && row(rv, "Dee") == null);
        assertNull(requestId(me, ids[2]));

        click(row(rv, "Cal").findViewById(R.id.llAll));
        // Tapping Cal's row opens the profile screen with Cal's id.
        assertEquals(ids[1], started(x.requireActivity(), UserMainActivity.class).getStringExtra(UserMainActivity.USER_ID));

        // two accepts, then two deletes, each tapped before the first reply came: each reply takes its own row
        String[] more = {"Eve", "Fay", "Gus", "Hal"};
        for (String nick : more) {
            String id = user(nick, "&birthday=2000-01-01");
            buy(id, 158, 18);
            post("api/addFriend", "myId=" + id + "&targetUserId=" + me);
        }
        EventBus.getDefault().post(new FriendChangedEvent(0));
        waitUntil(() -> rv.getAdapter().getItemCount() == 6);       // Bea, accepted, stays listed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Gus's button is taken before Hal's accept and tapped only after Hal's reply is queued
        // but not yet handled.
        View gus = row(rv, "Gus").findViewById(R.id.imgCheck);
        assertTrue(row(rv, "Hal").findViewById(R.id.imgCheck).performClick());
        replyQueued();
        assertTrue(gus.performClick());
        // Both accepted rows go, 6 becoming 4, while Fay stays.
        waitUntil(() -> rv.getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(row(rv, "Fay"));
        assertNull(row(rv, "Gus"));
        // After the accepts Fay is at position 0 and Eve at 1; Eve's menu is opened first, then
        // Fay's, each through swipeOpen's up-to-two drags.
        View eve = swipeOpen(rv, 1, 0), fay = swipeOpen(rv, 0, 0);
        assertTrue(fay.performClick());
        replyQueued();
        // Eve is deleted before Fay's reply is handled; the count falling from 4 to 2 shows each
        // reply removed its own row, leaving Cal and Bea.
        assertTrue(eve.performClick());
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(row(rv, "Eve"));
        assertNotNull(row(rv, "Cal"));
    }

    @Test
    public void friendsGroupedByLetterJumpBlockAndDelete() throws Exception {
        String me = me("Kim");
        // Kim buys 460 diamonds before sending ten friend requests.
        buy(me, 460, 45);
        String[] nicks = {"Amy", "Ben", "Cat", "Dan", "Eve", "Fay", "Gus", "Hal", "Jon", "张伟"};
        String[] ids = new String[nicks.length];
        for (int i = 0; i < nicks.length; i++) {
            ids[i] = user(nicks[i], "");
            post("api/addFriend", "myId=" + me + "&targetUserId=" + ids[i]);
            // Each target's request from Kim is looked up and accepted through tongyiFriend, so
            // all ten are friends before any screen opens.
            post("api/tongyiFriend", "id=" + requestId(ids[i], me));
        }
        XiaoXiFragment x = messagesTab();
        tap(x.requireView(), "好友列表");
        FriendListFragment f = page(x, FriendListFragment.class);
        RecyclerView groups = f.requireView().findViewById(R.id.recyclerViewApply);
        // Ten groups, because every nickname starts with a different letter; 张伟 sits in the group
        // reached by the side bar's Z entry.
        waitUntil(() -> groups.getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Screen: " + screenText(groups));
        assertTrue(screenText(groups).startsWith("Amy | "));
        // 張伟's group is not laid out at first, so row finds nothing.
        assertNull(row(groups, "张伟"));

        SideBar bar = f.requireView().findViewById(R.id.sideBar);
        // 25.5/27 is the middle of the 26th of 27 equal slots; a height of 540 gives y = 510.
        float y = bar.getHeight() * 25.5f / 27;   // Z
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        // Down and up at the same point, a tap rather than a drag along the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(row(groups, "张伟"));

        // Scrolls back so Amy's group is laid out for row.
        groups.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each group row holds its own nested swipe list; menu item 0 blacklists, and the groups
        // fall from 10 to 9 as Amy's group empties.
        swipeTap((SwipeMenuRecyclerView) row(groups, "Amy").findViewById(R.id.recyclerViewChild), 0, 0);
        waitUntil(() -> "拉黑成功".equals(toast()) && groups.getAdapter().getItemCount() == 9);
        assertTrue(post("api/laheiUserList", "userId=" + me + "&pageNum=1&pageSize=10").contains("\"targetUserId\":\"" + ids[0] + "\""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Menu item 1 deletes the friend; the groups fall from 9 to 8.
        swipeTap((SwipeMenuRecyclerView) row(groups, "Ben").findViewById(R.id.recyclerViewChild), 0, 1);
        waitUntil(() -> "删除成功".equals(toast()) && groups.getAdapter().getItemCount() == 8);
        assertFalse(post("api/friendList", "userId=" + me).contains("\"userId\":\"" + ids[1] + "\""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With Amy and Ben gone, Cat heads the list.
        assertTrue(screenText(groups).startsWith("Cat | "));

        click(row(groups, "Cat").findViewById(R.id.llAll));
        assertEquals(ids[2], started(x.requireActivity(), UserMainActivity.class).getStringExtra(UserMainActivity.USER_ID));
    }

    @Test
    public void nearbyPeopleNearestFirstAndFilteredByLabel() throws Exception {
        String me = me("Ned");
        // The device's own position, 45.0, 100.0, is set in the app's shared constants.
        Constans.INSTANCE.setLatitude("45.0");
        Constans.INSTANCE.setLongitude("100.0");
        // Each entry gives nickname, latitude and labels; the longitude is shared, so distance
        // comes from latitude alone at about 111.2 km per degree: 0.001° ≈ 0.11 km, 0.01° ≈ 1.11
        // km, 0.05° ≈ 5.56 km.
        String[][] people = {{"Far", "45.05", "女,温柔"}, {"Near", "45.001", "男,温柔"}, {"Mid", "45.01", "女,幽默,阳光"}};
        for (String[] p : people) {
            String id = user(p[0], "&userLabel=" + p[2] + "&signWord=hi" + p[0]);
            post("api/userInfo", "userId=" + id + "&latitude=" + p[1] + "&longitude=100.0");
        }
        // Eight more users at 46.0, about 111 km away, make eleven people, one more than the first
        // page of ten.
        for (int i = 1; i <= 8; i++) post("api/userInfo", "userId=" + user("F" + i, "&userLabel=男") + "&latitude=46.0&longitude=100.0");
        XiaoXiFragment x = messagesTab();
        click(x.requireView().findViewById(R.id.tvFuJin));
        NearbyPeopleActivity n = open(NearbyPeopleActivity.class, started(x.requireActivity(), NearbyPeopleActivity.class));
        RecyclerView rv = n.findViewById(R.id.recyclerViewPeople);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Screen: " + screenText(rv));
        assertTrue(screenText(rv), screenText(rv).startsWith("Near | 0.11km / "));
        assertTrue(screenText(rv).contains("Mid | 1.11km / "));
        // Mid is listed before Far, in distance order.
        assertTrue(screenText(rv).indexOf("Mid") < screenText(rv).indexOf("Far | 5.56km"));
        // Mid's row shows the label chips 幽默 and 阳光 and its signWord hiMid.
        assertTrue(screenText(rv).contains("幽默    阳光    ") && screenText(rv).contains("hiMid"));
        ((SmartRefreshLayout) n.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        // Loading more brings the next page; the eleventh entry is F8, the last filler registered.
        waitUntil(() -> n.getMDataList().size() > 10);
        assertEquals("F8", n.getMDataList().get(10).getNickName());

        // The right-hand title icon opens the label dialog.
        click(n.findViewById(R.id.iv_right_logo));
        SelectLabelDialog d = (SelectLabelDialog) dialog();
        View sheet = d.getWindow().getDecorView();
        for (String label : new String[]{"温柔", "阳光", "幽默", "可爱"}) tap(sheet, label);
        // The fourth label is refused with the "at most three" toast.
        assertEquals("最多选择三个标签", toast());
        // 幽默 is tapped a second time before committing.
        tap(sheet, "幽默");
        click(d.findViewById(R.id.tvCommit));
        // After the commit Near drops out, and Mid then Far remain in distance order.
        waitUntil(() -> !screenText(rv).contains("Near"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screenText(rv), screenText(rv).startsWith("Mid | "));
        assertTrue(screenText(rv).contains("Far | "));

        click(row(rv, "Mid").findViewById(R.id.llAll));
        // Mid's row opens a profile whose USER_ID the server reports as nicknamed Mid.
        assertEquals("Mid", json(post("api/userInfo", "userId=" + started(n, UserMainActivity.class)
                .getStringExtra(UserMainActivity.USER_ID))).getAsJsonObject("data").get("nickName").getAsString());
    }
}
