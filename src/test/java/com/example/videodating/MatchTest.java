/*
 * Drives the main screen, the home tab and random video matching through the screens, under
 * Robolectric, against the test server and the call and IM SDKs. Each test signs in a fresh user
 * with me and creates others with user to act as second devices. It moves the server's matching
 * along with startpipei and pipei, and pays through appPay plus a test confirmation. Screens are
 * built from the intents the app starts and recorded in opened, and every created user is recorded
 * in users, so closeAll can destroy the screens, empty the pool and hang up. Call time is advanced
 * by idling the main looper one second at a time.
 */
package com.example.videodating;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.videodating.activity.DiamondActivity;
import com.example.videodating.activity.JuBaoActivity;
import com.example.videodating.activity.MatchingRecordActivity;
import com.example.videodating.activity.UserMainActivity;
import com.example.videodating.activity.VipMainActivity;
import com.example.videodating.activity.user.InviteActivity;
import com.example.videodating.activity.user.login.SelectLoginTypeActivity;
import com.example.videodating.chat.MatchingActivity;
import com.example.videodating.dialog.FinishCallDialog;
import com.example.videodating.dialog.FreeTimeFinishDialog;
import com.example.videodating.dialog.MyBaseDialog;
import com.example.videodating.dialog.NoDiamondDialog;
import com.example.videodating.dialog.NoFreeDialog;
import com.example.videodating.dialog.NotVipDialog;
import com.example.videodating.dialog.QianDaoDialog;
import com.example.videodating.dialog.SelectLabelDialog;
import com.example.videodating.dialog.ShouFeiDialog;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.TUIVideoView;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallEngine;
import com.tencent.trtc.TRTCCloud;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10–J20: the main screen, the home tab and random video matching, driven through the screens. */
public class MatchTest extends AppTest {
    /**
     * Seeded from nanoTime, so phone numbers differ between runs; it is static, so tests in one
     * run keep counting from where the last stopped.
     */
    private static int seq = (int) (System.nanoTime() % 10000000);
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final List<String> users = new ArrayList<>();
    /**
     * These extras carry the requested permission names and their results on Android's permission
     * request intent; answer reads the first and writes both.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /** Android destroys what was left open; the users leave the pool; a call still up is hung up. */
    @After
    public void closeAll() throws Exception {
        // Screens a test has already destroyed are skipped, so each controller is destroyed at
        // most once.
        for (ActivityController<?> c : opened) if (!c.get().isDestroyed()) c.pause().stop().destroy();
        // Every user created by the test is taken out of the matching pool.
        for (String id : users) post("api/quxiaopipei", "myId=" + id);
        // Hangs up any call still up; the callback ignores both success and failure.
        TUICallEngine.createInstance(RuntimeEnvironment.getApplication()).hangup(new TUICommonDefine.Callback() {
            public void onSuccess() { }
            public void onError(int code, String msg) { }
        });
    }

    // ---- server side helpers: a second device, or the test looking at what the server holds ----

    static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    /** Registers a user with a profile (nickname 用户<id>, avatar, userLabel); returns {id, phone}. */
    String[] user(String label) throws Exception {
        // The phone is 166 followed by eight digits of the counter, so seq 1234567 gives
        // 16601234567; the counter then moves on.
        String phone = "166" + String.format("%08d", seq++ % 100000000);
        // SMS login with an empty pId registers the phone and returns the new account's id.
        String id = json(smsLogin(phone, "")).getAsJsonObject("data").get("id").getAsString();
        post("api/upderUser", "id=" + id + "&nickName=" + enc("用户" + id) + "&userLabel=" + enc(label)
                + "&avatar=" + enc(server + "SY/profile/default.png"));
        users.add(id);
        return new String[]{id, phone};
    }

    /** A user signed in on this phone. */
    String me(String label) throws Exception { return loginAs(user(label)[1]); }

    static String info(String id, String key) throws Exception {
        return userInfo(id).get(key).getAsString();
    }

