/*
 * Connects NewSettingActivity's two check boxes and its agreement text to the views found by id,
 * and sends clicks on four row views to onViewClicked through debouncing listeners. The rows are
 * looked up as required views but stored in no field, so they act only as click sources. unbind
 * clears just the three fields, and the row listeners stay attached. Every lookup uses the same
 * source, so all ids must exist in the layout that getLayoutId supplies.
 */
package com.dorvelix.uka.ui.set;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

public class NewSettingActivity$$ViewBinder<T extends NewSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup stops binding with an exception when the id is missing, so a field is
        // never left null after a completed bind.
        view = finder.findRequiredView(source, R.id.cb_set_ss_psd, "field 'cbSetSsPsd'");
        target.cbSetSsPsd = finder.castView(view, R.id.cb_set_ss_psd, "field 'cbSetSsPsd'");
        view = finder.findRequiredView(source, R.id.finger_agreement, "field 'fingerAgreement'");
        target.fingerAgreement = finder.castView(view, R.id.finger_agreement, "field 'fingerAgreement'");
        view = finder.findRequiredView(source, R.id.cb_set_fingerprint, "field 'cbSetFingerprint'");
        target.cbSetFingerprint = finder.castView(view, R.id.cb_set_fingerprint, "field 'cbSetFingerprint'");
        // No field keeps this row; the listener alone ties it to the activity.
        view = finder.findRequiredView(source, R.id.mine_ll_change_psd, "method 'onViewClicked'");
        // The debouncing listener collapses rapid repeated taps, so a double tap does not open the
        // same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_ll_pay_psd, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_ll_shoushi, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_ll_fingerprint, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.cbSetSsPsd = null;
        target.fingerAgreement = null;
        target.cbSetFingerprint = null;
    }
}
