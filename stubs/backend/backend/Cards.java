// Stands in for the backend's card calls: bank table, credit-card binding with the bank's SMS, savings cards, payment channels.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend.Fail;
import backend.Backend.Reply;
import backend.Backend.Req;
import backend.Store.Bank;
import backend.Store.Card;
import backend.Store.Channel;
import backend.Store.User;

import static backend.Backend.ok;

final class Cards {
    private final Store s;
    /** A credit card waiting for the bank's SMS code. */
    private record PendingBind(Card card, String smsSeq) {
    }

    /** orderNo → card waiting for its SMS code. */
    private final Map<String, PendingBind> pendingBinds = new HashMap<>();
    /** order_num → {cardId, pc_id, smsSeq} of a channel authorisation. */
    private final Map<String, String[]> channelOrders = new HashMap<>();

    Cards(Store s) {
        this.s = s;
    }

    void register(Backend b) {
        b.route("User/hairpin", this::hairpin);
        b.route("User/CreditCard", this::creditCard);
        b.route("User/creditConfirm", this::creditConfirm);
        b.route("User/creditDel", r -> delete(r, true));
        b.route("User/savings", this::savings);
        b.route("User/savingsDel", r -> delete(r, false));
        b.route("User/newgetCreditCard", this::creditList);
        b.route("User/getSavings", this::savingsList);
        b.route("Cloudbrush/channel", this::channels);
        b.route("Cloudbrush/channelAuthSendSms", this::channelSms);
        b.route("Cloudbrush/channelAuth", this::channelAuth);
    }

    static Card addCard(Store s, User u, boolean credit, String number, Bank bank, String tel) {
        Card c = new Card();
        c.id = String.valueOf(s.nextCard++);
        c.owner = u.id;
        c.credit = credit;
        c.number = number;
        c.abbr = bank.abbr();
        c.bank = bank.name();
        c.name = u.name;
        c.identity = u.identity;
        c.tel = tel;
        c.created = s.now();
        if (credit) {
            for (Channel ch : Store.CHANNELS) {
                c.valid.put(ch.pcId(), "1");
                if (c.pcId.isEmpty() && ch.status().equals("1")) c.pcId = ch.pcId();
            }
        }
        s.cards.put(c.id, c);
        return c;
    }

    private Reply hairpin(Req r) {
        List<Bank> banks = r.p("type").equals("1") ? Store.CREDIT_BANKS : Store.DEBIT_BANKS;
        JSONArray out = new JSONArray();
        for (Bank b : banks) {
            JSONObject o = new JSONObject(true);
            o.put("name", b.name());
            o.put("abbr", b.abbr());
            o.put("icon", "bank_icon_" + b.abbr().toLowerCase());
            o.put("label", "bank_label_" + b.abbr().toLowerCase());
            o.put("bgcolor", b.bgcolor());
            out.add(o);
        }
        return ok("获取成功", out);
    }

    /** Validates the ten bind fields into a card that is not stored yet. */
    private Card bindForm(Req r) {
        User u = r.user;
        s.requireAccess(u);
        Card c = new Card();
        c.owner = u.id;
        c.credit = true;
        c.name = r.p("name");
        c.identity = r.p("identity").toUpperCase();
        c.number = r.p("credit").replace(" ", "");
        c.cvn2 = r.p("cvn2");
        c.effective = r.p("effective");
        c.bill = r.p("bill");
        c.repayment = r.p("repayment");
        c.tel = r.p("tel");
        if (!c.name.equals(u.name)) throw new Fail("持卡人姓名须与实名认证信息一致");
        if (!sameIdentity(c.identity, u.identity)) throw new Fail("身份证号须与实名认证信息一致");
        if (!Store.isCardNumber(c.number)) throw new Fail("信用卡号格式错误");
        for (Card x : s.cardsOf(u, true)) {
            if (x.number.equals(c.number)) throw new Fail("该信用卡已绑定");
        }
        Bank bank = Store.bank(true, r.p("abbr"));
        if (bank == null) throw new Fail("暂不支持该银行的信用卡");
        c.abbr = bank.abbr();
        c.bank = bank.name();
        if (!c.cvn2.matches("\\d{3}")) throw new Fail("请输入信用卡背面三位CVN2数字");
        try {
            if (YearMonth.parse(c.effective).isBefore(YearMonth.from(s.today()))) throw new Fail("信用卡已过有效期");
        } catch (DateTimeParseException e) {
            throw new Fail("请选择有效期");
        }
        if (!day(c.bill)) throw new Fail("请选择账单日");
        if (!day(c.repayment)) throw new Fail("请选择还款日");
        if (!Store.isPhone(c.tel)) throw new Fail("请输入正确的银行预留手机号");
        c.identity = u.identity;
        return c;
    }

