/*
 * Drives the login screens and a new account's first completion under Robolectric, checking each
 * step against what the test server then holds. Each test starts a screen, types into fields and
 * clicks views. It asserts the toast that every refused tap shows, then follows each activity the
 * app starts, as Android would. It ends by reading the account back through the AppTest helpers
 * (post, json, userInfo, smsCode). Results of screens started for a result must be handed back by
 * returnResult, innermost screen first. The system properties the tests set are removed after
 * every test.
 */
package com.example.videodating;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.videodating.activity.AgreementActivity;
import com.example.videodating.activity.PerfectInfoActivity;
import com.example.videodating.activity.SettingActivity;
import com.example.videodating.activity.user.login.BindPhoneActivity;
import com.example.videodating.activity.user.login.LoginByPassActivity;
import com.example.videodating.activity.user.login.LoginByPhoneActivity;
import com.example.videodating.activity.user.login.MessageCodeActivity;
import com.example.videodating.activity.user.login.ResetPassActivity;
import com.example.videodating.activity.user.login.SelectLoginTypeActivity;
import com.example.videodating.dialog.IdentifyCodeDialog;
import com.example.videodating.util.IdentifyingCode;
import com.example.videodating.util.WeChatApiUtil;
import com.example.videodating.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.mob.secverify.OAuthPageActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J02-J09 and ShareTrace's pId: every way into the app that the login screens offer, and the account's first
 *  completion (profile, phone), against the stub server. */
public class LoginTest extends AppTest {

    /**
     * Removes the traced-install parameters and the SIM number that some tests put into system
     * properties, so an inviter's pid or a phone set by one test cannot reach a later test in the
     * same JVM.
     */
    @After
    public void clearRunSettings() {
        System.clearProperty("sharetrace.params");
        System.clearProperty("secverify.phone");
    }

    /**
     * setText replaces whatever the field held, so a test can retype the same field after a
     * refusal.
     */
    static void type(Activity a, int id, String text) { ((EditText) a.findViewById(id)).setText(text); }

    /** The latest toast's text, also for blankj's ToastUtils, which shows its text in a view of its own. */
    static String toastText() {
        // When there is no toast, or ShadowToast can report its text, AppTest's toast() answers.
        // Otherwise the toast has a custom view: its text is gathered with screenText and its last
        // three characters are dropped, and an empty view gives null.
        Toast t = ShadowToast.getLatestToast();
        if (t == null || ShadowToast.getTextOfLatestToast() != null) return toast();
        String s = screenText(t.getView());
        return s.isEmpty() ? null : s.substring(0, s.length() - 3);
    }

    /** Clicks and expects the toast the screen shows for it. */
    static void refused(View v, String toast) {
        // The comparison is on the exact text of the latest toast, so the expected string must
        // match the app's message character for character.
        click(v);
        assertEquals(toast, toastText());
    }

