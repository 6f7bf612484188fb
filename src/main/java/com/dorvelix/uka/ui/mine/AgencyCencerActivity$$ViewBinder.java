/*
 * Binds the agency-centre screen's views and click handlers onto an AgencyCencerActivity through
 * ButterKnife, and clears those fields again on unbind. bind looks up every required view in the
 * source, casts it into the matching field, and attaches debounced listeners that all forward to
 * the activity's single onViewClicked. The activity relies on these fields being set before its
 * init methods touch them, and on unbind being the point after which they are null.
 */
package com.dorvelix.uka.ui.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

public class AgencyCencerActivity$$ViewBinder<T extends AgencyCencerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Reuses one local view variable for each lookup in turn, and the order of lookups does not
   * matter because each one is independent.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is missing from the source, so
    // a layout without any of these ids fails at bind time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.agency_cencer_ev, "field 'agencyCencerEv'");
    target.agencyCencerEv = finder.castView(view, R.id.agency_cencer_ev, "field 'agencyCencerEv'");
    view = finder.findRequiredView(source, R.id.agency_cencer_tv_one_top, "field 'agencyCencerTvOneTop'");
    target.agencyCencerTvOneTop = finder.castView(view, R.id.agency_cencer_tv_one_top, "field 'agencyCencerTvOneTop'");
    view = finder.findRequiredView(source, R.id.agency_cencer_tv_one_bottom, "field 'agencyCencerTvOneBottom'");
    target.agencyCencerTvOneBottom = finder.castView(view, R.id.agency_cencer_tv_one_bottom, "field 'agencyCencerTvOneBottom'");
    // The underline bars are stored as plain View fields, so no cast is needed and the found view
    // is assigned directly.
    view = finder.findRequiredView(source, R.id.agency_cencer_v_one_bottom, "field 'agencyCencerVOneBottom'");
    target.agencyCencerVOneBottom = view;
    view = finder.findRequiredView(source, R.id.agency_cencer_tv_two_top, "field 'agencyCencerTvTwoTop'");
    target.agencyCencerTvTwoTop = finder.castView(view, R.id.agency_cencer_tv_two_top, "field 'agencyCencerTvTwoTop'");
    view = finder.findRequiredView(source, R.id.agency_cencer_tv_two_bottom, "field 'agencyCencerTvTwoBottom'");
    target.agencyCencerTvTwoBottom = finder.castView(view, R.id.agency_cencer_tv_two_bottom, "field 'agencyCencerTvTwoBottom'");
    view = finder.findRequiredView(source, R.id.agency_cencer_v_two_bottom, "field 'agencyCencerVTwoBottom'");
    target.agencyCencerVTwoBottom = view;
    // The third tab row is the only row kept as a field and also given a click handler, because
    // the activity hides it when only two pages exist.
    view = finder.findRequiredView(source, R.id.agency_cencer_ll_three, "field 'agencyCencerLlThree' and method 'onViewClicked'");
    target.agencyCencerLlThree = finder.castView(view, R.id.agency_cencer_ll_three, "field 'agencyCencerLlThree'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, which stops a double tap from running onViewClicked twice.
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(View clicked) {
                // Passes the clicked view through so onViewClicked can switch on its id.
                target.onViewClicked(clicked);
              }
            });
    view = finder.findRequiredView(source, R.id.agency_cencer_tv_three_top, "field 'agencyCencerTvThreeTop'");
    target.agencyCencerTvThreeTop = finder.castView(view, R.id.agency_cencer_tv_three_top, "field 'agencyCencerTvThreeTop'");
    view = finder.findRequiredView(source, R.id.agency_cencer_tv_three_bottom, "field 'agencyCencerTvThreeBottom'");
    target.agencyCencerTvThreeBottom = finder.castView(view, R.id.agency_cencer_tv_three_bottom, "field 'agencyCencerTvThreeBottom'");
    view = finder.findRequiredView(source, R.id.agency_cencer_v_three_bottom, "field 'agencyCencerVThreeBottom'");
    target.agencyCencerVThreeBottom = view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The title bar's right button, the search text and the first two tab rows only get listeners;
    // no field holds them.
    view = finder.findRequiredView(source, R.id.act_title_main_right, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(View clicked) {
                target.onViewClicked(clicked);
              }
            });
    // The search button reaches the same validation and request as the keyboard search action,
    // through onViewClicked.
    view = finder.findRequiredView(source, R.id.agency_cencer_tv_search, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(View clicked) {
                target.onViewClicked(clicked);
              }
            });
    // Clicking the second tab row leads to switchPage(1) in the activity.
    view = finder.findRequiredView(source, R.id.agency_cencer_ll_two, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(View clicked) {
                target.onViewClicked(clicked);
              }
            });
    // Clicking the first tab row leads to switchPage(0) in the activity.
    view = finder.findRequiredView(source, R.id.agency_cencer_ll_one, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(View clicked) {
                target.onViewClicked(clicked);
              }
            });
  }

  /**
   * Nulls each bound field so the views can be freed; the click listeners stay on the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.agencyCencerEv = null;
    target.agencyCencerTvOneTop = null;
    target.agencyCencerTvOneBottom = null;
    target.agencyCencerVOneBottom = null;
    target.agencyCencerTvTwoTop = null;
    target.agencyCencerTvTwoBottom = null;
    target.agencyCencerVTwoBottom = null;
    target.agencyCencerLlThree = null;
    target.agencyCencerTvThreeTop = null;
    target.agencyCencerTvThreeBottom = null;
    target.agencyCencerVThreeBottom = null;
    // After this point, anything that touches the viewpager field, such as a late network callback
    // reading the current page, would hit null.
    target.viewpager = null;
  }
}
