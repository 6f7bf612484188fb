/*
 * Wires the views of AddBankCardActivity's layout into its fields and hooks up click handling.
 * bind looks up each required view by id in source, casts it to the field's type and stores it on
 * the target. Three of those views also get a click listener that forwards to
 * target.onViewClicked. unbind clears the same thirteen fields, so it is the counterpart to call
 * once the views are no longer used.
 */
package com.dorvelix.uka.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;
import com.dorvelix.uka.view.MyButton;
import com.dorvelix.uka.view.MyLinearLayout;

/**
 * Typed on T extends AddBankCardActivity so bind can assign the activity's package-private fields
 * directly.
 */
public class AddBankCardActivity$$ViewBinder<T extends AddBankCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; each pair of lines first finds a view, then casts it before
        // storing it on the target.
        View view;
        // findRequiredView fails when the id is missing, and castView fails when the type differs;
        // the quoted text names the field in that error.
        view = (View) finder.findRequiredView(source, R.id.add_bank_ll_name, "field 'addBankLlName'");
        target.addBankLlName = (LinearLayout) finder.castView(view, R.id.add_bank_ll_name, "field 'addBankLlName'");
        view = (View) finder.findRequiredView(source, R.id.add_bank_et_name, "field 'addBankEtName'");
        target.addBankEtName = (EditText) finder.castView(view, R.id.add_bank_et_name, "field 'addBankEtName'");
        view = (View) finder.findRequiredView(source, R.id.add_bank_et_num, "field 'addBankEtNum'");
        target.addBankEtNum = (EditText) finder.castView(view, R.id.add_bank_et_num, "field 'addBankEtNum'");
        view = (View) finder.findRequiredView(source, R.id.add_bank_et_type, "field 'addBankEtType'");
        target.addBankEtType = (TextView) finder.castView(view, R.id.add_bank_et_type, "field 'addBankEtType'");
        view = (View) finder.findRequiredView(source, R.id.add_bank_ll_type, "field 'addBankLlType'");
        target.addBankLlType = (MyLinearLayout) finder.castView(view, R.id.add_bank_ll_type, "field 'addBankLlType'");
        view = (View) finder.findRequiredView(source, R.id.add_bank_et_bankname, "field 'addBankEtBankname'");
        target.addBankEtBankname = (TextView) finder.castView(view, R.id.add_bank_et_bankname, "field 'addBankEtBankname'");
        // The description names both the field and onViewClicked because this view is stored and
        // also made clickable.
        view = (View) finder.findRequiredView(source, R.id.add_bank_ll_bankname, "field 'addBankLlBankname' and method 'onViewClicked'");
        target.addBankLlBankname = (MyLinearLayout) finder.castView(view, R.id.add_bank_ll_bankname, "field 'addBankLlBankname'");
        // DebouncingOnClickListener filters repeated clicks before calling doClick, adding to the
        // activity's own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on; onViewClicked branches on its id, so the same
                // listener shape serves all three clickable views.
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.add_bank_phone, "field 'addBankPhone'");
        target.addBankPhone = (EditText) finder.castView(view, R.id.add_bank_phone, "field 'addBankPhone'");
        view = (View) finder.findRequiredView(source, R.id.add_bank_ll_psd, "field 'addBankLlPsd'");
        target.addBankLlPsd = (LinearLayout) finder.castView(view, R.id.add_bank_ll_psd, "field 'addBankLlPsd'");
        view = (View) finder.findRequiredView(source, R.id.add_bank_psd, "field 'addBankPsd'");
        target.addBankPsd = (EditText) finder.castView(view, R.id.add_bank_psd, "field 'addBankPsd'");
        view = (View) finder.findRequiredView(source, R.id.add_bank_et_code, "field 'addBankEtCode'");
        target.addBankEtCode = (EditText) finder.castView(view, R.id.add_bank_et_code, "field 'addBankEtCode'");
        // Same pattern for the code button, whose click validates the phone and requests a
        // verification code.
        view = (View) finder.findRequiredView(source, R.id.add_bank_tv_getcode, "field 'addBankTvGetcode' and method 'onViewClicked'");
        target.addBankTvGetcode = (TextView) finder.castView(view, R.id.add_bank_tv_getcode, "field 'addBankTvGetcode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The confirm button is the third clickable view; its click runs the add or delete
        // validation in onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.add_bank_btn_confirm, "field 'addBankBtnConfirm' and method 'onViewClicked'");
        target.addBankBtnConfirm = (MyButton) finder.castView(view, R.id.add_bank_btn_confirm, "field 'addBankBtnConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls every field bind assigned, in the same order, so the activity stops referencing the
     * views; the click listeners set on the views are left in place.
     */
    @Override
    public void unbind(T target) {
        target.addBankLlName = null;
        target.addBankEtName = null;
        target.addBankEtNum = null;
        target.addBankEtType = null;
        target.addBankLlType = null;
        target.addBankEtBankname = null;
        target.addBankLlBankname = null;
        target.addBankPhone = null;
        target.addBankLlPsd = null;
        target.addBankPsd = null;
        target.addBankEtCode = null;
        target.addBankTvGetcode = null;
        target.addBankBtnConfirm = null;
    }
}
