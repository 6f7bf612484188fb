/*
 * Shows up to three agency list pages in a ViewPager with a tab strip above it, plus a
 * phone-number search over subordinates. initData builds one AgencyDetailFragment per page from
 * the user's grade, and hides the third tab when there are only two. Tab clicks move the pager,
 * and the pager's page-selected callback recolours the tabs and shows or hides the title bar's
 * right button. A valid search number is sent with isSubordinate, and a successful reply opens
 * that user's detail for the current page. The right button posts the current page number, counted
 * from 1, on the event bus.
 */
package com.dorvelix.uka.ui.mine;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.adapter.FragmentListPagerAdapter;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.event.EventBus;
import com.dorvelix.uka.ui.mine.fragment.AgencyDetailFragment;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.NetworkUtil;
import com.dorvelix.uka.util.PopupHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AgencyCencerActivity extends BaseActivity {

    @Bind(R.id.agency_cencer_ev)
    EditText agencyCencerEv;
    @Bind(R.id.agency_cencer_tv_one_top)
    TextView agencyCencerTvOneTop;
    @Bind(R.id.agency_cencer_tv_one_bottom)
    TextView agencyCencerTvOneBottom;
    @Bind(R.id.agency_cencer_v_one_bottom)
    View agencyCencerVOneBottom;
    @Bind(R.id.agency_cencer_tv_two_top)
    TextView agencyCencerTvTwoTop;
    @Bind(R.id.agency_cencer_tv_two_bottom)
    TextView agencyCencerTvTwoBottom;
    @Bind(R.id.agency_cencer_v_two_bottom)
    View agencyCencerVTwoBottom;
    @Bind(R.id.agency_cencer_ll_three)
    LinearLayout agencyCencerLlThree;
    @Bind(R.id.agency_cencer_tv_three_top)
    TextView agencyCencerTvThreeTop;
    @Bind(R.id.agency_cencer_tv_three_bottom)
    TextView agencyCencerTvThreeBottom;
    @Bind(R.id.agency_cencer_v_three_bottom)
    View agencyCencerVThreeBottom;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Holds one fragment per pager page; the page at index i was created with newInstance(i + 1).
     */
    private List<Fragment> fragments;
    private FragmentListPagerAdapter adapter;

    /**
     * Handles the isSubordinate reply that both search paths send, reading data.uid and opening
     * the detail with the page number counted from 1. For example, a search made while the second
     * page is showing passes 2.
     */
    @Override
    protected void handleSuccess(JSONObject obj, String url, boolean isBackground) {
        try {
            String uid = obj.getJSONObject("data").getString("uid");
            IntentNavigator.openUserDetail(mContext, uid, (1 + viewpager.getCurrentItem()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Failed requests get no handling in this class.
     */
    @Override
    protected void handleError(String url, String msg, JSONObject obj) {

    }

    /**
     * Runs after the views are bound, because it hides a bound row and configures the bound pager.
     */
    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        // Grades "6" and "7" get three pages built from newInstance(1), (2) and (3). Every other
        // grade gets only (1) and (2).
        if (user.getGrade().equals("6") || user.getGrade().equals("7")) {
            for (int i = 1; i < 4; i++) {
                fragments.add(AgencyDetailFragment.newInstance(i));
            }
        } else {
            for (int i = 1; i < 3; i++) {
                fragments.add(AgencyDetailFragment.newInstance(i));
            }
        }
        // With two pages the third tab row is hidden, so its click can never call switchPage(2)
        // for a page that does not exist.
        if (fragments.size() == 2) {
            agencyCencerLlThree.setVisibility(View.GONE);
        }

        adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // Setting the limit to the page count keeps every fragment alive while the user swipes
        // between them.
        viewpager.setOffscreenPageLimit(fragments.size());

    }

    @Override
    protected void initViews() {
        setTitle("代理中心");
        // The title bar's right button is the one wired to act_title_main_right, which
        // onViewClicked uses to post the page number.
        setRightBackgroundResource(R.mipmap.icon_filrate);
    }

    @Override
    protected void initListeners() {

        // Lets the keyboard's search action run the same checks and request as the search button.
        agencyCencerEv.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                // An empty field and a number that fails NetworkUtil.isPhoneNumber each show a
                // toast, and return true so the action is consumed without a request.
                if (TextUtils.isEmpty(agencyCencerEv.getText().toString())) {
                    PopupHelper.showShortToast(mContext, "请输入手机号码进行搜索");
                    return true;
                }
                if (!NetworkUtil.isPhoneNumber(agencyCencerEv.getText().toString())) {
                    PopupHelper.showShortToast(mContext, "请输入正确的手机号码");
                    return true;
                }
                showLoadingDialog(true);
                // This activity is passed as both result callbacks, so the reply reaches
                // handleSuccess or handleError above.
                requestHelper.isSubordinate(agencyCencerEv.getText().toString(), this, this);
            }
            // Every other action, and a search that was sent, return false, so the editor's
            // default handling still runs.
            return false;
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages 0 and 1 show the title bar's right button and page 2 hides it. Each case
                // highlights its own tab, which also keeps the tabs in step when the user swipes
                // instead of tapping.
                switch (position) {
                    case 0:
                        getRightTextView().setVisibility(View.VISIBLE);
                        highlightTab(agencyCencerVOneBottom);
                        break;
                    case 1:
                        getRightTextView().setVisibility(View.VISIBLE);
                        highlightTab(agencyCencerVTwoBottom);
                        break;
                    case 2:
                        getRightTextView().setVisibility(View.GONE);
                        highlightTab(agencyCencerVThreeBottom);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Only moves the pager with animation; the tab highlight follows through onPageSelected.
     */
    private void switchPage(int index) {
        viewpager.setCurrentItem(index, true);
    }

    /**
     * Resets all three tabs to black with their bars invisible, then shows the given bar and
     * colours that tab's two labels with colorPrimary. Any view whose id is not one of the three
     * bars ends with no tab highlighted but that view made visible.
     */
    private void highlightTab(View bar) {
        agencyCencerTvOneTop.setTextColor(getResources().getColor(R.color.black));
        agencyCencerTvOneBottom.setTextColor(getResources().getColor(R.color.black));
        agencyCencerTvTwoTop.setTextColor(getResources().getColor(R.color.black));
        agencyCencerTvTwoBottom.setTextColor(getResources().getColor(R.color.black));
        agencyCencerTvThreeTop.setTextColor(getResources().getColor(R.color.black));
        agencyCencerTvThreeBottom.setTextColor(getResources().getColor(R.color.black));
        agencyCencerVOneBottom.setVisibility(View.INVISIBLE);
        agencyCencerVTwoBottom.setVisibility(View.INVISIBLE);
        agencyCencerVThreeBottom.setVisibility(View.INVISIBLE);

        bar.setVisibility(View.VISIBLE);
        switch (bar.getId()) {
            case R.id.agency_cencer_v_one_bottom:
                agencyCencerTvOneTop.setTextColor(getResources().getColor(R.color.colorPrimary));
                agencyCencerTvOneBottom.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.agency_cencer_v_two_bottom:
                agencyCencerTvTwoTop.setTextColor(getResources().getColor(R.color.colorPrimary));
                agencyCencerTvTwoBottom.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.agency_cencer_v_three_bottom:
                agencyCencerTvThreeTop.setTextColor(getResources().getColor(R.color.colorPrimary));
                agencyCencerTvThreeBottom.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agency_cencer;
    }

    /**
     * Receives the clicks that the view binder forwards, dispatched by view id.
     */
    @OnClick({R.id.act_title_main_right, R.id.agency_cencer_ll_three, R.id.agency_cencer_ll_two, R.id.agency_cencer_ll_one, R.id.agency_cencer_tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_title_main_right:
                // Posts the page number counted from 1 as a string. For example, "1" is posted
                // while the first page is showing.
                EventBus.post("" + (1 + viewpager.getCurrentItem()));
                break;
            case R.id.agency_cencer_ll_three:
                switchPage(2);
                break;
            case R.id.agency_cencer_ll_two:
                switchPage(1);
                break;
            case R.id.agency_cencer_ll_one:
                switchPage(0);
                break;
            // Runs the same empty and phone-number checks as the keyboard search path before
            // sending isSubordinate.
            case R.id.agency_cencer_tv_search:
                if (TextUtils.isEmpty(agencyCencerEv.getText().toString())) {
                    PopupHelper.showShortToast(mContext, "请输入手机号码进行搜索");
                    return;
                }
                if (!NetworkUtil.isPhoneNumber(agencyCencerEv.getText().toString())) {
                    PopupHelper.showShortToast(mContext, "请输入正确的手机号码");
                    return;
                }
                showLoadingDialog(true);
                requestHelper.isSubordinate(agencyCencerEv.getText().toString(), this, this);
                break;
        }
    }
}
