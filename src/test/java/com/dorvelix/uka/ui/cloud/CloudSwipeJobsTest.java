/*
 * Runs the cloud-swipe flow from tab two: pick the payer card and amount, open a channel, then
 * confirm on the savings-card step with an SMS code, ending on EndDetailActivity. The helpers are
 * consecutive steps of that flow and must run in order; each waits for the next screen's text
 * before returning. Records are checked two ways: through the backend's brushRecord reply, and
 * through the record list, whose rows are found by their price text and counted from the adapter.
 * One test makes ten swipes directly at the backend, so the UI swipe is the eleventh record and
 * paging can be observed.
 */
package com.dorvelix.uka.ui.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvelix.uka.AppDriver;
import com.dorvelix.uka.R;
import com.dorvelix.uka.ui.cards.Cards;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J21: cloud swipe T+0 from a credit card into a savings card; J22: its records and one detail. */
@RunWith(RobolectricTestRunner.class)
public class CloudSwipeJobsTest {
    private static final String TEL = "13800000081";
    private static final String CREDIT = "6225880112345678";
    private static final String SAVINGS = "6222020200112233445";
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /** A paid, real-name user with the credit card and a savings card, on the home screen. */
    private String userWithCards() {
        // Returns the credit card's id, which openPlanChannel needs.
        String cardId = Cards.paidRealNameUserWithCreditCard(app, TEL, CREDIT);
        Cards.addSavingsCard(app, SAVINGS, TEL);
        return cardId;
    }

    /** Tab two: picks the payer card, types the amount and goes on to the channels. */
    private void payerAndAmount(String payer, String amount) {
        app.click(R.id.rbtwo);
        app.waitFor("the payer card", () -> app.onScreen("(招商银行)"));
        app.click(R.id.cloud_swiping_ll_pay_account);
        // payer is the card as the picker shows it: masked number followed by the bank in
        // brackets.
        Cards.pick(app, payer);
        app.type(R.id.cloud_price, amount);
        // This confirm leaves the amount step; the next confirm, made by the caller, leaves the
        // channel list.
        app.click(R.id.cloud_confirm);
        app.waitFor("the channels", () -> app.onScreen("快捷通道A"));
    }

    /** Opens 快捷通道A with the SMS to cardTel, as in J16. */
    private void openChannelA(String cardTel) {
        app.clickText("快捷通道A");
        app.click(R.id.tv_getcode);
        // The code is read from the backend's last SMS to that phone, so cardTel must be the phone
        // the card was bound with, not necessarily the user's.
        app.type(R.id.pop_et_content, app.backend.lastSms(cardTel));
        app.click(R.id.cloud_confirm);
    }

    /** On the savings-card step: asks for the SMS to cardTel and types the code given (null: the one sent). */
    private void smsAndConfirm(String cardTel, String code) {
        app.click(R.id.tv_getcode);
        // This step's code field is et_code, not the channel popup's pop_et_content.
        app.type(R.id.et_code, code != null ? code : app.backend.lastSms(cardTel));
        app.click(R.id.cloud_confirm);
    }

    /** The swipe of J21 from the home screen, its default channel open already; ends on EndDetail. */
    private void swipe(String payer, String cardTel, String amount) {
        payerAndAmount(payer, amount);
        // Relies on the default channel already being open; an unopened one is refused with a
        // toast, as the second test shows.
        app.click(R.id.cloud_confirm);
        app.waitFor("the savings card", () -> app.onScreen("6222********3445(中国工商银行)"));
        smsAndConfirm(cardTel, null);
        assertTrue(app.onScreen("操作成功"));
        app.waitFor("the result", () -> app.top() instanceof EndDetailActivity);
    }

    private JSONArray records() {
        return Cards.asUser(app, "Agency/brushRecord", "page", "1").getJSONObject("data").getJSONArray("list");
    }

