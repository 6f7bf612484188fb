/*
 * Finds the five views the repayment-plan activity needs in the inflated source, casts each to its
 * field's type and stores it on the target. It also points both bottom buttons at the activity's
 * single onViewClicked handler. unbind clears the same five fields.
 */
package com.dorvelix.uka.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;
import com.dorvelix.uka.view.MyButton;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class NewRepaymentActivity$$ViewBinder<T extends NewRepaymentActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description if the id is absent, so a layout missing
    // any of these views fails here at bind time rather than later on first use.
    view = finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.smoothRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_bottom_is_ending, "field 'll_bottom_is_ending'");
    target.ll_bottom_is_ending = finder.castView(view, R.id.ll_bottom_is_ending, "field 'll_bottom_is_ending'");
    // The same found view is both stored in the field and given the click listener, so the field
    // and the listener always refer to one button.
    view = finder.findRequiredView(source, R.id.btn_bottom_continue, "field 'btnBottomContinue' and method 'onViewClicked'");
    target.btnBottomContinue = finder.castView(view, R.id.btn_bottom_continue, "field 'btnBottomContinue'");
    // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled it, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share one handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bottom_ending, "field 'btnBottomEnding' and method 'onViewClicked'");
    target.btnBottomEnding = finder.castView(view, R.id.btn_bottom_ending, "field 'btnBottomEnding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the listeners set in bind stay on the views.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.ll_bottom_is_ending = null;
    target.btnBottomContinue = null;
    target.btnBottomEnding = null;
  }
}
