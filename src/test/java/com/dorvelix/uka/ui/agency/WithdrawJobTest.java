/*
 * Robolectric tests of withdrawing earnings to a savings card: the full path with a card change
 * and a fee, the refusals of a small amount and a wrong pay password, and the redirects for a user
 * without the agency fee or a pay password. readyToWithdraw prepares a paid real-name user, an
 * optional pay password, a 200 balance and one card, and ends on the withdraw screen. balance
 * reads the backend so each test can check whether money moved.
 */
package com.dorvelix.uka.ui.agency;

import static com.dorvelix.uka.ui.agency.AgencySteps.back;
import static com.dorvelix.uka.ui.agency.AgencySteps.join;
import static com.dorvelix.uka.ui.agency.AgencySteps.login;
import static com.dorvelix.uka.ui.agency.AgencySteps.tap;
import static com.dorvelix.uka.AppDriver.toast;
import static org.junit.Assert.assertEquals;

import com.dorvelix.uka.AppDriver;
import com.dorvelix.uka.R;
import com.dorvelix.uka.ui.cards.Cards;
import com.dorvelix.uka.ui.mine.AgencyActivity;
import com.dorvelix.uka.ui.mine.NewMineActivity;
import com.dorvelix.uka.ui.mine.WithdrawActivity;
import com.dorvelix.uka.ui.set.SetPayPsdActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J24: withdraw earnings to a savings card. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawJobTest {
    private static final String ME = "13800000001";
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /** A paid, real-name agent with 200 yuan and a savings card, on the withdraw screen; pay password set by SMS if given. */
    private void readyToWithdraw(String payPassword) {
        Cards.paidRealNameUser(app, ME);
        if (payPassword != null) {
            // The pay password is set through the forget-password flow: sendCode returns
            // verify_list, which must go back with the SMS code the backend sent.
            String sent = app.call("Login/sendCode", "tel", ME, "type", "2").getJSONObject("data").getString("verify_list");
            Cards.asUser(app, "Login/forgetPass", "type", "2", "tel", ME, "verCode", app.backend.lastSms(ME),
                    "password", payPassword, "newPassword", payPassword, "verify_list", sent);
        }
        // Runs after the optional password step, so the withdraw screen opens with whatever
        // password state the test chose.
        withCardAndBalance();
    }

    private void withCardAndBalance() {
        // The balance is added before the mine tab opens, so that screen and the withdraw screen
        // show 200.00.
        app.backend.addBalance(ME, 200);
        app.click(R.id.rbfour);
        // The card is added over the API; the withdraw screen opened next loads it as the default
        // card.
        Cards.addSavingsCard(app, "6222020200112345678", ME);
        app.click(R.id.mine_btn_take_price); // 提现
        assertEquals(WithdrawActivity.class, app.top().getClass());
    }

    private String balance() {
        // Reads the money field from the backend rather than a screen, so it shows what really
        // moved.
        return Cards.asUser(app, "User/PersonalCenter").getJSONObject("data").getString("money");
    }

    @Test
    public void withdrawsToAChosenSavingsCard() {
        readyToWithdraw("123456");
        // A second card added after the withdraw screen opened leaves the first as the default;
        // the change button is needed to pick it.
        Cards.addSavingsCard(app, "6217000010087654321", ME);
        assertEquals("200.00", app.text(R.id.withdraw_all_price));
        assertEquals("中国工商银行(5678)", app.text(R.id.withdraw_bank_card));
        tap(app, R.id.btn_changge_bank); // 更换: my savings cards
        Cards.pick(app, "中国工商银行(4321)");
        assertEquals("中国工商银行(4321)", app.text(R.id.withdraw_bank_card));
        app.type(R.id.withdraw_price, "100");
        // 0.6 % of 100 is 0.60.
        assertEquals("0.60", app.text(R.id.withdraw_rate)); // fee 0.6 %

        tap(app, R.id.btn_confirm);
        app.type(R.id.pop_et_content, "123456");
        app.click(R.id.pop_syxmjhs_right);
        assertEquals("提现申请已提交，预计1-3个工作日到账", app.text(R.id.pop_tv_2));
        app.waitFor("the personal centre", () -> app.top() instanceof NewMineActivity);
        assertEquals("99.40", app.text(R.id.mine_tv_all_price)); // 200 - 100 - 0.60
        assertEquals("99.40", balance());
        // The newest record sits at index 0, and its title must name the card chosen, not the
        // default one.
        String record = Cards.asUser(app, "User/newTranRecord", "page", "1").getJSONObject("data")
                .getJSONArray("list").getJSONObject(0).getString("title");
        assertEquals("提现至中国工商银行(4321)", record);
    }

    @Test
    public void refusesASmallAmountAndAWrongPayPassword() {
        readyToWithdraw("123456");
        app.type(R.id.withdraw_price, "50");
        tap(app, R.id.btn_confirm);
        // An amount under 100 is refused with a toast before any password prompt.
        assertEquals("提现金额不能小于100元整", toast());

        app.type(R.id.withdraw_price, "100");
        tap(app, R.id.btn_confirm);
        app.type(R.id.pop_et_content, "12345");
        app.click(R.id.pop_syxmjhs_right);
        // Five digits are refused by the prompt itself, before the password is checked.
        assertEquals("请输入六位数支付密码", toast());
        app.type(R.id.pop_et_content, "654321");
        app.click(R.id.pop_syxmjhs_right);
        assertEquals("支付密码错误", toast()); // a plain failure: still here, still logged in
        assertEquals(WithdrawActivity.class, app.top().getClass());
        // After both refusals the backend balance is untouched.
        assertEquals("200.00", balance());
    }

    @Test
    public void needsTheAgencyFeeAndThenAPayPassword() {
        join(app, ME, "");
        login(app, ME);
        app.click(R.id.rbfour);
        app.click(R.id.mine_btn_take_price);
        assertEquals(AgencyActivity.class, app.top().getClass()); // not an agent yet
        back(app);
        // Two back presses leave the agency screen and the mine screen, so the bottom tab bar is
        // showing again for withCardAndBalance.
        back(app);

        app.backend.markPaid(ME); // the operator confirms the fee and the real name; no pay password yet
        app.backend.markRealName(ME, Cards.NAME, Cards.IDENTITY);
        // The card and balance are added only now, once the user is paid and real-name verified.
        withCardAndBalance();
        app.type(R.id.withdraw_price, "100");
        tap(app, R.id.btn_confirm);
        // With no pay password set, confirming opens the set-pay-password screen and nothing is
        // withdrawn.
        assertEquals(SetPayPsdActivity.class, app.top().getClass());
        assertEquals("200.00", balance());
    }
}
