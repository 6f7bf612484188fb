// Stands in for the backend's account calls: SMS codes, register, login, passwords, gesture, profile, avatar, real name.
package backend;

import com.alibaba.fastjson.JSONObject;

import backend.Backend.Fail;
import backend.Backend.Part;
import backend.Backend.Reply;
import backend.Backend.Req;
import backend.Store.User;

import static backend.Backend.ok;

final class Accounts {
    private final Store s;

    Accounts(Store s) {
        this.s = s;
    }

    void register(Backend b) {
        b.open("Login/sendCode", this::sendCode);
        b.open("Login/register", this::registerUser);
        b.open("Login/land", this::login);
        b.open("Login/forgetPass", this::forgetPass);
        b.route("Login/editPwd", this::editPwd);
        b.route("Login/forgetGesturePwd", this::forgetGesture);
        b.route("Login/checkPwd", this::checkPwd);
        b.route("Login/isSetPwd", this::isSetPwd);
        b.route("User/PersonalCenter", r -> ok("获取成功", s.userJson(r.user)));
        b.route("User/headpic", this::headpic);
        b.route("User/authentication", this::authentication);
        b.route("Feedback/addFeedback", this::feedback);
    }

    /** type 1 register (new phone), 2 password reset / pay password (a user's phone), 3 bank phone, 4 card phone. */
    private Reply sendCode(Req r) {
        String tel = r.p("tel"), type = r.p("type");
        if (!Store.isPhone(tel)) throw new Fail("请输入正确的手机号");
        switch (type) {
            case "1" -> {
                if (s.byTel(tel) != null) throw new Fail("该手机号已注册");
            }
            case "2" -> {
                if (s.byTel(tel) == null) throw new Fail("该手机号未注册");
            }
            case "3", "4" -> {
            }
            default -> throw new Fail("验证码类型错误");
        }
        JSONObject d = new JSONObject(true);
        d.put("verify_list", s.sendSms(tel, type));
        return ok("验证码已发送", d);
    }

    private Reply registerUser(Req r) {
        String tel = r.p("tel"), password = r.p("password"), inv = r.p("invCode");
        if (!Store.isPhone(tel)) throw new Fail("请输入正确的手机号");
        if (password.length() < 6 || password.length() > 16) throw new Fail("密码长度为6-16位");
        if (s.byTel(tel) != null) throw new Fail("该手机号已注册");
        User master = null;
        if (!inv.isEmpty()) {
            master = s.users.get(inv);
            if (master == null) master = s.byTel(inv);
            if (master == null) throw new Fail("邀请码不存在");
        }
        s.checkSms(r.p("verify_list"), tel, r.p("verCode"), "1");
        User u = new User();
        u.id = String.valueOf(s.nextUser++);
        u.tel = tel;
        u.password = password;
        u.master = master == null ? "" : master.id;
        u.registered = s.now();
        u.token = s.hex(16);
        s.users.put(u.id, u);
        s.addMessage(u, 0, "欢迎加入", "注册成功！首页有一个新人红包等您领取。");
        if (master != null) {
            s.addMessage(master, 0, "新成员加入", "用户" + Store.maskTel(tel) + "通过您的邀请完成注册。");
        }
        return ok("注册成功", s.userJson(u));
    }

    private Reply login(Req r) {
        String tel = r.p("tel");
        if (!Store.isPhone(tel)) throw new Fail("请输入正确的手机号");
        User u = s.byTel(tel);
        if (u == null) throw new Fail("该手机号未注册");
        if (!u.password.equals(r.p("password"))) throw new Fail("密码错误");
        u.token = s.hex(16);
        return ok("登录成功", s.userJson(u));
    }

    /** type 1 resets the login password (no session), type 2 sets or resets the pay password. */
    private Reply forgetPass(Req r) {
        String type = r.p("type"), tel = r.p("tel"), pw = r.p("password"), again = r.p("newPassword");
        if (!Store.isPhone(tel)) throw new Fail("请输入正确的手机号");
        User u;
        if (type.equals("2")) {
            u = r.user;
            if (u == null) throw new Fail(101, "登录已失效，请重新登录");
            if (!u.tel.equals(tel)) throw new Fail("请使用注册手机号");
            if (!pw.matches("\\d{6}")) throw new Fail("支付密码为6位数字");
        } else if (type.equals("1")) {
            u = s.byTel(tel);
            if (u == null) throw new Fail("该手机号未注册");
            if (pw.length() < 6 || pw.length() > 16) throw new Fail("密码长度为6-16位");
        } else {
            throw new Fail("类型错误");
        }
        if (!pw.equals(again)) throw new Fail("两次输入的密码不一致");
        s.checkSms(r.p("verify_list"), tel, r.p("verCode"), "2");
        if (type.equals("2")) u.payPassword = pw;
        else u.password = pw;
        return ok("修改成功");
    }