    /** Hands the result of a screen started for result back to the screen that started it, as Android does. */
    static void returnResult(Activity child, Activity parent) {
        // The child's result code and result intent are read only after it is finishing. They are
        // then delivered to the parent's onActivityResult with the child's own launching intent as
        // the request. Idling the main looper runs whatever the parent posts in reply.
        waitUntil(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the picture code that IdentifyCodeDialog shows (a wrong one first, when asked). */
    static void pictureCode(boolean wrongFirst) {
        // Polls until the current dialog is the picture-code dialog and is on screen, since it
        // appears only after the app's own checks pass.
        waitUntil(() -> dialog() instanceof IdentifyCodeDialog && dialog().isShowing());
        Dialog d = dialog();
        EditText et = d.findViewById(R.id.etCode);
        // The expected code comes from the same IdentifyingCode singleton that drew the picture.
        String code = IdentifyingCode.Companion.getInstance().getCode();
        if (wrongFirst) {
            // The wrong code is "0000", or "1111" when the real one happens to be "0000", so it
            // always differs. Setting the text alone triggers the check, and the dialog stays open
            // after a mismatch.
            et.setText(code.equals("0000") ? "1111" : "0000");
            assertEquals("请输入正确的图形码！", toast());
            assertTrue(d.isShowing());
        }
        et.setText(code);
        // After the right code is entered, the dialog closes by itself without any button.
        assertTrue(!d.isShowing());
    }

    /** Waits for the app to start cls (MainActivity's location permission request may come in between). */
    static Intent reach(Class<?> cls) {
        // A one-element array lets the polling lambda hand back the match it found.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // Each poll drains every queued started intent and keeps the last one for cls. Intents
            // for other classes, such as a permission request, are consumed and dropped.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    static void mainOpens() {
        // A non-empty stored user id shows that the login path saved the session before opening
        // the main screen.
        start(MainActivity.class, reach(MainActivity.class));
        assertTrue(!Constans.INSTANCE.getUserId().isEmpty());
    }

    /**
     * Clicks the link and follows the agreement screen it starts. It waits for the WebView's
     * loadDataWithBaseURL call, then fetches the server's text for the same id and checks that the
     * loaded HTML contains it. The title is returned so the caller can check which page was shown.
     */
    private static String agreementShown(Activity from, int link, String id) throws Exception {
        click(from.findViewById(link));
        AgreementActivity page = follow(from, AgreementActivity.class);
        WebView web = page.findViewById(R.id.webView);
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String held = json(post("api/xieyi", "id=" + id)).getAsJsonObject("data").get("content").getAsString();
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(held));
        return ((TextView) page.findViewById(R.id.tv_title_title)).getText().toString();
    }

    /** J02: the agreement pages, from the login choice, the settings and the me tab. */
    @Test
    public void agreementPagesShowServerTexts() throws Exception {
        SelectLoginTypeActivity login = start(SelectLoginTypeActivity.class, new Intent());
        assertEquals("隐私协议", agreementShown(login, R.id.tvXieYiOfYinSi, "1"));
        assertEquals("用户协议", agreementShown(login, R.id.tvXieYiOfUser, "2"));
        // Signs an account in, because the settings screen and the me tab belong to a logged-in
        // user.
        loginAs("13700000002");
        SettingActivity setting = start(SettingActivity.class, new Intent());
        assertEquals("会员协议", agreementShown(setting, R.id.tvXieYiOfVip, "4"));
        MainActivity main = start(MainActivity.class, new Intent());
        Thread.sleep(600);                    // BaseActivity.fastClick drops taps within 500 ms (wall clock) of the last
        // Opens the me tab; tvGuanYu is looked up on the main activity's own view tree.
        click(main.findViewById(R.id.llWoDe));
        assertEquals("关于我们", agreementShown(main, R.id.tvGuanYu, "3"));
    }

    /** J03 and ShareTrace: one-tap login registers the SIM's number, with the inviter the install was traced to. */
    @Test
    public void oneTapLoginRegistersSimNumberWithInviter() throws Exception {
        // The inviter needs a real id first, and it then becomes the pid that the traced-install
        // parameters carry.
        String inviter = loginAs("13700000003");
        System.setProperty("sharetrace.params", "pid=" + inviter);
        System.setProperty("secverify.phone", "13800000003");
        SelectLoginTypeActivity login = start(SelectLoginTypeActivity.class, new Intent());
        // The first tap comes before tvTongYi is ticked, so it must be refused; the tap on
        // tvTongYi accepts the agreements.
        refused(login.findViewById(R.id.tvLoginByPhone), "请阅读并同意相关协议");
        click(login.findViewById(R.id.tvTongYi));
        click(login.findViewById(R.id.tvLoginByPhone));
        OAuthPageActivity page = follow(login, OAuthPageActivity.class);
        // The masked number comes from the SIM phone set in the system property above.
        assertEquals("138****0003", ((TextView) page.findViewById(R.id.tvUserPhone)).getText().toString());
        // The one-tap page has its own agreement tick box, ivDuiHao, which is checked separately
        // from the login screen's.
        refused(page.findViewById(R.id.tvCommit), "请阅读并同意相关协议！");
        click(page.findViewById(R.id.ivDuiHao));
        click(page.findViewById(R.id.tvCommit));
        mainOpens();
        JsonObject me = userInfo(Constans.INSTANCE.getUserId());
        assertEquals("13800000003", me.get("phone").getAsString());
        // The inviter's invite count of 1 proves that the account was registered with the traced
        // pid.
        JsonObject invites = json(post("api/myYaoQing", "myId=" + inviter));
        assertEquals(1, invites.get("nums").getAsInt());
    }

    /** J04: the SecVerify page's other way, SMS code login; a new phone gets a new account. */
    @Test
    public void smsCodeLoginRegistersNewPhone() throws Exception {
        // The account this returns is compared at the end to prove that the new phone received a
        // different id.
        String known = loginAs("13700000004");
        SelectLoginTypeActivity login = start(SelectLoginTypeActivity.class, new Intent());
        click(login.findViewById(R.id.tvTongYi));
        click(login.findViewById(R.id.tvLoginByPhone));
        OAuthPageActivity page = follow(login, OAuthPageActivity.class);
        click(page.findViewById(R.id.ivLogoByPhone));
        // The SMS screen is started from the login screen, not from the one-tap page, so it is
        // followed from login.
        LoginByPhoneActivity byPhone = follow(login, LoginByPhoneActivity.class);
        View commit = byPhone.findViewById(R.id.tvCommit);
        refused(commit, "请输入手机号");
        // Seven digits is refused as an invalid phone number.
        type(byPhone, R.id.etPhone, "1380000");
        refused(commit, "请输入正确的手机号");
        type(byPhone, R.id.etPhone, "13800000004");
        click(commit);
        pictureCode(true);
        MessageCodeActivity sms = follow(byPhone, MessageCodeActivity.class);
        assertEquals("已发送验证码至13800000004", ((TextView) sms.findViewById(R.id.tvPhone)).getText().toString());
        // Waits until the server has recorded a code for this phone, so the wrong code below can
        // be chosen to differ from it.
        waitUntil(() -> !smsCode("13800000004").isEmpty());
        View ok = sms.findViewById(R.id.tvCommit);
        refused(ok, "请输入短信验证码！");
        // Two digits is refused by the app's own four-digit check before any request is made.
        type(sms, R.id.passwordView, "12");
        refused(ok, "请输入4位短信验证码！");
        type(sms, R.id.passwordView, smsCode("13800000004").equals("0000") ? "1111" : "0000");
        click(ok);
        returnResult(sms, byPhone);                      // the server, not the app, checks the code
        waitUntil(() -> "验证码错误！".equals(toast()));
        // A rejected code leaves the phone screen open, so the user can ask for a new code.
        assertTrue(!byPhone.isFinishing());
        click(commit);
        // Tapping commit again goes through the picture code once more and opens a fresh SMS
        // screen.
        pictureCode(false);
        MessageCodeActivity again = follow(byPhone, MessageCodeActivity.class);
        waitUntil(() -> again.getTimeUtil() != null);    // a new code has been sent
        type(again, R.id.passwordView, smsCode("13800000004"));
        click(again.findViewById(R.id.tvCommit));
        // Two result hops, SMS to phone screen and then phone screen to login, must be delivered
        // before the main screen is started.
        returnResult(again, byPhone);
        returnResult(byPhone, login);
        mainOpens();
        String id = Constans.INSTANCE.getUserId();
        assertNotEquals(known, id);
        assertEquals("13800000004", userInfo(id).get("phone").getAsString());
    }

    /** SelectLoginType, LoginByPhone (the SecVerify page's other way), LoginByPass. */
    private Activity[] passwordScreen() {
        // Returns the screens in the order login, phone, password; loggedIn relies on that order
        // to unwind the results.
        SelectLoginTypeActivity login = start(SelectLoginTypeActivity.class, new Intent());
        click(login.findViewById(R.id.tvTongYi));
        click(login.findViewById(R.id.tvLoginByPhone));
        OAuthPageActivity page = follow(login, OAuthPageActivity.class);
        click(page.findViewById(R.id.ivLogoByPhone));
        LoginByPhoneActivity byPhone = follow(login, LoginByPhoneActivity.class);
        // The title bar's right text on the phone screen opens password login.
        click(byPhone.findViewById(R.id.tv_right_title));
        return new Activity[]{login, byPhone, follow(byPhone, LoginByPassActivity.class)};
    }

    private static void loggedIn(Activity[] screens) {
        // Results unwind from the innermost screen outward, password to phone and then phone to
        // login.
        returnResult(screens[2], screens[1]);
        returnResult(screens[1], screens[0]);
        mainOpens();
    }

    /** J05: password login; short password, wrong password and the right one. */
    @Test
    public void passwordLogin() throws Exception {
        String id = loginAs("13800000005");
        // The account is created by SMS login and has no password, so one is set through the
        // forgot-password API with a code the server sent.
        post("api/wangjiPassword", "phone=13800000005&newPassword=secret55&code=" + sentCode("13800000005"));
        Activity[] screens = passwordScreen();
        Activity pass = screens[2];
        View commit = pass.findViewById(R.id.tvCommit);
        refused(commit, "请输入手机号！");
        type(pass, R.id.etPhone, "13800000005");
        // Five characters is below the six to twenty characters the screen requires.
        type(pass, R.id.etPass, "12345");
        refused(commit, "请输入6-20位登录密码！");
        type(pass, R.id.etPass, "secret56");
        click(commit);
        // A wrong password passes the local checks and is refused by the server.
        waitUntil(() -> "账号或密码错误".equals(toast()));
        type(pass, R.id.etPass, "secret55");
        click(commit);
        loggedIn(screens);
        assertEquals(id, Constans.INSTANCE.getUserId());
        assertTrue(ShadowLog.getLogsForTag("HttpLogInfo").isEmpty());   // no password or token in the log
    }

    /** J06: reset the password by SMS code; then the new one logs in and the old one is refused. */
    @Test
    public void resetPasswordThenLogin() throws Exception {
        loginAs("13800000006");
        post("api/wangjiPassword", "phone=13800000006&newPassword=oldpass6&code=" + sentCode("13800000006"));
        Activity[] screens = passwordScreen();
        Activity pass = screens[2];
        click(pass.findViewById(R.id.tvForgetPass));
        ResetPassActivity reset = follow(pass, ResetPassActivity.class);
        View getCode = reset.findViewById(R.id.tvGetCode), commit = reset.findViewById(R.id.tvCommit);
        refused(getCode, "请输入手机号");
        // The number has eleven digits but starts with 2, so the format check rejects more than
        // its length.
        type(reset, R.id.etPhone, "23800000006");
        refused(getCode, "请输入正确的手机号");
        type(reset, R.id.etPhone, "13800000006");
        click(getCode);
        pictureCode(false);
        waitUntil(() -> !smsCode("13800000006").isEmpty());
        // A wrong SMS code stays in the field while the local password checks run, so the server
        // refuses it when commit is tapped.
        type(reset, R.id.etCode, smsCode("13800000006").equals("0000") ? "1111" : "0000");
        // Four characters fails the six to twenty character rule.
        type(reset, R.id.etPass, "new6");
        refused(commit, "请设置6-20位登录密码！");
        type(reset, R.id.etPass, "newpass6");
        refused(commit, "请再次输入新密码");
        type(reset, R.id.etPass2, "newpass7");
        refused(commit, "两次输入的新密码不一致");
        type(reset, R.id.etPass2, "newpass6");
        click(commit);
        waitUntil(() -> "验证码错误！".equals(toast()));   // checked by the server
        type(reset, R.id.etCode, smsCode("13800000006"));
        click(commit);
        // The reset screen finishes itself on success; the password screen underneath stays open
        // and is reused below.
        waitUntil(reset::isFinishing);
        assertEquals("密码重置成功，请登录！", toast());

        type(pass, R.id.etPhone, "13800000006");
        // The old password must now be refused.
        type(pass, R.id.etPass, "oldpass6");
        click(pass.findViewById(R.id.tvCommit));
        waitUntil(() -> "账号或密码错误".equals(toast()));
        type(pass, R.id.etPass, "newpass6");
        click(pass.findViewById(R.id.tvCommit));
        loggedIn(screens);
        assertEquals("13800000006", userInfo(Constans.INSTANCE.getUserId()).get("phone").getAsString());
    }

    /** J07: WeChat login, the SendAuth answer delivered as the WeChat app delivers it; WeChat's API on the stub. */
    @Test
    public void weChatLogin() throws Exception {
        for (String f : new String[]{"mWxapi", "context"}) {     // a fresh process: WeChatApiUtil keeps the first app's
            java.lang.reflect.Field field = WeChatApiUtil.class.getDeclaredField(f);
            field.setAccessible(true);
            // The static context is pointed at this test's application and mWxapi is cleared, so
            // the WeChat API object is rebuilt for it.
            field.set(null, f.equals("context") ? RuntimeEnvironment.getApplication() : null);
        }
        String inviter = loginAs("13700000007");
        System.setProperty("sharetrace.params", "pid=" + inviter);
        SelectLoginTypeActivity login = start(SelectLoginTypeActivity.class, new Intent());
        refused(login.findViewById(R.id.tvLoginByWx), "请阅读并同意相关协议");
        click(login.findViewById(R.id.tvTongYi));
        // With no com.tencent.mm package installed, the app refuses before contacting WeChat.
        refused(login.findViewById(R.id.tvLoginByWx), "您未安装微信客户端");

        Application app = RuntimeEnvironment.getApplication();
        // Registers a package info for WeChat with the shadow package manager, so the installed
        // check passes.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wx);
        click(login.findViewById(R.id.tvLoginByWx));
        // The login tap starts an activity in WeChat's package. Its extras are read back as a
        // SendAuth.Req, which gives the scope and the state that the answer must echo.
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendAuth.Req req = new SendAuth.Req(toWeChat.getExtras());
        assertEquals("snsapi_userinfo", req.scope);

        weChatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED, "", req.state);     // the user declines in WeChat
        WXEntryActivity entry = follow(login, WXEntryActivity.class);
        // A declined answer finishes the entry screen at once, and no login follows.
        assertTrue(entry.isFinishing());
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "code007", req.state);
        entry = follow(login, WXEntryActivity.class);
        waitUntil(entry::isFinishing);
        mainOpens();
        JsonObject me = userInfo(Constans.INSTANCE.getUserId());
        // The server derives the openId from the auth code, so code007 gives wx-code007.
        assertEquals("wx-code007", me.get("openId").getAsString());
        assertEquals("", me.get("phone").getAsString());
        assertEquals(1, json(post("api/myYaoQing", "myId=" + inviter)).get("nums").getAsInt());