    /** The state shown on the record row of this amount. */
    private String rowState(RecyclerView list, String price) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView shown = row.findViewById(R.id.item_price);
            // Matches the whole price text, for example "1000.00", so the two-decimal form must be
            // used.
            if (shown != null && price.contentEquals(shown.getText())) {
                return ((TextView) row.findViewById(R.id.item_state)).getText().toString();
            }
        }
        throw new AssertionError("no record of " + price);
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data rather than children, so loaded rows count even when fewer are
        // laid out.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void swipesFromACreditCardIntoTheSavingsCard() {
        userWithCards();
        // This card's SMS goes to its own phone, so both the channel popup and the savings step
        // read codes for that phone.
        Cards.bindCreditCard(app, "6225889876543210", "13900000082"); // a second card, its own phone
        payerAndAmount("6225********3210(招商银行)", "1000");
        openChannelA("13900000082");
        app.click(R.id.cloud_confirm);
        // the channel's fee taken off: 1000 − 0.75% − 1.00
        app.waitFor("the savings card", () -> app.onScreen("991.50"));
        smsAndConfirm("13900000082", null);
        assertTrue(app.onScreen("操作成功"));
        app.waitFor("the result", () -> app.top() instanceof EndDetailActivity);
        assertEquals("交易已受理，资金将转入中国工商银行(3445)", app.text(R.id.end_detail));
        assertEquals("991.50元", app.text(R.id.end_money));
        assertTrue(app.text(R.id.end_time).matches("预计\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d到账"));
        app.clickText("查看订单"); // the order the stand-in stored
        app.waitFor("the order", () -> app.onScreen("交易进行中"));
        // The order keeps the gross amount before the fee.
        assertEquals("1000.00", app.text(R.id.cj_4));
        assertEquals("招商银行(3210)", app.text(R.id.cj_9));
    }

    @Test
    public void refusesAMissingAmountAnUnopenedChannelAndAWrongCode() {
        userWithCards();
        app.click(R.id.rbtwo);
        app.waitFor("the payer card", () -> app.onScreen("6225********5678(招商银行)"));
        assertEquals("特别说明： T+0 手续费为 0.75% + 2元每笔，一分钟内到账。", app.text(R.id.cloud_explain));
        app.click(R.id.cloud_confirm);
        assertEquals("请输入支付金额", AppDriver.toast());
        // An empty amount keeps the user on tab one.
        assertTrue(app.top() instanceof NewCloudWipingCardTabOneActivity);

        app.type(R.id.cloud_price, "500");
        app.click(R.id.cloud_confirm);
        app.waitFor("the channels", () -> app.onScreen("快捷通道A"));
        app.click(R.id.cloud_confirm);
        assertEquals("请先开通通道！", AppDriver.toast());
        assertTrue(app.top() instanceof NewCloudWipingCardAisleActivity);

        openChannelA(TEL);
        app.clickText("快捷通道B"); // opening A leaves B to its own SMS
        assertTrue(app.onScreen("短信验证将发送至手机138****0081请注意查收。"));
        // Closes B's popup without requesting a code, so A stays the only open channel for the
        // steps below.
        app.click(R.id.pop_dismiss);
        app.click(R.id.cloud_confirm);
        app.waitFor("the savings card", () -> app.onScreen("6222********3445(中国工商银行)"));
        app.click(R.id.cloud_confirm);
        assertEquals("请输入验证码", AppDriver.toast());
        // Same device as before: a code certain to differ from the one sent.
        smsAndConfirm(TEL, "000000".equals(app.backend.lastSms(TEL)) ? "111111" : "000000");
        assertEquals("验证码错误", AppDriver.toast());
        assertTrue(app.top() instanceof NewCloudWipingCardTabTwoActivity);
        // Neither the refusals nor the wrong code created a record on the backend.
        assertEquals(0, records().size());
    }

    @Test
    public void oldFormsSecondTabShowsTheT1Page() {
        Cards.paidRealNameUser(app, TEL);
        // Opens the older two-tab screen directly with an Intent.
        app.start(new Intent(app.app(), CloudWipingCardActivity.class));
        app.click(R.id.my_cardbag_ll_two);
        assertEquals(View.VISIBLE, app.top().findViewById(R.id.my_cardbag_view_two).getVisibility());
        assertTrue(app.onScreen("特别说明： T+1 手续费为0.75%，下一个工作日到账。"));
    }

    @Test
    public void seesSwipeRecordsPagedAndOneTransactionsDetail() {
        String cardId = userWithCards();
        Cards.openPlanChannel(app, cardId, TEL);
        // Ten swipes priced 101 to 110, each with its own sendCode for a fresh verify_list and SMS
        // code; with the UI swipe of 1000 this makes eleven records.
        for (int i = 1; i <= 10; i++) { // earlier swipes, straight at the backend
            String verify = Cards.asUser(app, "Login/sendCode", "tel", TEL, "type", "4")
                    .getJSONObject("data").getString("verify_list");
            Cards.asUser(app, "User/cloudBrush", "type", "0", "pc_id", "1", "savings", SAVINGS, "credit", CREDIT,
                    "price", String.valueOf(100 + i), "paytype", "", "tel", TEL, "code", app.backend.lastSms(TEL),
                    "verify_list", verify, "prv", "", "city", "");
        }
        app.backend.advanceClock(Duration.ofMinutes(3));
        swipe("6225********5678(招商银行)", TEL, "1000");

        app.click(R.id.act_title_main_right);
        assertTrue(app.top() instanceof CloudWipingRecordActivity);
        RecyclerView list = app.view(R.id.mRecyclerView);
        // Page 1 holds ten rows, 1000.00 and then 110.00 down to 102.00; 101.00 is the eleventh
        // and only arrives with page 2.
        app.waitFor("page 1", () -> app.onScreen("1000.00"));
        assertEquals("交易进行中", rowState(list, "1000.00"));
        // Earlier swipes already show success, while the new one is still in progress.
        assertEquals("交易成功", rowState(list, "110.00"));
        assertEquals(10, rows(list));
        app.backend.failNext("Agency/brushRecord"); // page 2 fails once, and comes on the next swipe to the end
        app.swipeToEnd(list);
        // The failed page adds nothing, so the list keeps its ten rows.
        assertEquals(10, rows(list));
        app.swipeUp(list);
        app.swipeToEnd(list); // swiping to the end loads page 2
        app.waitFor("page 2", () -> app.onScreen("101.00"));
        // Ten from page 1 plus 101.00 from page 2.
        assertEquals(11, rows(list));

        app.top().onBackPressed();
        app.settle();
        app.backend.advanceClock(Duration.ofMinutes(3)); // the swipe settles
        // Reopening the record screen fetches page 1 again with the settled state.
        app.click(R.id.act_title_main_right);
        app.waitFor("page 1", () -> app.onScreen("1000.00"));
        app.clickText("1000.00");
        assertTrue(app.top() instanceof NewCloudTransactionDetailActivity);
        app.waitFor("the detail", () -> app.onScreen("交易成功"));
        assertEquals("991.50", app.text(R.id.cj_1));
        assertEquals("1000.00", app.text(R.id.cj_4));
        // The fee: 1000.00 − 991.50 = 8.50, that is 7.50 (0.75%) plus 1.00.
        assertEquals("8.50", app.text(R.id.cj_5));
        assertEquals("招商银行(5678)", app.text(R.id.cj_9));
        assertEquals("中国工商银行(3445)", app.text(R.id.cj_10));
    }
}
