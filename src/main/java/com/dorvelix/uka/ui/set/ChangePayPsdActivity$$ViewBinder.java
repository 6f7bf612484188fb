/*
 * Connects the change-payment-password screen's three input fields and its confirm button to
 * ChangePayPsdActivity when bind runs, and clears the fields again in unbind. Each lookup finds
 * the view by id and casts it to the field's type, and throws if the id is missing or the type is
 * wrong, so the layout must hold all four ids.
 */
package com.dorvelix.uka.ui.set;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

public class ChangePayPsdActivity$$ViewBinder<T extends ChangePayPsdActivity>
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
    // The debouncing listener drops rapid repeat taps, which limits duplicate editPassword
    // calls.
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
    // Only the three field references are cleared; the click listener set in bind stays on the
    // button.
    target.etPasswordOld = null;
    target.etPasswordNew = null;
    target.etPasswordConfirm = null;
  }
}
