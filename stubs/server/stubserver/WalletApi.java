// Stands in for the backend's money side: daily sign-in, diamond and coin ledgers, VIP packages, orders with
// WeChat Pay / Alipay order data (unpaid until a test confirms them), withdrawals, invitations and notices.
package stubserver;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.*;

import static stubserver.StubServer.*;

/**
 * Registers the wallet routes by name on the shared route map, and every handler reads and changes
 * the one Store it was built with; orders stay unpaid until test/confirmPay credits diamonds or
 * VIP days.
 */
final class WalletApi {
    private static final String[] DAYS = {"oneday", "tuoday", "threeday", "fourday", "fiveday", "sixday", "sevenday"};
    private final Store s;

    WalletApi(Store s) { this.s = s; }

    void routes(Map<String, Handler> m) {
        m.put("qiandaolist", r -> {
            Map<String, Object> data = obj();
            for (int i = 0; i < DAYS.length; i++) data.put(DAYS[i], String.valueOf(Store.SIGN_IN[i]));
            return ok("查询成功", data);
        });
        m.put("qiandao", this::signIn);
        m.put("jyDiamondsLoglist", r -> logs(r, s.diamondLogs));
        m.put("jyGoldsLoglist", r -> logs(r, s.goldLogs));
        m.put("jyMembersList", this::vipList);
        m.put("appPay", this::appPay);
        m.put("test/confirmPay", this::confirmPay);
        m.put("tixian", this::withdraw);
        m.put("myYaoQing", this::invites);
        m.put("jyXitonglist", this::notices);
    }

    /** Once a day; the reward is the server's own for today's weekday (Monday = oneday). */
    private Map<String, Object> signIn(Req r) {
        Store.User me = s.need(r.s("myId"));
        if (!s.signIns.add(me.id + "|" + Store.today())) throw new Fail("今天已签到");
        int reward = Store.SIGN_IN[LocalDate.now().getDayOfWeek().getValue() - 1];
        s.diamond(me, reward, "签到");
        return ok("签到成功，获得" + reward + "钻石");
    }

    /** One user's ledger rows, newest first; type filters (e.g. 提现) when sent. */
    private Map<String, Object> logs(Req r, List<Store.Log> ledger) {
        Store.User me = s.need(r.s("userId"));
        List<Object> rows = new ArrayList<>();
        for (Store.Log l : ledger) {
            if (l.userId.equals(me.id) && (r.s("type").isEmpty() || l.type.equals(r.s("type"))))
                rows.add(obj("createTime", l.createTime, "type", l.type, "nums", l.nums, "userAfter", l.userAfter));
        }
        return page(r, rows);
    }

    private Map<String, Object> vipList(Req r) {
        List<Object> rows = new ArrayList<>();
        for (Store.Vip v : s.vips) {
            List<Object> sets = new ArrayList<>();
            for (String c : v.sets) sets.add(obj("content", c, "photo", r.base() + Store.VIP_ICON));
            rows.add(obj("id", v.id, "title", v.title, "price", v.price, "days", v.days, "jyMembersSets", sets));
        }
        return page(r, rows);
    }

    private static boolean sameMoney(String sent, String price) {
        try { return new BigDecimal(sent).compareTo(new BigDecimal(price)) == 0; } catch (NumberFormatException e) { return false; }
    }

    /** Creates an unpaid order; payType 1 answers WeChat Pay's 7 keys, 2 an Alipay order string. */
    private Map<String, Object> appPay(Req r) {
        Store.User me = s.need(r.s("userId"));
        String type = r.s("type"), content = r.s("content"), money = r.s("payMoney"), payType = r.s("payType");
        if (type.equals("购买钻石")) {
            if (Arrays.stream(Store.DIAMOND_PACKS).noneMatch(p -> content.equals(String.valueOf(p[0]))
                    && sameMoney(money, String.valueOf(p[1])))) throw new Fail("充值金额不正确");
        } else if (type.equals("购买会员")) {
            if (s.vips.stream().noneMatch(v -> v.id.equals(content) && sameMoney(money, v.price))) throw new Fail("会员价格不正确");
        } else throw new Fail("订单类型不正确");
        if (!payType.equals("1") && !payType.equals("2")) throw new Fail("请选择支付方式");
        Store.Order o = new Store.Order();
        o.id = s.id();
        o.userId = me.id;
        o.type = type;
        o.content = content;
        o.payMoney = money;
        o.payType = payType;
        o.createTime = Store.now();
        s.orders.add(o);
        String tradeNo = "SY" + o.createTime.replaceAll("\\D", "") + o.id, nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (payType.equals("1")) {
            // WeChat Pay's app flow gets prepayid from WeChat's unified-order call. Here it is
            // made up from the trade number, and the appid, partnerid and signing key are fixed,
            // so the WeChat SDK would not open a real payment with these values.
            Map<String, Object> data = obj("appid", "wx-stub-appid", "partnerid", "1900000001", "prepayid", "wx" + tradeNo,
                    "package", "Sign=WXPay", "noncestr", nonce, "timestamp", timestamp);
            StringBuilder signed = new StringBuilder();
            new TreeMap<>(data).forEach((k, v) -> signed.append(k).append('=').append(v).append('&'));
            data.put("sign", Store.digest("MD5", signed + "key=stub-merchant-key").toUpperCase(Locale.ROOT));
            return ok("下单成功", data);
        }
        String biz = json(obj("out_trade_no", tradeNo, "total_amount", money, "subject", type, "product_code", "QUICK_MSECURITY_PAY"));
        String info = "app_id=stub-alipay-app&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + URLEncoder.encode(o.createTime, StandardCharsets.UTF_8) + "&version=1.0";
        // Alipay's RSA2 sign_type means an RSA signature over SHA-256, made with the app's private
        // key and Base64-encoded. This stub only appends a fixed key and takes a SHA-256 digest,
        // so Alipay would reject the order string.
        return ok("下单成功", info + "&sign=" + Store.digest("SHA-256", info + "stub-merchant-key"));
    }

