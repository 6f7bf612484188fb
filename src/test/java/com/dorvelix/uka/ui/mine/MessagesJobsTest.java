/*
 * Robolectric tests drive the app through AppDriver to cover the message list, the announcement
 * list and the agreement and about-us web pages. Each test registers its own phone number, sets
 * backend state such as paid marks or a one-off failure, and walks the screens by view id or
 * visible text. It then checks the top activity, the text on screen, the backend's JSON answers or
 * the URL the WebView last loaded. The @After hook closes the driver after every test, and the
 * back and loaded helpers keep the back-press and URL-reading steps in one place.
 */
package com.dorvelix.uka.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONArray;
import com.dorvelix.uka.AppDriver;
import com.dorvelix.uka.R;
import com.dorvelix.uka.base.WebViewActivity;
import com.dorvelix.uka.ui.login.LoginActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own driver and no
     * state carries over between tests.
     */
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    @Test
    public void readsMessagesAndMarksOneRead() {
        app.register("13800000401", MineSteps.PASSWORD, "");
        // This is arranged before login, so the message screen opened below already has both
        // titles to show.
        app.backend.markPaid("13800000401");
        app.login("13800000401", MineSteps.PASSWORD);
        app.click(R.id.act_title_main_right);
        assertEquals(MessageActivity.class, app.top().getClass());
        assertTrue(app.onScreen("开通成功"));
        app.clickText("欢迎加入");
        assertEquals(MessageDetailActivity.class, app.top().getClass());
        assertTrue(app.onScreen("注册成功！首页有一个新人红包等您领取。"));
        back();
        // the mark-read reply leaves the list as it is
        assertTrue(app.onScreen("开通成功"));
        assertTrue(app.onScreen("欢迎加入"));

        // Page 1 is read straight from the backend to see read state that the list does not show.
        // The first row (开通成功) stays at is_read 0, while the opened 欢迎加入 row has is_read 1, so
        // opening a detail marks only that one message.
        JSONArray lists = app.callAs("Jpush/showJpushHistory", "page", "1")
                .getJSONObject("data").getJSONArray("lists");
        assertEquals("开通成功", lists.getJSONObject(0).getString("push_title"));
        assertEquals(0, lists.getJSONObject(0).getIntValue("is_read"));
        assertEquals("欢迎加入", lists.getJSONObject(1).getString("push_title"));
        assertEquals(1, lists.getJSONObject(1).getIntValue("is_read"));
    }

    @Test
    public void aFailedPageOfMessagesLoadsOnTheNextSwipe() {
        app.register("13800000404", MineSteps.PASSWORD, "");
        // Eleven paid marks give more rows than the first page holds. 欢迎加入 is the last row, so it
        // can only appear once a second page has loaded.
        for (int i = 0; i < 11; i++) {
            app.backend.markPaid("13800000404");
        }
        app.login("13800000404", MineSteps.PASSWORD);
        app.click(R.id.act_title_main_right);
        RecyclerView list = app.view(R.id.mRecyclerView);
        // the second page fails once, and comes on the next swipe to the end
        app.backend.failNext("Jpush/showJpushHistory");
        // With the failure queued, the page request made by this swipe fails, so the last row is
        // not yet on screen.
        app.swipeToEnd(list);
        assertFalse(app.onScreen("欢迎加入"));
        // The list is swiped up first, so that the next swipe to the end is a new arrival at the
        // end of the list.
        app.swipeUp(list);
        app.swipeToEnd(list); // loads the second page
        app.swipeToEnd(list); // and shows its last row
        assertTrue(app.onScreen("欢迎加入"));
    }

    @Test
    public void readsAnnouncementsAndOpensOne() throws Exception {
        MineSteps.newUser(app, "13800000402");
        app.click(R.id.act_title_main_right);
        app.click(R.id.agency_cencer_ll_two);
        app.clickText("春节期间到账时间说明");
        assertEquals(WebViewActivity.class, app.top().getClass());
        // MineSteps.page fetches the loaded URL over HTTP, so this checks what the host serves at
        // that address, not what the WebView drew.
        assertTrue(MineSteps.page(loaded()).contains("春节期间到账时间说明"));
    }

    @Test
    public void readsAgreementAndAboutUs() throws Exception {
        app.register("13800000403", MineSteps.PASSWORD, "");
        app.launch();
        // Four seconds of simulated time pass before the first click, so the screen shown at
        // launch has moved on to the one that holds tv_apply_acount.
        app.advance(Duration.ofSeconds(4));
        app.click(R.id.tv_apply_acount);
        app.click(R.id.tv_agreement);
        assertEquals("用户协议", app.text(R.id.act_title_main_title));
        assertEquals(app.backend.webBaseUrl() + "index/Index/agreement", loaded());
        assertTrue(MineSteps.page(loaded()).contains("用户服务协议"));
        // Two back presses leave the agreement page and then the apply screen, which ends on the
        // login screen.
        back();
        back();
        assertEquals(LoginActivity.class, app.top().getClass());

        app.logIn("13800000403", MineSteps.PASSWORD);
        app.click(R.id.rbfour);
        app.click(R.id.mine_ll_about_us);
        assertEquals("关于我们", app.text(R.id.act_title_main_title));
        assertTrue(MineSteps.page(loaded()).contains("客服电话：4008006688"));
        // a tel: link tapped on a device with no dialer: nothing opens and the page stays
        shadowOf(app.app()).checkActivities(true);
        WebView web = app.view(R.id.mWebView);
        // The test calls the WebView client directly, as a tap on the tel: link would.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008006688");
        app.settle();
        assertEquals(WebViewActivity.class, app.top().getClass());
    }

    /**
     * Presses back on whatever activity is on top and lets the app settle, so the caller can
     * assert on the screen that follows.
     */
    private void back() {
        app.top().onBackPressed();
        app.settle();
    }

    /** The address the web screen loaded. */
    private String loaded() {
        // This reads mWebView from the current top screen, so call it only while a web screen is
        // on top.
        WebView web = app.view(R.id.mWebView);
        return shadowOf(web).getLastLoadedUrl();
    }
}
