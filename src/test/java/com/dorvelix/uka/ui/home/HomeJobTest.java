/*
 * Drives the app from launch through login to the home dashboard and checks what it shows against
 * the backend's Index/index reply: information cards, news, choices, banner and recommended list.
 * The tall-screen qualifier lets every home row be laid out, so child counts can equal reply
 * sizes. Other tests cover the hidden switch to the test server by rapid taps, the red packet
 * popup, and an older home fragment whose view is rebuilt. reopenHome makes home fetch again, and
 * exitWithTwoBacks ends the app; both are shared steps.
 */
package com.dorvelix.uka.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorvelix.uka.AppDriver;
import com.dorvelix.uka.R;
import com.dorvelix.uka.ui.MainActivity;
import com.dorvelix.uka.ui.home.fragment.OneFragment;
import com.dorvelix.uka.ui.login.LoginActivity;
import com.dorvelix.uka.ui.mine.NewMineActivity;
import com.dorvelix.uka.ui.set.NewSettingActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J1 start and home dashboard (with L8 test server, L11 exit), J2 red packet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp") // a tall screen: the whole home list is laid out
public class HomeJobTest {
    private static final String TEL = "13800000001", PASSWORD = "secret1";
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    private void reopenHome() {
        // Going to tab four and back makes home fetch again, which the referral and red packet
        // checks rely on.
        app.click(R.id.rbfour);
        app.top().onBackPressed();
        app.settle();
    }

