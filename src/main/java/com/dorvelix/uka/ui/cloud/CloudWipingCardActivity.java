/*
 * Two-tab screen: a ViewPager holds two CloudWipingCardFragment pages, and a header row above it
 * has one header and one indicator view per page. initData needs mViewpager already bound. It
 * fills the fragment list and only then attaches the adapter, which reads that list. Tapping a
 * header pages the pager. The page-change listener then shows the matching indicator. So the
 * indicator follows both taps and swipes through a single path.
 */
package com.dorvelix.uka.ui.cloud;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.ui.cloud.fragment.CloudWipingCardFragment;
import com.dorvelix.uka.util.SoftKeyboardAdjuster;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CloudWipingCardActivity extends BaseActivity {

    @Bind(R.id.my_cardbag_view_one)
    View myCardbagViewOne;
    @Bind(R.id.my_cardbag_ll_one)
    LinearLayout myCardbagLlOne;
    @Bind(R.id.my_cardbag_view_two)
    View myCardbagViewTwo;
    @Bind(R.id.my_cardbag_ll_two)
    LinearLayout myCardbagLlTwo;
    @Bind(R.id.mViewpager)
    ViewPager mViewpager;
    /**
     * Held by the list fragments as well; the list order fixes the page order.
     */
    private Fragment pendingFragment, cardFragment;
    List<Fragment> fragments;
    private CardPagerAdapter pagerAdapter;

    @Override
    protected void handleSuccess(JSONObject response, String tag, boolean cache) {

    }

    @Override
    protected void handleError(String tag, String msg, JSONObject response) {

    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();

        // Index 0 is built with argument 2 and index 1 with argument 1, so the first header pages
        // to the 2 instance.
        cardFragment = CloudWipingCardFragment.newInstance(2);
        fragments.add(cardFragment);
        pendingFragment = CloudWipingCardFragment.newInstance(1);
        fragments.add(pendingFragment);

        // The adapter returns entries straight from fragments, so the list must be complete before
        // setAdapter.
        pagerAdapter = new CardPagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initViews() {
        setTitle("T+0到账");
        SoftKeyboardAdjuster.assistActivity(this);
    }

    @Override
    protected void initListeners() {
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only two pages exist, so other positions are ignored.
                switch (position) {
                    case 0:
                        setIndicatorVisible(myCardbagViewOne);
                        break;
                    case 1:
                        setIndicatorVisible(myCardbagViewTwo);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Hides both indicators before showing the chosen one, so exactly one is visible afterwards.
     */
    private void setIndicatorVisible(View view) {
        myCardbagViewOne.setVisibility(View.INVISIBLE);
        myCardbagViewTwo.setVisibility(View.INVISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    private void selectPage(int index) {
        // Scrolls smoothly. The indicator is not changed here but by onPageSelected when the page
        // settles.
        mViewpager.setCurrentItem(index, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_wiping_card;
    }

    @OnClick({R.id.act_title_main_diy_left, R.id.my_cardbag_ll_one, R.id.my_cardbag_ll_two})
    public void onViewClicked(View view) {
        // A header tap only moves the pager, while the left title button closes the screen.
        switch (view.getId()) {
            case R.id.act_title_main_diy_left:
                finish();
                break;
            case R.id.my_cardbag_ll_one:
                selectPage(0);
                break;
            case R.id.my_cardbag_ll_two:
                selectPage(1);
                break;
        }
    }

    /**
     * It is an inner class, so it reads the activity's fragments list directly rather than a copy.
     */
    class CardPagerAdapter extends FragmentPagerAdapter {

        FragmentManager fragmentManager;

        public CardPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions come from the pager within getCount, so this index stays within the list.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

}
