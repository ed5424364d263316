/*
 * Exercises another user's profile screen under Robolectric against the live test server. Each
 * test seeds the target user through server calls, then logs in as a fresh viewer. It covers what
 * the profile shows, liking and opening that user's moments, the paid friend request and its
 * diamond balance, opening a chat, blocking from the menu, and reporting the user with a picture.
 * It reuses MomentsTest's static helpers and picture URLs and AppTest's server calls. open starts
 * the profile and returns only once the user's name has loaded, which these tests rely on before
 * tapping anything.
 */
package com.example.videodating;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.videodating.activity.ChatC2CActivity;
import com.example.videodating.activity.DiamondActivity;
import com.example.videodating.activity.DynamicDetailActivity;
import com.example.videodating.activity.ImageActivity;
import com.example.videodating.activity.JuBaoActivity;
import com.example.videodating.activity.UserMainActivity;
import com.example.videodating.api.RetrofitService;
import com.example.videodating.dialog.NoDiamondDialog;
import com.example.videodating.dialog.ShouFeiDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import static com.example.videodating.MomentsTest.*;
import static org.junit.Assert.*;

/** J31 profile, J32 friend request, J33 chat, J34 block, J35 report a user. */
public class ProfileTest extends AppTest {

    /** The profile as the app opens it (UserMainActivity.openMain), once otherUserInfo has answered. */
    static UserMainActivity open(String userId) {
        UserMainActivity p = start(UserMainActivity.class, new Intent().putExtra(UserMainActivity.USER_ID, userId));
        // A non-empty name means the otherUserInfo reply has been applied, so buttons, labels and
        // the banner reflect the server.
        waitUntil(() -> ((TextView) p.findViewById(R.id.tvUserName)).getText().length() > 0);
        return p;
    }

