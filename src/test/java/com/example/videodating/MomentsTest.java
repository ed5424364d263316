/*
 * Drives the app's moments screens end to end under Robolectric against a live test server: the
 * feed, posting a moment, the detail screen with likes, comments and replies, reporting a moment,
 * and the full-screen picture pager. Each test seeds users and moments over HTTP through AppTest's
 * helpers, logs in as a fresh phone number, and works real activities by clicks and typed text. It
 * then checks both what the screen shows and what the server's own lists now hold. The static
 * helpers here lay out RecyclerView rows, fetch served bytes and work the picture selector. Others
 * wrap a screen's RetrofitService so one named call fails or is held back; ProfileTest imports
 * them all.
 */
package com.example.videodating;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.videodating.activity.AddDynamicActivity;
import com.example.videodating.activity.DynamicActivity;
import com.example.videodating.activity.DynamicDetailActivity;
import com.example.videodating.activity.ImageActivity;
import com.example.videodating.activity.JuBaoActivity;
import com.example.videodating.activity.UserMainActivity;
import com.example.videodating.api.RetrofitService;
import com.example.videodating.fragment.ImageFragment;
import com.example.videodating.view.CommendInputDialogFragment;
import com.example.videodating.view.MyViewPagerIndicator;
import com.example.videodating.view.TabViewPagerAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J27 feed, J28 posting, J29 detail and comments, J30 reporting a moment, J36 full-screen pictures. */
public class MomentsTest extends AppTest {
    /**
     * Picture URLs on the test server, used as moment photos and as the source bytes for the files
     * the picker hands to a screen.
     */
    static final String PIC = server + "SY/profile/default.png", VIP = server + "SY/profile/vip.png";

    /** A second user, registered and named through the server's own paths. */
    static String other(String phone, String nick) throws Exception {
        // The id is read from the login reply's data object, and upderUser then sets the nickname
        // that the feed and profile screens are checked against.
        String id = json(smsLogin(phone, "")).getAsJsonObject("data").get("id").getAsString();
        post("api/upderUser", "id=" + id + "&nickName=" + nick);
        return id;
    }

    /**
     * The first page (ten rows) of the author's moments as the viewer sees them, so isLike is
     * relative to me; the tests treat index 0 as the most recently posted, and read it to confirm
     * that a tap reached the server.
     */
    static JsonObject moment(String me, String author, int i) throws Exception {
        return json("api/jyMomentslist", "myId=" + me + "&userId=" + author + "&pageNum=1&pageSize=10")
                .getAsJsonArray("rows").get(i).getAsJsonObject();
    }

