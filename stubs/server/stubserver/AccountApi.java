// Stands in for the backend's account endpoints (agreements, one-tap phone, SMS codes, logins, passwords, phone
// binding, profiles, labels, default avatar, upload, deregistration) and for WeChat's OAuth API (/sns/...).
package stubserver;

import java.net.URLConnection;
import java.time.LocalDate;
import java.util.*;
import java.util.regex.Pattern;

import static stubserver.StubServer.*;

/**
 * routes maps each path to a handler. Handlers read and change the shared Store, reject bad input
 * by throwing Fail with a message, and answer with maps built by ok and obj. sendmessage keeps one
 * SMS code per phone. checkCode consumes it for yzlogin, wangjiPassword and bangding, and test/sms
 * reads it back. Passwords are kept as Store.hash values. Each login stamps loginTime and returns
 * the user's own profile.
 */
final class AccountApi {
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private final Store s;
    private final Random random = new Random();

    AccountApi(Store s) { this.s = s; }

    void routes(Map<String, Handler> m) {
        m.put("xieyi", this::xieyi);
        m.put("getPhone", this::getPhone);
        m.put("sendmessage", this::sendMessage);
        m.put("test/sms", r -> ok(s.smsCodes.getOrDefault(phone(r), "")));      // test only: the phone's inbox
        m.put("yzlogin", this::yzlogin);
        m.put("login", this::login);
        m.put("appleLogin", this::appleLogin);
        m.put("wangjiPassword", this::wangjiPassword);
        m.put("upderPassword", this::upderPassword);
        m.put("bangding", this::bangding);
        m.put("userInfo", this::userInfo);
        m.put("otherUserInfo", this::otherUserInfo);
        m.put("upderUser", this::upderUser);
        m.put("jyAvatar", r -> ok("查询成功", obj("avatar", r.base() + Store.DEFAULT_AVATAR)));
        m.put("labelList", this::labelList);
        m.put("upload", this::upload);
        m.put("deleteUser", this::deleteUser);
        m.put("sns/oauth2/access_token", this::wxToken);
        m.put("sns/userinfo", this::wxUserInfo);
    }

    private Map<String, Object> xieyi(Req r) {
        String[] a = s.agreements.get(r.s("id"));
        if (a == null) throw new Fail("协议不存在");
        return ok("查询成功", obj("id", Integer.parseInt(r.s("id")), "title", a[0], "content", a[1]));
    }

    /** The sign-in stand-in hands tokens "mob:<phone>"; a real server would exchange them with MobTech. */
    private Map<String, Object> getPhone(Req r) {
        String t = r.s("token");
        if (!t.startsWith("mob:") || !PHONE.matcher(t.substring(4)).matches()) throw new Fail("一键登录失败，请使用其他方式登录");
        return obj("code", "0", "msg", t.substring(4));
    }

    private static String phone(Req r) {
        String p = r.s("phone");
        if (!PHONE.matcher(p).matches()) throw new Fail("请输入正确的手机号");
        return p;
    }

    /** The code goes to the phone only; logins, resets and bindings send it back to be checked. */
    private Map<String, Object> sendMessage(Req r) {
        String p = phone(r), code = String.format("%04d", random.nextInt(10000));
        s.smsCodes.put(p, code);
        return ok("发送成功");
    }

    /** Checks the code last sent to the phone; a code that matched is used up. */
    private void checkCode(Req r, String phone) {
        if (!r.s("code").equals(s.smsCodes.get(phone))) throw new Fail("验证码错误！");
        s.smsCodes.remove(phone);
    }

    private Map<String, Object> loggedIn(Store.User u) {
        u.loginTime = Store.now();
        return ok("登录成功", s.userJson(u, u, null, null));
    }

    /** Proven by the SMS code, or by the one-tap token that getPhone resolved to the phone. */
    private Map<String, Object> yzlogin(Req r) {
        String p = phone(r);
        if (!r.has("token")) checkCode(r, p);
        else if (!r.s("token").equals("mob:" + p)) throw new Fail("一键登录失败，请使用其他方式登录");
        Store.User u = s.byPhone(p);
        return loggedIn(u != null ? u : s.register(p, "", r.s("pId")));
    }

    private Map<String, Object> login(Req r) {
        Store.User u = s.byPhone(r.s("phone"));
        if (u == null || u.password.isEmpty() || !u.password.equals(Store.hash(r.s("passWord")))) throw new Fail("账号或密码错误");
        return loggedIn(u);
    }

    private Map<String, Object> appleLogin(Req r) {
        String openId = r.s("openId");
        if (openId.isEmpty()) throw new Fail("微信授权失败");
        Store.User u = s.byOpenId(openId);
        return loggedIn(u != null ? u : s.register("", openId, r.s("pId")));
    }

    private static String password(Req r) {
        String p = r.s("newPassword");
        if (p.length() < 6 || p.length() > 20) throw new Fail("请设置6-20位登录密码");
        return Store.hash(p);
    }

    private Map<String, Object> wangjiPassword(Req r) {
        Store.User u = s.byPhone(r.s("phone"));
        if (u == null) throw new Fail("该手机号未注册");
        String hash = password(r);
        checkCode(r, u.phone);
        u.password = hash;
        return ok("密码重置成功");
    }

    private Map<String, Object> upderPassword(Req r) {
        Store.User u = s.need(r.s("myId"));
        u.password = password(r);
        return ok("修改成功");
    }

