// Stands in for the backend's database and SMS gateway: everything kept in memory, guarded by the caller's lock on this object.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend.Fail;

final class Store {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    static final int PER_PAGE = 10;
    static final String SERVICE_TEL = "4008006688";
    static final String[] LEVEL_NAMES = {"普通用户", "服务商", "一星服务商", "二星服务商", "三星服务商",
            "四星服务商", "五星服务商", "合伙人", "董事"};

    // ---- model ----

    static final class User {
        String id, tel, password, payPassword = "", gesture = "", token = "";
        String name = "", identity = "", img = "", master = "";
        LocalDateTime registered, trialUntil;
        int payType, state, grade = -1, upgrade = 1;
        long balance;
        boolean redPacket = true;
        int pendingTier;
        boolean pendingStaged;
        final List<Message> messages = new ArrayList<>();
        final List<Tran> trans = new ArrayList<>();
        final List<Income> incomes = new ArrayList<>();
        final List<Poster> posters = new ArrayList<>();
    }

    static final class Card {
        String id, owner, number, abbr, bank, name, identity, tel;
        boolean credit;
        String cvn2 = "", effective = "", bill = "", repayment = "";
        String pcId = "";
        /** Deleted cards stay for the records and messages that name them. */
        boolean deleted;
        /** pc_id → "0" opened, "1" not yet opened. */
        final Map<String, String> valid = new LinkedHashMap<>();
        LocalDateTime created;
    }

    static final class Step {
        String type;
        long amount, fee;
        LocalDateTime time;
        String state = "0";
    }

    static final class Cycle {
        LocalDate date;
        long amount;
        Step repay, consume;
    }

    static final class Plan {
        String orderNum, cardId, owner, state = "0", error = "", prv = "", city = "";
        LocalDate start, end;
        long money, price;
        LocalDateTime created;
        final List<Cycle> cycles = new ArrayList<>();
    }

    static final class Brush {
        int id;
        String owner, orderNum, creditId, savingsId, pcId, error = "";
        long amount, fee, arrive;
        int state = 1;
        LocalDateTime created, settleAt;
    }

    static final class Message {
        int id, type, read;
        String title, content, orderNum = "", cardId = "";
        int brushId;
        LocalDateTime time;
    }

    record Tran(String title, long cents, LocalDateTime time, int state) {
    }

    record Income(boolean direct, long cents, LocalDateTime time, String from) {
    }

    record Poster(String id, Material material, LocalDateTime time) {
    }

    record FeeEvent(String uid, long cents, LocalDateTime time) {
    }

    record Release(int code, String name, String content, boolean force) {
    }

    record Bank(String name, String abbr, String bgcolor) {
    }

    record Channel(String pcId, String alias, String rate, long fixed, long oneQuota, long dayQuota, String status) {
    }

    record Tier(int num, String name, int level, long money, long downPay) {
    }

    record Material(String id, String title, String color) {
    }

    static final class Sms {
        final String tel, code, type;
        final LocalDateTime expires;
        int wrong;

        Sms(String tel, String code, String type, LocalDateTime expires) {
            this.tel = tel;
            this.code = code;
            this.type = type;
            this.expires = expires;
        }
    }

    record Article(int id, String kind, String title, String excerpt, String body, String tags, LocalDate date) {
    }

    // ---- operator's seed data ----

