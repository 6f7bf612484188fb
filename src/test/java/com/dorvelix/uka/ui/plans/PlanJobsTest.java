/*
 * Drives the app's repayment-plan screens under Robolectric through an AppDriver, and close()
 * shuts the driver after each test. Each test sets up a user and card through Cards and PlanSteps,
 * then moves through the screens by clicks and typing. It checks both what the screen shows and
 * what the backend records, mostly the card's state read through PlanSteps.card. Each test uses
 * its own phone number, so SMS codes read back with lastSms belong to that test's user alone.
 */
package com.dorvelix.uka.ui.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvelix.uka.AppDriver;
import com.dorvelix.uka.R;
import com.dorvelix.uka.ui.cards.Cards;
import com.dorvelix.uka.ui.home.CreditCardManagerActivity;
import com.dorvelix.uka.ui.home.NewRepaymentActivity;
import com.dorvelix.uka.ui.home.PastRecordActivity;
import com.dorvelix.uka.ui.home.PastRecordDetailActivity;
import com.dorvelix.uka.ui.home.PreviewProgramActivity;
import com.dorvelix.uka.ui.home.ProductionActivity;
import com.dorvelix.uka.ui.set.SetPayPsdActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J17–J20: make, preview and confirm a repayment plan; view and confirm one; stop a running one; past plans. */
@RunWith(RobolectricTestRunner.class)
public class PlanJobsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own driver and no driver
     * state passes between tests.
     */
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /** On the make-plan screen: the bill amount typed, then focus moves on (which asks for the suggestion). */
    private void typeBill(String amount) {
        // Focus goes into the bill field first so that moving it to the start-amount field
        // afterwards is a real focus change; settle then lets the suggestion request finish before
        // the caller reads tv_suggest.
        app.view(R.id.production_et_account_price).requestFocus();
        app.type(R.id.production_et_account_price, amount);
        app.view(R.id.production_et_card_price).requestFocus();
        app.settle();
    }

    @Test
    public void makesPreviewsAndConfirmsAPlan() {
        String tel = "13800000071";
        Cards.paidRealNameUserWithCreditCard(app, tel, PlanSteps.CARD);
        PlanSteps.openCard(app);
        assertEquals(ProductionActivity.class, app.top().getClass()); // no plan yet: the make-plan screen
        typeBill("2000");
        // The suggestion is checked only by its shape, two whole numbers joined by a dash, not by
        // its values.
        assertTrue(app.text(R.id.tv_suggest).matches("建议启动金额\\d+-\\d+元"));
        app.type(R.id.production_et_card_price, "1000");
        app.click(R.id.add_bank_btn_confirm);
        // the card's plan channel is not open yet: its SMS first, then the plan is made
        app.click(R.id.tv_getcode);
        // The code typed is whatever the backend last sent to this user's phone.
        app.type(R.id.pop_et_content, app.backend.lastSms(tel));
        app.click(R.id.cloud_confirm);
        assertEquals(PreviewProgramActivity.class, app.top().getClass());
        // The cycle count matches bill over start amount: 2000 / 1000 gives 2.
        assertTrue(app.onScreen("自动分期还款：2次"));
        assertTrue(app.onScreen("2000.00"));
        RecyclerView steps = app.view(R.id.mRecyclerView);
        // Jumps to the last step so the final repayment row is bound and shown before its text is
        // looked for.
        steps.scrollToPosition(steps.getAdapter().getItemCount() - 1);
        app.settle();
        assertTrue(app.onScreen("还款（￥1000.00）"));
        assertEquals("0", PlanSteps.card(app).getString("state")); // made, not yet confirmed

        app.click(R.id.btn_confirm);
        assertEquals("生成计划成功", AppDriver.toast());
        assertEquals(NewRepaymentActivity.class, app.top().getClass());
        // Confirming moves the card from "0" to "1"; back from the plan screen lands on the card
        // manager, whose list shows the plan as running only once it reloads, hence the waits.
        assertEquals("1", PlanSteps.card(app).getString("state"));
        app.top().onBackPressed();
        app.waitFor("back on the card manager", () -> app.top() instanceof CreditCardManagerActivity);
        app.waitFor("the running plan", () -> app.onScreen("计划执行中"));
    }

    @Test
    public void makePlanChecksTheFormAndTheChannelRefusesAWrongCode() {
        String tel = "13800000072";
        Cards.paidRealNameUserWithCreditCard(app, tel, PlanSteps.CARD);
        PlanSteps.openCard(app);
        // Read before the refused submits so the check below proves they sent no new SMS.
        String sms = app.backend.lastSms(tel);
        app.click(R.id.add_bank_btn_confirm);
        // The form checks run in order: an empty bill is refused first, then an empty start
        // amount, each with its own toast.
        assertEquals("请输入账单金额", AppDriver.toast());
        typeBill("2000");
        app.click(R.id.add_bank_btn_confirm);
        assertEquals("请输入启动金额", AppDriver.toast());
        assertEquals(sms, app.backend.lastSms(tel)); // nothing sent

        app.type(R.id.production_et_card_price, "1000");
        app.click(R.id.add_bank_btn_confirm);
        app.click(R.id.tv_getcode);
        // Any code but the one sent: if the sent code were "000000" the test types "111111",
        // otherwise "000000", so the typed code is always wrong.
        app.type(R.id.pop_et_content, "000000".equals(app.backend.lastSms(tel)) ? "111111" : "000000");
        app.click(R.id.cloud_confirm);
        assertEquals("验证码错误", AppDriver.toast());
        // The refusal leaves the make-plan screen open, and the backend lists the card with state
        // "-1", not the "0" a made plan has.
        assertEquals(ProductionActivity.class, app.top().getClass());
        assertEquals("-1", PlanSteps.card(app).getString("state"));
        assertEquals("1", PlanSteps.card(app).getString("permission"));
    }

    @Test
    public void confirmsAnUnconfirmedPlan() {
        String tel = "13800000073";
        // The plan is made straight at the backend and left unconfirmed, so opening it shows the
        // unconfirmed view with the confirm and change choices.
        String cardId = PlanSteps.cardReadyForPlans(app, tel);
        PlanSteps.plan(app, cardId, 2000);
        PlanSteps.openPlan(app);
        assertTrue(app.onScreen("计划未确认"));
        assertTrue(app.onScreen("更换计划"));
        app.clickText("确认计划");
        assertEquals("确认计划成功", AppDriver.toast());
        app.waitFor("back on the card manager", () -> app.top() instanceof CreditCardManagerActivity);
        app.waitFor("the running plan", () -> app.onScreen("计划执行中"));
        assertEquals("1", PlanSteps.card(app).getString("state"));
    }

    @Test
    public void stopsARunningPlanWithThePayPassword() {
        String tel = "13800000074";
        String cardId = PlanSteps.cardReadyForPlans(app, tel);
        // The pay password is stored for the user before the plan is opened; the stop dialog later
        // checks against it.
        app.givePayPassword(tel, "123456");
        PlanSteps.runningPlan(app, cardId, 2000);
        app.backend.advanceClock(Duration.ofDays(1)); // the first cycle has run
        PlanSteps.openPlan(app);
        app.clickText("终止计划");
        assertTrue(app.onScreen("确认终止计划？"));
        // One of two 1000 cycles has run, so the dialog reports 1000.00 repaid, and after stopping
        // the backend keeps the other 1000.00 as still.
        assertTrue(app.onScreen("本次计划已还款1000.00元"));
        app.click(R.id.btn_confire);
        app.type(R.id.pop_et_content, "123456");
        app.click(R.id.pop_syxmjhs_right);
        assertEquals("计划已终止", AppDriver.toast());
        app.waitFor("back on the card manager", () -> app.top() instanceof CreditCardManagerActivity);
        app.waitFor("the stopped plan", () -> app.onScreen("计划已终止"));
        // After "0" for made and "1" for running, "2" is what the backend lists once the plan is
        // stopped.
        assertEquals("2", PlanSteps.card(app).getString("state"));
        assertEquals("1000.00", PlanSteps.card(app).getString("still"));
    }

    @Test
    public void stopNeedsSixDigitsAndTheRightPayPassword() {
        String tel = "13800000075";
        String cardId = PlanSteps.cardReadyForPlans(app, tel);
        app.givePayPassword(tel, "123456");
        PlanSteps.runningPlan(app, cardId, 2000);
        PlanSteps.openPlan(app);
        app.clickText("终止计划");
        app.click(R.id.btn_confire);
        // A four-digit entry is refused on the screen; the six-digit wrong one reaches the
        // password check and is refused there.
        app.type(R.id.pop_et_content, "1234");
        app.click(R.id.pop_syxmjhs_right);
        assertEquals("请输入六位数支付密码", AppDriver.toast());
        app.type(R.id.pop_et_content, "654321");
        app.click(R.id.pop_syxmjhs_right);
        assertEquals("支付密码错误", AppDriver.toast());
        // Both refusals leave the plan screen open and the plan running.
        assertEquals(NewRepaymentActivity.class, app.top().getClass());
        assertEquals("1", PlanSteps.card(app).getString("state"));
    }

    @Test
    public void userWithoutAPayPasswordIsSentToSetOne() {
        String tel = "13800000076";
        String cardId = PlanSteps.cardReadyForPlans(app, tel);
        // Unlike the stop tests, no pay password is given here, so confirming the stop opens the
        // set-pay-password screen instead of the password dialog, and the plan keeps running.
        PlanSteps.runningPlan(app, cardId, 2000);
        PlanSteps.openPlan(app);
        app.clickText("终止计划");
        app.click(R.id.btn_confire);
        assertEquals(SetPayPsdActivity.class, app.top().getClass());
        assertEquals("1", PlanSteps.card(app).getString("state"));
    }

    @Test
    public void looksThroughPastPlansPagedAndOnePlansDetails() {
        String tel = "13800000077";
        String cardId = PlanSteps.cardReadyForPlans(app, tel);
        // Each pass makes, confirms and then stops a plan through User/stopplan. The first page
        // holds ten rows, as the count of 10 below shows, so the first plan made, the only one of
        // 3000, is left for the second page.
        for (int i = 0; i < 11; i++) { // eleven stopped plans, the oldest of 3000
            String orderNum = PlanSteps.runningPlan(app, cardId, i == 0 ? 3000 : 2000);
            Cards.asUser(app, "User/stopplan", "orderNum", orderNum);
        }
        PlanSteps.openPlan(app);
        app.clickText("查看往期记录");
        assertEquals(PastRecordActivity.class, app.top().getClass());
        // Waits until a row's status text appears, so the first page has loaded before its rows
        // are counted.
        app.waitFor("the newest plans", () -> app.onScreen("未完成"));
        RecyclerView list = app.view(R.id.mRecyclerView);
        assertEquals(10, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // a failed load of the second page: the list stays, and the next swipe asks for that page again
        app.backend.failNext("User/newObtainPlan");
        app.swipeToEnd(list);
        assertEquals("服务器繁忙，请稍后再试", AppDriver.toast());
        assertEquals(10, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // Swiping back up first makes the next swipe a fresh reach of the list's end, which asks
        // for the second page again.
        app.swipeUp(list);
        // swiping to the end loads the second page, with the oldest plan
        app.swipeToEnd(list);
        assertEquals(11, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // The 3000 plan is the one row with three cycles: 3000 / 1000 gives 3.
        app.clickText("自动分期还款：3次");
        assertEquals(PastRecordDetailActivity.class, app.top().getClass());
        app.waitFor("the plan's details", () -> app.onScreen("3000.00"));
        assertTrue(app.onScreen("自动分期还款：3次"));
        // No clock was advanced for these plans, so none of its cycles has run.
        assertTrue(app.onScreen("已执行：0次"));
    }
}