    private Map<String, Object> bangding(Req r) {
        Store.User u = s.need(r.s("id"));
        String p = phone(r);
        Store.User other = s.byPhone(p);
        if (other != null && other != u) throw new Fail("该手机号已绑定其他账号");
        checkCode(r, p);
        u.phone = p;
        return ok("绑定成功");
    }

    private Map<String, Object> userInfo(Req r) {
        Store.User u = s.need(r.s("userId"));
        if (r.d("latitude") != null && r.d("longitude") != null) {
            u.lat = r.d("latitude");
            u.lon = r.d("longitude");
        }
        u.loginTime = Store.now();
        return ok("查询成功", s.userJson(u, u, null, null));
    }

    private Map<String, Object> otherUserInfo(Req r) {
        Store.User me = s.need(r.s("myId")), t = s.need(r.s("targetUserId"));
        Double lat = r.d("latitude"), lon = r.d("longitude");
        return ok("查询成功", s.userJson(t, me, lat != null ? lat : me.lat, lon != null ? lon : me.lon));
    }

    /** Partial update: only the fields sent change. openId / zfbName / zfbAccount bind withdrawal methods. */
    private Map<String, Object> upderUser(Req r) {
        Store.User u = s.need(r.s("id"));
        if (!r.s("birthday").isEmpty()) {
            try { LocalDate.parse(r.s("birthday")); } catch (RuntimeException e) { throw new Fail("出生日期格式不正确"); }
        }
        Store.User other = r.s("openId").isEmpty() ? null : s.byOpenId(r.s("openId"));
        if (other != null && other != u) throw new Fail("该微信已绑定其他账号");
        u.avatar = pick(r, "avatar", u.avatar);
        u.nickName = pick(r, "nickName", u.nickName);
        u.photots = pick(r, "photots", u.photots);
        u.signWord = pick(r, "signWord", u.signWord);
        u.userHeight = pick(r, "userHeight", u.userHeight);
        u.userWeight = pick(r, "userWeight", u.userWeight);
        u.birthday = pick(r, "birthday", u.birthday);
        u.userLabel = pick(r, "userLabel", u.userLabel);
        u.likeLabel = pick(r, "likeLabel", u.likeLabel);
        u.openId = pick(r, "openId", u.openId);
        u.zfbName = pick(r, "zfbName", u.zfbName);
        u.zfbAccount = pick(r, "zfbAccount", u.zfbAccount);
        return ok("修改成功");
    }

    private static String pick(Req r, String k, String old) { return r.has(k) ? r.s(k) : old; }

    private Map<String, Object> labelList(Req r) {
        List<String> all = s.labels.getOrDefault(r.s("type"), List.of());
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) rows.add(obj("id", i + 1, "label", all.get(i), "type", r.s("type")));
        return obj("code", "0", "msg", "查询成功", "total", rows.size(), "rows", rows);
    }

    /** Keeps the multipart 'file' in memory and returns the URL it is served at, on the host that was asked. */
    private Map<String, Object> upload(Req r) {
        if (r.file == null) throw new Fail("请选择要上传的文件");
        int dot = r.fileName.lastIndexOf('.');
        String ext = dot < 0 ? "" : r.fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        if (!ext.matches("[a-z0-9]{1,5}")) ext = "jpg";
        String path = "/SY/profile/upload/" + s.id() + "." + ext;
        String type = r.fileType.equalsIgnoreCase("image/jpg") ? "image/jpeg" : r.fileType;
        if (type.isEmpty()) type = Objects.toString(URLConnection.guessContentTypeFromName(path), "application/octet-stream");
        s.files.put(path, r.file);
        s.fileTypes.put(path, type);
        return obj("code", "0", "msg", "上传成功", "url", r.base() + path, "fileName", path);
    }

    private Map<String, Object> deleteUser(Req r) {
        String id = !r.s("id").isEmpty() ? r.s("id") : !r.s("userId").isEmpty() ? r.s("userId") : r.s("myId");
        Store.User u = s.need(id);
        u.deleted = true;
        s.pool.remove(u.id);
        s.pending.values().removeIf(m -> m.userId.equals(u.id) || m.targetUserId.equals(u.id));
        return ok("注销成功");
    }

    // ---- WeChat OAuth (GET, WeChat's own reply shapes) ----------------------------------------------------

    private Map<String, Object> wxToken(Req r) {
        if (r.s("code").isEmpty() || r.s("appid").isEmpty()) return obj("errcode", 40029, "errmsg", "invalid code");
        if (!s.wxCodes.add(r.s("code"))) return obj("errcode", 40163, "errmsg", "code been used");
        // The openid is built from the code, so each new code gives a new openid, unlike WeChat,
        // where one user keeps one openid per app. The app secret is not checked either, unlike
        // WeChat, which checks the app's credentials.
        String openid = "wx-" + r.s("code"), token = "at-" + UUID.randomUUID();
        s.wxTokens.put(token, openid);
        return obj("access_token", token, "expires_in", 7200, "refresh_token", "rt-" + UUID.randomUUID(),
                "openid", openid, "scope", "snsapi_userinfo");
    }

    private Map<String, Object> wxUserInfo(Req r) {
        String openid = s.wxTokens.get(r.s("access_token"));
        if (openid == null || !openid.equals(r.s("openid"))) return obj("errcode", 40001, "errmsg", "invalid credential");
        return obj("openid", openid, "nickname", "微信用户" + openid.substring(3), "sex", 0, "province", "", "city", "",
                "country", "CN", "headimgurl", r.base() + Store.DEFAULT_AVATAR, "privilege", List.of());
    }
}
