// Stands in for the backend's repayment-plan calls: start-amount advice, plan generation from bill/start amount/dates/fee, confirm, stop, history.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend.Fail;
import backend.Backend.Reply;
import backend.Backend.Req;
import backend.Store.Card;
import backend.Store.Channel;
import backend.Store.Cycle;
import backend.Store.Message;
import backend.Store.Plan;
import backend.Store.Step;
import backend.Store.User;

import static backend.Backend.ok;

final class Plans {
    /** At most this many repayment cycles a day (one morning, one afternoon). */
    private static final int CYCLES_PER_DAY = 2;
    private final Store s;

    Plans(Store s) {
        this.s = s;
    }

    void register(Backend b) {
        b.route("User/startMoney", this::startMoney);
        b.route("User/generatePlan", this::generate);
        b.route("User/confirmationPlan", this::confirm);
        b.route("User/pastPlot", this::pastPlot);
        b.route("User/ObtainDetails", r -> ok("获取成功", Store.planJson(ownPlan(r.user, r.p("orderNum")))));
        b.route("User/newObtainPlan", this::history);
        b.route("User/stopplan", r -> {
            stop(r.user, ownPlan(r.user, r.p("orderNum")));
            return ok("计划已终止");
        });
        b.route("User/ObtainCareful", this::obtainCareful);
        b.route("User/TerminationPlan", r -> {
            Plan p = s.latestPlan(cardByIdOrNumber(r.user, r.p("cardNumber")).id);
            if (p == null) throw new Fail("该卡暂无还款计划");
            stop(r.user, p);
            return ok("计划已终止");
        });
    }

    private LocalDate date(String text, String what) {
        try {
            return LocalDate.parse(text, Store.DAY);
        } catch (DateTimeParseException e) {
            throw new Fail("请选择" + what);
        }
    }

    private static long ceilYuan100(long cents) {
        return (cents + 9999) / 10000 * 10000;
    }

    private Reply startMoney(Req r) {
        LocalDate start = date(r.p("start"), "开始日期"), end = date(r.p("end"), "结束日期");
        if (end.isBefore(start)) throw new Fail("结束日期不能早于开始日期");
        long money = Store.cents(r.p("money"), "账单金额");
        if (money <= 0) throw new Fail("请输入账单金额");
        long days = ChronoUnit.DAYS.between(start, end) + 1;
        long min = ceilYuan100(Math.max(money / (CYCLES_PER_DAY * days), money / 10));
        long max = Math.max(min, ceilYuan100(money / 5));
        JSONObject d = new JSONObject(true);
        d.put("reminder", "建议启动金额" + min / 100 + "-" + max / 100 + "元");
        return ok("获取成功", d);
    }

    /** Splits the bill into ceil(bill / start amount) cycles between the dates; each cycle repays, then spends it back plus the channel fee. */
    private Reply generate(Req r) {
        User u = r.user;
        s.requireAccess(u);
        Card card = s.ownCard(u, r.p("cardId"), true);
        if (!s.permission(card).equals("0")) throw new Fail("请先开通该卡的还款通道");
        LocalDate start = date(r.p("start"), "开始日期"), end = date(r.p("end"), "结束日期");
        if (start.isBefore(s.today())) throw new Fail("开始日期不能早于今天");
        if (end.isBefore(start)) throw new Fail("结束日期不能早于开始日期");
        long money = Store.cents(r.p("money"), "账单金额"), price = Store.cents(r.p("price"), "启动金额");
        if (money < 10000) throw new Fail("账单金额不能低于100元");
        if (price < 10000) throw new Fail("启动金额不能低于100元");
        if (price > money) throw new Fail("启动金额不能大于账单金额");
        Plan last = s.latestPlan(card.id);
        if (last != null && last.state.equals("1")) throw new Fail("该卡有正在执行的还款计划");
        int n = (int) ((money + price - 1) / price);
        long days = ChronoUnit.DAYS.between(start, end) + 1;
        if (n > CYCLES_PER_DAY * days) {
            throw new Fail("还款期数过多（每天最多" + CYCLES_PER_DAY + "期），请提高启动金额或延长还款日期");
        }
        Channel ch = Store.channel(card.pcId);
        BigDecimal keep = BigDecimal.ONE.subtract(new BigDecimal(ch.rate()).movePointLeft(2));

        Plan p = new Plan();
        do p.orderNum = "RP" + s.now().format(Store.STAMP) + s.digits(4); while (s.plans.containsKey(p.orderNum));
        p.cardId = card.id;
        p.owner = u.id;
        p.start = start;
        p.end = end;
        p.money = money;
        p.price = price;
        p.prv = r.p("prv");
        p.city = r.p("city");
        p.created = s.now();
        Map<Long, Integer> perDay = new HashMap<>();
        for (int i = 0; i < n; i++) {
            long dayIndex = (long) i * days / n;
            int slot = perDay.merge(dayIndex, 1, Integer::sum) - 1;
            Cycle c = new Cycle();
            c.date = start.plusDays(dayIndex);
            c.amount = i == n - 1 ? money - price * (n - 1) : price;
            c.repay = new Step();
            c.repay.type = "还款";
            c.repay.amount = c.amount;
            c.repay.time = c.date.atTime(10, 0).plusHours(6L * slot);
            // never before the plan is made: a start day's slots already past move on from now
            if (c.repay.time.isBefore(p.created.plusHours(1 + 6L * slot))) c.repay.time = p.created.plusHours(1 + 6L * slot);
            c.consume = new Step();
            c.consume.type = "消费";
            c.consume.amount = BigDecimal.valueOf(c.amount + ch.fixed())
                    .divide(keep, 0, RoundingMode.CEILING).longValueExact();
            c.consume.fee = c.consume.amount - c.amount;
            c.consume.time = c.repay.time.plusMinutes(90);
            if (c.consume.amount > ch.oneQuota()) throw new Fail("单笔消费金额超过通道限额，请降低启动金额");
            p.cycles.add(c);
        }
        // a new plan replaces one that was never confirmed
        s.plans.values().removeIf(x -> x.cardId.equals(card.id) && x.state.equals("0"));
        s.plans.put(p.orderNum, p);
        return ok("计划生成成功", Store.planJson(p));
    }