    private static boolean day(String d) {
        return d.matches("\\d{1,2}") && Integer.parseInt(d) >= 1 && Integer.parseInt(d) <= 31;
    }

    /** Exact, or the app's masked form of the same number. */
    private static boolean sameIdentity(String given, String real) {
        if (given.equalsIgnoreCase(real)) return true;
        return given.contains("*") && given.equalsIgnoreCase(Store.maskId(real));
    }

    private Reply creditCard(Req r) {
        Card c = bindForm(r);
        String orderNo = "BD" + s.now().format(Store.STAMP) + s.digits(4);
        String smsSeq = s.sendSms(c.tel, "bind");
        pendingBinds.put(orderNo, new PendingBind(c, smsSeq));
        JSONObject d = new JSONObject(true);
        d.put("orderNo", orderNo);
        d.put("smsSeq", smsSeq);
        return ok("验证码已发送至银行预留手机", d);
    }

    private Reply creditConfirm(Req r) {
        Card form = bindForm(r);
        PendingBind pending = pendingBinds.get(r.p("orderNo"));
        if (pending == null || !pending.card.owner.equals(r.user.id) || !pending.smsSeq.equals(r.p("smsSeq"))) {
            throw new Fail("请先获取验证码");
        }
        if (!pending.card.number.equals(form.number) || !pending.card.tel.equals(form.tel)) {
            throw new Fail("卡片信息与获取验证码时不一致，请重新获取");
        }
        s.checkSms(pending.smsSeq, form.tel, r.p("authCode"), "bind");
        pendingBinds.remove(r.p("orderNo"));
        Card c = addCard(s, r.user, true, form.number, Store.bank(true, form.abbr), form.tel);
        c.cvn2 = form.cvn2;
        c.effective = form.effective;
        c.bill = String.valueOf(Integer.parseInt(form.bill));
        c.repayment = String.valueOf(Integer.parseInt(form.repayment));
        s.addMessage(r.user, 0, "信用卡绑定成功", c.bank + "信用卡（尾号" + Store.tail4(c.number) + "）已绑定。");
        JSONObject d = new JSONObject(true);
        d.put("cardId", c.id);
        return ok("绑定成功", d);
    }

    private Reply savings(Req r) {
        User u = r.user;
        String name = r.p("name"), number = r.p("savings").replace(" ", ""), tel = r.p("tel");
        if (u.state != 1) throw new Fail("请先完成实名认证");
        if (!name.equals(u.name)) throw new Fail("持卡人姓名须与实名认证信息一致");
        if (!Store.isCardNumber(number)) throw new Fail("银行卡号格式错误");
        Bank bank = Store.bank(false, r.p("abbr"));
        if (bank == null) throw new Fail("暂不支持该银行");
        if (!Store.isPhone(tel)) throw new Fail("请输入正确的银行预留手机号");
        for (Card x : s.cardsOf(u, false)) {
            if (x.number.equals(number)) throw new Fail("该储蓄卡已添加");
        }
        s.checkSms(r.p("verify_list"), tel, r.p("code"), "3");
        Card c = addCard(s, u, false, number, bank, tel);
        JSONObject d = new JSONObject(true);
        d.put("cardId", c.id);
        return ok("添加成功", d);
    }

