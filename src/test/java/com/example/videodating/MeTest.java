/*
 * Robolectric tests that drive the "me" tab and the screens reached from it (profile editing,
 * invitations, help and feedback, settings, blacklist, account security) against a server that the
 * tests also call directly through post. Static helpers create accounts with fresh phone numbers
 * and refresh the cached user in Constans.INSTANCE. They also lay out RecyclerView rows so those
 * rows can be clicked, and they feed chosen files to the picture selector's result callback. Each
 * test builds its own accounts, acts through clicks and typed text, then checks toasts, started
 * activities and what the server holds. The static phone counter and the app's user cache are
 * shared state, and member and reload overwrite that cache, so the latest reload decides which
 * user later screens read.
 */
package com.example.videodating;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.videodating.activity.AgreementActivity;
import com.example.videodating.activity.BlackListActivity;
import com.example.videodating.activity.DiamondActivity;
import com.example.videodating.activity.FanKuiActivity;
import com.example.videodating.activity.HelpCenterActivity;
import com.example.videodating.activity.MessageDetailActivity;
import com.example.videodating.activity.SettingActivity;
import com.example.videodating.activity.VipMainActivity;
import com.example.videodating.activity.user.AccountSecurityActivity;
import com.example.videodating.activity.user.ChangePassActivity;
import com.example.videodating.activity.user.EditUserInfoActivity;
import com.example.videodating.activity.user.InviteActivity;
import com.example.videodating.activity.user.WalletActivity;
import com.example.videodating.activity.user.login.BindPhoneActivity;
import com.example.videodating.activity.user.login.SelectLoginTypeActivity;
import com.example.videodating.bean.LoginResultM;
import com.example.videodating.fragment.WoDeFragment;
import com.example.videodating.util.IdentifyingCode;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J37, J38, J45–J50: the me tab, the profile, invitations, help and feedback, settings, blacklist, account security. */
public class MeTest extends AppTest {
    /**
     * Seeded from nanoTime in microseconds, so numbers differ between runs as well as within one;
     * incrementAndGet gives each caller its own value even across threads.
     */
    private static final AtomicLong PHONES = new AtomicLong(System.nanoTime() / 1000);

    static String newPhone() {
        // Only the counter's last seven digits are used, zero-padded after the fixed
        // four-character prefix, so a counter of 123456789 gives 1397 followed by 3456789; numbers
        // repeat only after ten million calls.
        return String.format("1397%07d", PHONES.incrementAndGet() % 10000000L);
    }

    /** Signs in a new account whose profile is complete (as PerfectInfoActivity leaves it); returns its id. */
    static String member(String nickName) throws Exception {
        // A fresh number gives a new account, so no earlier test's data is attached to it.
        String id = loginAs(newPhone());
        // Fills every field the edit screen checks, with an avatar path on the test server, so the
        // account reads as a complete profile.
        post("api/upderUser", "id=" + id + "&nickName=" + nickName + "&avatar=" + server + "SY/profile/default.png"
                + "&signWord=你好&userHeight=165cm&userWeight=50kg&birthday=2000-01-01&userLabel=女,温柔&likeLabel=男,运动");
        // Reading the user back puts the new fields into the app's cache; without it the cache
        // would still hold the user as loginAs left it.
        reload(id);
        return id;
    }

    /** Another account, registered (invited by pId when given) but not signed in here; returns its id. */
    static String other(String nickName, String pId) throws Exception {
        // Only the id is taken from the login reply; nothing here writes the app's cache, so the
        // user the app treats as signed in does not change.
        String id = new Gson().fromJson(smsLogin(newPhone(), pId), LoginResultM.class).getData().getId();
        post("api/upderUser", "id=" + id + "&nickName=" + nickName + "&birthday=2000-01-01");
        return id;
    }

    /** The user as the server now holds it, also put in the app's cache as a login would. */
    static LoginResultM.DataBean reload(String id) throws Exception {
        // The reply is parsed as LoginResultM, the same shape login returns, so setUserInfo gets
        // what a login would store.
        LoginResultM.DataBean u = new Gson().fromJson(post("api/userInfo", "userId=" + id), LoginResultM.class).getData();
        Constans.INSTANCE.setUserInfo(u);
        return u;
    }

