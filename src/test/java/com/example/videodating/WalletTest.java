/*
 * Tests the diamond shop, VIP purchase, the gold-coin wallet, withdrawals and their records
 * against the server that post() reaches, reusing MeTest's helpers for users, rows and screen
 * text. pay() drives the shared payment dialog either to a cancel or through a payment confirmed
 * on the server. earner() makes a user whose coins come only from invite rewards, and
 * weChatAuthorizes() plays WeChat's answer to the app's auth request. Balances are checked on
 * screen and through reload(), so a credit shown only by the UI would fail.
 */
package com.example.videodating;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.videodating.activity.DiamondActivity;
import com.example.videodating.activity.DiamondDetailActivity;
import com.example.videodating.activity.TiXianJLActivity;
import com.example.videodating.activity.VipMainActivity;
import com.example.videodating.activity.user.BindALiActivity;
import com.example.videodating.activity.user.BindWxActivity;
import com.example.videodating.activity.user.WalletActivity;
import com.example.videodating.activity.user.WithdrawActivity;
import com.example.videodating.api.RetrofitService;
import com.example.videodating.bean.LoginResultM;
import com.example.videodating.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tsy.sdk.pay.alipay.Alipay;
import com.tsy.sdk.pay.weixin.WXPay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDate;

import static com.example.videodating.MeTest.member;
import static com.example.videodating.MeTest.reload;
import static com.example.videodating.MeTest.row;
import static com.example.videodating.MeTest.rows;
import static com.example.videodating.MeTest.text;
import static com.example.videodating.MeTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J39–J44: diamonds, VIP, the gold-coin wallet, withdrawals and their records. */
public class WalletTest extends AppTest {

    /** Confirms the pay dialog; paid: the provider reports the payment to the server before the SDK answers. */
    private static void pay(String userId, int payTypeView, boolean paid) throws Exception {
        // Expects the payment dialog to be open already, opened by a click on tvCommit in the
        // calling screen.
        Dialog d = dialog();
        click(d.findViewById(payTypeView));
        if (!paid) {
            click(d.findViewById(R.id.tvCommit));
            waitUntil(() -> "支付取消".equals(toast()));
            return;
        }
        // The click is made directly and asserted true; the confirmation below is then sent from
        // this thread while the app waits on the SDK.
        assertTrue(d.findViewById(R.id.tvCommit).performClick());       // the app's thread waits for the SDK
        while (post("test/confirmPay", "userId=" + userId).contains("订单不存在")) Thread.sleep(20);
        waitUntil(() -> "支付成功".equals(toast()));
    }

    private static String screen(Activity a) {
        return screenText(a.getWindow().getDecorView());
    }

    @Test
    public void buyDiamondsCreditsOnlyConfirmedPaymentsAndListsLedger() throws Exception {
        String id = member("买钻者");
        DiamondActivity d = start(DiamondActivity.class, new Intent());
        View s = d.getWindow().getDecorView();
        assertEquals("0", text(s, R.id.tvDiamondNumber));
        click(row(d.findViewById(R.id.recyclerViewDiamond), 1).findViewById(R.id.llAll));   // 460 for 45 yuan
        click(d.findViewById(R.id.tvCommit));
        // A cancelled payment comes first, and the server balance must still be 0 after it.
        pay(id, R.id.tvPayWx, false);
        assertEquals("0", reload(id).getDiamonds());

        click(d.findViewById(R.id.tvCommit));
        // The SDK result is set before pay(), so the next Alipay call reports success.
        Alipay.setNextResultForTest(true);
        pay(id, R.id.tvPayALi, true);
        // The balance on screen refreshes asynchronously after the success toast, so it is polled.
        waitUntil(() -> text(s, R.id.tvDiamondNumber).equals("460"));

        // J40: the ledger, spending shown as it is, income with "+"
        post("api/addFriend", "myId=" + id + "&targetUserId=" + MeTest.other("好友", ""));
        click(d.findViewById(R.id.tv_right_title));
        DiamondDetailActivity detail = follow(d, DiamondDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.recyclerViewDetail);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        String shown = rows(list);
        // rows() ends each cell with " | "; [^|]+ matches the time cell. Newest comes first: the
        // friend at -20, then the 460 top-up shown with "+".
        assertTrue(shown, shown.matches("添加好友 \\| [^|]+ \\| -20 \\| 充值 \\| [^|]+ \\| \\+460 \\| "));
    }

