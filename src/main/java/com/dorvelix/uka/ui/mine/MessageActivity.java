/*
 * Hosts two swipeable pages, a message list and an announcement list, under a two-tab header.
 * initData builds both fragments, puts them in a FragmentListPagerAdapter and clears pending push
 * notifications. initListeners keeps the header in step with the pager. A tab click moves the
 * pager, which in turn fires that same listener. Activity results that carry data are passed on to
 * the message fragment.
 */
package com.dorvelix.uka.ui.mine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.dorvelix.uka.R;
import com.dorvelix.uka.adapter.FragmentListPagerAdapter;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.ui.mine.fragment.AnnouncementFragment;
import com.dorvelix.uka.ui.mine.fragment.MessageFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessageActivity extends BaseActivity {


  @Bind(R.id.agency_cencer_tv_one_top)
  TextView agencyCencerTvOneTop;
  @Bind(R.id.agency_cencer_v_one_bottom)
  View agencyCencerVOneBottom;
  @Bind(R.id.agency_cencer_tv_two_top)
  TextView agencyCencerTvTwoTop;
  @Bind(R.id.img_hit)
  ImageView imgHit;
  @Bind(R.id.agency_cencer_v_two_bottom)
  View agencyCencerVTwoBottom;
  @Bind(R.id.viewpager)
  ViewPager viewpager;
  /**
   * List order is the tab index: 0 is messages and 1 is announcements. onPageSelected and
   * onViewClicked both rely on this order.
   */
  private List<Fragment> fragments;
  private FragmentListPagerAdapter pagerAdapter;

  /**
   * Kept apart from the list so onActivityResult can reach the message page directly.
   */
  private MessageFragment messageFragment;
  private AnnouncementFragment announcementFragment;

  @Override
  protected void handleSuccess(JSONObject body, String flag, boolean isOnlyOkBody) {

  }

  @Override
  protected void handleError(String body, String flag, JSONObject jsonObject) {

  }

  @Override
  protected void initData() {

    // Opening the screen dismisses every notification JPush has shown for this app.
    JPushInterface.clearAllNotifications(this);
    fragments = new ArrayList<>();
    messageFragment = MessageFragment.newInstance(0);
    announcementFragment = AnnouncementFragment.newInstance(1);
    fragments.add(messageFragment);
    fragments.add(announcementFragment);
    pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
    viewpager.setAdapter(pagerAdapter);
    // With the limit equal to the page count, 2, the page not on screen keeps its view while the
    // other is shown, so neither page is rebuilt on swipe.
    viewpager.setOffscreenPageLimit(fragments.size());

  }

  @Override
  protected void initViews() {

    setTitle("消息");
  }

  @Override
  protected void initListeners() {
    // The header changes only from this listener, so swipes and tab clicks recolour it the same
    // way. The page shown at start does not trigger onPageSelected, so the first header look comes
    // from the layout.
    viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int position) {
        // Any position other than 0 or 1 changes nothing; the adapter holds just two pages.
        switch (position) {
          case 0:
            highlightTab(agencyCencerVOneBottom);
            break;
          case 1:
            highlightTab(agencyCencerVTwoBottom);
            break;
        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_message;
  }


  @OnClick({R.id.agency_cencer_ll_one, R.id.agency_cencer_ll_two})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.agency_cencer_ll_one:

        // Animated setCurrentItem fires onPageSelected, which does the highlighting. Clicking the
        // tab already shown selects no new page and leaves the header as it is.
        selectPage(0);
        break;
      case R.id.agency_cencer_ll_two:

        selectPage(1);
        break;
    }
  }

  private void selectPage(int position) {
    viewpager.setCurrentItem(position, true);
  }

  /**
   * Resets both tabs to black text with hidden underlines, then shows the given underline and
   * colours its tab's text. The tab is chosen by the underline's id, so view must be one of the
   * two underline fields. INVISIBLE rather than GONE keeps the underline's space, so the header
   * does not shift.
   */
  private void highlightTab(View view) {
    agencyCencerTvOneTop.setTextColor(getResources().getColor(R.color.black));
    agencyCencerTvTwoTop.setTextColor(getResources().getColor(R.color.black));
    agencyCencerVOneBottom.setVisibility(View.INVISIBLE);
    agencyCencerVTwoBottom.setVisibility(View.INVISIBLE);
    view.setVisibility(View.VISIBLE);
    switch (view.getId()) {
      case R.id.agency_cencer_v_one_bottom:
        agencyCencerTvOneTop.setTextColor(getResources().getColor(R.color.colorPrimary));
        break;
      case R.id.agency_cencer_v_two_bottom:
        agencyCencerTvTwoTop.setTextColor(getResources().getColor(R.color.colorPrimary));
        break;
    }
  }

  /**
   * Results reach the fragment only when they carry an Intent. messageFragment.onActivityResult is
   * called directly, so the fragment receives the request code exactly as this activity got it.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (data != null)
      if (messageFragment != null)
        messageFragment.onActivityResult(requestCode, resultCode, data);


  }
}