    @Test
    public void startShowsLoginThenHomeAndAsksForSecurityPasswordNextTime() {
        app.register(TEL, PASSWORD, "");
        app.launch();
        // Four seconds clear the splash delay, so the next screen can be asserted.
        app.advance(Duration.ofSeconds(4));
        assertEquals(LoginActivity.class, app.top().getClass());

        app.logIn(TEL, PASSWORD);
        assertEquals(MainActivity.class, app.top().getClass());
        JSONObject home = app.callAs("Index/index").getJSONObject("data");
        // information cards: the plan card and the income card (type 2) with my direct referrals
        assertTrue(app.onScreen("计划还款/元"));
        assertTrue(app.onScreen("推荐代理/人"));
        assertTrue(app.onScreen(home.getJSONArray("journalism").getJSONObject(0).getString("title")));
        for (Object choice : home.getJSONArray("choice")) {
            assertTrue(app.onScreen(((JSONObject) choice).getString("title")));
        }
        ViewGroup banner = app.view(R.id.headview_home_xbanner);
        // The banner's first child is its ViewPager, whose adapter count must equal the reply's
        // banner list.
        assertEquals(home.getJSONArray("banner").size(), ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        RecyclerView recommended = app.view(R.id.headview_recylerview);
        // Counting children works only because the tall screen lays out every recommended row.
        assertEquals(home.getJSONArray("carousel").size(), recommended.getChildCount());
        // home was built before the login, so no prompt now (login's JUST_LOGGED_IN only skips a lock screen)
        assertFalse(app.onScreen("您尚未设置安全密码"));
        // a friend registers with my invite code: the home fetched again shows them on the income card
        assertEquals("0", referrals());
        // The user's id from PersonalCenter serves as the invite code for the friend.
        app.register("13800000003", PASSWORD, app.callAs("User/PersonalCenter").getJSONObject("data").getString("id"));
        reopenHome();
        assertEquals("1", referrals());

        // L11: one back only warns, the second within 2 s exits
        exitWithTwoBacks();

        // started again, still logged in: the security prompt
        app.launch();
        app.advance(Duration.ofSeconds(4));
        assertEquals(MainActivity.class, app.top().getClass());
        assertTrue(app.onScreen("您尚未设置安全密码，是否设置？"));
        app.clickText("确定");
        assertEquals(NewSettingActivity.class, app.top().getClass());
    }

    /** The figure under 推荐代理/人 on the home's income card. */
    private String referrals() {
        ViewGroup pager = app.view(R.id.headview_home_tab_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View card = pager.getChildAt(i);
            // Cards are told apart by their left title; if none matches, null is returned and the
            // equality checks above fail.
            if (((TextView) card.findViewById(R.id.information_title_left)).getText().toString().equals("推荐代理/人")) {
                return ((TextView) card.findViewById(R.id.information_title_left_num)).getText().toString();
            }
        }
        return null;
    }

    private void exitWithTwoBacks() {
        app.top().onBackPressed();
        app.settle();
        // The first back only warns, and the app stays on MainActivity.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, app.top().getClass());
        app.top().onBackPressed();
        app.settle();
        // A null top means no activity is left.
        assertNull(app.top());
    }

    /** Nine quick taps count (a slow tap starts over), then 确定; the other server has other users. */
    private void switchServer(String message) {
        // Ten performClick calls in one loop with no clock advanced between them, so every tap
        // counts as quick.
        for (int i = 0; i < 10; i++) {
            app.view(R.id.headview_recomment_img).performClick();
        }
        app.settle();
        assertTrue(app.onScreen(message));
        app.clickText("确定");
        assertEquals(LoginActivity.class, app.top().getClass());
    }

    private void loginHere(String tel) {
        app.logIn(tel, PASSWORD);
        assertEquals(MainActivity.class, app.top().getClass());
        app.clickText("关闭"); // the red packet popup
    }

    @Test
    public void tenQuickTapsSwitchToTheTestServerAndBack() {
        String testTel = "13800000002";
        app.register(TEL, PASSWORD, "");
        // This account exists only on the test backend.
        app.register(app.testBackend, testTel, PASSWORD, "");
        app.login(TEL, PASSWORD);
        app.clickText("关闭");

        switchServer("切换至临时测试服，重新进入APP将进入正式服务器");
        loginHere(testTel); // an account only the test server has
        assertTrue(app.onScreen("临时测试服"));

        switchServer("切换至正式服务器");
        loginHere(TEL);
        assertFalse(app.onScreen("临时测试服"));

        // the exit leaves the test server: the next start talks to the first stand-in again
        switchServer("切换至临时测试服，重新进入APP将进入正式服务器");
        loginHere(testTel);
        exitWithTwoBacks();
        // After the exit, the next launch lands on login against the first backend, where TEL logs
        // in with no test-server label shown.
        app.launch();
        app.advance(Duration.ofSeconds(4));
        assertEquals(LoginActivity.class, app.top().getClass());
        loginHere(TEL);
        assertFalse(app.onScreen("临时测试服"));
    }

    @Test
    public void opensTheRedPacketOnce() {
        app.register(TEL, PASSWORD, "");
        app.login(TEL, PASSWORD);
        // closing the popup asks nothing; it comes back with the next home refresh
        app.clickText("关闭");
        // Closing the popup leaves the packet unopened on the backend.
        assertEquals(1, app.callAs("Index/index").getJSONObject("data").getIntValue("redpackage"));
        reopenHome();
        assertTrue(app.onScreen("恭喜您获得一个红包"));

        app.clickText("拆红包");
        String money = app.callAs("User/PersonalCenter").getJSONObject("data").getString("money");
        assertTrue(app.onScreen(money + "元"));
        // The amount shown is the user's balance read back from PersonalCenter and must be
        // positive.
        assertTrue(Double.parseDouble(money) > 0);
        // Opening the packet clears the flag, so it is offered only once.
        assertEquals(0, app.callAs("Index/index").getJSONObject("data").getIntValue("redpackage"));
        app.clickText("存入账户");
        assertEquals(NewMineActivity.class, app.top().getClass());
    }

    @Test
    public void olderHomePageShowsEachNewsItemAndBannerOnce() {
        app.register(TEL, PASSWORD, "");
        app.login(TEL, PASSWORD);
        app.clickText("关闭");
        JSONObject home = app.callAs("Index/index").getJSONObject("data");
        // the older home page, its view built a second time, fetches the home again
        FragmentManager fragments = ((FragmentActivity) app.top()).getSupportFragmentManager();
        OneFragment one = new OneFragment();
        // commitNow attaches the fragment at once; settle lets its home fetch complete.
        fragments.beginTransaction().add(android.R.id.content, one).commitNow();
        app.settle();
        // Detaching and attaching destroys and rebuilds the same fragment's view, so its fetch
        // runs a second time on one instance.
        fragments.beginTransaction().detach(one).commitNow();
        fragments.beginTransaction().attach(one).commitNow();
        app.settle();
        ViewGroup banner = one.getView().findViewById(R.id.banner);
        assertEquals(home.getJSONArray("carousel").size(), ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        ViewGroup news = one.getView().findViewById(R.id.one_tv_upview);
        // Counts equal to the reply show that the second fetch replaced the items instead of
        // adding to them.
        assertEquals(home.getJSONArray("journalism").size(), news.getChildCount());
    }
}
