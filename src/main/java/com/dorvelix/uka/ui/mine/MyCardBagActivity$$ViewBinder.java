/*
 * Binds MyCardBagActivity's two tab rows, their indicator views and the ViewPager, and routes
 * clicks on the tabs and the title-bar back button to onViewClicked. unbind nulls the five fields
 * that bind set.
 */
package com.dorvelix.uka.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

public class MyCardBagActivity$$ViewBinder<T extends MyCardBagActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Indicators are stored as plain View, so no cast step is needed.
    target.myCardbagViewOne = finder.findRequiredView(source, R.id.my_cardbag_view_one, "field 'myCardbagViewOne'");
    view = finder.findRequiredView(source, R.id.my_cardbag_ll_one, "field 'myCardbagLlOne' and method 'onViewClicked'");
    target.myCardbagLlOne = finder.castView(view, R.id.my_cardbag_ll_one, "field 'myCardbagLlOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myCardbagViewTwo = finder.findRequiredView(source, R.id.my_cardbag_view_two, "field 'myCardbagViewTwo'");
    view = finder.findRequiredView(source, R.id.my_cardbag_ll_two, "field 'myCardbagLlTwo' and method 'onViewClicked'");
    target.myCardbagLlTwo = finder.castView(view, R.id.my_cardbag_ll_two, "field 'myCardbagLlTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewpager = finder.castView(finder.findRequiredView(source, R.id.mViewpager, "field 'mViewpager'"), R.id.mViewpager, "field 'mViewpager'");
    // The back button only gets a listener and has no field, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.act_title_main_diy_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.myCardbagViewOne = null;
    target.myCardbagLlOne = null;
    target.myCardbagViewTwo = null;
    target.myCardbagLlTwo = null;
    target.mViewpager = null;
  }
}
