/*
 * Tests the security menu and the pay-password screens. After each step it reads the backend's
 * side through Login/isSetPwd and SetSteps.payPasswordIs, so a refusal is shown to change nothing
 * stored. Each test registers its own phone number and starts from home through SetSteps. Pay
 * passwords are either set on screen by SMS or given straight at the backend with givePayPassword.
 */
package com.dorvelix.uka.ui.set;

import static com.dorvelix.uka.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dorvelix.uka.AppDriver;
import com.dorvelix.uka.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J25 security menu, J26 set / reset the pay password by SMS, J28 change the pay password. */
@RunWith(RobolectricTestRunner.class)
public class SecurityJobsTest {
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    private int payState() {
        // The tests expect -1 here while no pay password has been set.
        return app.callAs("Login/isSetPwd", "type", "2").getJSONObject("data").getIntValue("state");
    }

    /**
     * J25: with no lock set, the next start offers the menu; its pay-password row asks Login/isSetPwd:
     * -1 opens the SMS form, otherwise the change/forget list; the agreement link opens its page.
     */
    @Test
    public void payRowFollowsWhetherAPayPasswordIsSet() {
        SetSteps.newUser(app, "13800001001");
        // A fresh start with no lock set offers the security menu first.
        SetSteps.reopen(app);
        assertTrue(app.onScreen("您尚未设置安全密码，是否设置？"));
        app.clickText("确定");
        assertEquals(NewSettingActivity.class, app.top().getClass());

        TextView agreement = app.view(R.id.finger_agreement);
        // Takes the first clickable span in the agreement text and checks that it runs from its
        // start to the end of the text.
        ClickableSpan link = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0];
        assertEquals("《指纹相关协议》", agreement.getText().subSequence(
                ((Spanned) agreement.getText()).getSpanStart(link), agreement.length()).toString());
        // The span is clicked directly, not by a touch on the text.
        link.onClick(agreement);
        app.settle();
        assertEquals(FingerAgreementActivity.class, app.top().getClass());
        app.top().onBackPressed();
        app.settle();

        app.click(R.id.mine_ll_pay_psd);
        assertEquals(SetPayPsdActivity.class, app.top().getClass());
        assertTrue(app.onScreen("设置支付密码"));
        app.top().onBackPressed();
        app.settle();

        // With a pay password now given at the backend, the same row opens the list instead of the
        // SMS form.
        app.givePayPassword("13800001001", "246810");
        app.click(R.id.mine_ll_pay_psd);
        assertEquals(SetPayPsdListActivity.class, app.top().getClass());
        app.click(R.id.forget_pay_psd);
        assertEquals(SetPayPsdActivity.class, app.top().getClass());
        assertTrue(app.onScreen("忘记支付密码"));
        assertTrue(app.onScreen("新支付密码："));
    }

    /** J26: set the pay password with an SMS code; a short one (refused on the screen) and a wrong code change nothing. */
    @Test
    public void setsPayPasswordBySms() {
        String tel = "13800001002";
        SetSteps.newUser(app, tel);
        SetSteps.openSecurity(app);
        app.click(R.id.mine_ll_pay_psd);
        app.type(R.id.et_phone, tel);
        app.click(R.id.tv_getcode);
        assertEquals("验证码已发送", toast());
        String code = app.backend.lastSms(tel);

        app.type(R.id.et_code, code);
        // A four-digit password is refused on the screen, so isSetPwd still reads -1.
        app.type(R.id.et_new_password, "1357");
        app.type(R.id.et_confir_password, "1357");
        app.click(R.id.btn_confirm);
        assertEquals("密码长度不能少于6位", toast());
        assertEquals(-1, payState());

        app.type(R.id.et_new_password, "135790");
        app.type(R.id.et_confir_password, "135790");
        // Any code but the sent one: "111111" if the sent code is "000000", otherwise "000000".
        app.type(R.id.et_code, code.equals("000000") ? "111111" : "000000");
        app.click(R.id.btn_confirm);
        assertEquals("验证码错误", toast());
        assertEquals(SetPayPsdActivity.class, app.top().getClass());
        assertEquals(-1, payState());

        // Only the code is typed again; the six-digit passwords typed before stay in their fields.
        app.type(R.id.et_code, code);
        app.click(R.id.btn_confirm);
        assertTrue(app.onScreen("修改成功"));
        app.waitFor("back on the menu", () -> app.top() instanceof NewSettingActivity);
        assertTrue(SetSteps.payPasswordIs(app, "135790"));
    }

    /** J28: change the pay password; differing new entries are refused on the screen, a wrong old one by the backend. */
    @Test
    public void changesPayPassword() {
        String tel = "13800001003";
        SetSteps.newUser(app, tel);
        app.givePayPassword(tel, "112233");
        SetSteps.openSecurity(app);
        app.click(R.id.mine_ll_pay_psd);
        app.click(R.id.change_pay_psd);

        app.type(R.id.et_password_old, "112233");
        app.type(R.id.et_password_new, "445566");
        // The confirmation differs from the new entry in its last digit, so the screen refuses it
        // and the old password stays.
        app.type(R.id.et_password_confirm, "445567");
        app.click(R.id.btn_confirm);
        assertEquals("两次密码输入不一致", toast());
        assertTrue(SetSteps.payPasswordIs(app, "112233"));

        // New entry and confirmation now match, so the form passes its own check and the wrong old
        // password is refused by the backend.
        app.type(R.id.et_password_old, "999999");
        app.type(R.id.et_password_confirm, "445566");
        app.click(R.id.btn_confirm);
        assertEquals("原支付密码错误", toast());
        assertEquals(ChangePayPsdActivity.class, app.top().getClass());
        assertFalse(SetSteps.payPasswordIs(app, "445566"));

        // Only the old field is corrected; the matching new entries are kept from before.
        app.type(R.id.et_password_old, "112233");
        app.click(R.id.btn_confirm);
        assertTrue(app.onScreen("操作成功"));
        app.waitFor("back on the list", () -> app.top() instanceof SetPayPsdListActivity);
        assertTrue(SetSteps.payPasswordIs(app, "445566"));
    }
}
