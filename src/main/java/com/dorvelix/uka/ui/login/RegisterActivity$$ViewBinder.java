/*
 * Connects RegisterActivity's layout to the activity. bind looks up each required view by id,
 * stores six of them in the activity's fields, and routes clicks on four views (tv_getcode,
 * tv_agreement, btn_confirm, tv_scan) to the single onViewClicked method. unbind clears the same
 * six fields but leaves the click listeners on the views. bind must run before the activity reads
 * any of those fields.
 */
package com.dorvelix.uka.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent from source, so
        // every listed view must exist in the layout.
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
        view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
        target.tvGetcode = finder.castView(view, R.id.tv_getcode, "field 'tvGetcode'");
        // DebouncingOnClickListener drops a rapid repeat click before it reaches onViewClicked,
        // and the activity adds its own isFastClick check on top.
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
        target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
        view = finder.findRequiredView(source, R.id.et_invite_code, "field 'etInviteCode'");
        target.etInviteCode = finder.castView(view, R.id.et_invite_code, "field 'etInviteCode'");
        view = finder.findRequiredView(source, R.id.ck_agreement, "field 'ckAgreement'");
        target.ckAgreement = finder.castView(view, R.id.ck_agreement, "field 'ckAgreement'");
        // tv_agreement, btn_confirm and tv_scan are bound only for clicks, so no field holds them
        // and unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields set in bind are nulled; the views keep their listeners, which still
        // reference target.
        target.etPhone = null;
        target.etCode = null;
        target.tvGetcode = null;
        target.etNewPassword = null;
        target.etInviteCode = null;
        target.ckAgreement = null;
    }
}