    /** type 1 login password, 2 pay password (both check the old one), 3 gesture pattern. */
    private Reply editPwd(Req r) {
        User u = r.user;
        String old = r.p("password"), pw = r.p("newPassword"), again = r.p("newPasswordAgain");
        if (!pw.equals(again)) throw new Fail("两次输入的密码不一致");
        switch (r.p("type")) {
            case "1" -> {
                if (!u.password.equals(old)) throw new Fail("原密码错误");
                if (pw.length() < 6 || pw.length() > 16) throw new Fail("密码长度为6-16位");
                if (pw.equals(old)) throw new Fail("原密码不能与新密码相同");
                u.password = pw;
            }
            case "2" -> {
                if (u.payPassword.isEmpty()) throw new Fail("请先设置支付密码");
                if (!u.payPassword.equals(old)) throw new Fail("原支付密码错误");
                if (!pw.matches("\\d{6}")) throw new Fail("支付密码为6位数字");
                if (pw.equals(old)) throw new Fail("原密码不能与新密码相同");
                u.payPassword = pw;
            }
            case "3" -> {
                if (pw.length() < 4) throw new Fail("手势密码至少连接4个点");
                u.gesture = pw;
            }
            default -> throw new Fail("类型错误");
        }
        return ok("修改成功");
    }

    /** "" clears the gesture; anything else replaces it. */
    private Reply forgetGesture(Req r) {
        r.user.gesture = r.p("password");
        return ok(r.user.gesture.isEmpty() ? "手势密码已关闭" : "手势密码已设置");
    }

    private Reply checkPwd(Req r) {
        User u = r.user;
        String pw = r.p("password");
        if (r.p("type").equals("2")) {
            if (u.payPassword.isEmpty()) throw new Fail("请先设置支付密码");
            if (!u.payPassword.equals(pw)) throw new Fail("支付密码错误");
        } else if (!u.password.equals(pw)) {
            throw new Fail("登录密码错误");
        }
        return ok("验证成功");
    }

    private Reply isSetPwd(Req r) {
        JSONObject d = new JSONObject(true);
        d.put("state", r.p("type").equals("2") && r.user.payPassword.isEmpty() ? -1 : 1);
        return ok("获取成功", d);
    }

    private Reply headpic(Req r) {
        Part f = r.files.get("headpic");
        if (f == null || f.bytes.length == 0) throw new Fail("请选择头像图片");
        String name = f.filename == null ? "" : f.filename.toLowerCase();
        String ext = name.endsWith(".png") ? ".png" : ".jpg";
        String path = "uploads/headpic/" + r.user.id + "_" + s.hex(4) + ext;
        s.uploads.put(path, f.bytes);
        r.user.img = s.page(path);
        JSONObject d = new JSONObject(true);
        d.put("headpic", r.user.img);
        return ok("头像修改成功", d);
    }

    /** Real name with a debit card; the card becomes the user's savings card. */
    private Reply authentication(Req r) {
        User u = r.user;
        String name = r.p("name"), identity = r.p("identity").toUpperCase(), number = r.p("savings").replace(" ", "");
        String tel = r.p("tel");
        if (u.state == 1) throw new Fail("您已完成实名认证");
        if (name.isEmpty() || name.length() > 20) throw new Fail("请输入真实姓名");
        if (!Store.isIdentity(identity)) throw new Fail("身份证号码格式错误");
        if (!Store.isCardNumber(number)) throw new Fail("银行卡号格式错误");
        Store.Bank bank = Store.bank(false, r.p("abbr"));
        if (bank == null) throw new Fail("暂不支持该银行");
        if (!Store.isPhone(tel)) throw new Fail("请输入正确的银行预留手机号");
        for (User x : s.users.values()) {
            if (x != u && x.state == 1 && identity.equals(x.identity)) throw new Fail("该身份证已被其他账号认证");
        }
        s.checkSms(r.p("verify_list"), tel, r.p("code"), "3");
        u.state = 1;
        u.name = name;
        u.identity = identity;
        boolean have = s.cardsOf(u, false).stream().anyMatch(c -> c.number.equals(number));
        if (!have) Cards.addCard(s, u, false, number, bank, tel);
        s.addMessage(u, 0, "实名认证成功", "您已完成实名认证，储蓄卡尾号" + Store.tail4(number) + "已添加到卡包。");
        return ok("认证成功");
    }

    private Reply feedback(Req r) {
        String content = r.p("content"), contact = r.p("contact"), type = r.p("type");
        if (content.isEmpty()) throw new Fail("请输入您的意见或建议");
        if (content.length() > 500) throw new Fail("内容不能超过500字");
        if (!type.equals("1") && !type.equals("2")) throw new Fail("请选择反馈类型");
        if (!contact.isEmpty() && !Store.isPhone(contact)) throw new Fail("请输入正确的联系电话");
        s.feedback.add(new String[]{r.user.id, type, content, contact, s.now().format(Store.SECOND)});
        return ok("提交成功，感谢您的反馈");
    }
}