    /** Test only (nothing in the app calls it): marks an order paid, by orderId or the user's latest unpaid one,
     *  and credits the diamonds or extends the VIP. */
    private Map<String, Object> confirmPay(Req r) {
        Store.Order o = null;
        for (Store.Order x : s.orders) {
            if (r.s("orderId").isEmpty() ? x.userId.equals(r.s("userId")) && !x.paid : x.id.equals(r.s("orderId"))) o = x;
        }
        if (o == null) throw new Fail("订单不存在");
        if (o.paid) throw new Fail("订单已支付");
        Store.User u = s.need(o.userId);
        o.paid = true;
        if (o.type.equals("购买钻石")) s.diamond(u, Integer.parseInt(o.content), "充值");
        else {
            String vipId = o.content;
            int days = s.vips.stream().filter(v -> v.id.equals(vipId)).findFirst().orElseThrow().days;
            u.vipUntil = (Store.vip(u) ? u.vipUntil : LocalDate.now()).plusDays(days);
        }
        return ok("支付成功", obj("id", o.id, "userId", o.userId, "type", o.type, "content", o.content,
                "payMoney", o.payMoney, "payType", o.payType, "status", 1, "createTime", o.createTime));
    }

    /** money is in yuan; 10 coins make 1 yuan. */
    private Map<String, Object> withdraw(Req r) {
        Store.User me = s.need(r.s("userId"));
        int money = r.i("money", 0);
        if (money <= 0) throw new Fail("请选择提现金额");
        if (r.s("type").equals("1")) { if (me.openId.isEmpty()) throw new Fail("请绑定微信"); }
        else if (r.s("type").equals("2")) { if (me.zfbName.isEmpty()) throw new Fail("请绑定支付宝"); }
        else throw new Fail("请选择提现方式");
        if (money * 10 > me.goldCoins) throw new Fail("提现金额不能大于" + me.goldCoins / 10);
        s.gold(me, -money * 10, "提现");
        Store.Withdrawal w = new Store.Withdrawal();
        w.id = s.id();
        w.userId = me.id;
        w.type = r.s("type");
        w.money = money;
        w.createTime = Store.now();
        s.withdrawals.add(w);
        return ok("提交成功");
    }

    private Map<String, Object> invites(Req r) {
        Store.User me = s.need(r.s("myId"));
        List<Object> list = new ArrayList<>();
        for (Store.User u : s.live()) {
            if (u.pId.equals(me.id)) list.add(obj("fAvatar", u.avatar, "fName", u.nickName, "type", "邀请注册",
                    "nums", String.valueOf(Store.INVITE_REWARD), "createTime", u.createTime));
        }
        int golds = s.goldLogs.stream().filter(l -> l.userId.equals(me.id) && l.type.equals("邀请奖励"))
                .mapToInt(l -> Integer.parseInt(l.nums.replace("+", ""))).sum();
        return obj("code", "0", "msg", "查询成功", "nums", list.size(), "golds", String.valueOf(golds), "list", list);
    }

    private Map<String, Object> notices(Req r) {
        List<Object> rows = new ArrayList<>();
        for (Store.Notice n : s.notices) {
            if (n.type.equals(r.s("type"))) rows.add(obj("id", n.id, "title", n.title, "jianjie", n.jianjie,
                    "content", n.content, "cover", n.cover, "createTime", n.createTime));
        }
        return page(r, rows);
    }
}