    private Plan ownPlan(User u, String orderNum) {
        Plan p = s.plans.get(orderNum);
        if (p == null || !p.owner.equals(u.id)) throw new Fail("计划不存在");
        return p;
    }

    private Reply confirm(Req r) {
        User u = r.user;
        s.requireAccess(u);
        Plan p = ownPlan(u, r.p("orderNum"));
        if (!p.state.equals("0")) throw new Fail("该计划已确认");
        Card card = s.cards.get(p.cardId);
        if (card == null) throw new Fail("信用卡不存在");
        if (!s.permission(card).equals("0")) throw new Fail("请先开通该卡的还款通道");
        p.state = "1";
        Message m = s.addMessage(u, 1, "还款计划已启动", "您尾号" + Store.tail4(card.number) + "的信用卡还款计划已开始执行，共"
                + p.cycles.size() + "期，计划还款" + Store.yuan(p.money) + "元，手续费" + Store.yuan(Store.totalFee(p)) + "元。");
        m.orderNum = p.orderNum;
        m.cardId = card.id;
        return ok("确认计划成功");
    }

    private void stop(User u, Plan p) {
        if (!p.state.equals("1")) throw new Fail("该计划未在执行中");
        p.state = "2";
        p.error = "用户主动终止计划";
        Card card = s.cards.get(p.cardId);
        Message m = s.addMessage(u, 1, "还款计划已终止", "您尾号" + Store.tail4(card == null ? "" : card.number)
                + "的信用卡还款计划已终止，已还款" + Store.yuan(Store.still(p)) + "元，手续费" + Store.yuan(Store.buckle(p)) + "元。");
        m.orderNum = p.orderNum;
        m.cardId = p.cardId;
    }

    private Reply pastPlot(Req r) {
        if (!r.p("cardId").isEmpty()) {
            Card c = s.ownCard(r.user, r.p("cardId"), true);
            return ok("获取成功", Store.planJson(s.latestPlan(c.id)));
        }
        return ok("获取成功", Store.planJson(ownPlan(r.user, r.p("orderNum"))));
    }

    private Reply history(Req r) {
        Card c = s.ownCard(r.user, r.p("cardId"), true);
        List<Plan> all = new ArrayList<>();
        for (Plan p : s.plans.values()) {
            if (p.cardId.equals(c.id)) all.add(p);
        }
        all.sort(Comparator.comparing((Plan p) -> p.created).reversed());
        JSONArray list = new JSONArray();
        for (Plan p : Store.page(all, r.i("page", 1))) list.add(Store.detailedJson(p));
        JSONObject d = new JSONObject(true);
        d.put("list", list);
        d.put("page", Store.pageJson());
        return ok("获取成功", d);
    }

    private Card cardByIdOrNumber(User u, String key) {
        for (Card c : s.cardsOf(u, true)) {
            if (c.id.equals(key) || c.number.equals(key)) return c;
        }
        throw new Fail("信用卡不存在");
    }

    /** The older plan view: steps as one flat list. */
    private Reply obtainCareful(Req r) {
        Card c = cardByIdOrNumber(r.user, r.p("cardNumber"));
        Plan p = s.latestPlan(c.id);
        JSONObject d = new JSONObject(true);
        d.put("img", s.image("card_banner"));
        d.put("type", p == null ? -1 : Integer.parseInt(p.state));
        d.put("detailed", Store.detailedJson(p));
        JSONArray steps = new JSONArray();
        if (p != null) {
            for (Cycle cy : p.cycles) {
                for (Step st : List.of(cy.repay, cy.consume)) {
                    JSONObject o = new JSONObject(true);
                    o.put("price", Store.yuan(st.amount));
                    o.put("time", st.time.format(Store.MINUTE));
                    o.put("state", st.state);
                    steps.add(o);
                }
            }
        }
        d.put("plan", steps);
        return ok("获取成功", d);
    }
}
