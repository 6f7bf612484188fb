/*
 * Copies twelve views of the transaction detail screen into the activity's fields and clears them
 * again. bind looks up each id in source with findRequiredView, which fails with the quoted
 * description when the view is absent, and castView then assigns the view to the field's declared
 * type. unbind sets every field back to null, so the activity keeps no view references once
 * released. The activity's handleSuccess writes into these fields, so bind must have run before a
 * response arrives.
 */
package com.dorvelix.uka.ui.cloud;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvelix.uka.R;

public class NewCloudTransactionDetailActivity$$ViewBinder<T extends NewCloudTransactionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines handles one field: the lookup throws if source has no view with that id,
    // and the cast assigns the found view to the field's type.
    view = finder.findRequiredView(source, R.id.cj_1, "field 'cj1'");
    target.gatheringText = finder.castView(view, R.id.cj_1, "field 'cj1'");
    view = finder.findRequiredView(source, R.id.cj_2, "field 'cj2'");
    target.statusText = finder.castView(view, R.id.cj_2, "field 'cj2'");
    view = finder.findRequiredView(source, R.id.cj_3, "field 'cj3'");
    target.typeText = finder.castView(view, R.id.cj_3, "field 'cj3'");
    view = finder.findRequiredView(source, R.id.cj_4, "field 'cj4'");
    target.moneyText = finder.castView(view, R.id.cj_4, "field 'cj4'");
    view = finder.findRequiredView(source, R.id.cj_5, "field 'cj5'");
    target.serviceText = finder.castView(view, R.id.cj_5, "field 'cj5'");
    view = finder.findRequiredView(source, R.id.cj_6, "field 'cj6'");
    target.repaymentPriceText = finder.castView(view, R.id.cj_6, "field 'cj6'");
    view = finder.findRequiredView(source, R.id.cj_7, "field 'cj7'");
    target.timeText = finder.castView(view, R.id.cj_7, "field 'cj7'");
    view = finder.findRequiredView(source, R.id.cj_8, "field 'cj8'");
    target.orderNumText = finder.castView(view, R.id.cj_8, "field 'cj8'");
    view = finder.findRequiredView(source, R.id.cj_9, "field 'cj9'");
    target.leaveCardText = finder.castView(view, R.id.cj_9, "field 'cj9'");
    view = finder.findRequiredView(source, R.id.cj_10, "field 'cj10'");
    target.setCardText = finder.castView(view, R.id.cj_10, "field 'cj10'");
    view = finder.findRequiredView(source, R.id.cj_11, "field 'cj11'");
    target.userErrorText = finder.castView(view, R.id.cj_11, "field 'cj11'");
    // Unlike the eleven TextView fields above, this one is the LinearLayout whose visibility the
    // activity switches on for failed states.
    view = finder.findRequiredView(source, R.id.cj_ll_11, "field 'cj_ll_11'");
    target.errorLayout = finder.castView(view, R.id.cj_ll_11, "field 'cj_ll_11'");
  }

  /**
   * Nulls the same twelve fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.gatheringText = null;
    target.statusText = null;
    target.typeText = null;
    target.moneyText = null;
    target.serviceText = null;
    target.repaymentPriceText = null;
    target.timeText = null;
    target.orderNumText = null;
    target.leaveCardText = null;
    target.setCardText = null;
    target.userErrorText = null;
    target.errorLayout = null;
  }
}
