/*
 * Binds CloudWipingCardActivity's two tab headers, their indicator views and the ViewPager. It
 * routes clicks on the headers and on the title's left button to onViewClicked. Clicks go through
 * ButterKnife's debouncing listener, so rapid repeat taps are not all delivered.
 */
package com.dorvelix.uka.ui.cloud;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

public class CloudWipingCardActivity$$ViewBinder<T extends com.dorvelix.uka.ui.cloud.CloudWipingCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The indicator is kept as a plain View, so no cast is needed.
    target.myCardbagViewOne = finder.findRequiredView(source, R.id.my_cardbag_view_one, "field 'myCardbagViewOne'");
    View view;
    // One lookup serves both the field and the click listener, and its description names both for
    // the error text.
    view = finder.findRequiredView(source, R.id.my_cardbag_ll_one, "field 'myCardbagLlOne' and method 'onViewClicked'");
    target.myCardbagLlOne = finder.castView(view, R.id.my_cardbag_ll_one, "field 'myCardbagLlOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myCardbagViewTwo = finder.findRequiredView(source, R.id.my_cardbag_view_two, "field 'myCardbagViewTwo'");
    view = finder.findRequiredView(source, R.id.my_cardbag_ll_two, "field 'myCardbagLlTwo' and method 'onViewClicked'");
    target.myCardbagLlTwo = finder.castView(view, R.id.my_cardbag_ll_two, "field 'myCardbagLlTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewpager = finder.castView(finder.findRequiredView(source, R.id.mViewpager, "field 'mViewpager'"), R.id.mViewpager, "field 'mViewpager'");
    // The left title button gets a click handler only; no field holds it.
    view = finder.findRequiredView(source, R.id.act_title_main_diy_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.myCardbagViewOne = null;
    target.myCardbagLlOne = null;
    target.myCardbagViewTwo = null;
    target.myCardbagLlTwo = null;
    target.mViewpager = null;
  }
}
