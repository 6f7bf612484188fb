/*
 * Binds QrCodeActivity's scanner view and flashlight icon to their fields, and routes debounced
 * clicks on the icon to the no-argument onViewClicked that toggles the flash; unbind clears both
 * fields.
 */
package com.dorvelix.uka.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

public class QrCodeActivity$$ViewBinder<T extends com.dorvelix.uka.ui.mine.QrCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zxingview, "field 'mQRCodeView'");
    target.mQRCodeView = finder.castView(view, R.id.zxingview, "field 'mQRCodeView'");
    // If either id is missing, findRequiredView fails with the quoted member named in the message.
    view = finder.findRequiredView(source, R.id.switch_flashlight, "field 'mSwitchFlashlight' and method 'onViewClicked'");
    target.mSwitchFlashlight = finder.castView(view, R.id.switch_flashlight, "field 'mSwitchFlashlight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mQRCodeView = null;
    target.mSwitchFlashlight = null;
  }
}