    /** Pays an order through the server's own path: appPay, then the test-only confirmation. */
    static void pay(String id, String type, String content, String money) throws Exception {
        // The order is created with appPay and then confirmed by the test path, so the server
        // credits it as if it had been paid.
        post("api/appPay", "userId=" + id + "&type=" + enc(type) + "&content=" + content + "&payMoney=" + money + "&payType=1");
        post("test/confirmPay", "userId=" + id);
    }

    static JsonObject pipei(String id) throws Exception {
        // An empty label asks without a filter.
        return json(post("api/pipei", "myId=" + id + "&label="));
    }

    /** For conditions polled in waitUntil. */
    static JsonObject poll(String id) {
        // Wraps checked exceptions so the call can be used inside waitUntil's lambda.
        try { return pipei(id); } catch (Exception e) { throw new RuntimeException(e); }
    }

    static String diamonds(String id) {
        try { return info(id, "diamonds"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    /** a waits in the pool, b polls and is paired with a (b calls): one match for both. */
    static void matched(String a, String b) throws Exception {
        // a starts waiting, and its first poll answers code 2. b's poll is paired with a. a's next
        // poll answers code 4. Each pairing also counts against the daily quota, as the quota
        // tests rely on.
        post("api/startpipei", "myId=" + a);
        assertEquals("2", pipei(a).get("code").getAsString());
        assertEquals(a, pipei(b).getAsJsonObject("data").get("targetUserId").getAsString());
        assertEquals("4", pipei(a).get("code").getAsString());
    }

    static Object lastMessage(String peer) {
        // The string "none" remains when the callback has not run by the time the method returns,
        // which keeps that case apart from a conversation with no last message.
        Object[] last = {"none"};
        V2TIMManager.getConversationManager().getConversation("c2c_" + peer, new V2TIMValueCallback<V2TIMConversation>() {
            public void onSuccess(V2TIMConversation c) { last[0] = c.getLastMessage(); }
            public void onError(int code, String desc) { }
        });
        return last[0];
    }

    // ---- screen helpers ----

    <T extends Activity> T keep(ActivityController<T> c) {
        // setup takes the screen through create, start and resume to visible; recording the
        // controller lets closeAll destroy it.
        opened.add(c);
        return c.setup().get();
    }

    /** Starts the screen from asked to start, as Android would, and keeps it for closing. */
    <T extends Activity> T open(Activity from, Class<T> cls) {
        // Waits for any started activity, then asserts that it is cls before building it from the
        // app's own intent.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return keep(Robolectric.buildActivity(cls, next));
    }

    /** The screen a asked to start, for screens of other jobs that are not opened here. */
    static Intent started(Activity a, Class<?> cls) {
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Destroys a screen that finished itself, as Android would. */
    void destroyed(Activity a) {
        // The screen must be finishing first; only controllers recorded in opened are destroyed.
        waitUntil(a::isFinishing);
        for (ActivityController<?> c : opened) if (c.get() == a) c.pause().stop().destroy();
    }

    /** The user comes back to a screen: it pauses and resumes. */
    void back(Activity a) {
        // Pausing and resuming runs the screen's onResume again, which is what the VIP test relies
        // on to refresh membership.
        for (ActivityController<?> c : opened) if (c.get() == a) c.pause().resume();
    }

    /** The app launched by a signed-in user who accepted the agreement before; location is granted. */
    MainActivity main() {
        // Marks the agreement as accepted, so WelcomeActivity goes straight to the main screen.
        // Location is granted there, and the helper waits for the chat login to finish.
        Constans.INSTANCE.setXieYiShow("1");
        MainActivity main = open(keep(Robolectric.buildActivity(WelcomeActivity.class, new Intent())), MainActivity.class);
        answer(main, Manifest.permission.ACCESS_FINE_LOCATION, true);
        waitUntil(TUILogin::isUserLogined);
        return main;
    }

    /** Answers the permission dialog Android shows for perm, granting or denying it. */
    static void answer(Activity a, String perm, boolean grant) {
        // The permission request arrives as a started activity whose extras list the permissions
        // asked for together.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent ask = shadowOf(a).getNextStartedActivity();
        String[] names = ask.getStringArrayExtra(NAMES);
        assertTrue(List.of(names).contains(perm));
        int[] results = new int[names.length];
        // Granting grants every name in the request and leaves the results at 0, which is
        // PERMISSION_GRANTED; denying fills them with PERMISSION_DENIED.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        else Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // The result is delivered as Android does for a permission request, and the main looper is
        // idled so the screen acts on it.
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(NAMES, names).putExtra(RESULTS, results));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** tvStartCall, camera and microphone granted: the matching screen. */
    MatchingActivity startMatching(MainActivity main) {
        click(main.findViewById(R.id.tvStartCall));
        // Camera and microphone are asked in one request, so answering for the camera grants both.
        answer(main, Manifest.permission.CAMERA, true);
        return open(main, MatchingActivity.class);
    }

    static boolean shown(Activity a, int id) { return a.findViewById(id).getVisibility() == View.VISIBLE; }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /** Lets the call run until its timer reaches time seconds (one CallingTimerEvent a second). */
    static void callTime(MatchingActivity m, int time) {
        // tvTime counts down from the free time. If getFreetime() were 60, time 30 would wait
        // until it shows 30s. Each loop idles one second, so a one-second timer ticks once.
        int free = m.getTimeBean().getFreetime();
        while (!text(m, R.id.tvTime).equals((free - time) + "s")) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    static <T extends Dialog> T showing(Class<T> cls) {
        // Matches on the dialog's class as well as on it being shown, so an earlier dialog of
        // another class does not satisfy the wait.
        waitUntil(() -> cls.isInstance(dialog()) && dialog().isShowing());
        return cls.cast(dialog());
    }

    static View row(Dialog d, int recycler, int i) {
        RecyclerView rv = d.findViewById(recycler);
        // Waits until the row is laid out, because labels load after the dialog opens.
        waitUntil(() -> rv.getChildCount() > i);
        return rv.getChildAt(i);
    }

    // ---- J10 ----

    @Test
    public void sessionStartsFillsTabsAndKickOffReturnsToLogin() throws Exception {
        String id = me("男");
        // Buys 158 diamonds, so the me tab has a balance to show.
        pay(id, "购买钻石", "158", "18");
        MainActivity main = main();
        assertEquals(id, V2TIMManager.getInstance().getLoginUser());
        // AMap gives no place under Robolectric: the default place stays.
        assertEquals("113.631416", Constans.INSTANCE.getLongitude());
        Thread.sleep(600);      // the tabs ignore taps within 500 ms of the last (wall clock)
        click(main.findViewById(R.id.llWoDe));
        // The me tab shows the user's nickname and, below, the bought balance.
        waitUntil(() -> screenText(main.getWindow().getDecorView()).contains("用户" + id));
        assertTrue(screenText(main.getWindow().getDecorView()).contains("158"));

        // Being kicked offline shows a dialog and clears the stored user id before the user taps
        // anything.
        V2TIMManager.getInstance().kickOffline();
        MyBaseDialog d = showing(MyBaseDialog.class);
        assertTrue(screenText(d.getWindow().getDecorView()).contains("您的账号已在其他地方登录！"));
        assertEquals("", Constans.INSTANCE.getUserId());
        click(d.findViewById(R.id.tvMiddle));
        // Its button opens the login choice and finishes the main screen.
        open(main, SelectLoginTypeActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        me("男");
        MainActivity main = main();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows a toast; the second finishes the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    // ---- J11, J12 ----

    @Test
    public void startCallAsksCameraAndOpensMatchingWithDefaultLabel() throws Exception {
        me("男");
        MainActivity main = main();
        click(main.findViewById(R.id.tvStartCall));
        // With the microphone denied, no matching screen is started.
        answer(main, Manifest.permission.RECORD_AUDIO, false);
        assertNull(shadowOf(main).peekNextStartedActivity());
        MatchingActivity m = startMatching(main);
        // With no filter chosen, the screen asks for the default label.
        assertEquals("女", m.getIntent().getStringExtra("label"));
        waitUntil(() -> shown(m, R.id.llMatching));

        // J20 while waiting: the poll asleep when the user leaves is not sent, so a seeker still waits
        Thread.sleep(300);      // the first poll's reply is in: its follow-up sleeps 2 s
        click(m.findViewById(R.id.ivClose));
        click(showing(FinishCallDialog.class).findViewById(R.id.tvCancel));
        waitUntil(m::isFinishing);
        // Waits three seconds of wall clock, past the two-second sleep, so any late poll would
        // have paired this user by now.
        long late = System.currentTimeMillis() + 3000;
        waitUntil(() -> System.currentTimeMillis() > late);
        String seeker = user("女")[0];
        // The seeker's poll still answers code 2, so the user who left was not paired.
        assertEquals("2", json(post("api/pipei", "myId=" + seeker + "&label=" + enc("男"))).get("code").getAsString());
        destroyed(m);

        // J20 with the server out of reach: confirming still closes the screen
        MatchingActivity again = keep(Robolectric.buildActivity(MatchingActivity.class, m.getIntent()));
        waitUntil(() -> shown(again, R.id.llMatching));
        again.setRetrofitService(unreachable());
        click(again.findViewById(R.id.ivClose));
        click(showing(FinishCallDialog.class).findViewById(R.id.tvCancel));
        destroyed(again);
    }

    @Test
    public void quotaReachedOffersInviteAndVipUntilVip() throws Exception {
        String id = me("男");
        // Three matches use up the day's quota, after which the poll answers code 1.
        for (int i = 0; i < 3; i++) matched(user("女")[0], id);
        assertEquals("1", pipei(id).get("code").getAsString());
        MainActivity main = main();
        click(main.findViewById(R.id.tvStartCall));
        NoFreeDialog d = showing(NoFreeDialog.class);
        // tvFuZhi in the no-quota dialog leads to the invite screen and tvSave leads to the VIP
        // store.
        click(d.findViewById(R.id.tvFuZhi));
        started(main, InviteActivity.class);
        click(main.findViewById(R.id.tvStartCall));
        click(showing(NoFreeDialog.class).findViewById(R.id.tvSave));
        started(main, VipMainActivity.class);

        // Once the user is a member, the quota no longer stops matching.
        pay(id, "购买会员", "1", "30");
        startMatching(main);
    }

    @Test
    public void filterSendsSexAndAtMostThreeLabels() throws Exception {
        me("女");
        // Both users start waiting, and only the one whose labels fit this phone's filter should
        // be paired.
        String other = user("女,旅行")[0], wanted = user("男,电影")[0];
        post("api/startpipei", "myId=" + other);
        post("api/startpipei", "myId=" + wanted);
        MainActivity main = main();
        click(main.findViewById(R.id.ivSaiXuan));
        SelectLabelDialog d = showing(SelectLabelDialog.class);
        // The first three label rows are chosen; the fourth is refused with a toast.
        for (int i = 0; i < 3; i++) click(row(d, R.id.recyclerViewLabel, i).findViewById(R.id.textView));
        TextView fourth = row(d, R.id.recyclerViewLabel, 3).findViewById(R.id.textView);
        assertEquals("音乐", fourth.getText().toString());
        click(fourth);
        assertEquals("最多选择三个标签", toast());
        click(d.findViewById(R.id.tvNan));
        click(d.findViewById(R.id.tvCommit));
        MatchingActivity m = startMatching(main);
        // The filter is sent as the chosen sex followed by the three labels.
        assertEquals("男,运动,旅行,电影", m.getIntent().getStringExtra("label"));
        waitUntil(() -> shown(m, R.id.llMatchSuccess));
        assertEquals("用户" + wanted, text(m, R.id.tvUserName));
    }

    // ---- J13 to J16 ----

    @Test
    public void beautyToggleReachesBeautyManager() throws Exception {
        me("男");
        MainActivity main = main();
        TRTCCloud.TXBeautyManager beauty = TRTCCloud.sharedInstance(main).getBeautyManager();
        // Beauty starts on at level 8. Toggling it off sets style 1 and whiteness 0, and toggling
        // it back on sets ruddiness to 6.
        assertEquals("1", Constans.INSTANCE.isOpenMeiYan());
        assertEquals(8f, beauty.getBeautyLevel(), 0);
        click(main.findViewById(R.id.ivMeiYan));
        assertEquals("0", Constans.INSTANCE.isOpenMeiYan());
        assertEquals(1, beauty.getBeautyStyle());
        assertEquals(0f, beauty.getWhitenessLevel(), 0);
        click(main.findViewById(R.id.ivMeiYan));
        assertEquals("1", Constans.INSTANCE.isOpenMeiYan());
        assertEquals(6f, beauty.getRuddyLevel(), 0);
    }

    @Test
    public void signInOncePerDay() throws Exception {
        String id = me("男");
        MainActivity main = main();
        click(main.findViewById(R.id.ivQianDao));
        QianDaoDialog d = showing(QianDaoDialog.class);
        assertTrue(screenText(d.getWindow().getDecorView()), screenText(d.getWindow().getDecorView()).contains("+50钻石"));
        click(d.findViewById(R.id.tvQianDao));
        waitUntil(() -> toast() != null && toast().startsWith("恭喜获得"));
        // The reward is read from the server's balance, and the toast must name the same count.
        int got = Integer.parseInt(info(id, "diamonds"));
        assertEquals("恭喜获得" + got + "个钻石", toast());
        waitUntil(() -> String.valueOf(got).equals(Constans.INSTANCE.getUserInfo().getDiamonds()));

        // A second sign-in on the same day is refused and leaves the balance unchanged.
        click(main.findViewById(R.id.ivQianDao));
        click(showing(QianDaoDialog.class).findViewById(R.id.tvQianDao));
        waitUntil(() -> "今天已签到".equals(toast()));
        assertEquals(String.valueOf(got), info(id, "diamonds"));
    }

    @Test
    public void diamondButtonOpensStore() throws Exception {
        me("男");
        MainActivity main = main();
        click(main.findViewById(R.id.ivZuanShi));
        open(main, DiamondActivity.class);
    }

    @Test
    public void matchRecordsForVipOnly() throws Exception {
        String id = me("男");
        String first = user("女")[0], second = user("女")[0];
        matched(first, id);
        matched(second, id);
        MainActivity main = main();
        click(main.findViewById(R.id.ivJiJu));
        // Closing the non-member dialog starts nothing.
        click(showing(NotVipDialog.class).findViewById(R.id.ivClose));
        assertNull(shadowOf(main).peekNextStartedActivity());
        click(main.findViewById(R.id.ivJiJu));

        click(showing(NotVipDialog.class).findViewById(R.id.tvSave));
        started(main, VipMainActivity.class);
        pay(id, "购买会员", "1", "30");
        // Resuming the main screen refreshes the cached membership after the payment.
        back(main);
        waitUntil(() -> Constans.INSTANCE.getUserInfo().isMembers() == 1);
        click(main.findViewById(R.id.ivJiJu));
        MatchingRecordActivity records = open(main, MatchingRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerViewJiJu);
        waitUntil(() -> list.getChildCount() == 2);
        // Records are listed newest first, so the second match appears above the first.
        assertTrue(screenText(list).indexOf("用户" + second) < screenText(list).indexOf("用户" + first));
        click(list.getChildAt(0).findViewById(R.id.llAll));
        // Tapping a record opens that user's page with their id.
        assertEquals(second, started(records, UserMainActivity.class).getStringExtra(UserMainActivity.USER_ID));
    }

    // ---- J17 to J20 ----

    @Test
    public void pairedCallFreePeriodThenPaidMinutesAddFriendReportAndClose() throws Exception {
        String id = me("男");
        // Buys 158 diamonds, which the add-friend fee and the per-minute charges below are taken
        // from.
        pay(id, "购买钻石", "158", "18");
        String peer = user("女,旅行")[0];
        post("api/startpipei", "myId=" + peer);
        // The peer waits and is polled to code 2, so this phone's default filter pairs with it.
        assertEquals("2", pipei(peer).get("code").getAsString());
        MainActivity main = main();
        MatchingActivity m = startMatching(main);
        waitUntil(() -> shown(m, R.id.llMatchSuccess));
        assertEquals("用户" + peer, text(m, R.id.tvUserName));
        TUIVideoView remote = m.findViewById(R.id.otherVideoView);
        // The remote view's source becomes the peer's id once the call connects.
        waitUntil(() -> peer.equals(remote.getSource()));
        V2TIMManager.getInstance().receiveC2CTextMessage(peer, "你好");
        assertTrue(lastMessage(peer) != null);
        click(m.findViewById(R.id.ivMeiYan));
        assertEquals("0", Constans.INSTANCE.isOpenMeiYan());

        callTime(m, 29);
        assertFalse(shown(m, R.id.tvAddFriend));
        callTime(m, 30);
        // Add friend appears only once the call has run 30 seconds.
        assertTrue(shown(m, R.id.tvAddFriend));
        click(m.findViewById(R.id.tvAddFriend));
        ShouFeiDialog fee = showing(ShouFeiDialog.class);
        assertTrue(screenText(fee.getWindow().getDecorView()).contains("添加好友需要花费20个钻石"));
        click(fee.findViewById(R.id.tvCommit));
        waitUntil(() -> "发起成功，等待对方审核".equals(toast()));
        // The 20-diamond fee takes 158 down to 138.
        assertEquals("138", info(id, "diamonds"));
        assertEquals("138", Constans.INSTANCE.getUserInfo().getDiamonds());   // the cached balance paid from
        assertTrue(post("api/friendShenqing", "targetUserId=" + peer).contains("\"userId\":\"" + id + "\""));

        callTime(m, 55);
        // When the call reaches 55 seconds, the user is asked to continue on the paid rate.
        FreeTimeFinishDialog prompt = showing(FreeTimeFinishDialog.class);
        assertTrue(screenText(prompt.getWindow().getDecorView()).contains("视频收费标准：钻石：10个/分钟"));
        click(prompt.findViewById(R.id.tvCommit));
        callTime(m, 65);
        // After confirming, each minute past the free time costs 10 diamonds: 138, then 128 at 65
        // seconds and 118 at 125 seconds.
        waitUntil(() -> "128".equals(diamonds(id)));
        callTime(m, 125);
        waitUntil(() -> "118".equals(diamonds(id)));
        assertTrue(m.findViewById(R.id.llMatchSuccess).getVisibility() == View.VISIBLE);

        click(m.findViewById(R.id.ivJvBao));
        JuBaoActivity report = open(m, JuBaoActivity.class);
        assertEquals(peer, report.getIntent().getStringExtra("tId"));
        // The report screen receives the peer's id and the report type.
        assertEquals("用户举报", report.getIntent().getStringExtra("type"));

        click(m.findViewById(R.id.ivClose));
        // The close dialog's tvCommit keeps the call up; tvCancel ends it.
        click(showing(FinishCallDialog.class).findViewById(R.id.tvCommit));
        assertFalse(m.isFinishing());
        click(m.findViewById(R.id.ivClose));
        click(showing(FinishCallDialog.class).findViewById(R.id.tvCancel));
        destroyed(m);
        assertEquals(null, remote.getSource());
        assertNull(lastMessage(peer));                  // CallEndEvent took the conversation away
        // the pairing the peer had not yet been told of is gone with the caller
        assertEquals("2", pipei(peer).get("code").getAsString());
    }

    @Test
    public void calledUserAnswersThenPeerLeavesAndQuotaEnds() throws Exception {
        String id = me("男");
        // Two earlier matches leave exactly one in the quota, which this call uses.
        for (int i = 0; i < 2; i++) matched(user("女")[0], id);
        String peer = user("男")[0];          // not one this phone's filter (女) takes: the peer calls
        MainActivity main = main();
        MatchingActivity m = startMatching(main);
        post("api/startpipei", "myId=" + peer);
        JsonObject[] paired = new JsonObject[1];
        // The peer's filter takes this user, so the peer's poll answers code 3 with this user as
        // its target.
        waitUntil(() -> "3".equals((paired[0] = poll(peer)).get("code").getAsString()));
        assertEquals(id, paired[0].getAsJsonObject("data").get("targetUserId").getAsString());
        waitUntil(() -> shown(m, R.id.llMatchSuccess));
        assertEquals("用户" + peer, text(m, R.id.tvUserName));

        // The peer's call is simulated arriving at this device, which answers it.
        TUICallEngine.createInstance(m).receiveCall(peer, TUICallDefine.MediaType.Video);
        TUIVideoView remote = m.findViewById(R.id.otherVideoView);
        waitUntil(() -> peer.equals(remote.getSource()));
        V2TIMManager.getInstance().receiveC2CTextMessage(peer, "你好");
        callTime(m, 3);

        // When the peer hangs up, the screen goes back to matching. With the quota now used, the
        // no-quota dialog opens.
        TUICallEngine.createInstance(m).remoteHangup();
        waitUntil(() -> "对方已退出，将为您自动匹配下一位用户".equals(toast()));
        assertNull(lastMessage(peer));                  // the callee's conversation with the peer goes too
        assertTrue(shown(m, R.id.llMatching));
        NoFreeDialog d = showing(NoFreeDialog.class);
        click(d.findViewById(R.id.tvFuZhi));
        started(m, InviteActivity.class);
        destroyed(m);
    }

    @Test
    public void balanceBelowPriceGetsNoDiamondDialog() throws Exception {
        // The user has no diamonds, so the 20-diamond fee cannot be paid.
        me("男");
        String peer = user("女")[0];
        post("api/startpipei", "myId=" + peer);
        pipei(peer);
        MainActivity main = main();
        MatchingActivity m = startMatching(main);
        waitUntil(() -> shown(m, R.id.llMatchSuccess));
        callTime(m, 30);
        click(m.findViewById(R.id.tvAddFriend));
        click(showing(ShouFeiDialog.class).findViewById(R.id.tvCommit));
        NoDiamondDialog first = showing(NoDiamondDialog.class);
        // The server holds no friend request from this user.
        assertFalse(post("api/friendShenqing", "targetUserId=" + peer).contains("用户"));

        callTime(m, 55);
        click(showing(FreeTimeFinishDialog.class).findViewById(R.id.tvCommit));
        // Continuing past the free time with no balance shows a second no-diamond dialog, told
        // apart from the first by identity.
        waitUntil(() -> dialog() instanceof NoDiamondDialog && dialog() != first);
        click(dialog().findViewById(R.id.tvCommit));
        open(m, DiamondActivity.class);
        destroyed(m);
    }

    @Test
    public void freePeriodEndingUnpaidClosesCall() throws Exception {
        // Without payment, the call stays up at 59 seconds and closes at 60.
        me("男");
        String peer = user("女")[0];
        post("api/startpipei", "myId=" + peer);
        pipei(peer);
        MainActivity main = main();
        MatchingActivity m = startMatching(main);
        waitUntil(() -> shown(m, R.id.llMatchSuccess));
        callTime(m, 59);
        assertFalse(m.isFinishing());
        callTime(m, 60);
        destroyed(m);
        assertEquals(null, ((TUIVideoView) m.findViewById(R.id.otherVideoView)).getSource());
        back(main);                                     // home shows the camera preview again
        // After the call closes, the home screen shows the camera preview again once it resumes.
        assertEquals("camera", ((TUIVideoView) main.findViewById(R.id.videoView)).getSource());
    }
}
