/*
 * Wires the views of SetPayPsdActivity into its fields. bind looks up each view by id in source,
 * fails if a required one is absent, and stores the cast view in the matching target field. The
 * get-code label and the confirm button also get a click listener that forwards to the single
 * onViewClicked, which tells the two apart by view id. unbind clears the seven stored fields and
 * nothing else.
 */
package com.dorvelix.uka.ui.set;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

public class SetPayPsdActivity$$ViewBinder<T extends SetPayPsdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = finder.castView(view, R.id.tv_getcode, "field 'tvGetcode'");
    // The debouncing listener lets a burst of rapid taps reach onViewClicked only once, so one
    // burst sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new_password, "field 'tvNewPassword'");
    target.tvNewPassword = finder.castView(view, R.id.tv_new_password, "field 'tvNewPassword'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.tv_confir_password, "field 'tvConfirPassword'");
    target.tvConfirPassword = finder.castView(view, R.id.tv_confir_password, "field 'tvConfirPassword'");
    view = finder.findRequiredView(source, R.id.et_confir_password, "field 'etConfirPassword'");
    target.etConfirPassword = finder.castView(view, R.id.et_confir_password, "field 'etConfirPassword'");
    // The confirm button is only looked up to attach its listener and has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay on the views; only the target's field references are dropped here.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etCode = null;
    target.tvGetcode = null;
    target.tvNewPassword = null;
    target.etNewPassword = null;
    target.tvConfirPassword = null;
    target.etConfirPassword = null;
  }
}
