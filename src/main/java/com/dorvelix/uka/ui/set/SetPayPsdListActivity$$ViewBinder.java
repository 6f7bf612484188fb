/*
 * Connects the change and forget rows of SetPayPsdListActivity to its onViewClicked. Both rows are
 * looked up as required views and given a debouncing click listener. Neither row is stored in a
 * field.
 */
package com.dorvelix.uka.ui.set;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

public class SetPayPsdListActivity$$ViewBinder<T extends SetPayPsdListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_pay_psd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_pay_psd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Empty because bind stores no views in the target, so there is nothing to clear.
   */
  @Override public void unbind(T target) {
  }
}
