/*
 * Robolectric tests cover the personal centre: the user type, balance and hotline row, the older
 * centre with its settings, the gate on the real-name row, the hotline dial, hiding home amounts,
 * paged transaction records and feedback. Each test registers a fresh number and may set backend
 * state such as a balance first. It then drives the screens through AppDriver and checks screen
 * text, toasts, the outgoing dial intent, stored session flags or what the backend recorded. The
 * count helper reads the adapter's data, so paging is measured in loaded rows rather than rows on
 * screen.
 */
package com.dorvelix.uka.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dorvelix.uka.AppDriver;
import com.dorvelix.uka.R;
import com.dorvelix.uka.storage.UserSession;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    @Test
    public void seesPersonalCentre() {
        app.register("13800000101", MineSteps.PASSWORD, "");
        // A balance of 12.5 comes back with two decimals: 12.50 in the new centre and ￥12.50 in
        // the older one.
        app.backend.addBalance("13800000101", 12.5);
        app.login("13800000101", MineSteps.PASSWORD);
        app.click(R.id.rbfour);
        assertEquals(NewMineActivity.class, app.top().getClass());
        assertEquals("普通用户", app.text(R.id.mine_tv_type));
        assertEquals("12.50", app.text(R.id.mine_tv_all_price));
        assertEquals("4008006688", app.text(R.id.mine_tv_call));
        assertTrue(app.onScreen("升级为合伙人后"));
        // A user who is neither paid nor verified sees the partner upsell and no 已认证 badge.
        assertFalse(app.onScreen("已认证"));

        // the older centre and its settings read the stored user (Main hides the title-bar image that
        // opened it, so it is started directly)
        app.start(new Intent(app.app(), MineActivity.class));
        // The account line shows the id of the UserBean stored at login, so it reflects the saved
        // session rather than a fresh backend call.
        assertTrue(app.onScreen("账号：" + MineSteps.stored(app).getId()));
        assertEquals("￥12.50", app.text(R.id.mine_tv_use_price));
        app.click(R.id.mine_img_set);
        assertEquals(SettingActivity.class, app.top().getClass());
        app.click(R.id.mine_ll_about_version);
        assertEquals("攻城狮正在快马加鞭，请耐心等待！", AppDriver.toast());
    }

    @Test
    public void realNameRowNeedsTheAgencyFeeFirst() {
        MineSteps.newUser(app, "13800000102");
        app.click(R.id.rbfour);
        // Without a paid mark, this row leads to AgencyActivity instead of the real-name form that
        // ProfileJobsTest reaches after markPaid.
        app.click(R.id.mine_ll_authentication);
        assertEquals(AgencyActivity.class, app.top().getClass());
    }

    @Test
    public void callsCustomerService() {
        MineSteps.newUser(app, "13800000103");
        app.click(R.id.rbfour);
        app.click(R.id.mine_tv_call);
        assertTrue(app.onScreen("客服电话"));
        app.click(R.id.btn_confire);
        // Only the tel: data of the ACTION_DIAL intent the app sent is checked; no dialer runs.
        Intent dial = app.asked(Intent.ACTION_DIAL);
        assertEquals("tel:4008006688", dial.getDataString());
    }

    @Test
    public void hidesAndShowsHomeAmounts() {
        MineSteps.newUser(app, "13800000104");
        // A new user's home amounts read " 0.00", with a leading space. The toggle must hide that
        // text and record the choice in UserSession.
        assertTrue(app.visibleTexts().contains(" 0.00"));
        // tapShown is used because the toggle id appears more than once, and only the copy on
        // screen may be tapped.
        MineSteps.tapShown(app, R.id.information_title_changge);
        assertFalse(app.visibleTexts().contains(" 0.00"));
        assertTrue(UserSession.isMyInfoHidden(app.app()));
        MineSteps.tapShown(app, R.id.information_title_changge);
        assertTrue(app.visibleTexts().contains(" 0.00"));
    }

    @Test
    public void seesTransactionRecordsPaged() {
        app.register("13800000105", MineSteps.PASSWORD, "");
        // Credits of 1 to 12 give twelve records. The list opens with +12.00, so it is newest
        // first, and the last two rows must come from a second page.
        for (int i = 1; i <= 12; i++) {
            app.backend.addBalance("13800000105", i);
        }
        app.login("13800000105", MineSteps.PASSWORD);
        app.click(R.id.rbfour);
        app.click(R.id.mine_ll_deal_record);
        assertTrue(app.onScreen("+12.00"));
        assertTrue(app.onScreen("交易成功"));
        RecyclerView list = app.view(R.id.mRecyclerView);
        assertEquals(10, count(list));
        // a page that failed to load comes on the next swipe to the end
        app.backend.failNext("User/newTranRecord");
        app.swipeToEnd(list);
        // The row count is still ten, because the failed request added nothing.
        assertEquals(10, count(list));
        app.swipeUp(list);
        // swiping to the end loads the next page
        app.swipeToEnd(list);
        assertEquals(12, count(list));
        // A further swipe scrolls to the new last row, the +1.00 record.
        app.swipeToEnd(list);
        assertTrue(app.onScreen("+1.00"));
    }

    @Test
    public void sendsFeedback() {
        MineSteps.newUser(app, "13800000106");
        app.click(R.id.rbfour);
        app.click(R.id.mine_ll_feedback);
        app.click(R.id.feedback_type_two);
        app.type(R.id.deedback_advice, "希望增加账单提醒");
        app.type(R.id.feedback_phone, "13800000106");
        app.click(R.id.confirm);
        assertTrue(app.onScreen("操作成功"));
        // The form closes by itself after the success toast, and the test waits until the personal
        // centre is back on top.
        app.waitFor("the form to close", () -> app.top() instanceof NewMineActivity);
        // Only the advice text is checked in the backend record; the type and phone are not.
        assertEquals(List.of("希望增加账单提醒"), app.backend.feedbackOf("13800000106"));
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        MineSteps.newUser(app, "13800000107");
        app.click(R.id.rbfour);
        app.click(R.id.mine_ll_feedback);
        // Confirming with empty advice only shows the prompt toast. The form stays open and
        // nothing reaches the backend.
        app.click(R.id.confirm);
        assertEquals("请输入您的宝贵意见和建议，我们将为您不断改进。", AppDriver.toast());
        assertEquals(FeedbackActivity.class, app.top().getClass());
        assertTrue(app.backend.feedbackOf("13800000107").isEmpty());
    }

    private static int count(RecyclerView list) {
        // The cast assumes the list's adapter is a BaseQuickAdapter. Its data list includes rows
        // that are off screen.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