    @Test
    public void profileShowsUserPhotosLabelsVipAndMoments() throws Exception {
        String b = other("13700000001", "小雪");
        // photots holds VIP then PIC, and with the avatar that makes three banner pictures; the
        // labels and signature are checked on screen below.
        post("api/upderUser", "id=" + b + "&avatar=" + PIC + "&photots=" + VIP + "," + PIC + "&userHeight=165cm&userWeight=48kg"
                + "&birthday=2000-01-01&userLabel=女,温柔,可爱&likeLabel=女,旅行,电影&signWord=你好呀");
        // A member purchase confirmed through the test payment path, so the profile shows the VIP
        // badge.
        post("api/appPay", "userId=" + b + "&type=购买会员&content=1&payMoney=30&payType=2");
        post("test/confirmPay", "userId=" + b);
        post("api/addjyMoments", "userId=" + b + "&content=周末爬山&photos=" + PIC + "," + VIP);
        post("api/addjyMoments", "userId=" + b + "&content=早安&photos=");
        String me = loginAs("13700000002");
        // Age and distance come from the server's own reply for the app's stored position, so the
        // info line is checked without fixing a date or place.
        JsonObject info = json("api/otherUserInfo", "myId=" + me + "&targetUserId=" + b + "&latitude=" + Constans.INSTANCE.getLatitude()
                + "&longitude=" + Constans.INSTANCE.getLongitude()).getAsJsonObject("data");

        UserMainActivity p = open(b);
        View s = p.getWindow().getDecorView();
        System.out.println("Screen: " + screenText(s));
        assertEquals("小雪", text(s, R.id.tvUserName));
        assertEquals(info.get("age").getAsString() + "岁 / 165cm / 48kg / " + info.get("distance").getAsString() + "km", text(s, R.id.tvUserInfo));
        // The first entry of userLabel is left out, and each remaining label is followed by four
        // spaces.
        assertEquals("温柔    可爱    ", text(s, R.id.tvUserLabel));
        assertEquals("你好呀", text(s, R.id.tvRemark));
        // The first entry of likeLabel is likewise dropped, leaving two items.
        assertEquals(2, ((RecyclerView) p.findViewById(R.id.recyclerViewXiHao)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, p.findViewById(R.id.ivIsVip).getVisibility());
        assertEquals(3, ((Banner<?, ?>) p.findViewById(R.id.banner)).getRealCount());   // avatar and two photos
        assertEquals(View.VISIBLE, p.findViewById(R.id.tvMakeFriend).getVisibility());
        assertEquals(View.VISIBLE, p.findViewById(R.id.tvChat).getVisibility());
        assertEquals("拉黑", text(s, R.id.tvLaHei));

        RecyclerView rv = p.findViewById(R.id.recyclerViewDynamic);
        // Newest first: 早安 at row 0 and the two-picture moment at row 1.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("早安", text(row(rv, 0), R.id.tvContent));
        click(row(rv, 0).findViewById(R.id.tvLike));
        waitUntil(() -> text(row(rv, 0), R.id.tvLike).equals("1"));
        assertEquals(1, moment(me, b, 0).get("isLike").getAsInt());

        RecyclerView grid = row(rv, 1).findViewById(R.id.rvImages);
        assertEquals(View.VISIBLE, grid.getVisibility());                            // both photos show
        assertEquals(2, grid.getAdapter().getItemCount());
        // The tapped picture passes every photo URL joined by commas as the image extra, and its
        // index, 1, as position.
        click(row(grid, 1).findViewById(R.id.ivPhoto));
        ImageActivity images = follow(p, ImageActivity.class);
        assertEquals(PIC + "," + VIP, images.getIntent().getStringExtra("image"));
        assertEquals(1, images.getIntent().getIntExtra("position", -1));
        click(row(rv, 1).findViewById(R.id.llAll));
        DynamicDetailActivity d = follow(p, DynamicDetailActivity.class);
        // Row 1 on screen matches index 1 of the server's list.
        assertEquals(moment(me, b, 1).get("id").getAsString(), d.getIntent().getStringExtra("dynamicId"));

        // a like whose reply comes after a reload that put a new moment first changes the liked one only
        CountDownLatch reply = new CountDownLatch(1);
        AtomicBoolean replied = new AtomicBoolean();
        // Only the profile's addLike reply is held back; the reload's list call passes.
        p.setRetrofitService(around(p.getRetrofitService(), "addLike", held(reply, replied)));
        click(row(rv, 1).findViewById(R.id.tvLike));
        waitUntil(() -> { try { return moment(me, b, 1).get("isLike").getAsInt() == 1; } catch (Exception e) { throw new RuntimeException(e); } });
        post("api/addjyMoments", "userId=" + b + "&content=晚安&photos=");
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.example.videodating.event.DynamicChangedEvent());
        // After the reload 晚安 is row 0, 早安 row 1 and the liked moment row 2, already showing 1
        // from the server.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3 && text(row(rv, 2), R.id.tvLike).equals("1"));
        reply.countDown();
        waitUntil(replied::get);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The late reply must not touch 早安, liked earlier, nor undo the like on row 2: both stay
        // 1.
        assertEquals("1", text(row(rv, 1), R.id.tvLike));                          // 早安, liked above
        assertEquals("1", text(row(rv, 2), R.id.tvLike));
    }