    static final List<Bank> CREDIT_BANKS = List.of(
            new Bank("中国工商银行", "ICBC", "#C7000B"), new Bank("中国建设银行", "CCB", "#0066B3"),
            new Bank("中国农业银行", "ABC", "#009882"), new Bank("中国银行", "BOC", "#B81C22"),
            new Bank("招商银行", "CMB", "#D6000F"), new Bank("交通银行", "COMM", "#1D2088"),
            new Bank("中信银行", "CITIC", "#E60012"), new Bank("光大银行", "CEB", "#6A1B9A"),
            new Bank("民生银行", "CMBC", "#00A0E9"), new Bank("兴业银行", "CIB", "#004098"),
            new Bank("浦发银行", "SPDB", "#1A3E8C"), new Bank("平安银行", "PINGAN", "#F15A22"),
            new Bank("广发银行", "GDB", "#C40E20"), new Bank("华夏银行", "HXB", "#D7000F"));
    static final List<Bank> DEBIT_BANKS = List.of(
            new Bank("中国工商银行", "ICBC", "#C7000B"), new Bank("中国建设银行", "CCB", "#0066B3"),
            new Bank("中国农业银行", "ABC", "#009882"), new Bank("中国银行", "BOC", "#B81C22"),
            new Bank("招商银行", "CMB", "#D6000F"), new Bank("交通银行", "COMM", "#1D2088"),
            new Bank("中国邮政储蓄银行", "PSBC", "#007A3D"), new Bank("中信银行", "CITIC", "#E60012"),
            new Bank("兴业银行", "CIB", "#004098"), new Bank("民生银行", "CMBC", "#00A0E9"));
    static final List<Channel> CHANNELS = List.of(
            new Channel("1", "快捷通道A", "0.75", 100, 2000000, 5000000, "1"),
            new Channel("2", "快捷通道B", "0.68", 200, 1000000, 3000000, "1"),
            new Channel("3", "大额通道", "0.85", 100, 5000000, 10000000, "0"));
    static final List<Tier> TIERS = List.of(
            new Tier(1, "服务商", 0, 9900, 0),
            new Tier(2, "一星服务商", 1, 99900, 29900),
            new Tier(3, "三星服务商", 3, 299900, 99900),
            new Tier(4, "五星服务商", 5, 499900, 149900),
            new Tier(5, "合伙人", 6, 999900, 299900));
    static final List<Material> MATERIALS = List.of(
            new Material("1", "信用卡智能还款 轻松管理账单", "#E94B3C"),
            new Material("2", "邀请好友 一起赚收益", "#F5A623"),
            new Material("3", "T+0到账 云闪付快捷收款", "#4A90E2"),
            new Material("4", "成为服务商 收益看得见", "#7ED321"));
    final List<Article> articles = new ArrayList<>();

    // ---- state ----

    final String web;
    final SecureRandom random = new SecureRandom();
    Duration offset = Duration.ZERO;
    Release release = new Release(1, "1.0", "", false);
    /**
     * These maps and lists are the whole data set and start empty apart from the seeded articles,
     * so every user, card, plan and swipe is lost when the process ends, unlike a database, which
     * keeps them across restarts.
     */
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, Card> cards = new LinkedHashMap<>();
    final Map<String, Plan> plans = new LinkedHashMap<>();
    final Map<Integer, Brush> brushes = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<FeeEvent> fees = new ArrayList<>();
    final List<String[]> feedback = new ArrayList<>();
    int nextUser = 10001, nextCard = 1, nextMessage = 1, nextBrush = 1, nextPoster = 1;

    Store(String web) {
        this.web = web;
        LocalDate d = today();
        String[][] seed = {
                {"banner", "信用卡智能还款上线", "一张卡也能轻松还款", ""},
                {"banner", "邀请好友得收益", "分享邀请链接，好友注册即成为您的团队成员", ""},
                {"journalism", "平台公告：系统升级完成", "还款通道已全面升级", ""},
                {"journalism", "新人注册即领红包", "注册后首页领取新人红包", ""},
                {"journalism", "T+0云闪付到账更快", "交易成功后资金实时到账储蓄卡", ""},
                {"carousel", "账单日与还款日", "读懂信用卡的两个关键日期", ""},
                {"carousel", "提额小技巧", "合理用卡，稳步提额", ""},
                {"carousel", "如何制定还款计划", "选择启动金额与还款日期即可生成计划", ""},
                {"choice", "信用卡基础知识", "从零开始了解信用卡", "1"},
                {"choice", "智能还款入门教程", "三步完成还款计划", "1,3"},
                {"choice", "云闪付操作指南", "一步一步完成T+0收款", "2"},
                {"choice", "服务商收益说明", "直推收益与团队收益如何计算", "4,5"},
                {"announcement", "关于调整通道费率的公告", "部分通道费率调整，详见公告", ""},
                {"announcement", "春节期间到账时间说明", "节假日到账时间可能顺延", ""},
                {"announcement", "账户安全提示", "请勿向他人透露验证码与密码", ""}};
        for (int i = 0; i < seed.length; i++) {
            articles.add(new Article(i + 1, seed[i][0], seed[i][1], seed[i][2],
                    seed[i][2] + "。本页面由平台运营发布。", seed[i][3], d.minusDays(i)));
        }
    }

