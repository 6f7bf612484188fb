/*
 * Binds ShareMaterialDetailActivity's share_img into its field and routes clicks on the back
 * control and confirm button to onViewClicked.
 */
package com.dorvelix.uka.ui.mine;

import android.view.View;

import com.dorvelix.uka.R;

public class ShareMaterialDetailActivity$$ViewBinder<T extends ShareMaterialDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_img, "field 'shareImg'");
    target.shareImg = finder.castView(view, R.id.share_img, "field 'shareImg'");
    // The back control and confirm button are bound for clicks only, so unbind clears just
    // shareImg.
    view = finder.findRequiredView(source, R.id.share_left, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.shareImg = null;
  }
}
