/*
 * Binds the five views of the card-and-amount screen into the activity. Clicks on the pay-account
 * row, the confirm button and the title's right button all go to one onViewClicked, which branches
 * on the view id. Each click passes through DebouncingOnClickListener, which drops a click that
 * follows another too closely. findRequiredView throws with the quoted description if any of these
 * ids is absent from source.
 */
package com.dorvelix.uka.ui.cloud;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

public class NewCloudWipingCardTabOneActivity$$ViewBinder<T extends NewCloudWipingCardTabOneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cloud_pay_account, "field 'cloudPayAccount'");
    // The pay account is a TextView that the activity fills in, while the amount below is an
    // EditText the user types into.
    target.cloudPayAccount = finder.castView(view, R.id.cloud_pay_account, "field 'cloudPayAccount'");
    view = finder.findRequiredView(source, R.id.cloud_price, "field 'cloudPrice'");
    target.cloudPrice = finder.castView(view, R.id.cloud_price, "field 'cloudPrice'");
    view = finder.findRequiredView(source, R.id.cloud_service_charge, "field 'cloudServiceCharge'");
    target.cloudServiceCharge = finder.castView(view, R.id.cloud_service_charge, "field 'cloudServiceCharge'");
    view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.cloud_explain, "field 'cloudExplain'");
    target.cloudExplain = finder.castView(view, R.id.cloud_explain, "field 'cloudExplain'");
    view = finder.findRequiredView(source, R.id.cloud_swiping_ll_pay_account, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cloud_confirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_title_main_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the five view fields; the three click listeners are left on their views.
   */
  @Override public void unbind(T target) {
    target.cloudPayAccount = null;
    target.cloudPrice = null;
    target.cloudServiceCharge = null;
    target.cardView = null;
    target.cloudExplain = null;
  }
}
