/*
 * Binds the seven TextView fields of CloudTransactionDetailActivity to the views found in source
 * and clears them again on unbind. Each field is looked up by its resource id, then cast to the
 * field's type. A missing id makes the bind fail, with the quoted field name in the error text.
 */
package com.dorvelix.uka.ui.cloud;

import butterknife.ButterKnife;

import com.dorvelix.uka.R;

public class CloudTransactionDetailActivity$$ViewBinder<T extends com.dorvelix.uka.ui.cloud.CloudTransactionDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout must hold all seven ids. No click listeners are
   * attached here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.detailAllPrice = finder.castView(finder.findRequiredView(source, R.id.detail_all_price, "field 'detailAllPrice'"), R.id.detail_all_price, "field 'detailAllPrice'");
    target.detail1 = finder.castView(finder.findRequiredView(source, R.id.detail_1, "field 'detail1'"), R.id.detail_1, "field 'detail1'");
    target.detail2 = finder.castView(finder.findRequiredView(source, R.id.detail_2, "field 'detail2'"), R.id.detail_2, "field 'detail2'");
    target.detail3 = finder.castView(finder.findRequiredView(source, R.id.detail_3, "field 'detail3'"), R.id.detail_3, "field 'detail3'");
    target.detail4 = finder.castView(finder.findRequiredView(source, R.id.detail_4, "field 'detail4'"), R.id.detail_4, "field 'detail4'");
    target.detail5 = finder.castView(finder.findRequiredView(source, R.id.detail_5, "field 'detail5'"), R.id.detail_5, "field 'detail5'");
    target.detail6 = finder.castView(finder.findRequiredView(source, R.id.detail_6, "field 'detail6'"), R.id.detail_6, "field 'detail6'");
  }

  /**
   * Drops each view reference so the activity no longer holds views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.detailAllPrice = null;
    target.detail1 = null;
    target.detail2 = null;
    target.detail3 = null;
    target.detail4 = null;
    target.detail5 = null;
    target.detail6 = null;
  }
}
