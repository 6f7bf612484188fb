// Stands in for the backend's cloud-swipe calls: pay from a credit card into the user's savings card through an opened channel, and its records.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import backend.Backend.Fail;
import backend.Backend.Reply;
import backend.Backend.Req;
import backend.Store.Brush;
import backend.Store.Card;
import backend.Store.Channel;
import backend.Store.User;

import static backend.Backend.ok;

final class Cloud {
    /** Minutes from a swipe to the money reaching the savings card. */
    private static final int SETTLE_MINUTES = 2;
    private final Store s;

    Cloud(Store s) {
        this.s = s;
    }

    void register(Backend b) {
        b.route("User/cloudBrush", this::brush);
        b.route("User/rate", this::rate);
        b.route("Agency/brushRecord", this::records);
        b.route("Agency/brushDetails", this::details);
    }

    private Card byNumber(User u, String number, boolean credit) {
        for (Card c : s.cardsOf(u, credit)) {
            if (c.number.equals(number)) return c;
        }
        throw new Fail(credit ? "付款信用卡不存在" : "收款储蓄卡不存在");
    }

    private static String cardLabel(Card c) {
        return c == null ? "" : c.bank + "(" + Store.tail4(c.number) + ")";
    }

    private Reply brush(Req r) {
        User u = r.user;
        s.requireAccess(u);
        Card credit = byNumber(u, r.p("credit").replace(" ", ""), true);
        Card savings = byNumber(u, r.p("savings").replace(" ", ""), false);
        Channel ch = Store.channel(r.p("pc_id"));
        if (ch == null) throw new Fail("请选择通道");
        if (!ch.status().equals("1")) throw new Fail("该通道维护中，请选择其他通道");
        if (!"0".equals(credit.valid.get(ch.pcId()))) throw new Fail("请先开通通道！");
        long amount = Store.cents(r.p("price"), "交易金额");
        if (amount < 10000) throw new Fail("单笔交易金额不能低于100元");
        if (amount > ch.oneQuota()) throw new Fail("超过通道单笔限额" + ch.oneQuota() / 100 + "元");
        long today = s.brushes.values().stream()
                .filter(b -> b.creditId.equals(credit.id) && b.pcId.equals(ch.pcId())
                        && b.created.toLocalDate().equals(s.today()) && b.state != 0)
                .mapToLong(b -> b.amount).sum();
        if (today + amount > ch.dayQuota()) throw new Fail("超过通道单日限额" + ch.dayQuota() / 100 + "元");
        if (!r.p("tel").equals(credit.tel)) throw new Fail("请使用信用卡的银行预留手机号");
        s.checkSms(r.p("verify_list"), credit.tel, r.p("code"), "4");

        Brush b = new Brush();
        b.id = s.nextBrush++;
        b.owner = u.id;
        b.orderNum = "YS" + s.now().format(Store.STAMP) + s.digits(4);
        b.creditId = credit.id;
        b.savingsId = savings.id;
        b.pcId = ch.pcId();
        b.amount = amount;
        b.fee = new BigDecimal(amount).multiply(new BigDecimal(ch.rate())).movePointLeft(2)
                .setScale(0, RoundingMode.HALF_UP).longValueExact() + ch.fixed();
        b.arrive = amount - b.fee;
        b.created = s.now();
        b.settleAt = b.created.plusMinutes(SETTLE_MINUTES);
        s.brushes.put(b.id, b);
        Store.Message m = s.addMessage(u, 2, "云闪付交易已受理", "交易金额" + Store.yuan(amount) + "元，手续费"
                + Store.yuan(b.fee) + "元，预计到账" + Store.yuan(b.arrive) + "元至" + cardLabel(savings) + "。");
        m.brushId = b.id;

        JSONObject d = new JSONObject(true);
        d.put("id", String.valueOf(b.id));
        d.put("info", "交易已受理，资金将转入" + cardLabel(savings));
        d.put("money", Store.yuan(b.arrive));
        d.put("time", b.settleAt.format(Store.MINUTE));
        return ok("交易已提交", d);
    }

    /** The old form's rate view (type "0" T+0, "1" T+1), from the first usable channel: rate as a fraction, rate_ride the percent shown. */
    private Reply rate(Req r) {
        Channel first = Store.CHANNELS.stream().filter(c -> c.status().equals("1")).findFirst().orElseThrow();
        JSONObject d = new JSONObject(true);
        d.put("rate", Float.parseFloat(first.rate()) / 100);
        d.put("rate_ride", first.rate());
        JSONArray state = new JSONArray();
        for (Channel c : Store.CHANNELS) {
            if (!c.status().equals("1")) continue;
            JSONObject o = new JSONObject(true);
            o.put("name", c.alias());
            o.put("paytype", Integer.parseInt(c.pcId()));
            state.add(o);
        }
        d.put("state", state);
        return ok("获取成功", d);
    }

    private Reply records(Req r) {
        List<Brush> mine = new ArrayList<>();
        for (Brush b : s.brushes.values()) {
            if (b.owner.equals(r.user.id)) mine.add(0, b);
        }
        JSONArray list = new JSONArray();
        for (Brush b : Store.page(mine, r.i("page", 1))) {
            JSONObject o = new JSONObject(true);
            o.put("id", b.id);
            o.put("name", "云闪付-" + cardLabel(s.cards.get(b.creditId)));
            o.put("price", Store.yuan(b.amount));
            o.put("time", b.created.format(Store.SECOND));
            o.put("state", b.state);
            list.add(o);
        }
        JSONObject d = new JSONObject(true);
        d.put("list", list);
        d.put("page", Store.pageJson());
        return ok("获取成功", d);
    }

    private Reply details(Req r) {
        Brush b = s.brushes.get(r.i("id", -1));
        if (b == null || !b.owner.equals(r.user.id)) throw new Fail("交易记录不存在");
        JSONObject d = new JSONObject(true);
        d.put("gathering", Store.yuan(b.arrive));
        d.put("state", b.state);
        d.put("type", "T+0到账");
        d.put("money", Store.yuan(b.amount));
        d.put("service", Store.yuan(b.fee));
        d.put("repaymentPrice", Store.yuan(b.arrive));
        d.put("time", b.created.format(Store.SECOND));
        d.put("orderNum", b.orderNum);
        d.put("leaveCard", cardLabel(s.cards.get(b.creditId)));
        d.put("setCard", cardLabel(s.cards.get(b.savingsId)));
        d.put("cb_user_error", b.error);
        return ok("获取成功", d);
    }
}
