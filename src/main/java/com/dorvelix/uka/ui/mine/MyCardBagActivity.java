/*
 * Shows two pages of MyCardBagFragment in a ViewPager, created with arguments 1 and 2, under a
 * pair of tab rows. Each tab has an indicator view. Tapping a tab moves the pager, and the
 * page-change listener keeps exactly one indicator visible. An intent extra "code" of 2 opens on
 * the second page. Activity results with data are passed only to the fragment on the current page.
 */
package com.dorvelix.uka.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.adapter.FragmentListPagerAdapter;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.ui.mine.fragment.MyCardBagFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyCardBagActivity extends BaseActivity {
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
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * List order is page order: index 0 is cardOneFragment, index 1 is cardTwoFragment.
     */
    List<Fragment> fragments;

    @Override
    protected void handleSuccess(JSONObject response, String url, boolean isJsonArray) {


    }

    @Override
    protected void handleError(String url, String err_msg, JSONObject response) {

    }

    /**
     * Held separately so onActivityResult can reach each page's fragment without going through the
     * adapter.
     */
    private Fragment cardOneFragment;
    private Fragment cardTwoFragment;

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        cardOneFragment = MyCardBagFragment.newInstance(1);
        cardTwoFragment = MyCardBagFragment.newInstance(2);
        fragments.add(cardOneFragment);
        fragments.add(cardTwoFragment);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(pagerAdapter);

    }

    @Override
    protected void initViews() {
        hideTitleBar();
    }

    @Override
    protected void initListeners() {
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist, matching the two fragments added in initData.
                switch (position) {
                    case 0:
                        showIndicator(myCardbagViewOne);
                        break;
                    case 1:
                        showIndicator(myCardbagViewTwo);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        Bundle extra = getIntent().getExtras();
        // With no extras, or any code other than 2, the pager stays on page 0. The listener is
        // registered above first, so the jump to page 1 also moves the indicator.
        if (extra != null && extra.getInt("code") == 2) {
            setCurrentPage(1);
        }
    }

    /**
     * Both indicators are hidden before one is shown, so only one stays visible whatever the
     * previous state was.
     */
    private void showIndicator(View currentIndicator) {
        myCardbagViewOne.setVisibility(View.INVISIBLE);
        myCardbagViewTwo.setVisibility(View.INVISIBLE);
        currentIndicator.setVisibility(View.VISIBLE);
    }

    private void setCurrentPage(int index) {
        // Passes true, so the change animates instead of jumping.
        mViewpager.setCurrentItem(index, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_card_bag;
    }

    @OnClick({R.id.my_cardbag_ll_one, R.id.my_cardbag_ll_two, R.id.act_title_main_diy_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_cardbag_ll_one:
                setCurrentPage(0);
                break;
            case R.id.my_cardbag_ll_two:
                setCurrentPage(1);
                break;
            case R.id.act_title_main_diy_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The current page picks the receiver. For example, with item 1 showing, only
        // cardTwoFragment gets the result, and nothing is forwarded when data is null.
        if (data != null && mViewpager.getCurrentItem() == 0) {
            cardOneFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (data != null && mViewpager.getCurrentItem() == 1) {
            cardTwoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