        weChatSends(new SendMessageToWX.Resp());                          // back from sharing
        // A share response only closes the entry screen, with no login attempt.
        assertTrue(start(WXEntryActivity.class, reach(WXEntryActivity.class)).isFinishing());
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "code007", req.state);    // a code WeChat has taken already
        entry = start(WXEntryActivity.class, reach(WXEntryActivity.class));
        waitUntil(entry::isFinishing);
        // The same code reused is refused when the app fetches WeChat's user info, and that shows
        // up as a toast.
        assertEquals("获取微信信息失败", toastText());
    }

    /** Sends a SendAuth answer to the app's WXEntryActivity as the WeChat app does, through the served SDK's channel. */
    static void weChatAnswers(int errCode, String code, String state) {
        // The state from the request is echoed back, as a WeChat answer carries it.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = state;
        weChatSends(resp);
    }

    /**
     * The response is serialised into a Bundle together with the SDK's message token. It is
     * addressed to this app's package and sent through MMessageActV2. The wrapped context reports
     * WeChat's package name instead of the app's, and the activity it starts on the application is
     * what follow and reach later pick up.
     */
    static void weChatSends(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = b;
        Context weChat = new ContextWrapper(app) {
            @Override public String getPackageName() { return "com.tencent.mm"; }
        };
        MMessageActV2.send(weChat, args);
    }

    /** Taps a row of the picker dialog shown last, then its confirm button. */
    static void pick(int row) {
        // The list and confirm button are the standard AlertDialog ids. performItemClick gets the
        // row's view from the adapter, so the row need not be laid out on screen.
        Dialog d = dialog();
        ListView list = d.findViewById(android.R.id.list);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        click(d.findViewById(android.R.id.button1));
    }

    /** Taps the label rows of the SelectLabelDialog shown last (after the sex), then its commit. */
    static void labels(int sexView, int... rows) {
        Dialog d = dialog();
        // The sex is tapped before the rows; it is stored ahead of the chosen labels, as in
        // 女,温柔,幽默,高冷.
        click(d.findViewById(sexView));
        RecyclerView rv = d.findViewById(R.id.recyclerViewLabel);
        // Rows are found by adapter position, so each one must already be laid out in the dialog's
        // RecyclerView.
        for (int row : rows) click(rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.textView));
        click(d.findViewById(R.id.tvCommit));
    }

    static View addTile(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        // The last adapter position in the list is the tile that adds a new entry.
        return rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.tvLabel);
    }

    /** J08: a new account is sent to complete its profile: checks, pickers, labels, an avatar uploaded. */
    @Test
    public void newAccountCompletesProfile() throws Exception {
        String id = loginAs("13800000008");
        // A new account without a profile is sent from the main screen to PerfectInfoActivity.
        start(MainActivity.class, new Intent());
        Intent next = reach(PerfectInfoActivity.class);
        // The screen is only created, not started, so commit can be tapped before the default
        // avatar arrives.
        ActivityController<PerfectInfoActivity> c = Robolectric.buildActivity(PerfectInfoActivity.class, next).create();
        PerfectInfoActivity info = c.get();
        View commit = info.findViewById(R.id.tvCommit);
        commit.performClick();                            // before jyAvatar's default avatar has come
        assertEquals("请上传头像", toast());
        c.start().resume().visible();
        // Waits for the default avatar and for both label lists to load eight entries each.
        waitUntil(() -> !info.getUserAvatar().isEmpty() && info.getMLabelAllListM().size() == 8 && info.getMXiHaoAllListM().size() == 8);
        refused(commit, "请输入昵称！");
        type(info, R.id.etNikeName, "小美");
        refused(commit, "请选择身高！");
        click(info.findViewById(R.id.tvHeight));
        // Row 20 of each picker gives 165cm and 50kg, as checked below.
        pick(20);
        refused(commit, "请选择体重！");
        click(info.findViewById(R.id.tvWeight));
        pick(20);
        refused(commit, "请选择出生日期！");
        click(info.findViewById(R.id.tvBirthday));
        // DatePicker months start at zero, so 4 is May and the field shows 1998-05-01.
        find(dialog().getWindow().getDecorView(), DatePicker.class).updateDate(1998, 4, 1);
        click(dialog().findViewById(android.R.id.button1));
        assertEquals("165cm 50kg 1998-05-01", text(info, R.id.tvHeight) + " " + text(info, R.id.tvWeight) + " " + text(info, R.id.tvBirthday));
        refused(commit, "请新增标签！");
        click(addTile(info, R.id.recyclerViewLabel));
        // The fourth label row is refused with a toast, so only rows 0, 2 and 4 are kept after the
        // sex.
        labels(R.id.tvNv, 0, 2, 4, 5);
        assertEquals("最多选择三个标签", toast());
        refused(commit, "请新增喜好！");
        click(addTile(info, R.id.recyclerViewXiHao));
        labels(R.id.tvNan, 1, 3);

        // the avatar: PictureSelector's page, a file chosen there, its complete button; then upload
        File photo = new File(info.getCacheDir(), "me.png");
        // An 8 by 8 PNG with one red pixel is written to the cache directory for the picker to
        // return.
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        img.setRGB(1, 1, 0xFF0000);
        ImageIO.write(img, "png", photo);
        click(info.findViewById(R.id.ivUserPic));
        PictureSelectorSupporterActivity picker = follow(info, PictureSelectorSupporterActivity.class);
        // The picker's first fragment receives the file as a selected item through confirmSelect,
        // and its complete button then returns it to the profile screen.
        PictureCommonFragment page = (PictureCommonFragment) picker.getSupportFragmentManager().getFragments().get(0);
        LocalMedia media = LocalMedia.generateLocalMedia(info, photo.getAbsolutePath());
        page.confirmSelect(media, false);
        click(picker.findViewById(com.luck.picture.lib.R.id.ps_complete_select));
        // The avatar field switches from the default to the uploaded file's path once the upload
        // answers.
        waitUntil(() -> info.getUserAvatar().contains("/upload/"));
        HttpURLConnection get = (HttpURLConnection) new URL(info.getUserAvatar()).openConnection();
        // The uploaded file is downloaded again and must match the written bytes exactly.
        try (InputStream in = get.getInputStream()) { assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes()); }

        click(commit);
        waitUntil(info::isFinishing);
        assertEquals("提交成功", toast());
        JsonObject me = userInfo(id);
        assertEquals(info.getUserAvatar(), me.get("avatar").getAsString());
        // The saved labels are the sex followed by the chosen rows, joined by commas.
        assertEquals("小美 165cm 50kg 1998-05-01 女,温柔,幽默,高冷 男,旅行,音乐", me.get("nickName").getAsString() + " "
                + me.get("userHeight").getAsString() + " " + me.get("userWeight").getAsString() + " " + me.get("birthday").getAsString()
                + " " + me.get("userLabel").getAsString() + " " + me.get("likeLabel").getAsString());
    }

    /** J09: an account without a phone (WeChat's) is sent to bind one; the account then has it. */
    @Test
    public void accountWithoutPhoneBindsOne() throws Exception {
        // appleLogin with a WeChat-style openId and an empty pId creates an account with no phone;
        // its data is reused below as the cached login.
        JsonObject wx = json(post("api/appleLogin", "openId=wx-bind09&pId=")).getAsJsonObject("data");
        String id = wx.get("id").getAsString();
        post("api/upderUser", "id=" + id + "&avatar=" + server + "SY/profile/default.png&nickName=wx09");
        loginAs("13800000091");                          // a phone taken by another account
        // The device's session is switched to that account by writing its login data and id
        // straight into Constans.
        Constans.INSTANCE.setUserInfo(new com.google.gson.Gson().fromJson(wx, com.example.videodating.bean.LoginResultM.DataBean.class));
        Constans.INSTANCE.setUserId(id);
        start(MainActivity.class, new Intent());
        // A signed-in account without a phone is sent from the main screen to BindPhoneActivity.
        BindPhoneActivity bind = start(BindPhoneActivity.class, reach(BindPhoneActivity.class));
        View getCode = bind.findViewById(R.id.tvGetCode), commit = bind.findViewById(R.id.tvCommit);
        refused(commit, "请输入手机号");
        // Ten digits is refused as an invalid number.
        type(bind, R.id.etPhone, "1380000009");
        refused(getCode, "请输入正确的手机号");
        type(bind, R.id.etPhone, "13800000091");
        click(getCode);
        pictureCode(false);
        waitUntil(() -> !smsCode("13800000091").isEmpty());
        refused(commit, "请输入短信验证码！");
        type(bind, R.id.etCode, smsCode("13800000091"));
        click(commit);
        // The server refuses a phone that already belongs to another account.
        waitUntil(() -> "该手机号已绑定其他账号".equals(toast()));
        type(bind, R.id.etPhone, "13800000009");          // the code was sent to the other phone
        click(commit);
        waitUntil(() -> "验证码错误！".equals(toast()));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));   // the resend countdown
        click(getCode);
        pictureCode(false);
        waitUntil(() -> !smsCode("13800000009").isEmpty());
        type(bind, R.id.etCode, smsCode("13800000009"));
        click(commit);
        // After a successful bind the app starts the main screen.
        reach(MainActivity.class);
        assertEquals("13800000009", userInfo(id).get("phone").getAsString());
        // The cached user info is updated with the bound phone as well as the server's record.
        assertEquals("13800000009", Constans.INSTANCE.getUserInfo().getPhone());
    }

    /**
     * Searches depth first and returns the first view of the class in pre-order, or null when the
     * tree holds none.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Assumes the view with that id is a TextView.
     */
    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }
}