    @Test
    public void friendRequestCostsDiamondsAndReachesTheOtherUser() throws Exception {
        String b = other("13700000011", "小雨");
        String me = loginAs("13700000012");
        // The price comes from the server's shoufei setting rather than a fixed number.
        String price = json("api/shoufei", "").getAsJsonObject("data").get("diamonds").getAsString();
        UserMainActivity p = open(b);
        click(p.findViewById(R.id.tvMakeFriend));
        waitUntil(() -> dialog() instanceof ShouFeiDialog && dialog().isShowing());
        assertEquals("添加好友需要花费" + price + "个钻石", text(dialog().getWindow().getDecorView(), R.id.tvContent));
        click(dialog().findViewById(R.id.tvCommit));
        // With 0 diamonds, confirming shows NoDiamondDialog at once, and its confirm leads to the
        // diamond shop.
        assertTrue(dialog() instanceof NoDiamondDialog && dialog().isShowing());   // 0 diamonds
        click(dialog().findViewById(R.id.tvCommit));
        follow(p, DiamondActivity.class);
        // The refused attempt created no request.
        assertEquals(0, json("api/friendShenqing", "targetUserId=" + b + "&pageNum=1&pageSize=10").get("total").getAsInt());

        // diamonds bought through the server's order and payment, then the app's user as login leaves it
        post("api/appPay", "userId=" + me + "&type=购买钻石&content=158&payMoney=18&payType=1");
        post("test/confirmPay", "userId=" + me);
        // Logging in again leaves the app's cached user holding the 158 bought diamonds.
        loginAs("13700000012");
        click(p.findViewById(R.id.tvMakeFriend));
        waitUntil(() -> dialog() instanceof ShouFeiDialog && dialog().isShowing());
        click(dialog().findViewById(R.id.tvCommit));
        // A sent request hides the button.
        waitUntil(() -> p.findViewById(R.id.tvMakeFriend).getVisibility() == View.GONE);
        assertEquals("发起成功，等待对方审核", toast());
        assertEquals(158 - Integer.parseInt(price), userInfo(me).get("diamonds").getAsInt());
        // With a price of 20, for example, both the server and the app's cached balance, parsed
        // with BigDecimal from its string form, must read 138.
        assertEquals(158 - Integer.parseInt(price), new java.math.BigDecimal(Constans.INSTANCE.getUserInfo().getDiamonds()).intValue());   // and the app's cached balance
        JsonArray requests = json("api/friendShenqing", "targetUserId=" + b + "&pageNum=1&pageSize=10").getAsJsonArray("rows");
        assertEquals(1, requests.size());
        assertEquals(me, requests.get(0).getAsJsonObject().get("userId").getAsString());
        // status 0 is the waiting state before acceptance.
        assertEquals(0, requests.get(0).getAsJsonObject().get("status").getAsInt());

        // a second request while one waits is refused by the server, and costs nothing
        loginAs("13700000012");
        // A fresh profile after logging in again: the server refuses the duplicate with a toast,
        // and the balance stays at 158 minus the price.
        UserMainActivity pending = open(b);
        click(pending.findViewById(R.id.tvMakeFriend));
        waitUntil(() -> dialog() instanceof ShouFeiDialog && dialog().isShowing());
        click(dialog().findViewById(R.id.tvCommit));
        waitUntil(() -> "已发送申请，等待对方审核".equals(toast()));
        assertEquals(158 - Integer.parseInt(price), userInfo(me).get("diamonds").getAsInt());

        // once the other user accepts, the profile no longer offers the request
        post("api/tongyiFriend", "id=" + requests.get(0).getAsJsonObject().get("id").getAsString());
        UserMainActivity again = open(b);
        assertEquals(View.GONE, again.findViewById(R.id.tvMakeFriend).getVisibility());
    }

    @Test
    public void chatButtonOpensChatWithThatUser() throws Exception {
        String b = other("13700000021", "小风");
        loginAs("13700000022");
        UserMainActivity p = open(b);
        click(p.findViewById(R.id.tvChat));
        ChatC2CActivity chat = follow(p, ChatC2CActivity.class);
        // The chat opens with the profile user's id and nickname as the chatId and chatName
        // extras.
        assertEquals(b, chat.getIntent().getStringExtra("chatId"));
        assertEquals("小风", chat.getIntent().getStringExtra("chatName"));
        assertFalse(chat.isFinishing());
    }