    @Test
    public void vipPackagesAndConfirmedPaymentMakeVip() throws Exception {
        String id = member("会员者");
        VipMainActivity vip = start(VipMainActivity.class, new Intent());
        View s = vip.getWindow().getDecorView();
        RecyclerView types = vip.findViewById(R.id.recyclerViewVipType), benefits = vip.findViewById(R.id.recyclerViewQuanYi);
        // The button text is part of the wait because it is set once the user's VIP state has
        // loaded, not just the packages.
        waitUntil(() -> types.getAdapter().getItemCount() == 3 && text(s, R.id.tvCommit).equals("立即开通"));
        assertEquals("您还不是VIP会员", text(s, R.id.tvVipRemark));
        assertTrue(rows(types).contains("月卡 | 30 | "));
        assertEquals(3, benefits.getAdapter().getItemCount());
        click(row(types, 2).findViewById(R.id.llAll));                                // 年卡
        assertTrue(rows(benefits).contains("专属客服"));

        click(vip.findViewById(R.id.tvCommit));
        pay(id, R.id.tvPayALi, false);
        // The server must still report the user as no member after the cancel.
        assertEquals(0, reload(id).isMembers());

        click(vip.findViewById(R.id.tvCommit));
        WXPay.setNextResultForTest(true);
        pay(id, R.id.tvPayWx, true);
        waitUntil(() -> text(s, R.id.tvCommit).equals("立即续费"));
        // Row 2 is the yearly card, so the expiry is today plus 365 days, shown after the fixed
        // label.
        assertEquals("会员到期时间 " + LocalDate.now().plusDays(365), text(s, R.id.tvVipRemark));
    }

    /** A user whose coins come from the server's invite rewards (100 each). */
    private static String earner(int invitees) throws Exception {
        // Each invitee registered with this id as inviter earns the user 100 coins on the server;
        // 4 invitees give 400.
        String id = member("赚币者");
        for (int i = 0; i < invitees; i++) MeTest.other("朋友" + i, id);
        // The user is fetched again after the invites, so the coin total they earned is loaded
        // before any screen is started.
        reload(id);
        return id;
    }