    /**
     * Reads the whole body served at url, which is how uploaded pictures are compared byte for
     * byte with the local file.
     */
    static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) { return in.readAllBytes(); }
    }

    /** A picture file on the device, with the bytes the server serves at url. */
    static File picture(String name, String url) throws Exception {
        // Kept in the app's cache dir so LocalMedia can be built from a real path on the device.
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), get(url));
        return f;
    }

    /** Like waitUntil, letting time pass (animations, delayed posts). */
    static void later(BooleanSupplier c) {
        // Each poll first moves the main looper's clock 100 ms forward, so work posted with a
        // delay gets to run between checks.
        waitUntil(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return c.getAsBoolean(); });
    }

    static View row(RecyclerView rv, int pos) {
        // The row is bound only by a layout pass, so the list is scrolled, measured at a fixed
        // 1080 px width and at most 4000 px tall, and laid out by hand before its holder is looked
        // up.
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        // A null holder means the position was not bound, for example an index past the adapter's
        // count.
        assertNotNull("row " + pos, h);
        return h.itemView;
    }

    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    /**
     * setText fires the field's TextWatchers, which is what updates a screen's character counter
     * in the report checks.
     */
    static void type(View v, int id, String s) { ((EditText) v.findViewById(id)).setText(s); }

    /** PictureSelector's gallery as a user works it: the screen's button opens it, the files are checked (its grid
     *  item's own call) and 完成 is tapped; the library then runs the crop engine and hands the result to the screen. */
    static SelectorConfig pick(Activity from, View button, File... files) throws Exception {
        click(button);
        // Media and camera permissions are granted before the selector activity is followed, so
        // its fragment can list files.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        PictureSelectorSupporterActivity ps = follow(from, PictureSelectorSupporterActivity.class);
        PictureSelectorFragment f = (PictureSelectorFragment) ps.getSupportFragmentManager().findFragmentByTag(PictureSelectorFragment.TAG);
        // Read from the library's provider; callers check maxSelectNum on it to see how the screen
        // opened the gallery, 9 from the add tile and 1 from an existing picture.
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        // Each file is checked through the fragment's confirmSelect, the same call a tap on its
        // grid item makes.
        for (File file : files) f.confirmSelect(LocalMedia.generateLocalMedia(ps, file.getPath()), false);
        click(f.requireView().findViewById(com.luck.picture.lib.R.id.ps_complete_select));
        return config;
    }

    /** A screen's server calls with the named one's reply changed as a test needs (offline, or held back). */
    static RetrofitService around(RetrofitService real, String call, UnaryOperator<rx.Observable<?>> change) {
        // A dynamic proxy forwards every method to real; only methods whose name equals call have
        // their returned Observable passed through change, so the rest of the screen's calls
        // behave as usual.
        return (RetrofitService) java.lang.reflect.Proxy.newProxyInstance(RetrofitService.class.getClassLoader(), new Class<?>[]{RetrofitService.class},
                (p, m, args) -> m.getName().equals(call) ? change.apply((rx.Observable<?>) m.invoke(real, args)) : m.invoke(real, args));
    }

    /** The reply waits until {@code reply} is counted down; {@code replied} is set once the screen has it. */
    static UnaryOperator<rx.Observable<?>> held(CountDownLatch reply, AtomicBoolean replied) {
        // doOnNext blocks the thread that delivers the reply until the latch opens, so the server
        // has already acted while the screen has not yet seen the answer; doAfterTerminate sets
        // replied after success or error, and an interrupt is rethrown unchecked.
        return o -> o.doOnNext(r -> { try { reply.await(); } catch (InterruptedException e) { throw new RuntimeException(e); } })
                .doAfterTerminate(() -> replied.set(true));
    }

    static View commentBox(FragmentActivity a) {
        // Idling first lets the dialog's pending fragment transaction commit, so its view exists.
        shadowOf(Looper.getMainLooper()).idle();
        // Only a comment dialog whose view has been created counts; otherwise the lookup fails the
        // test.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof CommendInputDialogFragment && f.getView() != null) return f.getView();
        throw new AssertionError("no comment box");
    }

    @Test
    public void feedPagesLikesOpensPicturesAndDetail() throws Exception {
        // Eleven moments by one author: nine plain ones, then one with two pictures, then one with
        // one, so the newest, 一张, sits first and the grid moment second.
        String b = other("13600000001", "小美");
        for (int i = 1; i <= 9; i++) post("api/addjyMoments", "userId=" + b + "&content=旧" + i + "&photos=");
        post("api/addjyMoments", "userId=" + b + "&content=两张&photos=" + PIC + "," + VIP);
        post("api/addjyMoments", "userId=" + b + "&content=一张&photos=" + PIC);
        String me = loginAs("13600000002");
        // The total is read from the server rather than assumed to be eleven, and the page checks
        // below use it.
        int total = json("api/jyMomentslist", "myId=" + me + "&pageNum=1&pageSize=10").get("total").getAsInt();
        String mId = moment(me, b, 0).get("id").getAsString();

        DynamicActivity feed = start(DynamicActivity.class, new Intent());
        RecyclerView rv = feed.findViewById(R.id.recyclerViewDynamic);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) feed.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        // One load-more adds at most a page of ten: a total of 11 gives 11 rows, a total of 25
        // stops at 20.
        later(() -> rv.getAdapter().getItemCount() == Math.min(total, 20));
        // A second autoLoadMore starts only while the screen keeps load-more on, which it must do
        // only when the total passes 20.
        assertEquals(total > 20, ((SmartRefreshLayout) feed.findViewById(R.id.smartRefreshLayout)).autoLoadMore());   // off after the last page
        assertEquals("一张", text(row(rv, 0), R.id.tvDynamicContent));
        assertEquals("小美", text(row(rv, 0), R.id.tvUserName));
        System.out.println("Screen: " + screenText(row(rv, 0)));

        // The like is a toggle: the first tap gives 1 on screen and isLike 1 on the server, and
        // the second tap takes likeNums back to 0.
        click(row(rv, 0).findViewById(R.id.tvLikeNums));
        waitUntil(() -> text(row(rv, 0), R.id.tvLikeNums).equals("1"));
        assertEquals(1, moment(me, b, 0).get("isLike").getAsInt());
        click(row(rv, 0).findViewById(R.id.tvLikeNums));
        waitUntil(() -> text(row(rv, 0), R.id.tvLikeNums).equals("0"));
        assertEquals(0, moment(me, b, 0).get("likeNums").getAsInt());

        // A one-picture moment shows roundedImageSigleImage itself, and its pager has one page.
        click(row(rv, 0).findViewById(R.id.roundedImageSigleImage));
        ImageActivity one = follow(feed, ImageActivity.class);
        assertEquals(1, ((ViewPager) one.findViewById(R.id.viewPager)).getAdapter().getCount());

        // J36: the grid's second picture opens the pager there, and it pages back to the first
        RecyclerView grid = row(rv, 1).findViewById(R.id.recyclerViewDynamicImage);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The nested picture grid is laid out with the same row helper, and its second item is
        // tapped.
        click(row(grid, 1).findViewById(R.id.roundedImageSigleImage));
        ImageActivity two = follow(feed, ImageActivity.class);
        ViewPager vp = two.findViewById(R.id.viewPager);
        TabViewPagerAdapter pages = (TabViewPagerAdapter) vp.getAdapter();
        assertEquals(2, pages.getCount());
        // The pager opens at the tapped index, 1, whose fragment holds VIP; paging to 0 shows PIC.
        assertEquals(1, vp.getCurrentItem());
        assertEquals(VIP, ((ImageFragment) pages.getItem(1)).getImageUrl());
        vp.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, vp.getCurrentItem());
        assertEquals(PIC, ((ImageFragment) pages.getItem(0)).getImageUrl());
        // turned or restored by Android, the pages the system brings back still show their pictures
        FragmentActivity again = Robolectric.buildActivity(ImageActivity.class, two.getIntent()).setup().recreate().get();
        // Counts ImageFragments that the fragment manager brought back and that still carry one of
        // the two URLs; 2 means both pages kept their pictures through recreate.
        int restored = 0;
        for (Fragment f : again.getSupportFragmentManager().getFragments())
            if (f instanceof ImageFragment && List.of(PIC, VIP).contains(((ImageFragment) f).getImageUrl())) restored++;
        assertEquals(2, restored);

        // llAll is the row's whole-item target; it opens the detail with that moment's id as the
        // dynamicId extra.
        click(row(rv, 0).findViewById(R.id.llAll));
        DynamicDetailActivity detail = follow(feed, DynamicDetailActivity.class);
        waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.tvContent).equals("一张"));
        assertEquals(mId, detail.getIntent().getStringExtra("dynamicId"));

        // a like whose reply comes after a reload that put a new moment first changes the liked one only
        CountDownLatch reply = new CountDownLatch(1);
        AtomicBoolean replied = new AtomicBoolean();
        // Only the feed's addLike reply is held; the reload's list call passes at once.
        feed.setRetrofitService(around(feed.getRetrofitService(), "addLike", held(reply, replied)));
        click(row(rv, 0).findViewById(R.id.tvLikeNums));
        // The server already holds the like while the screen still waits for its reply.
        waitUntil(() -> { try { return moment(me, b, 0).get("isLike").getAsInt() == 1; } catch (Exception e) { throw new RuntimeException(e); } });
        post("api/addjyMoments", "userId=" + b + "&content=新的&photos=");
        // This event makes the feed reload: the new moment takes row 0 and the liked one moves to
        // row 1, already showing 1 from the server's data.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.example.videodating.event.DynamicChangedEvent());
        waitUntil(() -> text(row(rv, 0), R.id.tvDynamicContent).equals("新的") && text(row(rv, 1), R.id.tvLikeNums).equals("1"));
        // Once released, the late reply must land on the moment it was sent for, not on whatever
        // now sits at the tapped position, so row 0 stays at 0.
        reply.countDown();
        waitUntil(replied::get);
        // Idling runs any main-thread work left by the reply before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", text(row(rv, 0), R.id.tvLikeNums));
        assertEquals("1", text(row(rv, 1), R.id.tvLikeNums));
    }

    @Test
    public void postMomentWithPickedPictures() throws Exception {
        String me = loginAs("13600000021");
        DynamicActivity feed = start(DynamicActivity.class, new Intent());
        click(feed.findViewById(R.id.tv_right_title));
        AddDynamicActivity add = follow(feed, AddDynamicActivity.class);
        // Empty content is refused by the screen itself: the toast is checked at once, without
        // waiting on a server call.
        click(add.findViewById(R.id.tvCommit));
        assertEquals("分享有趣的事吧", toast());
        type(add.getWindow().getDecorView(), R.id.etContent, " ");          // refused by the server, twice
        // Two rounds show the screen stays usable after a refusal; the toast is reset each round
        // so the wait sees a new one.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            click(add.findViewById(R.id.tvCommit));
            waitUntil(() -> "请输入动态内容".equals(toast()));
        }

        RecyclerView pics = add.findViewById(R.id.recyclerViewPic);
        File a = picture("a.png", PIC), b = picture("b.png", VIP);
        AtomicBoolean failed = new AtomicBoolean();                            // every upload fails: the add tile stays
        RetrofitService real = add.getRetrofitService();
        // uploadFile fails at once, and failed is set only after the error has passed, so the wait
        // ends after the screen's error path has run.
        add.setRetrofitService(around(real, "uploadFile", o -> rx.Observable.error(new java.io.IOException("offline")).doAfterTerminate(() -> failed.set(true))));
        pick(add, row(pics, 0).findViewById(R.id.ivAddImage), a);
        waitUntil(failed::get);
        add.setRetrofitService(real);
        // From the add tile the gallery opens for 9; picking two files gives three entries, two
        // uploaded URLs and a trailing empty one for the add tile.
        assertEquals(9, pick(add, row(pics, 0).findViewById(R.id.ivAddImage), a, b).maxSelectNum);
        waitUntil(() -> add.getImageList().size() == 3);
        String first = add.getImageList().get(0);
        // The uploads may finish in either order, so the served bytes are compared as a set rather
        // than by position.
        java.util.Set<String> served = new java.util.HashSet<>();                // the uploads run side by side
        for (int i = 0; i < 2; i++) served.add(java.util.Arrays.toString(get(add.getImageList().get(i))));
        assertEquals(java.util.Set.of(java.util.Arrays.toString(Files.readAllBytes(a.toPath())),
                java.util.Arrays.toString(Files.readAllBytes(b.toPath()))), served);
        assertEquals("", add.getImageList().get(2));

        // Tapping an existing picture opens the gallery for one, and the new upload replaces entry
        // 0 in place.
        assertEquals(1, pick(add, row(pics, 0).findViewById(R.id.ivImage), b).maxSelectNum);   // replace the first
        waitUntil(() -> !add.getImageList().get(0).equals(first));
        assertArrayEquals(Files.readAllBytes(b.toPath()), get(add.getImageList().get(0)));
        String kept = add.getImageList().get(0);
        // Deleting row 1 leaves the replaced picture and the add-tile entry.
        click(row(pics, 1).findViewById(R.id.ivDelete));
        assertEquals(java.util.List.of(kept, ""), add.getImageList());

        type(add.getWindow().getDecorView(), R.id.etContent, "今天天气不错");
        click(add.findViewById(R.id.tvCommit));
        waitUntil(add::isFinishing);
        assertEquals("发布成功，等待审核", toast());
        // The new moment is the author's first row, and its photos hold only the one remaining
        // URL, without the empty add-tile entry.
        JsonObject held = moment(me, me, 0);
        assertEquals("今天天气不错", held.get("content").getAsString());
        assertEquals(kept, held.get("photos").getAsString());

        // the feed shows it after a pull to refresh, and so does the author's profile
        ((SmartRefreshLayout) feed.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        RecyclerView rv = feed.findViewById(R.id.recyclerViewDynamic);
        later(() -> rv.getAdapter().getItemCount() > 0 && text(row(rv, 0), R.id.tvDynamicContent).equals("今天天气不错"));
        // The author's own profile lists it too, with a picture, and its right logo ends up
        // INVISIBLE there.
        UserMainActivity mine = start(UserMainActivity.class, new Intent().putExtra(UserMainActivity.USER_ID, me));
        RecyclerView own = mine.findViewById(R.id.recyclerViewDynamic);
        waitUntil(() -> own.getAdapter().getItemCount() == 1);
        assertEquals("今天天气不错", text(row(own, 0), R.id.tvContent));
        assertEquals(View.VISIBLE, row(own, 0).findViewById(R.id.ivPhoto).getVisibility());
        waitUntil(() -> mine.findViewById(R.id.iv_right_logo).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void detailLikesCommentsRepliesAndReports() throws Exception {
        String b = other("13600000011", "阿明");
        post("api/addjyMoments", "userId=" + b + "&content=看海&photos=" + PIC + "," + VIP);
        String me = loginAs("13600000012");
        String mId = moment(me, b, 0).get("id").getAsString();
        DynamicActivity feed = start(DynamicActivity.class, new Intent());
        RecyclerView rv = feed.findViewById(R.id.recyclerViewDynamic);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        click(row(rv, 0).findViewById(R.id.llAll));
        DynamicDetailActivity d = follow(feed, DynamicDetailActivity.class);
        View s = d.getWindow().getDecorView();
        waitUntil(() -> text(s, R.id.tvContent).equals("看海"));
        assertEquals("阿明", text(s, R.id.tvUserName));
        Banner<?, ?> banner = d.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // getRealCount counts the two pictures, not the looping banner's extra pages.
        assertEquals(2, banner.getRealCount());
        MyViewPagerIndicator dots = d.findViewById(R.id.indicator);
        // With looping on, banner page 0 is a filler, so page 2 is picture index 1, which the
        // indicator's private current field must then hold.
        banner.setCurrentItem(2, false);                                // the second picture
        shadowOf(Looper.getMainLooper()).idle();
        java.lang.reflect.Field current = MyViewPagerIndicator.class.getDeclaredField("current");
        current.setAccessible(true);
        assertEquals(1, current.getInt(dots));
        System.out.println("Screen: " + screenText(s));

        click(d.findViewById(R.id.tvDianZan));
        waitUntil(() -> text(s, R.id.tvDianZan).equals("1"));
        assertEquals(1, moment(me, b, 0).get("isLike").getAsInt());

        // The comment dialog opens from tvInput, and its view is looked up anew for each step.
        click(d.findViewById(R.id.tvInput));
        click(commentBox(d).findViewById(R.id.mTvSend));
        // An empty comment is refused on the screen, with no wait for a reply.
        assertEquals("请输入评论内容", toast());
        type(commentBox(d), R.id.mEditText, "真美");
        click(commentBox(d).findViewById(R.id.mTvSend));
        RecyclerView list = d.findViewById(R.id.recyclerViewPingLun);
        // Both the header count, (1), and the comment list must update from one send.
        waitUntil(() -> text(s, R.id.tvCommentNumber).equals("(1)") && list.getAdapter().getItemCount() == 1);
        assertEquals("真美", text(row(list, 0), R.id.tvPingLun));

        click(row(list, 0).findViewById(R.id.llAll));                  // reply to that comment
        type(commentBox(d), R.id.mEditText, "谢谢");
        click(commentBox(d).findViewById(R.id.mTvSend));
        // A reply shows in the comment's nested child list, not as a new top-level row.
        waitUntil(() -> ((RecyclerView) row(list, 0).findViewById(R.id.recyclerViewChild)).getAdapter().getItemCount() == 1);
        assertEquals("谢谢", text(row(row(list, 0).findViewById(R.id.recyclerViewChild), 0), R.id.tvPingLun));
        JsonObject top = json("api/commentlist", "mId=" + mId + "&pageNum=1&pageSize=10").getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals("真美", top.get("content").getAsString());
        // On the server the reply sits in the top comment's jyMomentsComments, with pId equal to
        // that comment's id.
        assertEquals(top.get("id").getAsString(), top.getAsJsonArray("jyMomentsComments").get(0).getAsJsonObject().get("pId").getAsString());

        // J30: report the moment
        click(d.findViewById(R.id.ivJvBao));
        JuBaoActivity report = follow(d, JuBaoActivity.class);
        click(report.findViewById(R.id.tvCommit));
        assertEquals("请输入举报内容", toast());
        type(report.getWindow().getDecorView(), R.id.etContent, "虚假内容");
        // The counter shows typed characters over 200, so four characters read 4/200.
        assertEquals("4/200", text(report.getWindow().getDecorView(), R.id.tvContentNumber));
        click(report.findViewById(R.id.tvCommit));
        waitUntil(report::isFinishing);
        assertEquals("提交成功", toast());
        // test/reports lists reports by reporter; this user has filed only this one, with the
        // moment's id as tId.
        JsonObject held = json("test/reports", "userId=" + me).getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals("动态举报", held.get("type").getAsString());
        assertEquals(mId, held.get("tId").getAsString());
        assertEquals("虚假内容", held.get("content").getAsString());
    }
}
