package com.example.videodating;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.example.videodating.api.RetrofitHelper;
import com.example.videodating.api.RetrofitService;
import com.example.videodating.bean.LoginResultM;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.utils.DoubleUtils;
import com.tencent.qcloud.tuicore.TUILogin;
import com.example.videodating.util.ActivityContainer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: one stub server per JVM, the app pointed at it, and helpers to drive screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static String server = System.getProperty("videodating.baseUrl");

    static {
        if (server == null) {
            StubServer s = StubServer.start(0);
            server = "http://127.0.0.1:" + s.getPort() + "/";
            System.setProperty("videodating.baseUrl", server);
            System.setProperty("videodating.wxApiUrl", "http://127.0.0.1:" + s.getPort());
        }
    }

    /** Each test starts as a fresh install: the app's static caches outlive Robolectric's reset. */
    @Before
    public void freshInstall() throws Exception {
        // finished screens are never destroyed here and would stay on the default bus
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        TUILogin.unInit();                       // the IM and call stand-ins live as long as the process
        java.lang.reflect.Field tap = DoubleUtils.class.getDeclaredField("lastClickTime");
        tap.setAccessible(true);                 // PictureSelector's double-tap guard outlives the clock reset
        tap.setLong(null, 0);
        ActivityContainer.Companion.getInstance().finishAllActivity();
        SPUtils.getInstance().clear(true);
    }

    static final String NOWHERE = "http://127.0.0.1:1/";         // a port where nothing listens

    /** Points the app at NOWHERE (true), or back at the stub server (false). */
    public static void offline(boolean off) throws Exception {
        System.setProperty("videodating.baseUrl", off ? NOWHERE : server);
        java.lang.reflect.Field helper = RetrofitHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);                  // the next screen builds its client on the new address
    }

    /** The app's server calls, sent to NOWHERE: for a screen that is already open. */
    public static RetrofitService unreachable() {
        return new Retrofit.Builder().baseUrl(NOWHERE).addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(RetrofitService.class);
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity that {@code from} asked to start, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(cls.getName()));
        return start(cls, next);
    }

    public static void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** POSTs a form to the stub server, as a second device or the test itself would. */
    public static String post(String api, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server + "SY/" + api).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    /** POSTs a form and parses the reply. */
    public static JsonObject json(String api, String form) throws Exception {
        return json(post(api, form));
    }

    /** The user as the server holds it now. */
    public static JsonObject userInfo(String id) throws Exception {
        return json(post("api/userInfo", "userId=" + id)).getAsJsonObject("data");
    }

    /** The SMS code the server last sent to the phone, as the phone shows it ("" before any). */
    public static String smsCode(String phone) {
        try { return json("test/sms", "phone=" + phone).get("msg").getAsString(); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    /** Has the server text the phone a code and returns it. */
    public static String sentCode(String phone) throws Exception {
        post("api/sendmessage", "phone=" + phone);
        return smsCode(phone);
    }

    /** Signs the phone in with the code texted to it, as the phone login does; returns the server's reply. */
    public static String smsLogin(String phone, String pId) throws Exception {
        return post("api/yzlogin", "phone=" + phone + "&code=" + sentCode(phone) + "&pId=" + pId);
    }

    /** Signs in (registering when new) as the phone's account, as the login screens leave it; returns the user id. */
    public static String loginAs(String phone) throws Exception {
        String json = smsLogin(phone, "");
        LoginResultM m = new Gson().fromJson(json, LoginResultM.class);
        Constans.INSTANCE.setUserInfo(m.getData());
        Constans.INSTANCE.setUserId(m.getData().getId());
        return m.getData().getId();
    }

    /** The texts a screen shows, in order. */
    public static String screenText(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) sb.append(screenText(g.getChildAt(i)));
        }
        return sb.toString();
    }
}