    @Test
    public void walletWithdrawAfterBindingAndRecords() throws Exception {
        String id = earner(4);
        WalletActivity wallet = start(WalletActivity.class, new Intent());
        View s = wallet.getWindow().getDecorView();
        waitUntil(() -> text(s, R.id.tvMoney).equals("400"));
        // 400 coins show as 40.0 yuan, so 10 coins make one yuan.
        assertEquals("可提现40.0元", text(s, R.id.tvMoney2));
        RecyclerView log = wallet.findViewById(R.id.recyclerView);
        waitUntil(() -> log.getAdapter().getItemCount() == 4);
        assertTrue(rows(log), rows(log).matches("(邀请奖励 \\| [^|]+ \\| \\+100 \\| ){4}"));

        click(wallet.findViewById(R.id.tvWithdraw));
        // The wallet starts WithdrawActivity for a result; the intent is taken from the shadow and
        // the activity is built from it by hand, so its result can be fed back to the wallet
        // below.
        Intent asked = shadowOf(wallet).peekNextStartedActivityForResult().intent;
        ActivityController<WithdrawActivity> wc = Robolectric.buildActivity(WithdrawActivity.class, asked).setup();
        WithdrawActivity w = wc.get();
        View ws = w.getWindow().getDecorView();
        assertEquals("￥40.0", text(ws, R.id.tvTotalMoney));
        assertEquals("未绑定", text(ws, R.id.tvGoBinding));
        click(w.findViewById(R.id.tvCommit));
        // Checks run in order: no amount picked, then an amount over the balance (200 > 40), then
        // the binding for the current type, WeChat until Alipay is chosen.
        assertEquals("请选择提现金额", toast());
        RecyclerView amounts = w.findViewById(R.id.recyclerViewMoney);
        click(row(amounts, 2).findViewById(R.id.tvName));                               // 200
        click(w.findViewById(R.id.tvCommit));
        assertEquals("提现金额不能大于40", toast());
        click(row(amounts, 0).findViewById(R.id.tvName));                               // 30
        click(w.findViewById(R.id.tvCommit));
        assertEquals("请绑定微信", toast());

        // Switching to Alipay changes both the binding label and the message when no account is
        // bound.
        click(w.findViewById(R.id.llTypeALi));
        assertEquals("绑定支付宝", text(ws, R.id.tvBindType));
        click(w.findViewById(R.id.tvCommit));
        assertEquals("请绑定支付宝", toast());
        click(w.findViewById(R.id.tvGoBinding));
        BindALiActivity ali = follow(w, BindALiActivity.class);
        click(ali.findViewById(R.id.tvCommit));
        assertEquals("请输入支付宝账号", toast());
        type(ali, R.id.etName, "alice@example.com");
        MeTest.commitDone(ali, "绑定成功");
        // The bound account is read from the server, not from the screen.
        assertEquals("alice@example.com", new Gson().fromJson(post("api/userInfo", "userId=" + id),
                LoginResultM.class).getData().getZfbName());
        // Pausing and resuming makes WithdrawActivity show the binding made in the other activity.
        wc.pause().resume();
        assertEquals("已绑定", text(ws, R.id.tvGoBinding));
        MeTest.commitDone(w, "提交成功");
        // The 30-yuan withdrawal takes 30 × 10 = 300 coins, leaving 400 − 300 = 100.
        assertEquals("100", reload(id).getGoldCoins());

        // back in the wallet: RESULT_OK reloads the log; J44 lists the withdrawal
        shadowOf(wallet).receiveResult(asked, Activity.RESULT_OK, shadowOf(w).getResultIntent());
        // The reloaded log has the four rewards plus the withdrawal.
        waitUntil(() -> log.getAdapter().getItemCount() == 5);
        click(wallet.findViewById(R.id.tv_right_title));
        TiXianJLActivity records = follow(wallet, TiXianJLActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The record shows -300 coins and the balance left, 100 coins or ¥10.0.
        assertTrue(rows(list), rows(list).matches("提现 \\| [^|]+ \\| -300 \\| 余额：¥10.0 \\| "));

        // ten more make two pages; a load-more lost to the network is asked for again, not skipped
        for (int i = 0; i < 10; i++) post("api/tixian", "type=2&money=1&userId=" + id);
        click(wallet.findViewById(R.id.tv_right_title));
        TiXianJLActivity paged = follow(wallet, TiXianJLActivity.class);
        RecyclerView pages = paged.findViewById(R.id.recyclerView);
        SmartRefreshLayout srl = paged.findViewById(R.id.smartRefreshLayout);
        waitUntil(() -> pages.getAdapter().getItemCount() == 10);
        RetrofitService online = paged.getRetrofitService();
        // Only this load-more goes to the unreachable service; the real one is put back once
        // loading has started or finished.
        paged.setRetrofitService(unreachable());
        srl.autoLoadMore();
        waitUntil(() -> srl.getState() == RefreshState.Loading || srl.getState() == RefreshState.LoadFinish);
        paged.setRetrofitService(online);
        // After the failure the page counter is back at 1, so the next load-more asks for the same
        // page again.
        waitUntil(() -> paged.getPageNo() == 1);                                           // the failed page is given back
        // Lets the main looper run what is still queued after the failed load before loading
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        srl.autoLoadMore();
        waitUntil(() -> pages.getAdapter().getItemCount() == 11);
        // Row 10 is the oldest record, the first 300-coin withdrawal, so the list is newest first.
        assertEquals("-300", text(row(pages, 10), R.id.tvNumber));
    }

    /** WeChat on the device: it takes the app's auth request and answers WXEntryActivity with a code. */
    private static WXEntryActivity weChatAuthorizes(String code) {
        Application app = RuntimeEnvironment.getApplication();
        // The app's auth request must have been sent to WeChat's package.
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", asked.getComponent().getPackageName());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "doctor";
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        int sdk = Build.VERSION.SDK_INT;
        // The extras follow what the WeChat SDK reads from an incoming answer; the checksum extra
        // is built from the same content, SDK version and package as the other extras, so those
        // must stay in step.
        Intent answer = new Intent(app, WXEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
        return start(WXEntryActivity.class, answer);
    }

    @Test
    public void withdrawToWeChatBoundThroughWeChat() throws Exception {
        // 3 invitees give 300 coins, exactly the 30 yuan of the first amount, so the balance must
        // end at 0.
        String id = earner(3);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature("3082")};
        // Installing a WeChat package lets the app see WeChat on the device and send the auth
        // request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        ActivityController<WithdrawActivity> wc = Robolectric.buildActivity(WithdrawActivity.class).setup();
        WithdrawActivity w = wc.get();
        click(w.findViewById(R.id.tvGoBinding));
        weChatAuthorizes("c0de");
        BindWxActivity bind = follow(w, BindWxActivity.class);
        // The name shown is made from the code "c0de" that the answer carried.
        assertEquals("微信用户c0de", text(bind.getWindow().getDecorView(), R.id.tvUserName));
        MeTest.commitDone(bind, "绑定成功");
        wc.pause().resume();
        assertEquals("已绑定", text(w.getWindow().getDecorView(), R.id.tvGoBinding));
        click(row(w.findViewById(R.id.recyclerViewMoney), 0).findViewById(R.id.tvName));
        MeTest.commitDone(w, "提交成功");
        LoginResultM.DataBean u = reload(id);
        // The server stores "wx-" plus the code as the openId, showing that the binding went
        // through it.
        assertEquals("wx-c0de", u.getOpenId());
        assertEquals("0", u.getGoldCoins());
    }
}