    // ---- clock ----

    LocalDateTime now() {
        return LocalDateTime.now().plus(offset);
    }

    LocalDate today() {
        return now().toLocalDate();
    }

    /** Runs what has fallen due: plan steps and cloud-swipe settlements. */
    void tick() {
        LocalDateTime now = now();
        for (Plan p : plans.values()) {
            if (p.state.equals("1")) advance(p, now);
        }
        for (Brush b : brushes.values()) {
            if (b.state == 1 && !b.settleAt.isAfter(now)) settle(b);
        }
        for (User u : users.values()) {
            if (u.trialUntil != null && !u.trialUntil.isAfter(now)) u.trialUntil = null;
        }
    }

    private void advance(Plan p, LocalDateTime now) {
        User u = users.get(p.owner);
        Card c = cards.get(p.cardId);
        for (Cycle cy : p.cycles) {
            for (Step s : List.of(cy.repay, cy.consume)) {
                if (s.state.equals("0") && !s.time.isAfter(now)) {
                    s.state = "3";
                    if (s.fee > 0) feeCharged(u, s.fee, s.time);
                }
            }
        }
        if (p.cycles.stream().allMatch(cy -> cy.consume.state.equals("3") && cy.repay.state.equals("3"))) {
            p.state = "9";
            Message m = addMessage(u, 1, "还款计划已完成",
                    "您尾号" + tail4(c == null ? "" : c.number) + "的信用卡还款计划已全部执行完毕，共还款"
                            + yuan(p.money) + "元，手续费" + yuan(totalFee(p)) + "元。");
            m.orderNum = p.orderNum;
            m.cardId = p.cardId;
        }
    }

    private void settle(Brush b) {
        User u = users.get(b.owner);
        b.state = 9;
        addTran(u, "T+0云闪付到账", b.arrive, 1);
        feeCharged(u, b.fee, b.settleAt);
    }

    // ---- users and sessions ----

    User session(String uid, String token) {
        if (uid == null || token == null || uid.isEmpty() || token.isEmpty()) return null;
        User u = users.get(uid);
        return u != null && token.equals(u.token) ? u : null;
    }

