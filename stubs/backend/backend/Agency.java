// Stands in for the backend's agency calls: referral-tree lists and filters, member search and details, income details.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.Backend.Fail;
import backend.Backend.Reply;
import backend.Backend.Req;
import backend.Store.Income;
import backend.Store.User;

import static backend.Backend.ok;

final class Agency {
    private final Store s;

    Agency(Store s) {
        this.s = s;
    }

    void register(Backend b) {
        b.route("Agency/agencyCenter", this::center);
        b.route("Agency/isSubordinate", this::isSubordinate);
        b.route("Agency/agencyDetails", this::details);
        b.route("Agency/incomeDetails", this::income);
    }

    /** type 1 whole team, 2 direct referrals, 3 partners (level 6/7) in the team. */
    private List<User> members(User u, int type) {
        List<User> out = type == 2 ? s.direct(u) : s.team(u);
        if (type == 3) out.removeIf(x -> x.grade < 6);
        return out;
    }

    private String displayName(User x) {
        return x.name.isEmpty() ? Store.maskTel(x.tel) : x.name;
    }

    private Reply center(Req r) {
        User u = r.user;
        int screen = r.i("screen", 9);
        List<User> list = new ArrayList<>(members(u, r.i("type", 1)));
        if (screen != 9) list.removeIf(x -> x.grade != screen);
        JSONArray info = new JSONArray();
        for (User x : Store.page(list, r.i("page", 1))) {
            JSONObject o = new JSONObject(true);
            o.put("id", x.id);
            o.put("name", displayName(x));
            o.put("tel", x.tel);
            o.put("time", x.registered.format(Store.DAY));
            o.put("directNum", String.valueOf(s.direct(x).size()));
            o.put("groupNum", String.valueOf(s.team(x).size()));
            o.put("level", x.grade);
            info.add(o);
        }
        JSONObject d = new JSONObject(true);
        d.put("teamNum", String.valueOf(s.team(u).size()));
        d.put("straight", String.valueOf(s.direct(u).size()));
        d.put("info", info);
        d.put("page", Store.pageJson());
        return ok("获取成功", d);
    }

    private Reply isSubordinate(Req r) {
        String tel = r.p("seach");
        if (!Store.isPhone(tel)) throw new Fail("请输入正确的手机号");
        for (User x : s.team(r.user)) {
            if (x.tel.equals(tel)) {
                JSONObject d = new JSONObject(true);
                d.put("uid", x.id);
                return ok("查询成功", d);
            }
        }
        throw new Fail("该用户不是您的团队成员");
    }

    private Reply details(Req r) {
        User me = r.user;
        User x = s.users.get(r.p("uid"));
        if (x == null || (x != me && !s.team(me).contains(x))) throw new Fail("该用户不是您的团队成员");
        JSONObject user = new JSONObject(true);
        user.put("headpic", x.img.isEmpty() ? s.image("avatar") : x.img);
        user.put("name", displayName(x));
        user.put("u_tel", x.tel);
        user.put("level", x.grade);
        user.put("attestation", x.state == 1 ? "已认证" : "未认证");
        User m = s.users.get(x.master);
        JSONObject master = new JSONObject(true);
        master.put("name", m == null ? "无" : displayName(m));
        master.put("u_tel", m == null ? "" : m.tel);
        JSONArray info = new JSONArray();
        for (User y : Store.page(members(x, r.i("type", 2)), r.i("page", 1))) {
            JSONObject o = new JSONObject(true);
            o.put("name", displayName(y));
            o.put("tel", y.tel);
            o.put("time", y.registered.format(Store.DAY));
            o.put("level", y.grade);
            info.add(o);
        }
        JSONObject d = new JSONObject(true);
        d.put("user", user);
        d.put("master", master);
        d.put("straight", String.valueOf(s.direct(x).size()));
        d.put("teamNum", String.valueOf(s.team(x).size()));
        d.put("info", info);
        d.put("page", Store.pageJson());
        return ok("获取成功", d);
    }

    static long sum(User u, LocalDate from, LocalDate to, Boolean direct) {
        long total = 0;
        for (Income i : u.incomes) {
            LocalDate d = i.time().toLocalDate();
            if (!d.isBefore(from) && d.isBefore(to) && (direct == null || i.direct() == direct)) total += i.cents();
        }
        return total;
    }

    private Reply income(Req r) {
        User u = r.user;
        LocalDate today = s.today(), tomorrow = today.plusDays(1), far = LocalDate.of(2000, 1, 1);
        JSONObject todayJson = new JSONObject(true);
        todayJson.put("todayMeter", Store.yuan(sum(u, today, tomorrow, null)));
        todayJson.put("direct", Store.yuan(sum(u, today, tomorrow, true)));
        todayJson.put("team", Store.yuan(sum(u, today, tomorrow, false)));
        todayJson.put("yesterday", Store.yuan(sum(u, today.minusDays(1), today, null)));
        JSONArray days = new JSONArray();
        long max = 0;
        for (int i = 7; i >= 1; i--) {
            LocalDate d = today.minusDays(i);
            long direct = sum(u, d, d.plusDays(1), true), team = sum(u, d, d.plusDays(1), false);
            max = Math.max(max, direct + team);
            JSONObject o = new JSONObject(true);
            o.put("date", d.format(Store.DAY));
            o.put("directPush", Store.yuan(direct));
            o.put("groupPrize", Store.yuan(team));
            o.put("total", Store.yuan(direct + team));
            days.add(o);
        }
        JSONObject week = new JSONObject(true);
        week.put("weekMeter", Store.yuan(sum(u, today.minusDays(7), today, null)));
        // chart axis: top and middle labels in whole yuan ("0" lets the app use its defaults)
        long top = max == 0 ? 0 : Math.max(10, (max + 999) / 1000 * 10);
        week.put("incMax", String.valueOf(top));
        week.put("incMin", String.valueOf(top / 2));
        week.put("info", days);
        JSONObject d = new JSONObject(true);
        d.put("total", Store.yuan(sum(u, far, tomorrow, null)));
        d.put("today", todayJson);
        d.put("week", week);
        return ok("获取成功", d);
    }
}
