/*
 * Connects the credit card screen's layout to the activity's fields and click handler. bind looks
 * up each view by its resource id in source, casts it to the field's type and stores it on target.
 * For the six clickable views it also installs a debouncing listener that passes the clicked view
 * to target.onViewClicked, which then switches on the view id. unbind sets every field that bind
 * filled back to null, so the fields may only be read between bind and unbind, and bind needs the
 * layout to be inflated first.
 */
package com.dorvelix.uka.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;
import com.dorvelix.uka.view.MyLinearLayout;

public class BindCreditCardActivity$$ViewBinder<T extends BindCreditCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent from source, using the quoted description in
    // its message. A layout lacking any of these views therefore fails at bind time rather than on
    // first use.
    target.addBankEtName = finder.castView((EditText)finder.findRequiredView(source, R.id.add_bank_et_name, "field 'addBankEtName'"), R.id.add_bank_et_name, "field 'addBankEtName'");
    target.addBankEtIdcard = finder.castView((EditText)finder.findRequiredView(source, R.id.add_bank_et_idcard, "field 'addBankEtIdcard'"), R.id.add_bank_et_idcard, "field 'addBankEtIdcard'");
    target.addBankEtNum = finder.castView((EditText)finder.findRequiredView(source, R.id.add_bank_et_num, "field 'addBankEtNum'"), R.id.add_bank_et_num, "field 'addBankEtNum'");
    target.addBankEtType = finder.castView((TextView)finder.findRequiredView(source, R.id.add_bank_et_type, "field 'addBankEtType'"), R.id.add_bank_et_type, "field 'addBankEtType'");
    View view;
    // For clickable views the looked-up View is kept in the local variable, so the same instance
    // both fills the field and receives the listener. The description names the method as well, so
    // a missing view reports both.
    view = finder.findRequiredView(source, R.id.add_bank_ll_type, "field 'addBankLlType' and method 'onViewClicked'");
    target.addBankLlType = finder.castView((MyLinearLayout)view, R.id.add_bank_ll_type, "field 'addBankLlType'");
    // Every listener here calls the same onViewClicked, which tells the sources apart by view id.
    // The debouncing base class filters rapid repeat taps before doClick runs, and onViewClicked
    // adds its own fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addBankCvn2 = finder.castView((EditText)finder.findRequiredView(source, R.id.add_bank_cvn2, "field 'addBankCvn2'"), R.id.add_bank_cvn2, "field 'addBankCvn2'");
    target.addBankEtValidity = finder.castView((TextView)finder.findRequiredView(source, R.id.add_bank_et_validity, "field 'addBankEtValidity'"), R.id.add_bank_et_validity, "field 'addBankEtValidity'");
    view = finder.findRequiredView(source, R.id.add_bank_ll_validity, "field 'addBankLlValidity' and method 'onViewClicked'");
    target.addBankLlValidity = finder.castView((MyLinearLayout)view, R.id.add_bank_ll_validity, "field 'addBankLlValidity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addBankEtAccountDay = finder.castView((TextView)finder.findRequiredView(source, R.id.add_bank_et_account_day, "field 'addBankEtAccountDay'"), R.id.add_bank_et_account_day, "field 'addBankEtAccountDay'");
    view = finder.findRequiredView(source, R.id.add_bank_ll_account_day, "field 'addBankLlAccountDay' and method 'onViewClicked'");
    target.addBankLlAccountDay = finder.castView((MyLinearLayout)view, R.id.add_bank_ll_account_day, "field 'addBankLlAccountDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addBankEtRepaymentDay = finder.castView((TextView)finder.findRequiredView(source, R.id.add_bank_et_repayment_day, "field 'addBankEtRepaymentDay'"), R.id.add_bank_et_repayment_day, "field 'addBankEtRepaymentDay'");
    view = finder.findRequiredView(source, R.id.add_bank_ll_repayment_day, "field 'addBankLlRepaymentDay' and method 'onViewClicked'");
    target.addBankLlRepaymentDay = finder.castView((MyLinearLayout)view, R.id.add_bank_ll_repayment_day, "field 'addBankLlRepaymentDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addBankPhone = finder.castView((EditText)finder.findRequiredView(source, R.id.add_bank_phone, "field 'addBankPhone'"), R.id.add_bank_phone, "field 'addBankPhone'");
    // addBankLlPsd and addBankLlCode are plain LinearLayouts with no listener; the activity only
    // toggles their visibility.
    target.addBankLlPsd = finder.castView((LinearLayout)finder.findRequiredView(source, R.id.add_bank_ll_psd, "field 'addBankLlPsd'"), R.id.add_bank_ll_psd, "field 'addBankLlPsd'");
    target.addBankPsd = finder.castView((EditText)finder.findRequiredView(source, R.id.add_bank_psd, "field 'addBankPsd'"), R.id.add_bank_psd, "field 'addBankPsd'");
    target.addBankLlCode = finder.castView((LinearLayout)finder.findRequiredView(source, R.id.add_bank_ll_code, "field 'addBankLlCode'"), R.id.add_bank_ll_code, "field 'addBankLlCode'");
    target.addBankEtCode = finder.castView((EditText)finder.findRequiredView(source, R.id.add_bank_et_code, "field 'addBankEtCode'"), R.id.add_bank_et_code, "field 'addBankEtCode'");
    view = finder.findRequiredView(source, R.id.add_bank_tv_getcode, "field 'addBankTvGetcode' and method 'onViewClicked'");
    target.addBankTvGetcode = finder.castView((TextView)view, R.id.add_bank_tv_getcode, "field 'addBankTvGetcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button is bound last, and its field name does not follow the id:
    // add_bank_btn_confirm lands in mBtnConfirm. Its clicks reach onViewClicked, which validates
    // the form and sends the request.
    view = finder.findRequiredView(source, R.id.add_bank_btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = finder.castView((TextView)view, R.id.add_bank_btn_confirm, "field 'mBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears all 19 view references that bind set, so the activity stops holding the views; any of
    // these fields read after unbind is null.
    target.addBankEtName = null;
    target.addBankEtIdcard = null;
    target.addBankEtNum = null;
    target.addBankEtType = null;
    target.addBankLlType = null;
    target.addBankCvn2 = null;
    target.addBankEtValidity = null;
    target.addBankLlValidity = null;
    target.addBankEtAccountDay = null;
    target.addBankLlAccountDay = null;
    target.addBankEtRepaymentDay = null;
    target.addBankLlRepaymentDay = null;
    target.addBankPhone = null;
    target.addBankLlPsd = null;
    target.addBankPsd = null;
    target.addBankLlCode = null;
    target.addBankEtCode = null;
    target.addBankTvGetcode = null;
    target.mBtnConfirm = null;
  }
}
