// Stands in for the backend's random video matching: free-match quota, pool and pairings, prices, per-minute
// call charges and the match history.
package stubserver;

import java.util.*;

import static stubserver.StubServer.*;

final class MatchApi {
    private final Store s;

    MatchApi(Store s) { this.s = s; }

    void routes(Map<String, Handler> m) {
        m.put("pipeinum", this::quota);
        m.put("pipeiParam", r -> {
            s.need(r.s("myId"));
            return ok("查询成功", obj("freetime", Store.FREE_SECONDS, "friendtime", Store.FRIEND_SECONDS));
        });
        m.put("shoufei", r -> ok("查询成功", obj("mindiamonds", Store.MINUTE_PRICE, "diamonds", Store.FRIEND_PRICE)));
        m.put("startpipei", r -> {
            s.pool.add(s.need(r.s("myId")).id);
            return ok("开始匹配");
        });
        m.put("pipei", this::poll);
        m.put("quxiaopipei", this::cancel);
        m.put("minutesPay", r -> pay(r, "视频匹配"));
        m.put("shipinminutesPay", r -> {
            s.need(r.s("targetUserId"));
            return pay(r, "视频通话");
        });
        m.put("pipeilist", this::history);
    }

    /** code "1" when a non-VIP has no free match left today. */
    private Map<String, Object> quota(Req r) {
        Store.User me = s.need(r.s("myId"));
        int left = s.freeMatchesLeft(me);
        if (left <= 0) return fail("今日免费匹配次数已用完");
        return ok(Store.vip(me) ? "会员无限匹配" : "今日剩余免费匹配" + left + "次");
    }

    /**
     * A pairing waiting for me answers "4" (I am called). Otherwise I (re)join the pool and take the oldest
     * waiting user my label accepts: "3" (I call), recorded and counted against both quotas; else "2".
     */
    private Map<String, Object> poll(Req r) {
        Store.User me = s.need(r.s("myId"));
        Double lat = r.d("latitude") != null ? r.d("latitude") : me.lat, lon = r.d("longitude") != null ? r.d("longitude") : me.lon;
        Store.Match waiting = s.pending.remove(me.id);
        if (waiting != null) return matched("4", waiting, s.need(waiting.userId), me, lat, lon);
        if (s.freeMatchesLeft(me) <= 0) {
            s.pool.remove(me.id);
            return fail("今日免费匹配次数已用完");
        }
        s.pool.add(me.id);
        for (String id : s.pool) {
            Store.User peer = s.user(id);
            if (peer == null || peer == me || s.blocked(me.id, id) || s.freeMatchesLeft(peer) <= 0
                    || !Store.matchesLabel(peer, r.s("label"))) continue;
            s.pool.remove(me.id);
            s.pool.remove(id);
            Store.Match m = new Store.Match();
            m.id = s.id();
            m.userId = me.id;
            m.targetUserId = peer.id;
            m.createTime = Store.now();
            s.matches.add(0, m);
            s.pending.put(peer.id, m);
            s.countMatch(me);
            s.countMatch(peer);
            return matched("3", m, peer, me, lat, lon);
        }
        return obj("code", "2", "msg", "正在匹配中");
    }

    private Map<String, Object> matched(String code, Store.Match m, Store.User peer, Store.User me, Double lat, Double lon) {
        return obj("code", code, "msg", "匹配成功", "data", obj("userId", m.userId, "targetUserId", m.targetUserId,
                "targetUser", s.userJson(peer, me, lat, lon)));
    }

    /** Always succeeds: leaves the pool and drops any pairing not yet delivered. */
    private Map<String, Object> cancel(Req r) {
        String id = r.s("myId");
        s.pool.remove(id);
        s.pending.values().removeIf(m -> m.userId.equals(id) || m.targetUserId.equals(id));
        return ok("已取消匹配");
    }

    /** One call minute: refused while the balance is below the price. */
    private Map<String, Object> pay(Req r, String type) {
        Store.User me = s.need(r.s("myId"));
        if (me.diamonds < Store.MINUTE_PRICE) throw new Fail("钻石不足，请先充值");
        s.diamond(me, -Store.MINUTE_PRICE, type);
        return ok("扣费成功");
    }

    private Map<String, Object> history(Req r) {
        Store.User me = s.need(r.s("userId"));
        Double lat = r.d("latitude") != null ? r.d("latitude") : me.lat, lon = r.d("longitude") != null ? r.d("longitude") : me.lon;
        List<Object> rows = new ArrayList<>();
        for (Store.Match m : s.matches) {
            if (!m.userId.equals(me.id) && !m.targetUserId.equals(me.id)) continue;
            Store.User other = s.user(m.userId.equals(me.id) ? m.targetUserId : m.userId);
            if (other != null) rows.add(obj("id", m.id, "createTime", m.createTime, "targetUser", s.userJson(other, me, lat, lon)));
        }
        return page(r, rows);
    }
}
