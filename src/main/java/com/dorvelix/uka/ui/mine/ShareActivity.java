/*
 * Hosts a two-page ViewPager with the created-share list first and the material list second, plus
 * two tab labels above it. Tab taps and event-bus strings both move the pager through selectTab,
 * and the pager's page-selected callback then restyles the tabs and switches the header title and
 * bottom bars. The event subscription is held in disposables and cleared in onDestroy.
 */
package com.dorvelix.uka.ui.mine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.adapter.FragmentListPagerAdapter;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.event.Event;
import com.dorvelix.uka.event.EventBus;
import com.dorvelix.uka.ui.mine.fragment.ShareCreatedFragment;
import com.dorvelix.uka.ui.mine.fragment.ShareMaterialFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShareActivity extends BaseActivity {

    @Bind(R.id.tab_one)
    TextView tabOne;
    @Bind(R.id.tab_two)
    TextView tabTwo;
    @Bind(R.id.mViewpager)
    ViewPager mViewPager;
    @Bind(R.id.img_share)
    ImageView imgShare;
    @Bind(R.id.tv_del)
    TextView tvDel;
    @Bind(R.id.share_title)
    TextView shareTitle;
    @Bind(R.id.share_bootom_1)
    LinearLayout shareBootom1;
    @Bind(R.id.share_bootom_2)
    LinearLayout shareBootom2;
    /**
     * Holds the event-bus subscription made in initListeners; onDestroy clears it so events stop
     * reaching this activity after it is gone.
     */
    io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private FragmentListPagerAdapter mAdapter;
    private Fragment materialFragment;
    private Fragment createdFragment;
    /**
     * Index 0 is the created fragment and index 1 the material fragment; selectTab, onPageSelected
     * and the event handlers all depend on this order.
     */
    List<Fragment> fragments;

    @Override
    protected void handleSuccess(JSONObject object, String requestUrl, boolean isOnSuccessWithRefresh) {

    }

    @Override
    protected void handleError(String errorCode, String msg, JSONObject response) {

    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        createdFragment = ShareCreatedFragment.newInstance(1);
        materialFragment = ShareMaterialFragment.newInstance(2);
        fragments.add(createdFragment);
        fragments.add(materialFragment);
        mAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
    }

    @Override
    protected void initViews() {
        hideTitleAndStatusBar();
    }

    @Override
    protected void initListeners() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only two pages exist, so any other position leaves the tab styling unchanged.
                switch (position) {
                    case 0:
                        updateTabStyle(tabOne);
                        break;
                    case 1:
                        updateTabStyle(tabTwo);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Subscribes by String.class, so every String posted on the bus arrives here and only the
        // two known values have an effect.
        EventBus.subscribe(String.class, disposables, new EventBus.EventListener() {

            @Override
            public void onEvent(Object event) {
                // The cast holds because the subscription is filtered to String events.
                handleEvent((String) event);
            }

            public void handleEvent(String event) {
                // ShareMaterialDetailActivity posts "refresh_share" after a share is generated;
                // the adapter is notified and the pager returns to the created page.
                if (event.equals("refresh_share")) {
                    mAdapter.notifyDataSetChanged();
                    selectTab(0);
                }
                // A separate check from the one above; a single string can match at most one of
                // them.
                if (event.equals("refresh_share_to_material")) {
                    selectTab(1);
                }
            }

            @Override
            public void onError(Event status) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }


    /**
     * All three ids share one handler and are told apart by view id.
     */
    @OnClick({R.id.tab_one, R.id.tab_two, R.id.share_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_one:
                selectTab(0);
                break;
            case R.id.tab_two:
                selectTab(1);
                break;
            case R.id.share_left:
                finish();
                break;
        }
    }

    /**
     * Smooth-scrolls to the page; the resulting onPageSelected callback does the restyling, so
     * selecting the page that is already shown leaves the styling as it is.
     */
    private void selectTab(int index) {
        mViewPager.setCurrentItem(index, true);
    }

    private void updateTabStyle(TextView tab) {
        //这里切换选中tab效果
        tabOne.setBackgroundResource(R.color.transparent_100);
        // Both tabs are reset to the unselected look first, so the tab that loses the selection is
        // cleared before the chosen one is highlighted.
        tabOne.setTextColor(getResources().getColor(R.color.gray_9));
        tabTwo.setTextColor(getResources().getColor(R.color.gray_9));
        tabTwo.setBackgroundResource(R.color.transparent_100);
        tab.setBackgroundResource(R.drawable.bg_15dp_red);
        tab.setTextColor(getResources().getColor(R.color.label_red));

        if (tab.getId() == R.id.tab_one) {
            shareTitle.setText("分享邀请");
            imgShare.setVisibility(View.VISIBLE);
            tvDel.setVisibility(View.VISIBLE);
            // On the first tab the bottom bar depends on tvDel's text: empty text shows bar 1 and
            // hides bar 2, while any text such as "x" shows bar 2 instead.
            if (TextUtils.isEmpty(tvDel.getText().toString())) {
                shareBootom1.setVisibility(View.VISIBLE);
                shareBootom2.setVisibility(View.GONE);
            } else {
                shareBootom1.setVisibility(View.GONE);
                shareBootom2.setVisibility(View.VISIBLE);
            }
        } else {
            shareTitle.setText("素材");
            // INVISIBLE rather than GONE keeps the header layout the same size when switching
            // tabs.
            imgShare.setVisibility(View.INVISIBLE);
            tvDel.setVisibility(View.INVISIBLE);
            shareBootom1.setVisibility(View.VISIBLE);
            shareBootom2.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent is ignored even when both codes are 101.
        if (data != null) {
            if (requestCode == 101 && resultCode == 101) {
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the event subscription so the listener no longer runs after destruction.
        disposables.clear();
    }
}
