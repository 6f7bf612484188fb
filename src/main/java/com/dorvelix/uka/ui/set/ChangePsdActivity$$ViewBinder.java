/*
 * Connects the change-login-password screen's old, new and confirm fields and its confirm button
 * to ChangePsdActivity. Each lookup throws when its id is absent or the view cannot be cast to the
 * field type, so binding fails at once on a mismatched layout.
 */
package com.dorvelix.uka.ui.set;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

public class ChangePsdActivity$$ViewBinder<T extends ChangePsdActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_password_old, "field 'etPasswordOld'");
    target.etPasswordOld = finder.castView(view, R.id.et_password_old, "field 'etPasswordOld'");
    view = finder.findRequiredView(source, R.id.et_password_new, "field 'etPasswordNew'");
    target.etPasswordNew = finder.castView(view, R.id.et_password_new, "field 'etPasswordNew'");
    view = finder.findRequiredView(source, R.id.et_password_confirm, "field 'etPasswordConfirm'");
    target.etPasswordConfirm = finder.castView(view, R.id.et_password_confirm, "field 'etPasswordConfirm'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    // Only the button gets a click listener; a tap is passed through the debouncing wrapper to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etPasswordOld = null;
    target.etPasswordNew = null;
    target.etPasswordConfirm = null;
  }
}
