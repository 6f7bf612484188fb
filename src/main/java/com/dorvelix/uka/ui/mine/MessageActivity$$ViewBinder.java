/*
 * Binds MessageActivity's tab header and pager. bind fetches six required views by id: it casts
 * the text, image and pager views and stores the two underline views as plain View. It then routes
 * clicks on both tab containers to onViewClicked through debouncing listeners. unbind nulls the
 * six fields.
 */
package com.dorvelix.uka.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.agency_cencer_tv_one_top, "field 'agencyCencerTvOneTop'");
    target.agencyCencerTvOneTop = finder.castView(view, R.id.agency_cencer_tv_one_top, "field 'agencyCencerTvOneTop'");
    view = finder.findRequiredView(source, R.id.agency_cencer_v_one_bottom, "field 'agencyCencerVOneBottom'");
    // The underline field is declared as View, so the found view is assigned without castView.
    target.agencyCencerVOneBottom = view;
    view = finder.findRequiredView(source, R.id.agency_cencer_tv_two_top, "field 'agencyCencerTvTwoTop'");
    target.agencyCencerTvTwoTop = finder.castView(view, R.id.agency_cencer_tv_two_top, "field 'agencyCencerTvTwoTop'");
    view = finder.findRequiredView(source, R.id.img_hit, "field 'imgHit'");
    target.imgHit = finder.castView(view, R.id.img_hit, "field 'imgHit'");
    view = finder.findRequiredView(source, R.id.agency_cencer_v_two_bottom, "field 'agencyCencerVTwoBottom'");
    // The second underline is stored the same way as the first; highlightTab later matches either
    // one by its id.
    target.agencyCencerVTwoBottom = view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // Clicks are taken on the container ids agency_cencer_ll_one and agency_cencer_ll_two, not on
    // the text or underline views. onViewClicked therefore switches on those container ids.
    view = finder.findRequiredView(source, R.id.agency_cencer_ll_one, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agency_cencer_ll_two, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set on the two containers are left in place.
   */
  @Override public void unbind(T target) {
    target.agencyCencerTvOneTop = null;
    target.agencyCencerVOneBottom = null;
    target.agencyCencerTvTwoTop = null;
    target.imgHit = null;
    target.agencyCencerVTwoBottom = null;
    target.viewpager = null;
  }
}
