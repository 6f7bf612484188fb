/*
 * Binds TwoFragment to its layout by finding the required two_tv view and storing it in the
 * fragment's field. unbind sets that field back to null.
 */
package com.dorvelix.uka.ui.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvelix.uka.R;

public class TwoFragment$$ViewBinder<T extends TwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.two_tv, "field 'two_tv'");
    target.two_tv = finder.castView(view, R.id.two_tv, "field 'two_tv'");
  }

  @Override
  public void unbind(T target) {
    target.two_tv = null;
  }
}
