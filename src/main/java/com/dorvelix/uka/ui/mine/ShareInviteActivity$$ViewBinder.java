/*
 * Binds ShareInviteActivity's refresh layout and invite image into fields and sends clicks on the
 * link, QR-code and agency rows to onViewClicked; unbind clears only the two fields.
 */
package com.dorvelix.uka.ui.mine;

import android.view.View;

import com.dorvelix.uka.R;

public class ShareInviteActivity$$ViewBinder<T extends ShareInviteActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    target.smoothRefreshLayout = finder.castView(view, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    view = finder.findRequiredView(source, R.id.img_invite, "field 'imgInvite'");
    target.imgInvite = finder.castView(view, R.id.img_invite, "field 'imgInvite'");
    // The three rows are bound for clicks only and get no fields, so unbind does not touch them.
    view = finder.findRequiredView(source, R.id.mine_ll_link, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_ll_qrcode, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_ll_agency, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.smoothRefreshLayout = null;
    target.imgInvite = null;
  }
}
