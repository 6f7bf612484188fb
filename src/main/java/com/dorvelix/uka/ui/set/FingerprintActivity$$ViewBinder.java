/*
 * Binds FingerprintActivity's use_psd view both as the usePsd field and as the trigger for
 * onViewClicked, and binds the fingerprint_status text view as mResultInfo.
 */
package com.dorvelix.uka.ui.set;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

public class FingerprintActivity$$ViewBinder<T extends FingerprintActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.use_psd, "field 'usePsd' and method 'onViewClicked'");
    target.usePsd = finder.castView(view, R.id.use_psd, "field 'usePsd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.fingerprint_status, "field 'mResultInfo'");
    target.mResultInfo = finder.castView(view, R.id.fingerprint_status, "field 'mResultInfo'");
  }

  @Override
  public void unbind(T target) {
    // Nulling mResultInfo makes the activity's own null checks skip result text and stop
    // rescheduling the lockout countdown.
    target.usePsd = null;
    target.mResultInfo = null;
  }
}
