// Stands in for the backend's wallet and agency-fee calls: balance, withdrawal, records, red packet, fee tiers, and a WeChat prepay that pays nothing.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import backend.Backend.Fail;
import backend.Backend.Reply;
import backend.Backend.Req;
import backend.Store.Card;
import backend.Store.Tier;
import backend.Store.Tran;
import backend.Store.User;

import static backend.Backend.ok;

final class Wallet {
    private static final String WITHDRAW_RATE = "0.006";
    private static final long WITHDRAW_MIN = 10000;
    private final Store s;

    Wallet(Store s) {
        this.s = s;
    }

    void register(Backend b) {
        b.route("User/withdrawals", this::withdrawals);
        b.route("User/immeWith", this::withdraw);
        b.route("User/newTranRecord", this::records);
        b.route("User/redPackage", this::redPackage);
        b.route("User/payMoney", this::payMoney);
        b.route("User/payConfirm", this::payConfirm);
        b.route("Payment/wxpay", this::wxpay);
    }

    private Reply withdrawals(Req r) {
        List<Card> savings = s.cardsOf(r.user, false);
        Card c = savings.isEmpty() ? null : savings.get(0);
        JSONObject d = new JSONObject(true);
        d.put("id", c == null ? "" : c.id);
        d.put("card_name", c == null ? "" : c.bank);
        d.put("money", Store.yuan(r.user.balance));
        d.put("withrate", WITHDRAW_RATE);
        d.put("withrate_ride", new BigDecimal(WITHDRAW_RATE).movePointRight(2).doubleValue());
        d.put("cardid", c == null ? "" : c.number);
        return ok("获取成功", d);
    }

    private Reply withdraw(Req r) {
        User u = r.user;
        if (u.state != 1) throw new Fail("请先完成实名认证");
        long amount = Store.cents(r.p("price"), "提现金额");
        if (amount < WITHDRAW_MIN) throw new Fail("提现金额不能小于100元整");
        if (r.p("cardId").isEmpty()) throw new Fail("请选择到账银行卡");
        Card c = s.ownCard(u, r.p("cardId"), false);
        long fee = new BigDecimal(amount).multiply(new BigDecimal(WITHDRAW_RATE)).setScale(0, RoundingMode.HALF_UP).longValueExact();
        if (amount + fee > u.balance) {
            throw new Fail("余额不足（提现" + Store.yuan(amount) + "元，手续费" + Store.yuan(fee) + "元）");
        }
        u.balance -= amount + fee;
        s.addTran(u, "提现至" + c.bank + "(" + Store.tail4(c.number) + ")", -(amount + fee), 1);
        s.addMessage(u, 3, "提现申请已受理", "提现" + Store.yuan(amount) + "元，手续费" + Store.yuan(fee)
                + "元，预计1-3个工作日到账" + c.bank + "(" + Store.tail4(c.number) + ")。");
        JSONObject d = new JSONObject(true);
        d.put("price", Store.yuan(u.balance));
        return ok("提现申请已提交，预计1-3个工作日到账", d);
    }

    private Reply records(Req r) {
        List<Tran> all = new ArrayList<>(r.user.trans);
        java.util.Collections.reverse(all);
        JSONArray list = new JSONArray();
        for (Tran t : Store.page(all, r.i("page", 1))) {
            JSONObject o = new JSONObject(true);
            o.put("title", t.title());
            o.put("money", (t.cents() >= 0 ? "+" : "-") + Store.yuan(Math.abs(t.cents())));
            o.put("time", t.time().format(Store.SECOND));
            o.put("state", t.state());
            list.add(o);
        }
        JSONObject d = new JSONObject(true);
        d.put("list", list);
        d.put("page", Store.pageJson());
        return ok("获取成功", d);
    }

    /** Credited once, a random 1.00–10.00 yuan. */
    private Reply redPackage(Req r) {
        User u = r.user;
        if (!u.redPacket) throw new Fail("红包已领取");
        u.redPacket = false;
        long cents = 100 + s.random.nextInt(901);
        u.balance += cents;
        s.addTran(u, "新人红包", cents, 1);
        JSONObject d = new JSONObject(true);
        d.put("money", Store.yuan(cents));
        return ok("领取成功", d);
    }

