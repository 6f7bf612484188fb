// Stands in for the backend's content calls: home dashboard, app version, messages, announcements, invite links and posters.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend.Fail;
import backend.Backend.Reply;
import backend.Backend.Req;
import backend.Store.Article;
import backend.Store.Brush;
import backend.Store.Card;
import backend.Store.Material;
import backend.Store.Message;
import backend.Store.Plan;
import backend.Store.Poster;
import backend.Store.User;

import static backend.Backend.ok;

final class Content {
    private static final int MAX_POSTERS = 9;
    private final Store s;

    Content(Store s) {
        this.s = s;
    }

    void register(Backend b) {
        b.route("Index/index", this::home);
        b.open("Index/check_version", this::version);
        b.route("Jpush/showJpushHistory", this::messages);
        b.route("Jpush/readJpush", this::read);
        b.route("Jpush/showAnnouncement", this::announcements);
        b.route("User/shareIndex", this::shareIndex);
        b.route("User/share", this::share);
        b.route("User/generate_share", this::generateShare);
        b.route("User/delShareImg", this::deleteShare);
    }

    String articleUrl(Article a) {
        return s.page("index/Content/detail?id=" + a.id());
    }

    private List<Article> articles(String kind) {
        return s.articles.stream().filter(a -> a.kind().equals(kind)).toList();
    }

    private Reply home(Req r) {
        User u = r.user;
        JSONObject d = new JSONObject(true);
        d.put("experience", s.experience(u));
        d.put("unread_message", u.messages.stream().anyMatch(m -> m.read == 0) ? 1 : 0);
        d.put("redpackage", u.redPacket ? 1 : 0);

        // card 1: running plans (type 1), or the masked card (type 0) when none runs
        long money = 0, done = 0, total = 0;
        int running = 0;
        for (Plan p : s.plans.values()) {
            if (p.owner.equals(u.id) && p.state.equals("1")) {
                running++;
                money += p.money;
                done += Store.implemented(p);
                total += p.cycles.size();
            }
        }
        JSONObject plan = new JSONObject(true);
        plan.put("type", running > 0 ? 1 : 0);
        plan.put("middle", Store.yuan(money));
        plan.put("left", String.valueOf(running));
        plan.put("right", "");
        plan.put("right1", String.valueOf(done));
        plan.put("right2", String.valueOf(total));
        // card 2: income (type 2)
        JSONObject income = new JSONObject(true);
        income.put("type", 2);
        income.put("middle", Store.yuan(Agency.sum(u, s.today().minusDays(1), s.today(), null)));
        income.put("left", String.valueOf(s.direct(u).size()));
        income.put("right", Store.yuan(u.incomes.stream().mapToLong(Store.Income::cents).sum()));
        income.put("right1", "");
        income.put("right2", "");
        JSONArray information = new JSONArray();
        information.add(plan);
        information.add(income);
        d.put("information", information);

        JSONArray journalism = new JSONArray(), banner = new JSONArray(), carousel = new JSONArray(), choice = new JSONArray();
        for (Article a : articles("journalism")) {
            JSONObject o = new JSONObject(true);
            o.put("title", a.title());
            o.put("url", articleUrl(a));
            journalism.add(o);
        }
        for (Article a : articles("banner")) {
            JSONObject o = new JSONObject(true);
            o.put("img", s.image("banner_" + a.id()));
            o.put("url", articleUrl(a));
            banner.add(o);
        }
        for (Article a : articles("carousel")) {
            JSONObject o = new JSONObject(true);
            o.put("img", s.image("carousel_" + a.id()));
            o.put("title", a.title());
            o.put("url", articleUrl(a));
            carousel.add(o);
        }
        for (Article a : articles("choice")) {
            JSONObject o = new JSONObject(true);
            o.put("title", a.title());
            o.put("time", a.date().format(Store.DAY));
            o.put("img", s.image("choice_" + a.id()));
            o.put("type", a.tags());
            o.put("url", articleUrl(a));
            choice.add(o);
        }
        d.put("journalism", journalism);
        d.put("banner", banner);
        d.put("carousel", carousel);
        d.put("choice", choice);
        return ok("获取成功", d);
    }

    private Reply version(Req r) {
        Store.Release rel = s.release;
        JSONObject d = new JSONObject(true);
        d.put("versioncode", rel.code());
        d.put("versionname", rel.name());
        d.put("content", rel.content());
        d.put("download", s.page("download/Uka" + rel.name() + ".apk"));
        d.put("force", rel.force() ? 1 : 0);
        return ok("获取成功", d);
    }

