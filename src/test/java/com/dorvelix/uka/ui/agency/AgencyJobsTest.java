/*
 * Tests the agency screens end to end against the local backend. Each test creates accounts with
 * AgencySteps.join, naming an inviter or none, and changes their state with backend setters for
 * paid status, grade, clock and failures. It then logs in through the UI and checks screens,
 * toasts and further backend calls. JUnit makes a new instance for each test, so every test gets a
 * fresh AppDriver with new backends, closed in @After.
 */
package com.dorvelix.uka.ui.agency;

import static com.dorvelix.uka.ui.agency.AgencySteps.back;
import static com.dorvelix.uka.ui.agency.AgencySteps.join;
import static com.dorvelix.uka.ui.agency.AgencySteps.lastLog;
import static com.dorvelix.uka.ui.agency.AgencySteps.login;
import static com.dorvelix.uka.ui.agency.AgencySteps.page;
import static com.dorvelix.uka.ui.agency.AgencySteps.shownPage;
import static com.dorvelix.uka.ui.agency.AgencySteps.tap;
import static com.dorvelix.uka.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvelix.uka.AppDriver;
import com.dorvelix.uka.R;
import com.dorvelix.uka.ui.cards.Cards;
import com.dorvelix.uka.ui.mine.AgencyActivity;
import com.dorvelix.uka.ui.mine.AgencyCencerActivity;
import com.dorvelix.uka.ui.mine.IncomeDetailActivity;
import com.dorvelix.uka.ui.mine.NewMineActivity;
import com.dorvelix.uka.ui.mine.PayTypeActivity;
import com.dorvelix.uka.ui.mine.UserDetailActivity;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J33 agency fee, J34 agency centre, J35 a member's details, J36 income details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AgencyJobsTest {
    /**
     * Fixed phone numbers for the accounts; the second argument of join names the inviter, and an
     * empty one means no inviter.
     */
    private static final String ME = "13800000001", B = "13800000002", C = "13800000003", D = "13800000004";
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /** Me (a paid partner) invited B (one star) and C (partner); B invited D. Ends on my agency centre. */
    private void myTeam() {
        String me = join(app, ME, "");
        String b = join(app, B, me);
        join(app, C, me);
        join(app, D, b);
        // Grade 6 is read as a partner and grade 1 as one star; D keeps the grade it had on
        // joining.
        app.backend.markPaid(ME);
        app.backend.setGrade(ME, 6);
        app.backend.setGrade(B, 1);
        app.backend.setGrade(C, 6);
        login(app, ME);
        app.click(R.id.rbfour);
        app.click(R.id.mine_ll_agency);
        assertEquals(AgencyCencerActivity.class, app.top().getClass());
    }

    @Test
    public void paysTheAgencyFeeWithWechatAndStaysUnpaid() {
        join(app, ME, "");
        login(app, ME);
        app.click(R.id.rbthree); // 推广, not yet an agent: the agency-fee screen
        assertEquals(AgencyActivity.class, app.top().getClass());
        assertEquals("99.00元", app.text(R.id.pay_price_vip));
        assertTrue(app.onScreen("一星服务商"));

        // Two performClick calls with no settle between them; only one payment screen may open,
        // which the later back checks.
        View confirm = app.view(R.id.btn_confirm); // a quick double tap confirms once
        confirm.performClick();
        confirm.performClick();
        app.settle();
        assertEquals(PayTypeActivity.class, app.top().getClass());
        assertEquals("确认支付，99.00元", app.text(R.id.btn_confirm));
        tap(app, R.id.pay_type_ll_wechat);
        tap(app, R.id.btn_confirm); // Payment/wxpay, then the WeChat SDK: no WeChat here, nothing is paid
        assertEquals(PayTypeActivity.class, app.top().getClass());
        // The WeChat SDK's last log line shows the pay request reached the SDK and was turned down
        // there.
        assertEquals("sendReq failed for wechat app signature check failed", lastLog("MicroMsg.SDK.WXApiImplV10"));

        back(app);
        assertEquals(AgencyActivity.class, app.top().getClass()); // only one payment screen was opened
        back(app);
        app.click(R.id.rbthree);
        assertEquals(AgencyActivity.class, app.top().getClass()); // the gate is still closed
        // Asked in the stored session, the backend still reports payType 0, so nothing was paid.
        assertEquals(0, Cards.asUser(app, "User/PersonalCenter").getJSONObject("data").getIntValue("payType"));
    }

    @Test
    public void stagedPaymentGoesUnderReview() {
        join(app, ME, "");
        login(app, ME);
        app.click(R.id.rbfour);
        app.click(R.id.mine_btn_go_price); // 升级
        app.clickText("一星服务商");
        tap(app, R.id.pay_type_first); // 首付
        tap(app, R.id.btn_confirm);
        assertEquals("\"4008006688\"", app.text(R.id.help_tv_tel));
        app.click(R.id.help_btn);
        assertEquals(NewMineActivity.class, app.top().getClass());

        tap(app, R.id.mine_btn_go_price);
        assertEquals(NewMineActivity.class, app.top().getClass());
        assertEquals("正在审核中。请保持电话畅通，工作人员会尽快与您联系！", toast());
        back(app);
        // Cleared, so the next toast check can only match a toast raised after this point.
        ShadowToast.reset();
        app.click(R.id.rbfour); // the personal centre now reads "under review" from the stand-in
        tap(app, R.id.mine_img_share); // 邀请
        assertEquals(NewMineActivity.class, app.top().getClass());
        assertEquals("正在审核中。请保持电话畅通，工作人员会尽快与您联系！", toast());
    }

    @Test
    public void agencyCentreListsFiltersAndSearchesMyTeam() {
        myTeam();
        // Team 3 counts B, C and D; direct 2 counts only B and C, because D was invited by B.
        assertEquals("3", app.text(R.id.agency_cencer_tv_one_bottom)); // 团队
        assertEquals("2", app.text(R.id.agency_cencer_tv_two_bottom)); // 直推
        List<String> team = page(app, R.id.viewpager);
        assertTrue(team.toString(), team.containsAll(List.of(B, C, D, "一星服务商", "合伙人", "普通用户")));
        // Only C has grade 6, so this tab must show C and neither B nor D.
        app.click(R.id.agency_cencer_ll_three); // partners: a tab partners see
        List<String> partners = page(app, R.id.viewpager);
        assertTrue(partners.contains(C));
        assertFalse(partners.contains(B) || partners.contains(D));

        app.click(R.id.agency_cencer_ll_two);
        List<String> direct = page(app, R.id.viewpager);
        assertTrue(direct.containsAll(List.of(B, C)));
        assertFalse(direct.contains(D));

        app.click(R.id.act_title_main_right); // filter: one-star members only
        app.clickText("一星服务商");
        List<String> filtered = page(app, R.id.viewpager);
        assertTrue(filtered.contains(B));
        assertFalse(filtered.contains(C));
        app.click(R.id.act_title_main_right); // filter: everyone again; all seven options have room to be tapped
        ViewGroup options = app.view(R.id.filtrate_recyclerview);
        // All seven filter options must be laid out with a width above zero, so each one can be
        // tapped.
        assertEquals(7, options.getChildCount());
        for (int i = 0; i < 7; i++) {
            assertTrue(options.getChildAt(i).getWidth() > 0);
        }
        app.clickText("所有用户");
        assertTrue(page(app, R.id.viewpager).containsAll(List.of(B, C)));

        app.click(R.id.agency_cencer_tv_search);
        assertEquals("请输入手机号码进行搜索", toast());
        // Ten digits: rejected as a malformed number before any lookup.
        app.type(R.id.agency_cencer_ev, "1380000000");
        app.click(R.id.agency_cencer_tv_search);
        assertEquals("请输入正确的手机号码", toast());
        // A well-formed number that belongs to no team member; the screen stays on the agency
        // centre.
        app.type(R.id.agency_cencer_ev, "13900000009");
        app.click(R.id.agency_cencer_tv_search);
        assertEquals("该用户不是您的团队成员", toast());
        assertEquals(AgencyCencerActivity.class, app.top().getClass());

        // D is found although B invited D, so the search covers the whole team and not only direct
        // referrals.
        app.type(R.id.agency_cencer_ev, D);
        app.click(R.id.agency_cencer_tv_search);
        assertEquals(UserDetailActivity.class, app.top().getClass());
        assertEquals(D, app.text(R.id.user_detail_tv_tel));
    }

    @Test
    public void seesAMembersDetailsAndCallsThem() {
        myTeam();
        app.clickText(B);
        assertEquals(UserDetailActivity.class, app.top().getClass());
        assertEquals(B, app.text(R.id.user_detail_tv_tel));
        assertEquals("一星服务商  未认证", app.text(R.id.user_detail_tv_lever));
        assertEquals(ME, app.text(R.id.user_detail_tv_referrer_tel));
        // B has one direct referral and a team of one, both of them D.
        assertEquals("直推人数：1", app.text(R.id.user_detail_directDrive));
        assertEquals("团队人数：1", app.text(R.id.user_detail_team));
        assertTrue(page(app, R.id.viewpager).contains(D)); // B's direct referrals

        app.click(R.id.user_detail_img_call); // asks for CALL_PHONE (allowed), then the dialer
        assertEquals("tel:" + B, app.asked(Intent.ACTION_DIAL).getDataString());
    }

    @Test
    public void loadsANextPageAgainAfterItFailed() {
        String me = join(app, ME, "");
        String b = join(app, B, me);
        // i runs from 10 to 20, which gives 11 numbers, 13800000010 to 13800000020, all invited by
        // B.
        for (int i = 10; i < 21; i++) {
            join(app, "138000000" + i, b); // B's eleven referrals
        }
        app.backend.markPaid(ME);
        login(app, ME);
        app.click(R.id.rbfour);
        app.click(R.id.mine_ll_agency);
        nextPageFailsOnce("Agency/agencyCenter", 12); // my team: B and B's eleven
        app.type(R.id.agency_cencer_ev, B);
        app.click(R.id.agency_cencer_tv_search);
        assertEquals(UserDetailActivity.class, app.top().getClass());
        nextPageFailsOnce("Agency/agencyDetails", 11); // B's direct referrals
    }

    /** Swipes the shown list to its end while the next page fails, then swipes back up and to the end again. */
    private void nextPageFailsOnce(String path, int all) {
        RecyclerView list = shownPage(app, R.id.viewpager).findViewById(R.id.mRecyclerView);
        // The asserts read this same list object after each swipe, so they count on the adapter
        // appending rows to it.
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(10, rows.size());
        app.backend.failNext(path);
        app.swipeToEnd(list);
        assertEquals(10, rows.size());
        app.swipeUp(list);
        app.swipeToEnd(list);
        assertEquals(all, rows.size());
    }

    @Test
    public void seesIncomeFromTheTeamsUpgrades() {
        String me = join(app, ME, "");
        String b = join(app, B, me);
        join(app, D, b);
        app.backend.markPaid(ME);
        app.backend.markPaid(B); // 99.00 fee: 20 % to me (direct)
        app.backend.markPaid(D); // 99.00 fee: 20 % to B, 10 % to me (team)
        login(app, ME);
        app.click(R.id.rbfour);
        app.click(R.id.mine_ll_income_detail);
        assertEquals(IncomeDetailActivity.class, app.top().getClass());
        // 19.80 direct from B plus 9.90 from D through the team gives 29.70, all of it earned
        // today.
        assertEquals("29.70", app.text(R.id.all_price));
        assertEquals("29.70", app.text(R.id.day_income));
        assertEquals("19.80", app.text(R.id.day_zhi));
        assertEquals("9.90", app.text(R.id.day_tuan));
        assertEquals("0.00", app.text(R.id.week_income)); // the chart's seven days end yesterday
        // Each chart must have a laid-out size and be able to draw itself into a bitmap of that
        // size without throwing.
        for (int chart : new int[]{R.id.chartview, R.id.linewchartview}) {
            View v = app.view(chart);
            assertTrue(v.getWidth() > 0 && v.getHeight() > 0);
            v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        // After one day on the backend's clock, today's income moves into the past seven days: the
        // day total reads 0.00 and the week total 29.70.
        app.backend.advanceClock(Duration.ofDays(1)); // a day later the income is among them
        back(app);
        app.click(R.id.mine_ll_income_detail);
        assertEquals("0.00", app.text(R.id.day_income));
        assertEquals("29.70", app.text(R.id.week_income));
    }
}
