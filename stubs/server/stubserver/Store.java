// Stands in for the backend's database: accounts, profiles, social graph, matching, ledgers, orders and the
// seeded configuration (labels, agreements, prices, sign-in rewards, VIP packages, notices), all in memory.
package stubserver;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Collator;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.*;

import static stubserver.StubServer.obj;

final class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int FREE_MATCHES_PER_DAY = 3, FREE_SECONDS = 60, FRIEND_SECONDS = 30;
    static final int MINUTE_PRICE = 10, FRIEND_PRICE = 20, ACCEPT_REWARD = 10, INVITE_REWARD = 100;
    static final int[] SIGN_IN = {10, 10, 15, 15, 20, 20, 50};                         // Monday .. Sunday
    static final int[][] DIAMOND_PACKS = {{158, 18}, {460, 45}, {790, 98}, {2178, 258}, {4888, 588}};
    static final String DEFAULT_AVATAR = "/SY/profile/default.png", VIP_ICON = "/SY/profile/vip.png";

    static final class User {
        String id, phone = "", password = "", openId = "", zfbName = "", zfbAccount = "", nickName = "", avatar = "";
        String photots = "", signWord = "", userHeight = "", userWeight = "", birthday = "", userLabel = "", likeLabel = "";
        String pId = "", loginTime, createTime;
        int diamonds, goldCoins;
        LocalDate vipUntil;
        Double lat, lon;
        boolean deleted;
    }
    static final class Moment { String id, userId, content, photos, createTime; final Set<String> likes = new HashSet<>(); }
    static final class Comment { String id, mId, userId, pId, content, createTime; }
    /** A friend request; status 0 pending, 1 accepted (the friendship), 2 rejected. */
    static final class Friend { String id, userId, targetUserId, createTime; int status; }
    static final class Block { String id, userId, targetUserId, createTime; }
    /** A pairing: userId is the caller (answered "3"), targetUserId the callee (answered "4"). */
    static final class Match { String id, userId, targetUserId, createTime; }
    static final class Log { String userId, type, nums, userAfter, createTime; }
    static final class Order { String id, userId, type, content, payMoney, payType, createTime; boolean paid; }
    static final class Withdrawal { String id, userId, type, createTime; int money, status; }
    /** A report (jubao) or a feedback (fankui). */
    static final class Note { String id, userId, type, tId, content, photos, createTime; }
    static final class Notice { String id, type, title, jianjie, content, cover, createTime; }
    static final class Vip { String id, title, price; int days; List<String> sets; }

    final Map<String, User> users = new LinkedHashMap<>();
    final List<Moment> moments = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Friend> friends = new ArrayList<>();
    final List<Block> blocks = new ArrayList<>();
    final List<Match> matches = new ArrayList<>();                                      // newest first
    final List<Log> diamondLogs = new ArrayList<>(), goldLogs = new ArrayList<>();      // newest first
    final List<Order> orders = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<Note> reports = new ArrayList<>(), feedback = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Vip> vips = new ArrayList<>();
    final Map<String, List<String>> labels = new LinkedHashMap<>();
    final Map<String, String[]> agreements = new HashMap<>();                          // id -> title, HTML
    final Map<String, String> smsCodes = new HashMap<>();                             // phone -> last code
    final Set<String> signIns = new HashSet<>();                                      // userId|date
    final Map<String, Integer> matchesUsed = new HashMap<>();                         // userId|date -> count
    final Set<String> pool = new LinkedHashSet<>();                                   // waiting users, oldest first
    final Map<String, Match> pending = new HashMap<>();                               // callee -> pairing
    final Set<String> wxCodes = new HashSet<>();                                      // WeChat codes used once
    final Map<String, String> wxTokens = new HashMap<>();                             // access_token -> openid
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    private int seq;

    Store() {
        labels.put("喜好标签", List.of("运动", "旅行", "电影", "音乐", "美食", "读书", "游戏", "摄影"));
        labels.put("匹配标签", List.of("温柔", "阳光", "幽默", "可爱", "高冷", "成熟", "文艺", "靠谱"));
        agreements.put("1", new String[]{"隐私协议", "<h3>隐私协议</h3><p>我们仅在提供服务所必需的范围内收集您的手机号、位置和资料信息，不会向第三方出售。</p>"});
        agreements.put("2", new String[]{"用户协议", "<h3>用户协议</h3><p>请文明交友，禁止发布违法、色情、诈骗等内容，违者将被封号。</p>"});
        agreements.put("3", new String[]{"关于我们", "<h3>关于我们</h3><p>视频交友：随机视频匹配，遇见有趣的人。</p>"});
        agreements.put("4", new String[]{"会员协议", "<h3>会员协议</h3><p>会员期内享受无限匹配、查看匹配记录等权益，虚拟商品购买后不予退款。</p>"});
        vip("月卡", "30", 30, "无限匹配", "查看匹配记录", "会员专属标识");
        vip("季卡", "78", 90, "无限匹配", "查看匹配记录", "会员专属标识");
        vip("年卡", "238", 365, "无限匹配", "查看匹配记录", "会员专属标识", "专属客服");
        notice("系统通知", "欢迎来到视频交友", "完善资料后即可开始匹配",
                "<p>欢迎注册！完善头像、昵称和标签后，即可在首页开始随机视频匹配。</p>");
        notice("帮助中心", "如何开始视频匹配？", "首页点击开始匹配",
                "<p>在首页点击<b>开始匹配</b>，系统会为您寻找在线用户。非会员每天有 " + FREE_MATCHES_PER_DAY + " 次免费匹配。</p>");
        notice("帮助中心", "钻石有什么用？", "视频通话和添加好友消耗钻石",
                "<p>免费时长结束后，视频每分钟消耗 " + MINUTE_PRICE + " 钻石；添加好友消耗 " + FRIEND_PRICE + " 钻石。</p>");
        notice("帮助中心", "金币如何提现？", "10金币=1元",
                "<p>绑定微信或支付宝后，可在钱包中将金币提现，10 金币折合 1 元。</p>");
        files.put(DEFAULT_AVATAR, png(0xB0BEC5));
        fileTypes.put(DEFAULT_AVATAR, "image/png");
        files.put(VIP_ICON, png(0xFFC107));
        fileTypes.put(VIP_ICON, "image/png");
    }

    private void vip(String title, String price, int days, String... sets) {
        Vip v = new Vip();
        v.id = String.valueOf(vips.size() + 1);
        v.title = title;
        v.price = price;
        v.days = days;
        v.sets = List.of(sets);
        vips.add(v);
    }

    private void notice(String type, String title, String jianjie, String content) {
        Notice n = new Notice();
        n.id = id();
        n.type = type;
        n.title = title;
        n.jianjie = jianjie;
        n.content = content;
        n.cover = "";
        n.createTime = now();
        notices.add(0, n);
    }

    private static byte[] png(int rgb) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }

    String id() { return String.valueOf(++seq); }

    static String now() { return LocalDateTime.now().format(TIME); }

    static String today() { return LocalDate.now().toString(); }

    // ---- accounts ------------------------------------------------------------------------------------------

    User user(String id) { User u = users.get(id); return u == null || u.deleted ? null : u; }

    User need(String id) {
        User u = user(id);
        if (u == null) throw new StubServer.Fail("用户不存在");
        return u;
    }

    User byPhone(String phone) {
        return users.values().stream().filter(u -> !u.deleted && u.phone.equals(phone)).findFirst().orElse(null);
    }

    User byOpenId(String openId) {
        return users.values().stream().filter(u -> !u.deleted && u.openId.equals(openId)).findFirst().orElse(null);
    }

    List<User> live() { return users.values().stream().filter(u -> !u.deleted).toList(); }

    /** Creates an account; an existing inviter pId is recorded and rewarded. */
    User register(String phone, String openId, String pId) {
        User u = new User();
        u.id = String.valueOf(10001 + users.size());
        u.phone = phone;
        u.openId = openId;
        u.createTime = u.loginTime = now();
        User inviter = user(pId);
        if (inviter != null) {
            u.pId = inviter.id;
            gold(inviter, INVITE_REWARD, "邀请奖励");
        }
        users.put(u.id, u);
        return u;
    }

    static String hash(String password) { return digest("SHA-256", password); }

    static String digest(String algorithm, String text) {
        try { return HexFormat.of().formatHex(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))); }
        catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    static boolean vip(User u) { return u.vipUntil != null && !u.vipUntil.isBefore(LocalDate.now()); }

    static String age(User u) {
        try { return String.valueOf(Period.between(LocalDate.parse(u.birthday), LocalDate.now()).getYears()); }
        catch (RuntimeException e) { return ""; }
    }

    /** Haversine distance in km with 2 decimals, "" while either side has no location. */
    static String distance(User u, Double lat, Double lon) {
        if (u.lat == null || u.lon == null || lat == null || lon == null) return "";
        return String.format(Locale.ROOT, "%.2f", km(u.lat, u.lon, lat, lon));
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The User object of the API as seen by viewer from (lat, lon); private fields only for oneself. */
    Map<String, Object> userJson(User u, User viewer, Double lat, Double lon) {
        boolean self = viewer != null && viewer.id.equals(u.id);
        return obj("id", u.id, "phone", self ? u.phone : "", "nickName", u.nickName, "avatar", u.avatar,
                "photots", u.photots, "signWord", u.signWord, "userHeight", u.userHeight, "userWeight", u.userWeight,
                "birthday", u.birthday, "age", age(u), "userLabel", u.userLabel, "likeLabel", u.likeLabel,
                "distance", distance(u, lat, lon), "diamonds", String.valueOf(u.diamonds),
                "goldCoins", String.valueOf(u.goldCoins), "isMembers", vip(u) ? 1 : 0,
                "membersTime", u.vipUntil == null ? "" : u.vipUntil.toString(),
                "isFriend", viewer != null && areFriends(viewer.id, u.id) ? 1 : 0,
                "isLahei", viewer != null && blockedBy(viewer.id, u.id) ? 1 : 0,
                "openId", self ? u.openId : "", "zfbName", self ? u.zfbName : "",
                "loginTime", u.loginTime);
    }

    /** "" matches all; else "<sex>,<l1>,..": the sex (first token of userLabel) must agree and, when labels
     *  are given, the user must carry at least one of them (in userLabel or likeLabel). */
    static boolean matchesLabel(User u, String filter) {
        List<String> want = tokens(filter);
        if (want.isEmpty()) return true;
        List<String> own = tokens(u.userLabel);
        if (own.isEmpty() || !own.get(0).equals(want.get(0))) return false;
        if (want.size() == 1) return true;
        Set<String> has = new HashSet<>(own.subList(1, own.size()));
        List<String> likes = tokens(u.likeLabel);
        if (!likes.isEmpty()) has.addAll(likes.subList(1, likes.size()));
        return want.subList(1, want.size()).stream().anyMatch(has::contains);
    }

    static List<String> tokens(String s) {
        return Arrays.stream(s.split(",")).map(String::trim).filter(t -> !t.isEmpty()).toList();
    }

    // ---- social graph --------------------------------------------------------------------------------------

    boolean blockedBy(String me, String target) {
        return blocks.stream().anyMatch(b -> b.userId.equals(me) && b.targetUserId.equals(target));
    }

    boolean blocked(String a, String b) { return blockedBy(a, b) || blockedBy(b, a); }

    boolean areFriends(String a, String b) {
        return friends.stream().anyMatch(f -> f.status == 1 && (f.userId.equals(a) && f.targetUserId.equals(b)
                || f.userId.equals(b) && f.targetUserId.equals(a)));
    }

    // ---- ledgers -------------------------------------------------------------------------------------------

    void diamond(User u, int delta, String type) {
        u.diamonds += delta;
        diamondLogs.add(0, log(u.id, type, delta, u.diamonds));
    }

    void gold(User u, int delta, String type) {
        u.goldCoins += delta;
        goldLogs.add(0, log(u.id, type, delta, u.goldCoins));
    }

    private static Log log(String userId, String type, int delta, int after) {
        Log l = new Log();
        l.userId = userId;
        l.type = type;
        l.nums = String.valueOf(delta);                                 // the app adds "+" to positive values
        l.userAfter = String.valueOf(after);
        l.createTime = now();
        return l;
    }

    // ---- matching quota ------------------------------------------------------------------------------------

    int freeMatchesLeft(User u) {
        return vip(u) ? Integer.MAX_VALUE : FREE_MATCHES_PER_DAY - matchesUsed.getOrDefault(u.id + "|" + today(), 0);
    }

    void countMatch(User u) {
        if (!vip(u)) matchesUsed.merge(u.id + "|" + today(), 1, Integer::sum);
    }

    // ---- friend list index letter --------------------------------------------------------------------------

    static final Collator PINYIN = Collator.getInstance(Locale.CHINA);
    private static final String BOUNDS = "阿芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝", LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /** The SideBar letter of a nickname: Latin initial, or the pinyin initial of a common Chinese character. */
    static String letter(String name) {
        if (name.isEmpty()) return "#";
        char c = Character.toUpperCase(name.charAt(0));
        if (c >= 'A' && c <= 'Z') return String.valueOf(c);
        String first = name.substring(0, 1), result = "#";
        if (Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN || PINYIN.compare(first, "座") > 0) return result;
        for (int i = 0; i < BOUNDS.length(); i++)
            if (PINYIN.compare(first, BOUNDS.substring(i, i + 1)) >= 0) result = LETTERS.substring(i, i + 1);
        return result;
    }
}
