/*
 * Connects WithdrawActivity to its layout. bind looks up each id in the source view tree and
 * stores five views in the activity's fields. It also attaches debounced click listeners to
 * withdraw_rate, btn_changge_bank and btn_confirm, and all three forward to the single
 * onViewClicked method. unbind clears the five fields again.
 */
package com.dorvelix.uka.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvelix.uka.R;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // renaming a layout id breaks binding here.
    view = finder.findRequiredView(source, R.id.withdraw_all_price, "field 'withdrawAllPrice'");
    target.withdrawAllPrice = finder.castView(view, R.id.withdraw_all_price, "field 'withdrawAllPrice'");
    view = finder.findRequiredView(source, R.id.withdraw_price, "field 'withdrawPrice'");
    target.withdrawPrice = finder.castView(view, R.id.withdraw_price, "field 'withdrawPrice'");
    // withdraw_rate is both stored in a field and made clickable, so the same view serves as the
    // fee display and as a click target.
    view = finder.findRequiredView(source, R.id.withdraw_rate, "field 'withdrawRate' and method 'onViewClicked'");
    target.withdrawRate = finder.castView(view, R.id.withdraw_rate, "field 'withdrawRate'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.withdraw_rate_hit, "field 'withdrawRateHit'");
    target.withdrawRateHit = finder.castView(view, R.id.withdraw_rate_hit, "field 'withdrawRateHit'");
    view = finder.findRequiredView(source, R.id.withdraw_bank_card, "field 'withdrawBankCard'");
    target.withdrawBankCard = finder.castView(view, R.id.withdraw_bank_card, "field 'withdrawBankCard'");
    // The two buttons only get listeners and no fields, so onViewClicked must tell them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.btn_changge_bank, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views and still reference the
   * target.
   */
  @Override public void unbind(T target) {
    target.withdrawAllPrice = null;
    target.withdrawPrice = null;
    target.withdrawRate = null;
    target.withdrawRateHit = null;
    target.withdrawBankCard = null;
  }
}
