// Stands in for the backend's social endpoints: moments, likes, comments, reports, feedback, blacklist, friends
// and friend requests, and the nearby-people list.
package stubserver;

import java.util.*;

import static stubserver.StubServer.*;

/**
 * Handlers read and change the Store's lists of moments, comments, notes, blocks and friend
 * records, and throw Fail for unknown ids or empty content. The moment, friend, request and nearby
 * lists leave out users that s.blocked flags against the viewer. They take the viewer's position
 * from the request, or else from the stored one. A friend record starts at status 0, and moves to
 * 1 when the target accepts, which credits the target ACCEPT_REWARD through s.gold, or to 2 when
 * rejected. Sending a request costs FRIEND_PRICE diamonds.
 */
final class SocialApi {
    private final Store s;

    SocialApi(Store s) { this.s = s; }

    void routes(Map<String, Handler> m) {
        m.put("jyMomentslist", this::moments);
        m.put("jyMomentsInfo", this::momentInfo);
        m.put("addjyMoments", this::addMoment);
        m.put("addLike", this::addLike);
        m.put("commentlist", this::comments);
        m.put("addComment", this::addComment);
        m.put("jubao", r -> note(r, s.reports, "请输入举报内容", "举报成功"));
        m.put("fankui", r -> note(r, s.feedback, "请输入您的意见或建议", "提交成功"));
        m.put("test/reports", r -> page(r, s.reports.stream().filter(n -> n.userId.equals(r.s("userId")))     // test only
                .map(n -> (Object) obj("type", n.type, "tId", n.tId, "content", n.content, "photos", n.photos)).toList()));
        m.put("laheiUser", this::block);
        m.put("laheiUserList", this::blockList);
        m.put("laheiUserDelete", this::unblock);
        m.put("friendList", this::friendList);
        m.put("friendShenqing", this::friendRequests);
        m.put("addFriend", this::addFriend);
        m.put("tongyiFriend", this::accept);
        m.put("jujueFriend", this::reject);
        m.put("deleteFriend", this::deleteFriend);
        m.put("fujinUser", this::nearby);
    }

    private static Double lat(Req r, Store.User me) { return r.d("latitude") != null ? r.d("latitude") : me.lat; }

    private static Double lon(Req r, Store.User me) { return r.d("longitude") != null ? r.d("longitude") : me.lon; }

    // ---- moments, likes, comments --------------------------------------------------------------------------

    private Store.Moment moment(String id) {
        return s.moments.stream().filter(m -> m.id.equals(id)).findFirst().orElseThrow(() -> new Fail("动态不存在"));
    }

    private Map<String, Object> momentJson(Store.Moment m, Store.User me, Double lat, Double lon) {
        long comments = s.comments.stream().filter(c -> c.mId.equals(m.id)).count();
        return obj("id", m.id, "userId", m.userId, "content", m.content, "photos", m.photos, "createTime", m.createTime,
                "isLike", m.likes.contains(me.id) ? 1 : 0, "likeNums", m.likes.size(), "commentsNums", (int) comments,
                "jyUser", s.userJson(s.users.get(m.userId), me, lat, lon));
    }

    /** Newest first; one user's moments when userId is sent; authors blocked either way are left out. */
    private Map<String, Object> moments(Req r) {
        Store.User me = s.need(r.s("myId"));
        List<Object> rows = new ArrayList<>();
        for (Store.Moment m : s.moments) {
            if (!r.s("userId").isEmpty() && !m.userId.equals(r.s("userId"))) continue;
            if (s.user(m.userId) == null || s.blocked(me.id, m.userId)) continue;
            rows.add(momentJson(m, me, lat(r, me), lon(r, me)));
        }
        return page(r, rows);
    }

    private Map<String, Object> momentInfo(Req r) {
        Store.User me = s.need(r.s("myId"));
        return ok("查询成功", momentJson(moment(r.s("id")), me, me.lat, me.lon));
    }

    private Map<String, Object> addMoment(Req r) {
        Store.User u = s.need(r.s("userId"));
        if (r.s("content").isEmpty()) throw new Fail("请输入动态内容");
        Store.Moment m = new Store.Moment();
        m.id = s.id();
        m.userId = u.id;
        m.content = r.s("content");
        m.photos = r.s("photos");
        m.createTime = Store.now();
        s.moments.add(0, m);
        return ok("发布成功");
    }

    private Map<String, Object> addLike(Req r) {
        Store.Moment m = moment(r.s("mId"));
        Store.User me = s.need(r.s("myId"));
        if (m.likes.remove(me.id)) return ok("已取消点赞");
        m.likes.add(me.id);
        return ok("点赞成功");
    }

