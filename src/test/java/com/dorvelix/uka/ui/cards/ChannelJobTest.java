/*
 * Drives the card bag's repay button to a credit card's channel list and opens a channel by SMS
 * code, checking both the screen and the backend's card record. openChannels sets up a paid,
 * real-name user with one card and ends on AisleDetailActivity with the channels loaded. state
 * reads a row's label from the laid-out list, and card re-reads the card from the backend. The
 * card's permission flag goes from "1" to "0" only after a successful opening; a refused code
 * leaves both unchanged.
 */
package com.dorvelix.uka.ui.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorvelix.uka.AppDriver;
import com.dorvelix.uka.R;
import com.dorvelix.uka.ui.mine.AisleDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J16: authorise a payment channel for a credit card, from the card bag's repay button. */
@RunWith(RobolectricTestRunner.class)
public class ChannelJobTest {
    /**
     * The phone the SMS codes go to; the prompt shown after tapping a channel displays it masked.
     */
    private static final String TEL = "13800000031";
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    private void openChannels() {
        Cards.paidRealNameUserWithCreditCard(app, TEL, "6225880112345678");
        app.click(R.id.rbfour);
        app.click(R.id.mine_ll_my_cardbag);
        app.waitFor("the card", () -> app.onScreen("5678"));
        app.click(R.id.item_btn_repayment);
        assertEquals(AisleDetailActivity.class, app.top().getClass());
        app.waitFor("the channels", () -> app.onScreen("快捷通道A"));
    }

    /** The open-state text of the channel row with this name. */
    private String state(String alias) {
        // Only laid-out rows are children of the RecyclerView, so a channel scrolled off screen
        // ends in the AssertionError below.
        RecyclerView list = app.view(R.id.mRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.item_img_aisle);
            if (name != null && alias.contentEquals(name.getText())) {
                return ((TextView) row.findViewById(R.id.item_tv_dredge)).getText().toString();
            }
        }
        throw new AssertionError("no channel " + alias);
    }

    private JSONObject card() {
        // The first credit card in the user's card reply, which is the only card this user has.
        return Cards.asUser(app, "User/newgetCreditCard").getJSONObject("data").getJSONArray("creditCard").getJSONObject(0);
    }

    @Test
    public void authorisesTheCardsDefaultChannel() {
        openChannels();
        assertEquals("1", card().getString("permission")); // its plan channel still needs opening
        app.clickText("快捷通道A");
        assertTrue(app.onScreen("短信验证将发送至手机138****0031请注意查收。"));
        app.click(R.id.tv_getcode);
        assertEquals("验证码已发送至尾号0031的手机", AppDriver.toast());
        app.type(R.id.pop_et_content, app.backend.lastSms(TEL));
        app.click(R.id.cloud_confirm);
        assertEquals("通道开通成功", AppDriver.toast());
        assertEquals("已开通", state("快捷通道A"));
        // Opening A leaves the other channel still to be opened.
        assertEquals("立即开通", state("快捷通道B"));
        assertEquals("0", card().getString("permission"));
    }

    @Test
    public void channelNeedsTheRightSmsCode() {
        openChannels();
        app.clickText("快捷通道A");
        // Confirming before any code is requested or typed is refused with a toast, and the popup
        // stays open for the next step.
        app.click(R.id.cloud_confirm);
        assertEquals("请输入验证码", AppDriver.toast());

        app.click(R.id.tv_getcode);
        // Types a code certain to differ from the one sent: if the SMS held "000000", "111111" is
        // typed, otherwise "000000".
        app.type(R.id.pop_et_content, "000000".equals(app.backend.lastSms(TEL)) ? "111111" : "000000");
        app.click(R.id.cloud_confirm);
        assertEquals("验证码错误", AppDriver.toast());
        assertEquals(AisleDetailActivity.class, app.top().getClass());
        assertEquals("立即开通", state("快捷通道A"));
        assertEquals("1", card().getString("permission"));
    }
}
