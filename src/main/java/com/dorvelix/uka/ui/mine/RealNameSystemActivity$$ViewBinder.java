/*
 * Connects RealNameSystemActivity's view fields and its one click handler to the views in its
 * layout. bind looks up each view by resource id, casts it to the field's type and stores it on
 * the target. For clickable views it also attaches a listener that forwards to
 * target.onViewClicked, so that method has to tell the views apart by id. unbind nulls the same
 * fourteen fields that bind assigned.
 */
package com.dorvelix.uka.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvelix.uka.R;

/**
 * Typed on the activity so bind and unbind can write its package-private fields directly; T may
 * also be a subclass of the activity.
 */
public class RealNameSystemActivity$$ViewBinder<T extends com.dorvelix.uka.ui.mine.RealNameSystemActivity> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One view variable is reused for every lookup, so each listener must be attached before
        // the next findRequiredView call overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.add_bank_et_name, "field 'addBankEtName'");
        // castView checks the found view against the declared field type, here EditText, and
        // reports the field name if the cast fails.
        target.addBankEtName = finder.castView(view, R.id.add_bank_et_name, "field 'addBankEtName'");
        view = finder.findRequiredView(source, R.id.add_bank_ll_name, "field 'addBankLlName'");
        target.addBankLlName = finder.castView(view, R.id.add_bank_ll_name, "field 'addBankLlName'");
        view = finder.findRequiredView(source, R.id.add_bank_et_num, "field 'addBankEtNum'");
        target.addBankEtNum = finder.castView(view, R.id.add_bank_et_num, "field 'addBankEtNum'");
        view = finder.findRequiredView(source, R.id.add_bank_et_bankname, "field 'addBankEtBankname'");
        target.addBankEtBankname = finder.castView(view, R.id.add_bank_et_bankname, "field 'addBankEtBankname'");
        view = finder.findRequiredView(source, R.id.add_bank_ll_bankname, "field 'addBankLlBankname' and method " +
                "'onViewClicked'");
        target.addBankLlBankname = finder.castView(view, R.id.add_bank_ll_bankname, "field 'addBankLlBankname'");
        // ButterKnife's debouncing listener ignores repeat clicks in quick succession;
        // onViewClicked adds its own isFastClick check on top of this.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine listeners call the same method with the clicked view, and onViewClicked
                // switches on that view's id to pick the action.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.add_bank_idcard, "field 'addBankIdcard'");
        target.addBankIdcard = finder.castView(view, R.id.add_bank_idcard, "field 'addBankIdcard'");
        view = finder.findRequiredView(source, R.id.add_bank_phone, "field 'addBankPhone'");
        target.addBankPhone = finder.castView(view, R.id.add_bank_phone, "field 'addBankPhone'");
        view = finder.findRequiredView(source, R.id.add_bank_et_code, "field 'addBankEtCode'");
        target.addBankEtCode = finder.castView(view, R.id.add_bank_et_code, "field 'addBankEtCode'");
        view = finder.findRequiredView(source, R.id.add_bank_tv_getcode, "field 'addBankTvGetcode' and method " +
                "'onViewClicked'");
        target.addBankTvGetcode = finder.castView(view, R.id.add_bank_tv_getcode, "field 'addBankTvGetcode'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_bg_id_face, "field 'imgBgIdFace' and method 'onViewClicked'");
        target.imgBgIdFace = finder.castView(view, R.id.img_bg_id_face, "field 'imgBgIdFace'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The resource id img_bg_id_ ends in an underscore while the field is imgBgId; both names
        // are used exactly as declared.
        view = finder.findRequiredView(source, R.id.img_bg_id_, "field 'imgBgId' and method 'onViewClicked'");
        target.imgBgId = finder.castView(view, R.id.img_bg_id_, "field 'imgBgId'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_bg_sc, "field 'imgBgSc' and method 'onViewClicked'");
        target.imgBgSc = finder.castView(view, R.id.img_bg_sc, "field 'imgBgSc'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_bg_cx, "field 'imgBgCx' and method 'onViewClicked'");
        target.imgBgCx = finder.castView(view, R.id.img_bg_cx, "field 'imgBgCx'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.add_bank_btn_confirm, "field 'addBankBtnConfirm' and method " +
                "'onViewClicked'");
        target.addBankBtnConfirm = finder.castView(view, R.id.add_bank_btn_confirm, "field 'addBankBtnConfirm'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_name_scan and tv_card_scan are bound only for clicks, so the activity has no field
        // for them and unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.tv_name_scan, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_card_scan, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the field references are dropped here; the click listeners set in bind stay attached to
     * the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.addBankEtName = null;
        target.addBankLlName = null;
        target.addBankEtNum = null;
        target.addBankEtBankname = null;
        target.addBankLlBankname = null;
        target.addBankIdcard = null;
        target.addBankPhone = null;
        target.addBankEtCode = null;
        target.addBankTvGetcode = null;
        target.imgBgIdFace = null;
        target.imgBgId = null;
        target.imgBgSc = null;
        target.imgBgCx = null;
        target.addBankBtnConfirm = null;
    }
}