    /** Login password and the SMS to the card's phone. */
    private Reply delete(Req r, boolean credit) {
        User u = r.user;
        Card c = s.ownCard(u, r.p("cardId"), credit);
        if (r.p("password").isEmpty()) throw new Fail("请输入登录密码");
        if (!u.password.equals(r.p("password"))) throw new Fail("登录密码错误");
        if (!r.p("tel").equals(c.tel)) throw new Fail("请使用该卡的银行预留手机号");
        Store.Plan p = credit ? s.latestPlan(c.id) : null;
        if (p != null && p.state.equals("1")) throw new Fail("该卡有正在执行的还款计划，请先终止计划");
        s.checkSms(r.p("verify_list"), c.tel, r.p("code"), "4");
        c.deleted = true;
        return ok("删除成功");
    }

    private Reply creditList(Req r) {
        List<Card> mine = s.cardsOf(r.user, true);
        JSONArray list = new JSONArray();
        int running = 0;
        for (Card c : mine) {
            JSONObject o = s.cardJson(c);
            if ("1".equals(o.getString("state"))) running++;
            list.add(o);
        }
        JSONObject d = new JSONObject(true);
        d.put("img", s.image("card_banner"));
        d.put("reminder", mine.isEmpty() ? "您还没有绑定信用卡，快去添加吧"
                : "您共绑定" + mine.size() + "张信用卡，" + running + "张正在执行还款计划");
        d.put("creditCard", list);
        return ok("获取成功", d);
    }

    private Reply savingsList(Req r) {
        JSONArray list = new JSONArray();
        for (Card c : s.cardsOf(r.user, false)) list.add(s.cardJson(c));
        return ok("获取成功", list);
    }

    private Reply channels(Req r) {
        Card c = s.ownCard(r.user, r.p("cardId"), true);
        JSONArray out = new JSONArray();
        for (Channel ch : Store.CHANNELS) {
            JSONObject o = new JSONObject(true);
            o.put("pc_id", ch.pcId());
            o.put("alias", ch.alias());
            o.put("status", ch.status());
            o.put("valid", c.valid.getOrDefault(ch.pcId(), "1"));
            o.put("rate", ch.rate());
            o.put("fixed_rate", Store.yuan(ch.fixed()));
            o.put("one_quota", String.valueOf(ch.oneQuota() / 100));
            o.put("day_quota", String.valueOf(ch.dayQuota() / 100));
            o.put("default_channel", ch.pcId().equals(c.pcId) ? "1" : "0");
            o.put("state", "1");
            out.add(o);
        }
        return ok("获取成功", out);
    }

    private Channel usableChannel(Card c, String pcId) {
        Channel ch = Store.channel(pcId);
        if (ch == null) throw new Fail("通道不存在");
        if (!ch.status().equals("1")) throw new Fail("该通道维护中，请选择其他通道");
        if ("0".equals(c.valid.get(pcId))) throw new Fail("该通道已开通");
        return ch;
    }

    private Reply channelSms(Req r) {
        s.requireAccess(r.user);
        Card c = s.ownCard(r.user, r.p("cardId"), true);
        usableChannel(c, r.p("pc_id"));
        String orderNum = "CA" + s.digits(14);
        String smsSeq = s.sendSms(c.tel, "channel");
        channelOrders.put(orderNum, new String[]{c.id, r.p("pc_id"), smsSeq});
        JSONObject d = new JSONObject(true);
        d.put("order_num", orderNum);
        d.put("smsSeq", smsSeq);
        return ok("验证码已发送至尾号" + Store.tail4(c.tel) + "的手机", d);
    }

    private Reply channelAuth(Req r) {
        s.requireAccess(r.user);
        Card c = s.ownCard(r.user, r.p("cardId"), true);
        String pcId = r.p("pc_id");
        usableChannel(c, pcId);
        String[] order = channelOrders.get(r.p("order_num"));
        if (order == null || !order[0].equals(c.id) || !order[1].equals(pcId) || !order[2].equals(r.p("smsSeq"))) {
            throw new Fail("请先获取验证码");
        }
        s.checkSms(order[2], c.tel, r.p("code"), "channel");
        channelOrders.remove(r.p("order_num"));
        c.valid.put(pcId, "0");
        return ok("通道开通成功");
    }
}
