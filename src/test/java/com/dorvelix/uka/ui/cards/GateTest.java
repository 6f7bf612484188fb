/*
 * Checks which screen a logged-in user reaches from the two card entry points, depending on the
 * account's state on the backend. Each test prepares the account through app.backend or direct API
 * calls before logging in, because the gates read the account as the login leaves it. cardScreens
 * taps the home entry, returns to MainActivity, then taps the card bag in the personal centre, and
 * returns both screens it saw.
 */
package com.dorvelix.uka.ui.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.dorvelix.uka.AppDriver;
import com.dorvelix.uka.R;
import com.dorvelix.uka.ui.MainActivity;
import com.dorvelix.uka.ui.home.CreditCardManagerActivity;
import com.dorvelix.uka.ui.mine.AgencyActivity;
import com.dorvelix.uka.ui.mine.RealNameSystemActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The agency-fee (G1) and real-name (G2) gates in front of the card manager and the card bag. */
@RunWith(RobolectricTestRunner.class)
public class GateTest {
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /** Taps the card manager on home, then (back home) the card bag in the personal centre; returns both screens. */
    private Class<?>[] cardScreens() {
        app.click(R.id.headview_home_ll_card_keeper);
        // Read before going back, because the back press finishes whichever gate or manager screen
        // opened.
        Class<?> keeper = app.top().getClass();
        app.top().onBackPressed();
        app.settle();
        // Confirms the back press returned to home, so the second tap starts from the same place
        // as the first.
        assertEquals(MainActivity.class, app.top().getClass());
        app.click(R.id.rbfour);
        app.click(R.id.mine_ll_my_cardbag);
        return new Class<?>[]{keeper, app.top().getClass()};
    }

    @Test
    public void unpaidUserMeetsTheAgencyFee() {
        app.register("13800000041", Cards.PASSWORD, "");
        // Real name is set but the fee is unpaid, so only the agency-fee gate stands in the way.
        app.backend.markRealName("13800000041", Cards.NAME, Cards.IDENTITY);
        Cards.login(app, "13800000041");
        Class<?>[] screens = cardScreens();
        assertEquals(AgencyActivity.class, screens[0]);
        assertEquals(AgencyActivity.class, screens[1]);
    }

    @Test
    public void paidUserWithoutRealNameMeetsRealNameVerification() {
        app.register("13800000042", Cards.PASSWORD, "");
        app.backend.markPaid("13800000042");
        Cards.login(app, "13800000042");
        Class<?>[] screens = cardScreens();
        assertEquals(RealNameSystemActivity.class, screens[0]);
        assertEquals(RealNameSystemActivity.class, screens[1]);
    }

    @Test
    public void trialPassesTheAgencyFeeGate() {
        app.register("13800000043", Cards.PASSWORD, "");
        app.backend.markTrial("13800000043");
        app.backend.markRealName("13800000043", Cards.NAME, Cards.IDENTITY);
        Cards.login(app, "13800000043");
        // Only the home entry is checked: a trial account with a real name reaches the manager
        // itself.
        app.click(R.id.headview_home_ll_card_keeper);
        assertEquals(CreditCardManagerActivity.class, app.top().getClass());
    }

    @Test
    public void userUnderReviewIsAskedToWait() {
        app.register("13800000044", Cards.PASSWORD, "");
        // on an earlier visit the user applied to pay the agency fee in instalments
        JSONObject me = app.call("Login/land", "tel", "13800000044", "password", Cards.PASSWORD).getJSONObject("data");
        // Sent with the session from Login/land, before the app's own login, so the app finds the
        // account already under review.
        app.call("User/payConfirm", "num", "2", "state", "2", "uid", me.getString("id"), "token", me.getString("token"));
        Cards.login(app, "13800000044");
        app.click(R.id.headview_home_ll_card_keeper);
        // The review keeps the user on home with a toast instead of opening any gate screen.
        assertEquals(MainActivity.class, app.top().getClass());
        assertTrue(AppDriver.toast().startsWith("正在审核中"));
    }
}