    @Test
    public void blockFromTheMenu() throws Exception {
        String b = other("13700000031", "小云");
        post("api/addjyMoments", "userId=" + b + "&content=你好&photos=");
        String me = loginAs("13700000032");
        UserMainActivity p = open(b);
        View menu = p.findViewById(R.id.llCaoZuo);
        // The right logo shows the llCaoZuo menu, and cancel hides it again.
        click(p.findViewById(R.id.iv_right_logo));
        assertEquals(View.VISIBLE, menu.getVisibility());
        click(p.findViewById(R.id.tvCancel));
        assertEquals(View.GONE, menu.getVisibility());
        click(p.findViewById(R.id.iv_right_logo));
        click(p.findViewById(R.id.tvLaHei));
        // Blocking relabels the button to 已拉黑, shows a toast and closes the menu.
        waitUntil(() -> text(p.getWindow().getDecorView(), R.id.tvLaHei).equals("已拉黑"));
        assertEquals("拉黑成功", toast());
        assertEquals(View.GONE, menu.getVisibility());
        JsonArray list = json("api/laheiUserList", "userId=" + me + "&pageNum=1&pageSize=10").getAsJsonArray("rows");
        assertEquals(1, list.size());
        assertEquals(b, list.get(0).getAsJsonObject().get("targetUserId").getAsString());
        // Once blocked, the other user's moment is no longer listed for me: the total is 0 though
        // one was posted.
        assertEquals(0, json("api/jyMomentslist", "myId=" + me + "&userId=" + b).get("total").getAsInt());

        // reopened, the profile knows; tapping 已拉黑 sends nothing more
        UserMainActivity again = open(b);
        assertEquals("已拉黑", text(again.getWindow().getDecorView(), R.id.tvLaHei));
        click(again.findViewById(R.id.iv_right_logo));
        click(again.findViewById(R.id.tvLaHei));
        // Still one entry: tapping the already-blocked label sent no second block.
        assertEquals(1, json("api/laheiUserList", "userId=" + me + "&pageNum=1&pageSize=10").get("total").getAsInt());
    }

    @Test
    public void reportUserWithPicture() throws Exception {
        String b = other("13700000041", "小月");
        String me = loginAs("13700000042");
        UserMainActivity p = open(b);
        click(p.findViewById(R.id.iv_right_logo));
        click(p.findViewById(R.id.tvJuBao));
        JuBaoActivity report = follow(p, JuBaoActivity.class);
        View s = report.getWindow().getDecorView();
        click(report.findViewById(R.id.tvCommit));
        assertEquals("请输入举报内容", toast());

        File shot = picture("shot.png", VIP);
        RecyclerView pics = report.findViewById(R.id.recyclerViewPic);
        AtomicBoolean failed = new AtomicBoolean();                            // a failed upload keeps the add tile
        RetrofitService real = report.getRetrofitService();
        report.setRetrofitService(around(real, "uploadFile", o -> rx.Observable.error(new java.io.IOException("offline")).doAfterTerminate(() -> failed.set(true))));
        pick(report, row(pics, 0).findViewById(R.id.ivAddImage), shot);
        waitUntil(failed::get);
        report.setRetrofitService(real);
        pick(report, row(pics, 0).findViewById(R.id.ivAddImage), shot);
        // A successful upload leaves two entries: the URL and the add-tile entry.
        waitUntil(() -> report.getImageList().size() == 2);
        String url = report.getImageList().get(0);
        assertArrayEquals(java.nio.file.Files.readAllBytes(shot.toPath()), get(url));
        type(s, R.id.etContent, " ");                                          // refused by the server: so does a refused report
        ShadowToast.reset();
        click(report.findViewById(R.id.tvCommit));
        waitUntil(() -> "请输入举报内容".equals(toast()));
        // After the refused submit, the add tile in row 1 is still shown.
        assertEquals(View.VISIBLE, row(pics, 1).findViewById(R.id.ivAddImage).getVisibility());

        type(s, R.id.etContent, "骗子");
        // Two characters read 2/200.
        assertEquals("2/200", text(s, R.id.tvContentNumber));
        click(report.findViewById(R.id.tvCommit));
        waitUntil(report::isFinishing);
        assertEquals("提交成功", toast());
        JsonObject held = json("test/reports", "userId=" + me).getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals("用户举报", held.get("type").getAsString());
        assertEquals(b, held.get("tId").getAsString());
        assertEquals("骗子", held.get("content").getAsString());
        // photos holds the single uploaded URL, without the empty add-tile entry.
        assertEquals(url, held.get("photos").getAsString());
    }
}
