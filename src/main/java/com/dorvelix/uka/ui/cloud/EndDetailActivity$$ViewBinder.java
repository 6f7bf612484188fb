/*
 * Binds the three result TextViews of EndDetailActivity. It routes clicks on the confirm button,
 * the title's right button and the order button to onViewClicked. The buttons get debounced click
 * listeners only, and no fields.
 */
package com.dorvelix.uka.ui.cloud;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

public class EndDetailActivity$$ViewBinder<T extends com.dorvelix.uka.ui.cloud.EndDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Required and cast lookups; a missing id fails the bind and names the field in the error.
    target.endDetail = finder.castView(finder.findRequiredView(source, R.id.end_detail, "field 'endDetail'"), R.id.end_detail, "field 'endDetail'");
    target.endMoney = finder.castView(finder.findRequiredView(source, R.id.end_money, "field 'endMoney'"), R.id.end_money, "field 'endMoney'");
    target.endTime = finder.castView(finder.findRequiredView(source, R.id.end_time, "field 'endTime'"), R.id.end_time, "field 'endTime'");
    View view;
    // The variable view is reused for each button; only its listener is kept.
    view = finder.findRequiredView(source, R.id.cloud_confirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_title_main_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.examine_order, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the three TextView fields are cleared; the listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.endDetail = null;
    target.endMoney = null;
    target.endTime = null;
  }
}
