/*
 * Shared setup for the plan tests. cardReadyForPlans builds a user and card through Cards, plan
 * and runningPlan make plans by calling the backend as that user, and openCard and openPlan walk
 * the UI to the card's plan screen. card reads the backend's record of the user's first credit
 * card, so it relies on the setup adding just one card.
 */
package com.dorvelix.uka.ui.plans;

import com.alibaba.fastjson.JSONObject;
import com.dorvelix.uka.AppDriver;
import com.dorvelix.uka.R;
import com.dorvelix.uka.ui.cards.Cards;
import com.dorvelix.uka.ui.home.NewRepaymentActivity;

import java.time.LocalDate;

/** Plan steps the plan tests share: a card ready for plans, plans made at the backend, the way to a card's plan. */
final class PlanSteps {
    /**
     * Its last four digits, 5678, are what openCard waits to see in the card manager list.
     */
    static final String CARD = "6225880112345678";

    private PlanSteps() {
    }

    /** A paid, real-name user (the card's phone theirs) with a credit card whose plan channel is open; returns its cardId. */
    static String cardReadyForPlans(AppDriver app, String tel) {
        String cardId = Cards.paidRealNameUserWithCreditCard(app, tel, CARD);
        Cards.openPlanChannel(app, cardId, tel);
        return cardId;
    }

    /**
     * A plan of the bill in cycles of 1000 yuan from today over six days, made as the make-plan screen does on
     * an earlier visit (not yet confirmed); returns its orderNum.
     */
    static String plan(AppDriver app, String cardId, int bill) {
        // start is today and end is today plus five, so the plan spans six days counting both
        // ends; the start amount is fixed at 1000, so a bill of 2000 makes two cycles.
        LocalDate today = LocalDate.now();
        return Cards.asUser(app, "User/generatePlan", "start", today.toString(), "end", today.plusDays(5).toString(),
                "money", String.valueOf(bill), "price", "1000", "cardId", cardId, "prv", "", "city", "")
                .getJSONObject("data").getString("orderNum");
    }

    /** {@link #plan}, confirmed: running. */
    static String runningPlan(AppDriver app, String cardId, int bill) {
        String orderNum = plan(app, cardId, bill);
        Cards.asUser(app, "User/confirmationPlan", "orderNum", orderNum);
        return orderNum;
    }

    /** Home → card manager → the card's button: the plan screen (or the make-plan screen for a card without one). */
    static void openCard(AppDriver app) {
        app.click(R.id.headview_home_ll_card_keeper);
        app.waitFor("the card", () -> app.onScreen("5678"));
        app.click(R.id.item_btn_repayment);
    }

    /** {@link #openCard} for a card with a plan, once the plan has loaded. */
    static void openPlan(AppDriver app) {
        openCard(app);
        // openCard can land on either screen, so this waits for the plan screen class and its
        // loaded text together.
        app.waitFor("the plan", () -> app.top() instanceof NewRepaymentActivity && app.onScreen("自动分期还款"));
    }

    /** The card as the backend lists it (state, permission, plan summary). */
    static JSONObject card(AppDriver app) {
        // Index 0 of creditCard: the setup gives each user a single card.
        return Cards.asUser(app, "User/newgetCreditCard").getJSONObject("data").getJSONArray("creditCard").getJSONObject(0);
    }

}