    /**
     * Depth-first in child index order, including root itself, returning the first match or null;
     * used for the DatePicker, which the test finds by type rather than by id.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Row pos of a list once the adapter holds it, laid out. */
    static View row(RecyclerView rv, int pos) {
        // The adapter fills asynchronously, so the wait for more than pos items comes first;
        // otherwise the position would have no holder.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos);
        // An explicit measure and layout binds rows now rather than on a later frame, and the
        // 10000 px AT_MOST height lets many rows be laid out at once; a row that still is not
        // bound gives a null holder and a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String rows(RecyclerView rv) {
        // Laying out row 0 binds the visible rows before their text is read; an empty list is read
        // as is, because row would wait for a row that never comes.
        if (rv.getAdapter().getItemCount() > 0) row(rv, 0);
        return screenText(rv);
    }

    /** A picture on the device, as the gallery would hold it. */
    static File picture(String name) throws Exception {
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        // An 8 by 8 bitmap compressed as JPEG at quality 90 makes a real image file, whose bytes
        // are later compared with the uploaded copy.
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.JPEG, 90, out); }
        return f;
    }

    /** The screen opened PictureSelector; its gallery cannot list media under Robolectric, so the chosen files
     *  go to the code's OnResultCallbackListener, as the library hands them over. */
    static void choosePictures(Activity from, File... files) {
        // Granting image, storage and camera permissions before following the picker makes any
        // permission check it makes pass.
        shadowOf(from.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        PictureSelectorSupporterActivity picker = follow(from, PictureSelectorSupporterActivity.class);
        // Asserting the picker's own text proves it really opened before its callback is used.
        assertTrue(screenText(picker.getWindow().getDecorView()).contains("Please Select"));
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (File f : files) {
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setRealPath(f.getPath());
            m.setMimeType("image/jpeg");
            result.add(m);
        }
        // The configured listener is the one the calling screen registered, so its upload code
        // runs as after a real selection; each LocalMedia carries path, real path and a JPEG mime
        // type.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        // Finishing the picker returns the flow to the calling screen.
        picker.finish();
    }

    /** The uploaded file as the server serves it back. */
    static byte[] fetch(String url) throws Exception {
        // Reads the whole body; for an HTTP error status openStream throws instead of returning
        // bytes.
        try (InputStream in = new URL(url).openStream()) { return in.readAllBytes(); }
    }

    static void pickOption(int position) {
        // Uses whichever dialog is current; performItemClick with a null view selects by position,
        // then the positive button confirms. For example, position 30 on the height dialog is
        // expected to save 175cm.
        Dialog d = dialog();
        ListView list = d.findViewById(android.R.id.list);
        list.performItemClick(null, position, position);
        click(d.findViewById(android.R.id.button1));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Compares the latest toast right after the click, so it suits checks the screen answers at
     * once without waiting for the server.
     */
    static void commitExpecting(Activity a, String toast) {
        click(a.findViewById(R.id.tvCommit));
        assertEquals(toast, toast());
    }

    /** Commits and waits for the server's answer to close the screen. */
    static void commitDone(Activity a, String toast) {
        // Counting toasts before the click lets the wait tell a new toast from an earlier one with
        // the same text, such as one from a previous commitExpecting.
        int shown = ShadowToast.shownToastCount();
        click(a.findViewById(R.id.tvCommit));
        waitUntil(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(toast, toast());
        // The screen is expected to close itself once the answer arrives.
        waitUntil(a::isFinishing);
    }

    static View meTab(MainActivity main) throws InterruptedException {
        Thread.sleep(600);                      // MainActivity drops taps within 500 ms (wall clock) of the last
        click(main.findViewById(R.id.llWoDe));
        // Returns the view of the first WoDeFragment among the activity's fragments; the test
        // fails if the tap added none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof WoDeFragment) return f.getView();
        throw new AssertionError("no me tab");
    }

    /** A finger dragging the row to the left, as to open its swipe menu. */
    static void swipeLeft(View list, View rowView) {
        // The drag runs along the row's vertical centre.
        float y = rowView.getTop() + rowView.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1000, y, 0));
        // Moves from x 960 down to 120 in steps of 40 (22 events), timed from t+10 to t+220 ms by
        // (1000 - x) / 4, before the finger lifts at x 100 at t+250.
        for (int x = 960; x >= 100; x -= 40) list.dispatchTouchEvent(MotionEvent.obtain(t, t + (1000 - x) / 4, MotionEvent.ACTION_MOVE, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, 100, y, 0));
        // Idling the main looper for a second lets the menu finish settling, so its buttons are
        // placed before they are clicked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The tab first shows the cached profile with no VIP and no diamonds; after two payments are
     * confirmed on the server, a pause and resume must bring the server's VIP state, and each
     * entry must start its screen.
     */
    @Test
    public void meTabShowsCachedUserAndServerVipAfterRefresh() throws Exception {
        String id = member("小美");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        View me = meTab(main);
        assertEquals("小美", text(me, R.id.tvUserName));
        assertEquals("您还不是VIP会员", text(me, R.id.tvVipRemark));
        assertEquals("去开通", text(me, R.id.tvVipDetail));
        assertEquals("0", text(me, R.id.tvUserZuanShi));

        // a paid VIP package and diamonds (confirmed by the test, as only the payment provider could)
        post("api/appPay", "userId=" + id + "&type=购买会员&content=1&payMoney=30&payType=1");
        post("test/confirmPay", "userId=" + id);
        post("api/appPay", "userId=" + id + "&type=购买钻石&content=158&payMoney=18&payType=2");
        post("test/confirmPay", "userId=" + id);
        // Pause and resume are the only signal the tab gets here, so the refresh must come from
        // its resume path.
        c.pause().resume();
        waitUntil(() -> text(me, R.id.tvVipDetail).equals("去续费"));
        // Expiry is expected 30 days from today, in LocalDate's yyyy-MM-dd form.
        assertEquals("会员到期时间 " + java.time.LocalDate.now().plusDays(30), text(me, R.id.tvVipRemark));
        assertEquals("158", text(me, R.id.tvUserZuanShi));

        // The two arrays are paired by index; clearing the started-activity queue before each
        // click makes getNextStartedActivity return only what that click started.
        int[] entries = {R.id.ivBianJi, R.id.tvUserZuanShi, R.id.tvUserJinBi, R.id.tvYaoQing, R.id.tvVipDetail, R.id.tvSetting};
        Class<?>[] screens = {EditUserInfoActivity.class, DiamondActivity.class, WalletActivity.class, InviteActivity.class,
                VipMainActivity.class, SettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            shadowOf(main).clearNextStartedActivities();
            click(me.findViewById(entries[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Adds two photos, renames, sets the height and adds a second label, then saves; the server
     * must hold each change and the first photo's exact bytes.
     */
    @Test
    public void editProfileUploadsPhotosAndSaves() throws Exception {
        String id = member("旧名");
        EditUserInfoActivity edit = start(EditUserInfoActivity.class, new Intent());
        RecyclerView pics = edit.findViewById(R.id.recyclerViewPic);
        // Before any photo exists, row 0 is the add cell.
        click(row(pics, 0).findViewById(R.id.ivAddImage));
        File a = picture("a.jpg"), b = picture("b.jpg");
        choosePictures(edit, a, b);
        // Three items for two photos, as the two stored URLs below confirm, the third being the
        // add cell.
        waitUntil(() -> pics.getAdapter().getItemCount() == 3);
        type(edit, R.id.etNikeName, "新名");
        click(edit.findViewById(R.id.tvHeight));
        pickOption(30);
        // my labels: add 阳光 to 温柔
        waitUntil(() -> edit.getMLabelAllListM().size() == 8);
        click(row(edit.findViewById(R.id.recyclerViewLabel), 1));
        Dialog labels = dialog();
        assertEquals("我的标签", text(labels.getWindow().getDecorView(), R.id.tvTitle));
        // Row 1 of the dialog is expected to be 阳光, as the final label assertion shows.
        click(row(labels.findViewById(R.id.recyclerViewLabel), 1));
        click(labels.findViewById(R.id.tvCommit));
        commitDone(edit, "提交成功");

        // Reloading from the server checks what was stored, not what the screen shows.
        LoginResultM.DataBean u = reload(id);
        assertEquals("新名", u.getNickName());
        assertEquals("175cm", u.getUserHeight());
        assertEquals("女,温柔,阳光", u.getUserLabel());
        // Photos are stored as one comma-joined string; the first URL must serve the exact bytes
        // of a.jpg.
        String[] urls = u.getPhotots().split(",");
        assertEquals(2, urls.length);
        assertArrayEquals(Files.readAllBytes(a.toPath()), fetch(urls[0]));
    }

    /**
     * Commits after each step, so every validation toast appears in order and each filled field
     * moves the check on to the next one.
     */
    @Test
    public void editProfileChecksEachFieldInTurn() throws Exception {
        loginAs(newPhone());
        EditUserInfoActivity edit = start(EditUserInfoActivity.class, new Intent());
        commitExpecting(edit, "请上传头像");
        click(edit.findViewById(R.id.ivUserPic));
        choosePictures(edit, picture("me.jpg"));
        // The avatar uploads asynchronously; once set, it must point under the server's upload
        // path.
        waitUntil(() -> !edit.getUserAvatar().isEmpty());
        assertTrue(edit.getUserAvatar(), edit.getUserAvatar().startsWith(server + "SY/profile/upload/"));
        commitExpecting(edit, "请输入昵称！");
        type(edit, R.id.etNikeName, "阿花");
        commitExpecting(edit, "用一句话介绍自己吧！");
        type(edit, R.id.etRemark, "爱笑");
        commitExpecting(edit, "请选择身高！");
        click(edit.findViewById(R.id.tvHeight));
        pickOption(0);
        commitExpecting(edit, "请选择体重！");
        click(edit.findViewById(R.id.tvWeight));
        pickOption(20);
        // Option 20 on the weight dialog is expected to show 50kg.
        assertEquals("50kg", text(edit.getWindow().getDecorView(), R.id.tvWeight));
        commitExpecting(edit, "请选择出生日期！");
        click(edit.findViewById(R.id.tvBirthday));
        // DatePicker months are zero-based, so month 4 shows as May, giving 1999-05-20.
        find(dialog().getWindow().getDecorView(), DatePicker.class).updateDate(1999, 4, 20);
        click(dialog().findViewById(android.R.id.button1));
        assertEquals("1999-05-20", text(edit.getWindow().getDecorView(), R.id.tvBirthday));
        commitExpecting(edit, "请新增标签！");
        // at most three labels
        waitUntil(() -> edit.getMLabelAllListM().size() == 8);
        // With no labels yet, row 0 is the add cell.
        click(row(edit.findViewById(R.id.recyclerViewLabel), 0));
        Dialog labels = dialog();
        RecyclerView all = labels.findViewById(R.id.recyclerViewLabel);
        // Taps the first four labels; the fourth is refused with the toast below.
        for (int i = 0; i < 4; i++) click(row(all, i));
        assertEquals("最多选择三个标签", toast());
        click(labels.findViewById(R.id.tvCommit));
        // Three labels reach the limit, so the add cell is gone and the list holds exactly three.
        assertEquals(3, edit.getMLabelListM().size());       // three and no add cell
        commitExpecting(edit, "请新增喜好！");
    }

    /**
     * Two accounts are invited by this user; the screen must show the count, reward and list, and
     * the share dialog's QR code must decode to the link and keep a one-module margin. Copying and
     * saving are checked last.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)                     // MediaStore decodes the saved picture
    public void inviteShowsRewardsAndSharesLink() throws Exception {
        String me = member("邀请人");
        other("朋友甲", me);
        other("朋友乙", me);
        InviteActivity invite = start(InviteActivity.class, new Intent());
        View screen = invite.getWindow().getDecorView();
        waitUntil(() -> text(screen, R.id.tvInviteNumber).equals("我邀请的用户：2"));
        assertEquals("￥20.0", text(screen, R.id.tvMoney));
        String list = rows(invite.findViewById(R.id.recyclerViewDetail));
        assertTrue(list, list.contains("朋友甲") && list.contains("朋友乙") && list.contains("+100金币"));

        click(invite.findViewById(R.id.tvGoShare));
        Dialog share = dialog();
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.imageViewQrCode)).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = "http://share.example/?pid=" + me;
        // ZXing decodes the pixels read row-major from the bitmap; the text must be the share URL
        // carrying the inviter's id as pid.
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText());
        // margin "1": the modules are the largest that leave one module free on each side
        int size = qr.getWidth(), edge = 0, run = 0;
        while (px[edge * size + edge] != Color.BLACK) edge++;
        while (px[edge * size + edge + run] == Color.BLACK) run++;
        // Walking the diagonal from the corner finds the first black pixel at the top-left finder
        // pattern, and the black run to its right is the finder's width. For example, size 200,
        // edge 8 and run 56 give a module of 8 px and (200 - 16) / 8 = 23 modules.
        int module = run / 7, modules = (size - 2 * edge) / module;                   // a finder's top edge: 7 modules
        // One pixel more per module must not fit the code plus one free module each side; with 23
        // modules of 8 px in 200, 25 * 9 = 225 > 200 holds.
        assertTrue(modules + " modules of " + module + " px in " + size, (modules + 2) * (module + 1) > size);
        click(share.findViewById(R.id.tvFuZhi));
        assertEquals("已复制到粘贴板", toast());
        ClipboardManager cm = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, cm.getPrimaryClip().getItemAt(0).getText().toString());
        click(share.findViewById(R.id.tvSave));
        assertEquals("保存成功", toast());
        // The saved image must be the only file in files/jiaoyou, and it must not be empty.
        File[] saved = new File(invite.getFilesDir(), "jiaoyou").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    /**
     * The help list must load three entries, and the first must open its HTML detail; then
     * feedback is checked field by field and submitted with one picture.
     */
    @Test
    public void helpCentreAndFeedback() throws Exception {
        member("求助者");
        HelpCenterActivity help = start(HelpCenterActivity.class, new Intent().putExtra("type", "帮助中心"));
        RecyclerView list = help.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        String shown = rows(list);
        assertTrue(shown, shown.contains("金币如何提现？") && shown.contains("钻石有什么用？"));
        click(row(list, 0).findViewById(R.id.llAll));
        MessageDetailActivity detail = follow(help, MessageDetailActivity.class);
        // The detail page is read from the shadow's last loadDataWithBaseURL, so it must be loaded
        // as HTML data, not from a URL.
        String html = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("10 金币折合 1 元"));

        click(help.findViewById(R.id.tv_right_title));
        FanKuiActivity fk = follow(help, FanKuiActivity.class);
        commitExpecting(fk, "请输入您的意见或建议！");
        type(fk, R.id.etRemark, "希望增加语音匹配");
        // The counter shows characters typed over a limit of 200; the eight characters here give
        // 8/200.
        assertEquals("8/200", text(fk.getWindow().getDecorView(), R.id.tvContentNumber));
        commitExpecting(fk, "请上传图片");
        RecyclerView pics = fk.findViewById(R.id.recyclerViewPic);
        click(row(pics, 0).findViewById(R.id.ivAddImage));
        choosePictures(fk, picture("bug.jpg"));
        // One picture plus the add cell makes two items.
        waitUntil(() -> pics.getAdapter().getItemCount() == 2);
        commitDone(fk, "提交成功！");
    }

    @Test
    public void settingsClearCacheAgreementsAndLogout() throws Exception {
        member("设置者");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for TUILogin means the later assertFalse proves logout ended a session that
        // really existed.
        waitUntil(TUILogin::isUserLogined);
        click(meTab(main).findViewById(R.id.tvSetting));
        SettingActivity settings = follow(main, SettingActivity.class);
        // A 1 KB file under cache/glide must be gone after clearing.
        File junk = new File(settings.getCacheDir(), "glide/x.bin");
        junk.getParentFile().mkdirs();
        Files.write(junk.toPath(), new byte[1024]);
        click(settings.findViewById(R.id.tvHuanCun));
        assertEquals("清除成功！", toast());
        assertFalse(junk.exists());

        click(settings.findViewById(R.id.tvXieYiOfVip));
        Intent agreement = shadowOf(settings).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());

        click(settings.findViewById(R.id.tvLogout));
        // Logout asks first; the right button confirms, and afterwards the user id must be empty
        // and the cached user null.
        assertEquals("退出后，将不能同步相关信息，确认退出吗？", text(dialog().getWindow().getDecorView(), R.id.tvMessage));
        click(dialog().findViewById(R.id.tvRight));
        follow(settings, SelectLoginTypeActivity.class);
        assertFalse(TUILogin.isUserLogined());
        assertEquals("", Constans.INSTANCE.getUserId());
        assertEquals(null, Constans.INSTANCE.getUserInfo());
    }

    /**
     * Twelve blocked accounts load ten on the first page and twelve after loading more; swiping
     * the first row and tapping its menu button must remove that account on the server too.
     */
    @Test
    public void blacklistPagesAndSwipeRemoves() throws Exception {
        String me = member("拉黑者");
        // Each target is a new account with no inviter, blocked directly on the server.
        for (int i = 0; i < 12; i++) post("api/laheiUser", "myId=" + me + "&targetUserId=" + other("黑" + i, ""));
        BlackListActivity black = start(BlackListActivity.class, new Intent());
        RecyclerView list = black.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // The list must open with the last account blocked, 黑11.
        assertTrue(rows(list).startsWith("黑11 | "));
        ((SmartRefreshLayout) black.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        // Only two blocked accounts remain after the first page of ten, so the count stops at 12.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);

        View first = row(list, 0);
        swipeLeft(list, first);
        // The first child of the swipe library's right menu is tapped to remove the row.
        click(((ViewGroup) first.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right)).getChildAt(0));
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        // A page of 20 covers all 11 left; 黑11 must be gone and 黑10 kept, so only the swiped row
        // was removed.
        String held = post("api/laheiUserList", "userId=" + me + "&pageNum=1&pageSize=20");
        assertFalse(held, held.contains("黑11"));
        assertTrue(held, held.contains("黑10"));
    }

    /**
     * Reaches account security through settings, as a user would.
     */
    private AccountSecurityActivity security() {
        SettingActivity settings = start(SettingActivity.class, new Intent());
        click(settings.findViewById(R.id.tvAccountSecurity));
        return follow(settings, AccountSecurityActivity.class);
    }

    @Test
    public void changePasswordChecksThenOnlyNewOneLogsIn() throws Exception {
        String id = member("改密者");
        String phone = Constans.INSTANCE.getUserInfo().getPhone();
        // Sets a known old password on the server, so it can be shown to stop working.
        post("api/upderPassword", "myId=" + id + "&newPassword=old123");
        AccountSecurityActivity sec = security();
        click(sec.findViewById(R.id.tvChangePass));
        ChangePassActivity cp = follow(sec, ChangePassActivity.class);
        // Five characters must be refused; the eight-character password later is accepted.
        type(cp, R.id.etPassNew, "12345");
        commitExpecting(cp, "请设置登录密码！");
        type(cp, R.id.etPassNew, "new12345");
        commitExpecting(cp, "请再次输入新密码");
        type(cp, R.id.etPassNewTwo, "new1234");
        commitExpecting(cp, "两次输入的新密码不一致");
        type(cp, R.id.etPassNewTwo, "new12345");
        commitDone(cp, "修改成功");
        // Code "0" means the new password logs in; the old one must now be rejected.
        assertTrue(post("api/login", "phone=" + phone + "&passWord=new12345").contains("\"code\":\"0\""));
        assertTrue(post("api/login", "phone=" + phone + "&passWord=old123").contains("账号或密码错误"));
    }

    @Test
    public void changePhoneAndUnregister() throws Exception {
        String id = member("换号者");
        AccountSecurityActivity sec = security();
        click(sec.findViewById(R.id.tvChangePhone));
        BindPhoneActivity bind = follow(sec, BindPhoneActivity.class);
        String phone = newPhone();
        type(bind, R.id.etPhone, phone);
        // The code request opens a dialog; it is filled with the value IdentifyingCode currently
        // holds, so the text-message code is then sent.
        click(bind.findViewById(R.id.tvGetCode));
        ((EditText) dialog().findViewById(R.id.etCode)).setText(IdentifyingCode.Companion.getInstance().getCode());
        // The wait ends once the server has sent a text-message code to the new number.
        waitUntil(() -> !smsCode(phone).isEmpty());
        type(bind, R.id.etCode, smsCode(phone));
        click(bind.findViewById(R.id.tvCommit));
        waitUntil(bind::isFinishing);
        // The server must now hold the new number for the same id.
        assertEquals(phone, reload(id).getPhone());

        click(sec.findViewById(R.id.tvUnRegister));
        click(dialog().findViewById(R.id.tvRight));
        follow(sec, SelectLoginTypeActivity.class);
        assertEquals("注销成功", toast());
        // After unregistering, the server no longer knows the id.
        assertTrue(post("api/userInfo", "userId=" + id).contains("用户不存在"));
        String again = new Gson().fromJson(smsLogin(phone, ""), LoginResultM.class).getData().getId();
        // Signing in again with the same number must create a new account with a new id.
        assertFalse(again.equals(id));
    }
}