    /** The tiers above the user's level: VIP (level 0) for ordinary users, then the agent levels. */
    private Reply payMoney(Req r) {
        User u = r.user;
        JSONArray vip = new JSONArray(), agent = new JSONArray();
        for (Tier t : Store.TIERS) {
            if (t.level() <= u.grade) continue;
            JSONObject o = new JSONObject(true);
            o.put("money", Store.yuan(t.money()));
            o.put("num", t.num());
            if (t.level() == 0) {
                vip.add(o);
            } else {
                o.put("name", t.name());
                o.put("downPay", Store.yuan(t.downPay()));
                o.put("level", t.level());
                agent.add(o);
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("vipMoney", vip);
        d.put("agent", agent);
        return ok("获取成功", d);
    }

    private Tier offered(User u, int num) {
        Tier t = s.tier(num);
        if (t == null) throw new Fail("请选择开通等级");
        if (t.level() <= u.grade) throw new Fail("您已是" + s.levelName(u.grade) + "，请选择更高等级");
        if (u.payType == -1) throw new Fail("正在审核中，请保持电话畅通");
        return t;
    }

    /** state 1 pays in full ("ok", then WeChat Pay); state 2 asks for staged payment, which goes to review. */
    private Reply payConfirm(Req r) {
        User u = r.user;
        Tier t = offered(u, r.i("num", 0));
        switch (r.p("state")) {
            case "1" -> {
                u.pendingTier = t.num();
                u.pendingStaged = false;
                return ok("ok", new JSONObject());
            }
            case "2" -> {
                if (t.level() == 0) throw new Fail("该等级不支持分期");
                u.pendingTier = t.num();
                u.pendingStaged = true;
                u.payType = -1;
                u.upgrade = 2;
                s.addMessage(u, 0, "分期申请已提交", "您申请分期开通" + t.name() + "，首付" + Store.yuan(t.downPay())
                        + "元，客服将尽快与您联系。");
                JSONObject d = new JSONObject(true);
                d.put("tel", Store.SERVICE_TEL);
                return ok("分期申请已提交，请联系客服完成审核", d);
            }
            default -> throw new Fail("请选择付款方式");
        }
    }

    /** Prepay parameters for the WeChat SDK; nothing is paid until the operator confirms a payment. */
    private Reply wxpay(Req r) {
        User u = r.user;
        Tier t = offered(u, r.i("num", 0));
        boolean staged = r.p("state").equals("2");
        if (staged && t.level() == 0) throw new Fail("该等级不支持分期");
        u.pendingTier = t.num();
        u.pendingStaged = staged;
        Map<String, String> p = new TreeMap<>();
        p.put("appid", "YOUR_WECHAT_APP_ID");
        p.put("partnerid", "1900000109");
        // WeChat Pay issues prepay ids from its unified order call; this one is built from the
        // clock and random hex, so the WeChat SDK has nothing to pay against.
        p.put("prepayid", "wx" + s.now().format(Store.STAMP) + s.hex(8));
        p.put("noncestr", s.hex(16));
        p.put("timestamp", String.valueOf(s.now().atZone(ZoneId.systemDefault()).toEpochSecond()));
        p.put("package", "Sign=WXPay");
        StringBuilder text = new StringBuilder();
        p.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
        text.append("key=").append("stand-in");
        JSONObject d = new JSONObject(true);
        d.put("appId", p.get("appid"));
        d.put("partnerId", p.get("partnerid"));
        d.put("prepayId", p.get("prepayid"));
        d.put("nonceStr", p.get("noncestr"));
        d.put("timeStamp", p.get("timestamp"));
        d.put("packageValue", p.get("package"));
        d.put("sign", md5(text.toString()).toUpperCase());
        d.put("money", Store.yuan(staged ? t.downPay() : t.money()));
        return ok("下单成功", d);
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