    private Map<String, Object> commentJson(Store.Comment c, List<Object> replies) {
        Store.User u = s.users.get(c.userId);
        return obj("id", c.id, "mId", c.mId, "pId", c.pId, "userId", c.userId, "avatar", u.avatar, "nickName", u.nickName,
                "content", c.content, "createTime", c.createTime, "jyMomentsComments", replies);
    }

    /** Top-level comments newest first, each with its replies oldest first. */
    private Map<String, Object> comments(Req r) {
        Store.Moment m = moment(r.s("mId"));
        List<Object> rows = new ArrayList<>();
        for (Store.Comment c : s.comments) {
            if (!c.mId.equals(m.id) || !c.pId.isEmpty()) continue;
            List<Object> replies = new ArrayList<>();
            for (Store.Comment reply : s.comments) if (reply.pId.equals(c.id)) replies.add(commentJson(reply, new ArrayList<>()));
            rows.add(0, commentJson(c, replies));
        }
        return page(r, rows);
    }

    private Map<String, Object> addComment(Req r) {
        Store.Moment m = moment(r.s("mId"));
        Store.User u = s.need(r.s("userId"));
        if (r.s("content").isEmpty()) throw new Fail("请输入评论内容");
        String pId = "";
        if (!r.s("pId").isEmpty()) {
            Store.Comment parent = s.comments.stream().filter(c -> c.id.equals(r.s("pId")) && c.mId.equals(m.id))
                    .findFirst().orElseThrow(() -> new Fail("评论不存在"));
            pId = parent.pId.isEmpty() ? parent.id : parent.pId;              // replies hang under the top comment
        }
        Store.Comment c = new Store.Comment();
        c.id = s.id();
        c.mId = m.id;
        c.userId = u.id;
        c.pId = pId;
        c.content = r.s("content");
        c.createTime = Store.now();
        s.comments.add(c);
        return ok("评论成功");
    }

    /** A report (jubao: type, tId) or a feedback (fankui). */
    private Map<String, Object> note(Req r, List<Store.Note> into, String empty, String done) {
        Store.User u = s.need(r.s("userId"));
        if (r.s("content").isEmpty()) throw new Fail(empty);
        Store.Note n = new Store.Note();
        n.id = s.id();
        n.userId = u.id;
        n.type = r.s("type");
        n.tId = r.s("tId");
        n.content = r.s("content");
        n.photos = r.s("photos");
        n.createTime = Store.now();
        into.add(n);
        return ok(done);
    }

    // ---- blacklist -----------------------------------------------------------------------------------------

    private Map<String, Object> block(Req r) {
        Store.User me = s.need(r.s("myId")), t = s.need(r.s("targetUserId"));
        if (me == t) throw new Fail("不能拉黑自己");
        if (s.blockedBy(me.id, t.id)) throw new Fail("已拉黑该用户");
        Store.Block b = new Store.Block();
        b.id = s.id();
        b.userId = me.id;
        b.targetUserId = t.id;
        b.createTime = Store.now();
        s.blocks.add(0, b);
        return ok("拉黑成功");
    }

    private Map<String, Object> blockList(Req r) {
        Store.User me = s.need(r.s("userId"));
        List<Object> rows = new ArrayList<>();
        for (Store.Block b : s.blocks) {
            Store.User t = s.user(b.targetUserId);
            if (!b.userId.equals(me.id) || t == null) continue;
            rows.add(obj("id", b.id, "userId", b.userId, "targetUserId", t.id, "avatar", t.avatar, "nickName", t.nickName,
                    "age", Store.age(t), "city", "", "createTime", b.createTime));
        }
        return page(r, rows);
    }

    private Map<String, Object> unblock(Req r) {
        if (!s.blocks.removeIf(b -> b.id.equals(r.s("id")))) throw new Fail("记录不存在");
        return ok("已取消拉黑");
    }

    // ---- friends -------------------------------------------------------------------------------------------

    private Store.Friend request(String id) {
        return s.friends.stream().filter(f -> f.id.equals(id)).findFirst().orElseThrow(() -> new Fail("申请不存在"));
    }

    /** A friend row: userId and targetUserId both name the other party, id the request / friendship record. */
    private static Map<String, Object> friendRow(Store.Friend f, Store.User other) {
        return obj("id", f.id, "userId", other.id, "targetUserId", other.id, "avatar", other.avatar,
                "nickName", other.nickName, "age", Store.age(other), "status", f.status, "createTime", f.createTime);
    }

