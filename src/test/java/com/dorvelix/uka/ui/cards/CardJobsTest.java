/*
 * Robolectric tests of binding, listing and deleting credit and savings cards through the card
 * manager and the card bag. Users come from Cards helpers already past the paid and real-name
 * gates. Each test drives the forms and uses the backend's last SMS as the code, then checks the
 * result both on screen and through creditCards or savingsCards, which read the backend. The
 * refusal tests assert the toast, that the screen stays open and that the backend holds no change.
 */
package com.dorvelix.uka.ui.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.dorvelix.uka.AppDriver;
import com.dorvelix.uka.R;
import com.dorvelix.uka.ui.home.BindCreditCardActivity;
import com.dorvelix.uka.ui.home.CreditCardManagerActivity;
import com.dorvelix.uka.ui.mine.AddBankCardActivity;
import com.dorvelix.uka.ui.mine.MyCardBagActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J11–J15: bind and delete credit cards, add and delete savings cards, browse the card bag. */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {
    /**
     * The phone reserved at the bank on the forms; its SMS codes are read by this number, apart
     * from the login phone.
     */
    private static final String CARD_TEL = "13900000011";
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    private JSONArray creditCards() {
        // Credit cards sit under data.creditCard, while the savings reply below is the data array
        // itself.
        return Cards.asUser(app, "User/newgetCreditCard").getJSONObject("data").getJSONArray("creditCard");
    }

    private JSONArray savingsCards() {
        return Cards.asUser(app, "User/getSavings").getJSONArray("data");
    }

    /** Fills the bind form of a CMB card, bill day 5, due day 25; the number as given. */
    private void fillBindForm(String number) {
        // Each picker below gets a single value, so Cards.pick sets only its first wheel.
        app.type(R.id.add_bank_et_num, number);
        app.click(R.id.add_bank_ll_type);
        Cards.pick(app, "招商银行");
        app.type(R.id.add_bank_cvn2, "123");
        app.click(R.id.add_bank_ll_validity);
        Cards.pick(app, "2029");
        app.click(R.id.add_bank_ll_account_day);
        Cards.pick(app, "5日");
        app.click(R.id.add_bank_ll_repayment_day);
        Cards.pick(app, "25日");
        app.type(R.id.add_bank_phone, CARD_TEL);
    }

    private void openCardBag() {
        // Reaches the card bag through the bottom tab, the path a user takes.
        app.click(R.id.rbfour);
        app.click(R.id.mine_ll_my_cardbag);
        assertEquals(MyCardBagActivity.class, app.top().getClass());
    }

    @Test
    public void bindsACreditCardFromTheCardManager() {
        Cards.paidRealNameUser(app, "13800000011");
        app.click(R.id.headview_home_ll_card_keeper);
        // The list loads asynchronously, so the test waits for the empty-list text before adding a
        // card.
        app.waitFor("empty card list", () -> app.onScreen("您还没有绑定信用卡哦~"));
        app.clickText("添加信用卡");
        assertEquals("张三", app.text(R.id.add_bank_et_name)); // from the real-name record, locked
        fillBindForm("6225880112345678");
        // Asks the bank SMS for CARD_TEL; the toast confirms it went to the reserved phone, not
        // the login phone.
        app.click(R.id.add_bank_tv_getcode);
        assertEquals("验证码已发送至银行预留手机", AppDriver.toast());
        app.type(R.id.add_bank_et_code, app.backend.lastSms(CARD_TEL));
        app.click(R.id.add_bank_btn_confirm);
        assertTrue(app.onScreen("操作成功"));
        app.waitFor("back on the card manager", () -> app.top() instanceof CreditCardManagerActivity);

        // the list came back through refresh_card_bag; the row draws the bank's table entry
        app.waitFor("the new card", () -> app.onScreen("招商银行"));
        // The row shows the card number's last four digits.
        assertEquals("5678", app.text(R.id.item_card_account));
        assertEquals("5", app.text(R.id.item_card_first_month));
        assertEquals("25", app.text(R.id.item_card_scond_month));
        assertEquals(Color.parseColor("#D6000F"),
                ((ColorDrawable) app.view(R.id.item_ll_background).getBackground()).getColor());
        assertEquals(R.mipmap.bank_icon_cmb,
                shadowOf(((ImageView) app.view(R.id.item_img_card_type)).getDrawable()).getCreatedFromResId());
        // The backend stores the full number, confirming the bind went past the screen.
        assertEquals("6225880112345678", creditCards().getJSONObject(0).getString("cardNumber"));
    }

    @Test
    public void bindChecksTheCardNumberAndTheBankRefusesAWrongCode() {
        Cards.paidRealNameUser(app, "13800000012");
        app.click(R.id.headview_home_ll_card_keeper);
        app.waitFor("empty card list", () -> app.onScreen("您还没有绑定信用卡哦~"));
        app.clickText("添加信用卡");
        // A six-digit number is refused before any SMS request, which the null last-SMS check
        // proves.
        fillBindForm("622588");
        app.click(R.id.add_bank_tv_getcode);
        assertEquals("银行卡号格式错误", AppDriver.toast());
        assertNull(app.backend.lastSms(CARD_TEL)); // no bank SMS asked for

        app.type(R.id.add_bank_et_num, "6225880112345678");
        app.click(R.id.add_bank_tv_getcode);
        // Chooses a code that surely differs from the one sent: 111111 if the SMS was 000000, else
        // 000000.
        app.type(R.id.add_bank_et_code, "000000".equals(app.backend.lastSms(CARD_TEL)) ? "111111" : "000000");
        app.click(R.id.add_bank_btn_confirm);
        assertEquals("验证码错误", AppDriver.toast());
        assertEquals(BindCreditCardActivity.class, app.top().getClass()); // still logged in, still here
        assertTrue(creditCards().isEmpty());
    }

    @Test
    public void deletesACreditCardFromTheCardBag() {
        // The card is bound over the API with the login phone as its phone, so its delete SMS is
        // read by that number.
        Cards.paidRealNameUserWithCreditCard(app, "13800000013", "6225880112345678");
        openCardBag();
        app.waitFor("the card", () -> app.onScreen("5678"));
        app.click(R.id.item_img_del);
        assertTrue(app.onScreen("删除信用卡"));
        app.click(R.id.add_bank_tv_getcode); // to the card's phone, prefilled
        app.type(R.id.add_bank_psd, Cards.PASSWORD);
        app.type(R.id.add_bank_et_code, app.backend.lastSms("13800000013"));
        app.click(R.id.add_bank_btn_confirm);
        app.waitFor("back in the card bag", () -> app.top() instanceof MyCardBagActivity);
        assertTrue(app.onScreen("您还没有绑定信用卡哦~"));
        assertTrue(creditCards().isEmpty());
    }

    @Test
    public void creditCardDeleteNeedsTheRightLoginPassword() {
        Cards.paidRealNameUserWithCreditCard(app, "13800000014", "6225880112345678");
        openCardBag();
        app.waitFor("the card", () -> app.onScreen("5678"));
        app.click(R.id.item_img_del);
        app.click(R.id.add_bank_tv_getcode);
        app.type(R.id.add_bank_et_code, app.backend.lastSms("13800000014"));
        app.click(R.id.add_bank_btn_confirm);
        // An empty login password is refused by toast even though the SMS code is right.
        assertEquals("请输入登录密码", AppDriver.toast());

        app.type(R.id.add_bank_psd, "wrong12");
        app.click(R.id.add_bank_btn_confirm);
        assertEquals("登录密码错误", AppDriver.toast());
        assertEquals(BindCreditCardActivity.class, app.top().getClass());
        // After both refusals the card is still on the backend.
        assertEquals(1, creditCards().size());
    }

    /** Fills the add-savings form: the number as given, ICBC, the card's phone. */
    private void fillSavingsForm(String number) {
        app.type(R.id.add_bank_et_num, number);
        app.click(R.id.add_bank_ll_bankname);
        Cards.pick(app, "中国工商银行");
        app.type(R.id.add_bank_phone, CARD_TEL);
    }

    @Test
    public void addsASavingsCard() {
        Cards.paidRealNameUser(app, "13800000015");
        openCardBag();
        app.click(R.id.my_cardbag_ll_two);
        // The savings tab loads when shown, so the test waits for its empty text.
        app.waitFor("empty savings tab", () -> app.onScreen("您还没有绑定储蓄卡哦~"));
        app.clickText("添加储蓄卡");
        assertEquals("张三", app.text(R.id.add_bank_et_name));
        fillSavingsForm("6222020200112233");
        app.click(R.id.add_bank_tv_getcode);
        app.type(R.id.add_bank_et_code, app.backend.lastSms(CARD_TEL));
        app.click(R.id.add_bank_btn_confirm);
        app.waitFor("back in the card bag", () -> app.top() instanceof MyCardBagActivity);

        // the savings tab reloads on refresh_card_bag
        app.waitFor("the new card", () -> app.onScreen("中国工商银行"));
        assertTrue(app.onScreen("储蓄卡"));
        assertTrue(app.onScreen("2233"));
        assertEquals("6222020200112233", savingsCards().getJSONObject(0).getString("cardNumber"));
    }

    @Test
    public void savingsCardChecksTheNumberAndTheBankRefusesAWrongCode() {
        Cards.paidRealNameUser(app, "13800000016");
        openCardBag();
        app.click(R.id.my_cardbag_ll_two);
        app.waitFor("empty savings tab", () -> app.onScreen("您还没有绑定储蓄卡哦~"));
        app.clickText("添加储蓄卡");
        fillSavingsForm("62220202");
        // The savings form checks the number on confirm, unlike the credit form, which checks it
        // on the code button.
        app.click(R.id.add_bank_btn_confirm);
        assertEquals("银行卡卡号格式错误", AppDriver.toast());

        app.type(R.id.add_bank_et_num, "6222020200112233");
        app.click(R.id.add_bank_tv_getcode);
        // A code that surely differs from the one sent, as in the credit case.
        app.type(R.id.add_bank_et_code, "000000".equals(app.backend.lastSms(CARD_TEL)) ? "111111" : "000000");
        app.click(R.id.add_bank_btn_confirm);
        assertEquals("验证码错误", AppDriver.toast());
        // The savings form runs in AddBankCardActivity; a refused code leaves the user on it.
        assertEquals(AddBankCardActivity.class, app.top().getClass());
        assertTrue(savingsCards().isEmpty());
    }

    @Test
    public void deletesASavingsCard() {
        Cards.paidRealNameUser(app, "13800000017");
        // The card is added over the API before the bag opens, so its savings tab finds it on
        // first load.
        Cards.addSavingsCard(app, "6222020200112233", CARD_TEL);
        openCardBag();
        app.click(R.id.my_cardbag_ll_two);
        app.waitFor("the card", () -> app.onScreen("2233"));
        app.click(R.id.item_img_del);
        assertTrue(app.onScreen("删除储蓄卡"));
        app.click(R.id.add_bank_tv_getcode);
        // Without a login password the delete is refused before the code is checked.
        app.click(R.id.add_bank_btn_confirm);
        assertEquals("请输入登录密码", AppDriver.toast());

        app.type(R.id.add_bank_psd, Cards.PASSWORD);
        app.type(R.id.add_bank_et_code, app.backend.lastSms(CARD_TEL));
        app.click(R.id.add_bank_btn_confirm);
        app.waitFor("back in the card bag", () -> app.top() instanceof MyCardBagActivity);
        assertTrue(app.onScreen("您还没有绑定储蓄卡哦~"));
        assertTrue(savingsCards().isEmpty());
    }

    @Test
    public void savingsDeleteRefusesAWrongCode() {
        Cards.paidRealNameUser(app, "13800000018");
        Cards.addSavingsCard(app, "6222020200112233", CARD_TEL);
        openCardBag();
        app.click(R.id.my_cardbag_ll_two);
        app.waitFor("the card", () -> app.onScreen("2233"));
        app.click(R.id.item_img_del);
        app.click(R.id.add_bank_tv_getcode);
        app.type(R.id.add_bank_psd, Cards.PASSWORD);
        app.type(R.id.add_bank_et_code, "000000".equals(app.backend.lastSms(CARD_TEL)) ? "111111" : "000000");
        app.click(R.id.add_bank_btn_confirm);
        assertEquals("验证码错误", AppDriver.toast());
        // Deleting a savings card also uses AddBankCardActivity, where a wrong code leaves the
        // user.
        assertEquals(AddBankCardActivity.class, app.top().getClass());
        assertEquals(1, savingsCards().size());
    }

    @Test
    public void browsesBothTabsOfTheCardBag() {
        Cards.paidRealNameUserWithCreditCard(app, "13800000019", "6225880112345678");
        Cards.addSavingsCard(app, "6222020200112233", CARD_TEL);
        openCardBag();
        app.waitFor("the credit card", () -> app.onScreen("招商银行"));
        assertEquals("账单完美状态：0%", app.text(R.id.item_account_state));
        // The card bag shows the bill day as "5日 / ", while the card manager row with the same id
        // showed "5".
        assertEquals("5日 / ", app.text(R.id.item_card_first_month));
        assertTrue(app.onScreen("还款"));
        assertFalse(app.onScreen("中国工商银行")); // the savings tab loads when shown

        app.click(R.id.my_cardbag_ll_two);
        app.waitFor("the savings card", () -> app.onScreen("中国工商银行"));
        assertTrue(app.onScreen("2233"));
        assertTrue(app.onScreen("储蓄卡"));
    }
}