    User byTel(String tel) {
        for (User u : users.values()) {
            if (u.tel.equals(tel)) return u;
        }
        return null;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    int experience(User u) {
        return u.trialUntil != null && u.trialUntil.isAfter(now()) ? 1 : 0;
    }

    /** G1 (agent or trial) and G2 (real name), the gates the app applies before cards, plans and cloud swipe. */
    void requireAccess(User u) {
        if (u.payType != 1 && experience(u) != 1) {
            throw new Fail(u.payType == -1 ? "正在审核中，请保持电话畅通" : "请先开通服务商权限");
        }
        if (u.state != 1) throw new Fail("请先完成实名认证");
    }

    List<User> direct(User u) {
        List<User> out = new ArrayList<>();
        for (User x : users.values()) {
            if (x.master.equals(u.id)) out.add(x);
        }
        return out;
    }

    /** All descendants, breadth first. */
    List<User> team(User u) {
        List<User> out = new ArrayList<>(direct(u));
        for (int i = 0; i < out.size(); i++) out.addAll(direct(out.get(i)));
        return out;
    }

    String levelName(int grade) {
        return LEVEL_NAMES[Math.max(-1, Math.min(7, grade)) + 1];
    }

    /** The stored user object (§4.2). */
    JSONObject userJson(User u) {
        JSONObject o = new JSONObject(true);
        o.put("id", u.id);
        o.put("token", u.token);
        o.put("tel", u.tel);
        o.put("gesture_pwd", u.gesture);
        o.put("name", u.name);
        o.put("identity", maskId(u.identity));
        o.put("img", u.img.isEmpty() ? image("avatar") : u.img);
        o.put("payType", u.payType);
        o.put("experience", experience(u));
        o.put("state", u.state);
        o.put("grade", String.valueOf(u.grade));
        o.put("level", levelName(u.grade));
        o.put("upgrade", u.upgrade);
        // invited enough people but not yet an agent: the app offers to become one
        o.put("type", u.payType == 0 && experience(u) == 0 && direct(u).size() >= 3 ? 1 : 0);
        o.put("money", yuan(u.balance));
        o.put("serviceTel", SERVICE_TEL);
        o.put("downDay", u.trialUntil == null ? "0"
                : String.valueOf(Math.max(0, Duration.between(now(), u.trialUntil).toDays())));
        o.put("cumulativeTotal", yuan(u.incomes.stream().mapToLong(Income::cents).sum()));
        JSONObject arr = new JSONObject(true);
        LocalDate today = today();
        LocalDate monthStart = today.withDayOfMonth(1);
        arr.put("last_month", yuan(teamFees(u, monthStart.minusMonths(1), monthStart) * 15 / 100));
        arr.put("yesterday", yuan(teamFees(u, today.minusDays(1), today) * 15 / 100));
        JSONObject benefit = new JSONObject(true);
        benefit.put("tips", "升级为合伙人后，按团队手续费15%预估收益（元）");
        benefit.put("arr", arr);
        o.put("assumption_benefit", benefit);
        return o;
    }

    /** Fees paid by the user's team in [from, to). */
    long teamFees(User u, LocalDate from, LocalDate to) {
        List<String> ids = team(u).stream().map(x -> x.id).toList();
        long sum = 0;
        for (FeeEvent f : fees) {
            LocalDate d = f.time().toLocalDate();
            if (ids.contains(f.uid()) && !d.isBefore(from) && d.isBefore(to)) sum += f.cents();
        }
        return sum;
    }

    // ---- SMS gateway ----

    /** A fresh random code for that phone, kept under a new verify_list value and printed to the log. */
    String sendSms(String tel, String type) {
        String code = digits(6);
        String key = hex(8);
        sms.put(key, new Sms(tel, code, type, now().plusMinutes(10)));
        lastSms.put(tel, code);
        // Nothing is sent to the phone in this stub: the code is only printed to standard output
        // and kept in lastSms under the number, unlike an SMS gateway, which delivers the text to
        // the handset.
        System.out.println("SMS to " + tel + ": " + code);
        return key;
    }

    /** Checks and uses up a code. */
    void checkSms(String key, String tel, String code, String type) {
        if (code.isEmpty()) throw new Fail("请输入验证码");
        Sms s = key.isEmpty() ? null : sms.get(key);
        if (s == null || !s.type.equals(type)) throw new Fail("请先获取验证码");
        if (!s.tel.equals(tel)) throw new Fail("手机号与接收验证码的手机号不一致");
        if (s.expires.isBefore(now())) {
            sms.remove(key);
            throw new Fail("验证码已过期，请重新获取");
        }
        if (!s.code.equals(code)) {
            // five wrong tries use the code up
            if (++s.wrong >= 5) sms.remove(key);
            throw new Fail("验证码错误");
        }
        sms.remove(key);
    }

    // ---- messages, records, income ----

    Message addMessage(User u, int type, String title, String content) {
        Message m = new Message();
        m.id = nextMessage++;
        m.type = type;
        m.title = title;
        m.content = content;
        m.time = now();
        u.messages.add(m);
        return m;
    }

    void addTran(User u, String title, long cents, int state) {
        u.trans.add(new Tran(title, cents, now(), state));
    }

    /** A fee the user paid: the referrer earns 10 %, the referrer's referrer 5 % (agents only). */
    void feeCharged(User payer, long fee, LocalDateTime time) {
        fees.add(new FeeEvent(payer.id, fee, time));
        commission(payer, fee * 10 / 100, fee * 5 / 100, "手续费分润", time);
    }

    void commission(User payer, long toDirect, long toTeam, String why, LocalDateTime time) {
        User master = users.get(payer.master);
        if (master == null) return;
        credit(master, true, toDirect, payer, why, time);
        User grand = users.get(master.master);
        if (grand != null) credit(grand, false, toTeam, payer, why, time);
    }

    private void credit(User u, boolean direct, long cents, User from, String why, LocalDateTime time) {
        if (u.payType != 1 || cents <= 0) return;
        u.incomes.add(new Income(direct, cents, time, from.id));
        u.balance += cents;
        u.trans.add(new Tran((direct ? "直推收益-" : "团队收益-") + why, cents, time, 1));
    }

    Tier tier(int num) {
        for (Tier t : TIERS) {
            if (t.num() == num) return t;
        }
        return null;
    }

    /** The operator confirms payment of the tier the user chose (VIP when none). */
    void markPaid(User u) {
        Tier t = tier(u.pendingTier == 0 ? 1 : u.pendingTier);
        long paid = u.pendingStaged ? t.downPay() : t.money();
        u.payType = 1;
        u.grade = Math.max(u.grade, t.level());
        u.upgrade = u.grade >= 7 ? 0 : 1;
        u.pendingTier = 0;
        u.pendingStaged = false;
        addMessage(u, 0, "开通成功", "您已成为" + levelName(u.grade) + "，感谢您的支持。");
        commission(u, paid * 20 / 100, paid * 10 / 100, "升级分润", now());
    }

    // ---- cards ----

    static Bank bank(boolean credit, String abbr) {
        for (Bank b : credit ? CREDIT_BANKS : DEBIT_BANKS) {
            if (b.abbr().equalsIgnoreCase(abbr)) return b;
        }
        return null;
    }

    static Channel channel(String pcId) {
        for (Channel c : CHANNELS) {
            if (c.pcId().equals(pcId)) return c;
        }
        return null;
    }

    List<Card> cardsOf(User u, boolean credit) {
        List<Card> out = new ArrayList<>();
        for (Card c : cards.values()) {
            if (c.owner.equals(u.id) && c.credit == credit && !c.deleted) out.add(c);
        }
        return out;
    }

    Card ownCard(User u, String cardId, boolean credit) {
        Card c = cards.get(cardId);
        if (c == null || !c.owner.equals(u.id) || c.credit != credit || c.deleted) {
            throw new Fail(credit ? "信用卡不存在" : "储蓄卡不存在");
        }
        return c;
    }

    /** The card's newest plan, or null. */
    Plan latestPlan(String cardId) {
        return plans.values().stream().filter(p -> p.cardId.equals(cardId))
                .max(Comparator.comparing((Plan p) -> p.created)).orElse(null);
    }

    String permission(Card c) {
        return "0".equals(c.valid.get(c.pcId)) ? "0" : "1";
    }

    /** BankCardBean. */
    JSONObject cardJson(Card c) {
        Bank b = bank(c.credit, c.abbr);
        JSONObject o = new JSONObject(true);
        o.put("cardId", c.id);
        o.put("cardNumber", c.number);
        o.put("bank", c.bank);
        o.put("name", c.name);
        o.put("identity", maskId(c.identity));
        o.put("CVN2", c.cvn2);
        o.put("effective", c.effective);
        o.put("bill", c.bill.isEmpty() ? "" : c.bill + "日");
        o.put("repayment", c.repayment.isEmpty() ? "" : c.repayment + "日");
        o.put("tel", c.tel);
        o.put("icon", "bank_icon_" + c.abbr.toLowerCase());
        o.put("label", "bank_label_" + c.abbr.toLowerCase());
        o.put("bgcolor", b == null ? "#4A90E2" : b.bgcolor());
        o.put("type", (c.credit ? CREDIT_BANKS : DEBIT_BANKS).indexOf(b));
        Plan p = c.credit ? latestPlan(c.id) : null;
        o.put("state", c.credit ? (p == null ? "-1" : p.state) : "");
        o.put("pc_id", c.pcId);
        o.put("permission", c.credit ? permission(c) : "");
        o.put("money", yuan(p == null ? 0 : p.money));
        o.put("still", yuan(p == null ? 0 : still(p)));
        o.put("poundage", yuan(p == null ? 0 : totalFee(p)));
        o.put("implementNum", String.valueOf(p == null ? 0 : implemented(p)));
        o.put("repaymentNum", String.valueOf(p == null ? 0 : p.cycles.size()));
        o.put("percent", String.valueOf(p == null || p.money == 0 ? 0 : Math.min(100, still(p) * 100 / p.money)));
        return o;
    }

    // ---- plans ----

    static long totalFee(Plan p) {
        return p.cycles.stream().mapToLong(c -> c.consume.fee).sum();
    }

    static long still(Plan p) {
        return p.cycles.stream().filter(c -> c.repay.state.equals("3")).mapToLong(c -> c.repay.amount).sum();
    }

    static long buckle(Plan p) {
        return p.cycles.stream().filter(c -> c.consume.state.equals("3")).mapToLong(c -> c.consume.fee).sum();
    }

    static int implemented(Plan p) {
        return (int) p.cycles.stream().filter(c -> c.consume.state.equals("3") && c.repay.state.equals("3")).count();
    }

    /** NewPreviewProgramBean.DetailedBean; an empty one when there is no plan. */
    static JSONObject detailedJson(Plan p) {
        JSONObject o = new JSONObject(true);
        o.put("orderNum", p == null ? "" : p.orderNum);
        o.put("start", p == null ? "" : p.start.format(DAY));
        o.put("end", p == null ? "" : p.end.format(DAY));
        o.put("money", yuan(p == null ? 0 : p.money));
        o.put("price", yuan(p == null ? 0 : p.price));
        o.put("repaymentNum", String.valueOf(p == null ? 0 : p.cycles.size()));
        o.put("implementNum", String.valueOf(p == null ? 0 : implemented(p)));
        o.put("poundage", yuan(p == null ? 0 : totalFee(p)));
        o.put("still", yuan(p == null ? 0 : still(p)));
        o.put("buckle", yuan(p == null ? 0 : buckle(p)));
        o.put("state", p == null ? "-1" : p.state);
        return o;
    }

    /** NewPreviewProgramBean. */
    static JSONObject planJson(Plan p) {
        JSONObject o = new JSONObject(true);
        o.put("orderNum", p == null ? "" : p.orderNum);
        o.put("pd_user_error", p == null ? "" : p.error);
        o.put("detailed", detailedJson(p));
        JSONArray list = new JSONArray();
        if (p != null) {
            for (Cycle c : p.cycles) {
                JSONObject cy = new JSONObject(true);
                cy.put("price", yuan(c.amount));
                cy.put("time", c.date.format(DAY));
                JSONArray data = new JSONArray();
                for (Step s : List.of(c.repay, c.consume)) {
                    JSONObject st = new JSONObject(true);
                    st.put("type", s.type);
                    st.put("price", yuan(s.amount));
                    st.put("brokerage", yuan(s.fee));
                    st.put("time", s.time.format(MINUTE));
                    st.put("state", s.state);
                    data.add(st);
                }
                cy.put("data", data);
                list.add(cy);
            }
        }
        o.put("plan", list);
        return o;
    }

    // ---- paging, formatting ----

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (Math.max(1, page) - 1) * PER_PAGE);
        if (from >= all.size()) return List.of();
        return all.subList(from, Math.min(all.size(), from + PER_PAGE));
    }

    static JSONObject pageJson() {
        JSONObject o = new JSONObject(true);
        o.put("per_page", PER_PAGE);
        return o;
    }

    static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /** Yuan text to cents; fails on anything that is not a non-negative amount. */
    static long cents(String text, String what) {
        try {
            BigDecimal v = new BigDecimal(text.trim());
            if (v.signum() < 0 || v.scale() > 2) throw new NumberFormatException();
            return v.movePointRight(2).setScale(0, RoundingMode.UNNECESSARY).longValueExact();
        } catch (RuntimeException e) {
            throw new Fail("请输入正确的" + what);
        }
    }

    static String tail4(String number) {
        return number.length() <= 4 ? number : number.substring(number.length() - 4);
    }

    static String maskTel(String tel) {
        return tel.length() == 11 ? tel.substring(0, 3) + "****" + tel.substring(7) : tel;
    }

    /** Same mask the app applies: 9 characters, "******", the last 2. */
    static String maskId(String id) {
        if (id == null || id.length() < 12 || id.contains("*")) return id == null ? "" : id;
        return id.substring(0, 9) + "******" + id.substring(id.length() - 2);
    }

    static boolean isPhone(String s) {
        return s.matches("1[3-9]\\d{9}");
    }

    static boolean isCardNumber(String s) {
        return s.matches("\\d{12,19}");
    }

    static boolean isIdentity(String s) {
        return s.matches("\\d{17}[\\dXx]|\\d{15}");
    }

    String image(String name) {
        return web + "static/img/" + name + ".png";
    }

    String page(String path) {
        return web + path;
    }
}