    /** Friends grouped by the SideBar letter of their nickname, A..Z then #. */
    private Map<String, Object> friendList(Req r) {
        Store.User me = s.need(r.s("userId"));
        TreeMap<String, List<Store.User>> groups = new TreeMap<>((a, b) -> a.equals("#") ? 1 : b.equals("#") ? -1 : a.compareTo(b));
        Map<Store.User, Store.Friend> records = new HashMap<>();
        for (Store.Friend f : s.friends) {
            if (f.status != 1 || !f.userId.equals(me.id) && !f.targetUserId.equals(me.id)) continue;
            Store.User other = s.user(f.userId.equals(me.id) ? f.targetUserId : f.userId);
            if (other == null || s.blocked(me.id, other.id)) continue;
            records.put(other, f);
            groups.computeIfAbsent(Store.letter(other.nickName), k -> new ArrayList<>()).add(other);
        }
        List<Object> data = new ArrayList<>();
        groups.forEach((letter, list) -> {
            list.sort((a, b) -> Store.PINYIN.compare(a.nickName, b.nickName));
            data.add(obj("first", letter, "userlist", list.stream().map(u -> friendRow(records.get(u), u)).toList()));
        });
        return ok("查询成功", data);
    }

    /** Requests sent to me, newest first; the row shows the requester. */
    private Map<String, Object> friendRequests(Req r) {
        Store.User me = s.need(r.s("targetUserId"));
        List<Object> rows = new ArrayList<>();
        for (Store.Friend f : s.friends) {
            Store.User from = s.user(f.userId);
            if (f.targetUserId.equals(me.id) && from != null && !s.blocked(me.id, from.id)) rows.add(0, friendRow(f, from));
        }
        return page(r, rows);
    }

    private Map<String, Object> addFriend(Req r) {
        Store.User me = s.need(r.s("myId")), t = s.need(r.s("targetUserId"));
        if (me == t) throw new Fail("不能添加自己为好友");
        if (s.blocked(me.id, t.id)) throw new Fail("无法添加该用户为好友");
        if (s.areFriends(me.id, t.id)) throw new Fail("你们已经是好友了");
        if (s.friends.stream().anyMatch(f -> f.status == 0 && (f.userId.equals(me.id) && f.targetUserId.equals(t.id)
                || f.userId.equals(t.id) && f.targetUserId.equals(me.id)))) throw new Fail("已发送申请，等待对方审核");
        if (me.diamonds < Store.FRIEND_PRICE) throw new Fail("钻石不足，请先充值");
        s.diamond(me, -Store.FRIEND_PRICE, "添加好友");
        Store.Friend f = new Store.Friend();
        f.id = s.id();
        f.userId = me.id;
        f.targetUserId = t.id;
        f.createTime = Store.now();
        s.friends.add(f);
        return ok("申请已发送");
    }

    /** The accepter (the request's target) earns coins. */
    private Map<String, Object> accept(Req r) {
        Store.Friend f = request(r.s("id"));
        if (f.status != 0) throw new Fail("该申请已处理");
        Store.User accepter = s.need(f.targetUserId);
        f.status = 1;
        s.gold(accepter, Store.ACCEPT_REWARD, "同意好友");
        return ok("已同意");
    }

    private Map<String, Object> reject(Req r) {
        Store.Friend f = request(r.s("id"));
        if (f.status != 0) throw new Fail("该申请已处理");
        f.status = 2;
        return ok("已拒绝");
    }

    private Map<String, Object> deleteFriend(Req r) {
        s.friends.remove(request(r.s("id")));
        return ok("删除成功");
    }

    // ---- nearby --------------------------------------------------------------------------------------------

    /** Everyone but me and those blocked either way, filtered by userLabel, nearest first (no location last). */
    private Map<String, Object> nearby(Req r) {
        Store.User me = s.need(r.s("myId"));
        Double lat = lat(r, me), lon = lon(r, me);
        List<Store.User> found = new ArrayList<>(s.live().stream()
                .filter(u -> u != me && !s.blocked(me.id, u.id) && Store.matchesLabel(u, r.s("userLabel"))).toList());
        found.sort(Comparator.comparingDouble(u -> u.lat == null || lat == null || lon == null
                ? Double.MAX_VALUE : Store.km(u.lat, u.lon, lat, lon)));
        return page(r, found.stream().map(u -> (Object) s.userJson(u, me, lat, lon)).toList());
    }
}