    private Reply messages(Req r) {
        List<Message> all = new ArrayList<>(r.user.messages);
        Collections.reverse(all);
        JSONArray lists = new JSONArray();
        for (Message m : Store.page(all, r.i("page", 1))) {
            JSONObject o = new JSONObject(true);
            o.put("id", m.id);
            o.put("is_read", m.read);
            o.put("push_title", m.title);
            o.put("push_content", m.content);
            o.put("create_time", m.time.format(Store.SECOND));
            o.put("type", m.type);
            if (m.type == 1) {
                Card c = s.cards.get(m.cardId);
                JSONObject order = new JSONObject(true);
                order.put("bank", c == null ? null : s.cardJson(c));
                order.put("order_num", m.orderNum);
                order.put("id", 0);
                o.put("order", order);
            } else if (m.type == 2) {
                Brush b = s.brushes.get(m.brushId);
                JSONObject order = new JSONObject(true);
                order.put("id", m.brushId);
                order.put("order_num", b == null ? "" : b.orderNum);
                o.put("order", order);
            }
            lists.add(o);
        }
        JSONObject d = new JSONObject(true);
        d.put("lists", lists);
        d.put("page", Store.pageJson());
        return ok("获取成功", d);
    }

    /** Marks the message read. */
    private Reply read(Req r) {
        int id = r.i("id", -1);
        for (Message m : r.user.messages) {
            if (m.id == id) {
                m.read = 1;
                return ok("已读");
            }
        }
        throw new Fail("消息不存在");
    }

    private Reply announcements(Req r) {
        JSONArray lists = new JSONArray();
        for (Article a : Store.page(articles("announcement"), r.i("page", 1))) {
            JSONObject o = new JSONObject(true);
            o.put("title", a.title());
            o.put("post_excerpt", a.excerpt());
            o.put("time", a.date().format(Store.DAY));
            o.put("url", articleUrl(a));
            lists.add(o);
        }
        JSONObject d = new JSONObject(true);
        d.put("lists", lists);
        d.put("page", Store.pageJson());
        return ok("获取成功", d);
    }

    private Reply shareIndex(Req r) {
        User u = r.user;
        String who = u.name.isEmpty() ? Store.maskTel(u.tel) : u.name;
        JSONObject share = new JSONObject(true);
        share.put("title", who + "邀请您加入");
        share.put("describe", "信用卡智能还款、T+0云闪付，注册即领新人红包");
        share.put("url", s.page("index/Index/register?sid=" + u.id));
        JSONObject download = new JSONObject(true);
        download.put("title", "下载APP");
        download.put("describe", "信用卡管家，还款更轻松");
        download.put("url", s.page("index/Index/download"));
        JSONObject d = new JSONObject(true);
        d.put("backgroundimg_url", s.image("share_background"));
        d.put("share_url", share);
        d.put("download_url", download);
        return ok("获取成功", d);
    }

    /** state 1: my posters; state 2: the material catalogue. */
    private Reply share(Req r) {
        User u = r.user;
        JSONArray img = new JSONArray();
        if (r.p("state").equals("1")) {
            for (int i = u.posters.size() - 1; i >= 0; i--) {
                Poster p = u.posters.get(i);
                JSONObject o = new JSONObject(true);
                o.put("id", p.id());
                o.put("img", s.page("static/poster/" + p.id() + ".png"));
                o.put("title", p.material().title());
                // A poster's figures: the people who registered with the owner's invite since it was made, the owner's income from them; it stays valid 30 days.
                List<User> invited = s.direct(u).stream().filter(x -> !x.registered.isBefore(p.time())).toList();
                o.put("price", Store.yuan(u.incomes.stream().filter(x -> invited.stream().anyMatch(y -> y.id.equals(x.from()))).mapToLong(Store.Income::cents).sum()));
                o.put("type", "1");
                o.put("expire_time", p.time().plusDays(30).format(Store.DAY));
                o.put("num", String.valueOf(invited.size()));
                img.add(o);
            }
        } else {
            for (Material m : Store.MATERIALS) {
                JSONObject o = new JSONObject(true);
                o.put("id", m.id());
                o.put("img", s.image("material_" + m.id()));
                o.put("title", m.title());
                o.put("price", "");
                o.put("type", "2");
                o.put("expire_time", "");
                o.put("num", "");
                img.add(o);
            }
        }
        JSONObject number = new JSONObject(true);
        number.put("al_num", String.valueOf(u.posters.size()));
        number.put("not_num", String.valueOf(MAX_POSTERS - u.posters.size()));
        number.put("type", "1");
        JSONObject d = new JSONObject(true);
        d.put("img", img);
        d.put("number", number);
        return ok("获取成功", d);
    }

    private Reply generateShare(Req r) {
        User u = r.user;
        Material m = Store.MATERIALS.stream().filter(x -> x.id().equals(r.p("mateId"))).findFirst()
                .orElseThrow(() -> new Fail("素材不存在"));
        if (u.posters.stream().anyMatch(p -> p.material() == m)) throw new Fail("该素材已生成海报");
        if (u.posters.size() >= MAX_POSTERS) throw new Fail("海报数量已达上限，请先删除部分海报");
        u.posters.add(new Poster(String.valueOf(s.nextPoster++), m, s.now()));
        return ok("海报生成成功");
    }

    private Reply deleteShare(Req r) {
        List<String> ids = List.of(r.p("imgStr").split(","));
        int before = r.user.posters.size();
        r.user.posters.removeIf(p -> ids.contains(p.id()));
        if (r.user.posters.size() == before) throw new Fail("请选择要删除的海报资源！");
        return ok("删除成功");
    }
}
