/*
 * Wires the views of NewCloudWipingCardTabTwoActivity to its fields and click handler. bind looks
 * up each view by id from the source, casts it into the matching field, and gives the four
 * clickable views a DebouncingOnClickListener that forwards to target.onViewClicked. unbind nulls
 * those same six fields again.
 */
package com.dorvelix.uka.ui.cloud;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

public class NewCloudWipingCardTabTwoActivity$$ViewBinder<T extends NewCloudWipingCardTabTwoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.cloudPayAccount = finder.castView((View) finder.findRequiredView(source, R.id.cloud_pay_account, "field 'cloudPayAccount'"), R.id.cloud_pay_account, "field 'cloudPayAccount'");
        target.payHit = finder.castView((View) finder.findRequiredView(source, R.id.pay_hit, "field 'payHit'"), R.id.pay_hit, "field 'payHit'");
        target.etCode = finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
        // The code button is looked up once and used twice: cast into tvGetcode and given the
        // click listener. This avoids a second lookup of the same id.
        View view = (View) finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
        target.tvGetcode = finder.castView(view, R.id.tv_getcode, "field 'tvGetcode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cloudExplain = finder.castView((View) finder.findRequiredView(source, R.id.cloud_explain, "field 'cloudExplain'"), R.id.cloud_explain, "field 'cloudExplain'");
        target.cloudServiceCharge = finder.castView((View) finder.findRequiredView(source, R.id.cloud_service_charge, "field 'cloudServiceCharge'"), R.id.cloud_service_charge, "field 'cloudServiceCharge'");
        ((View) finder.findRequiredView(source, R.id.cloud_swiping_ll_pay_account, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.cloud_confirm, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.act_title_main_right, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the six bound fields are released here. The listeners set in bind stay on the
        // views, which still hold a reference to the target.
        target.cloudPayAccount = null;
        target.payHit = null;
        target.etCode = null;
        target.tvGetcode = null;
        target.cloudExplain = null;
        target.cloudServiceCharge = null;
    }
}
