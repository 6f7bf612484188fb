/*
 * Binds FourFragment's avatar view to its field and sends clicks on three views to the fragment's
 * onViewClicked: the avatar, btn_ and tv. Each listener is debounced, so rapid repeated taps
 * become one call. Only the avatar is stored in a field, so unbind clears just that one reference.
 */
package com.dorvelix.uka.ui.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FourFragment$$ViewBinder<T extends FourFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.touxiang, "field 'touxiang' and method 'onViewClicked'");
    target.touxiang = finder.castView(view, R.id.touxiang, "field 'touxiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // btn_ and tv are used for clicks only; no field holds them.
    view = finder.findRequiredView(source, R.id.btn_, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.touxiang = null;
  }
}
