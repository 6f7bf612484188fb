/*
 * Connects PayTypeActivity to its layout. bind looks up the two payment-option labels and the
 * confirm button and stores them in the activity's fields. It routes clicks on the confirm button
 * and on both option rows to the single onViewClicked(View) handler, which tells them apart by
 * view id. unbind clears only the three stored fields.
 */
package com.dorvelix.uka.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

public class PayTypeActivity$$ViewBinder<T extends com.dorvelix.uka.ui.mine.PayTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of returning null, and the quoted text names
    // the member in that failure message.
    view = finder.findRequiredView(source, R.id.pay_type_tv_alipay, "field 'payTypeTvAlipay'");
    target.payTypeTvAlipay = finder.castView(view, R.id.pay_type_tv_alipay, "field 'payTypeTvAlipay'");
    view = finder.findRequiredView(source, R.id.pay_type_tv_wechat, "field 'payTypeTvWechat'");
    target.payTypeTvWechat = finder.castView(view, R.id.pay_type_tv_wechat, "field 'payTypeTvWechat'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The option rows get listeners but no field, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.pay_type_ll_alipay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_type_ll_wechat, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.payTypeTvAlipay = null;
    target.payTypeTvWechat = null;
    target.btnConfirm = null;
  }
}
