/*
 * Reusable card steps: a user past the fee and real-name gates, login, binding a credit card or
 * adding a savings card by the same backend calls the screens make, opening a card's plan channel,
 * and turning picker wheels. Backend calls go through asUser, which fails on any reply code but
 * 200, so a broken setup step stops the test at once. The card helpers read the logged-in user's
 * real-name record, so login must come first.
 */
package com.dorvelix.uka.ui.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;
import com.dorvelix.uka.AppDriver;
import com.dorvelix.uka.bean.UserBean;
import com.dorvelix.uka.storage.UserSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Card steps other tests reuse: a user behind the agency-fee and real-name gates, cards bound for
 * them, picker wheels.
 */
public final class Cards {
    /**
     * Same value as AgencySteps.PASSWORD, so users made by either helper log in alike.
     */
    public static final String PASSWORD = "secret1";
    public static final String NAME = "张三";
    public static final String IDENTITY = "110101199001011234";

    private Cards() {
    }

    /** Registers a user, lets the operator mark them paid and real-name verified, logs in (home screen). */
    public static void paidRealNameUser(AppDriver app, String tel) {
        // The operator marks are applied before login, so the session the app loads already
        // carries both.
        app.register(tel, PASSWORD, "");
        app.backend.markPaid(tel);
        app.backend.markRealName(tel, NAME, IDENTITY);
        login(app, tel);
    }

    /** Logs in on the login screen and closes the new user's red packet, left for later. */
    public static void login(AppDriver app, String tel) {
        app.login(tel, PASSWORD);
        if (app.onScreen("拆红包")) {
            app.clickText("关闭");
        }
    }

    /** {@link #paidRealNameUser} with a credit card bound (its phone the user's); returns its cardId. */
    public static String paidRealNameUserWithCreditCard(AppDriver app, String tel, String cardNumber) {
        paidRealNameUser(app, tel);
        return bindCreditCard(app, cardNumber, tel);
    }

    /**
     * Binds a credit card (CMB, bill day 5, due day 25) for the logged-in, real-name user as the bind
     * screen does, with the bank's SMS to cardTel; returns its cardId.
     */
    public static String bindCreditCard(AppDriver app, String cardNumber, String cardTel) {
        // Needs a logged-in session: the name and identity come from the app's stored user record.
        UserBean user = UserSession.getUserBean(app.app()); // the real-name record the bind screen shows
        String[] form = {"name", user.getName(), "identity", user.getIdentity(), "credit", cardNumber,
                "bank", "招商银行", "cvn2", "123", "effective", "2029-12", "bill", "5", "repayment", "25",
                "tel", cardTel, "abbr", "CMB"};
        // Binding takes two calls: User/CreditCard returns orderNo and smsSeq, and creditConfirm
        // resends the whole form plus those and the bank's SMS code.
        JSONObject sent = asUser(app, "User/CreditCard", form).getJSONObject("data");
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and addAll on
        // it would throw.
        List<String> confirm = new ArrayList<>(Arrays.asList(form));
        confirm.addAll(Arrays.asList("orderNo", sent.getString("orderNo"), "smsSeq", sent.getString("smsSeq"),
                "authCode", app.backend.lastSms(cardTel)));
        return asUser(app, "User/creditConfirm", confirm.toArray(new String[0]))
                .getJSONObject("data").getString("cardId");
    }

    /** Adds a savings card (ICBC) for the logged-in user as the add screen does; returns its cardId. */
    public static String addSavingsCard(AppDriver app, String cardNumber, String cardTel) {
        // The code goes to the card's phone; its verify_list must accompany that SMS code in the
        // add call.
        String verify = app.call("Login/sendCode", "tel", cardTel, "type", "3")
                .getJSONObject("data").getString("verify_list");
        return asUser(app, "User/savings", "name", UserSession.getUserBean(app.app()).getName(),
                "savings", cardNumber, "bank", "中国工商银行", "tel", cardTel, "abbr", "ICBC",
                "verify_list", verify, "code", app.backend.lastSms(cardTel)).getJSONObject("data").getString("cardId");
    }

    /** Opens the card's plan channel (pc_id) with the channel's SMS as the channel screens do: permission "0". */
    public static void openPlanChannel(AppDriver app, String cardId, String cardTel) {
        String pcId = "";
        // Scans the user's credit cards for cardId and takes that card's pc_id for both channel
        // calls.
        for (Object c : asUser(app, "User/newgetCreditCard").getJSONObject("data").getJSONArray("creditCard")) {
            if (cardId.equals(((JSONObject) c).getString("cardId"))) pcId = ((JSONObject) c).getString("pc_id");
        }
        // The send call's smsSeq and order_num must come back in channelAuth together with the SMS
        // code.
        JSONObject sent = asUser(app, "Cloudbrush/channelAuthSendSms", "cardId", cardId, "pc_id", pcId)
                .getJSONObject("data");
        asUser(app, "Cloudbrush/channelAuth", "cardId", cardId, "pc_id", pcId, "code", app.backend.lastSms(cardTel),
                "smsSeq", sent.getString("smsSeq"), "order_num", sent.getString("order_num"));
    }

    /** A call with the session the app holds; fails unless the backend answers 200. */
    public static JSONObject asUser(AppDriver app, String path, String... keyValues) {
        // callAs sends the session the app holds; a reply code other than 200 fails the test, with
        // the whole reply in the message.
        JSONObject reply = app.callAs(path, keyValues);
        if (reply.getIntValue("code") != 200) {
            throw new AssertionError(path + " failed: " + reply);
        }
        return reply;
    }

    /** On the open picker, turns the wheels (in order) to these entries and taps 确定; null leaves a wheel. */
    public static void pick(AppDriver app, String... values) {
        List<NumberPicker> wheels = new ArrayList<>();
        // The wheels are cleared on each poll, so a retry never duplicates them; the wait ends
        // once any window root shows a NumberPicker.
        app.waitFor("a picker", () -> {
            wheels.clear();
            for (View root : app.roots()) {
                wheels(root, wheels);
            }
            return !wheels.isEmpty();
        });
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) continue;
            // The i-th value goes to the i-th wheel in tree order; more values than wheels throws
            // IndexOutOfBoundsException.
            NumberPicker w = wheels.get(i);
            String[] shown = w.getDisplayedValues();
            // With displayed texts the list index is offset by the minimum, e.g. minimum 1 and
            // "5日" at index 4 gives 5; otherwise the text is parsed as the number. A missing text
            // gives indexOf -1, one below the minimum, which the range check rejects.
            int v = shown != null ? w.getMinValue() + Arrays.asList(shown).indexOf(values[i])
                    : Integer.parseInt(values[i]);
            if (v < w.getMinValue() || v > w.getMaxValue()) {
                throw new AssertionError(values[i] + " is not on the wheel");
            }
            w.setValue(v);
        }
        app.clickText("确定");
    }

    private static void wheels(View v, List<NumberPicker> out) {
        // A view that is not shown is skipped with its subtree, so wheels in hidden dialogs are
        // never counted.
        if (!v.isShown()) return;
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

}
