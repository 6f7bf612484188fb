/*
 * Looks up the three views RepaymentActivity needs in the given source and casts each one to its
 * field's type. Clicks on the confirm button go through a debouncing listener to the activity's
 * onViewClicked. unbind nulls the same three fields, so the activity stops pointing at views from
 * a torn-down layout.
 */
package com.dorvelix.uka.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;
import com.dorvelix.uka.view.MyButton;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class RepaymentActivity$$ViewBinder<T extends RepaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.smoothRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    // The description names both the field and the click method, so an error for a missing view
    // reports both uses.
    view = finder.findRequiredView(source, R.id.add_bank_btn_confirm, "field 'add_bank_btn_confirm' and method 'onViewClicked'");
    target.add_bank_btn_confirm = finder.castView(view, R.id.add_bank_btn_confirm, "field 'add_bank_btn_confirm'");
    // Rapid repeated taps collapse into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.add_bank_btn_confirm = null;
  }
}
