/*
 * Binds MineActivity's view fields to the views found in `source` by resource id, and sends clicks
 * on eight of those views to the activity's single onViewClicked handler. bind looks up each
 * required view through the Finder and casts it to the field's type. For each clickable view it
 * attaches a listener that forwards the clicked view, so onViewClicked tells them apart by id.
 * unbind clears the thirteen fields that bind set. bind must run before any activity code reads
 * these fields.
 */
package com.dorvelix.uka.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

public class MineActivity$$ViewBinder<T extends MineActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a listener, so the listener goes on the
    // same instance stored in the field.
    View view;
    // findRequiredView fails with an error if the id is not in the inflated layout. The
    // description string is what that error message names.
    view = finder.findRequiredView(source, R.id.touxiang, "field 'headImag' and method 'onViewClicked'");
    target.headImag = finder.castView(view, R.id.touxiang, "field 'headImag'");
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has finished being dispatched, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get a field but no listener, so clicks on them never reach onViewClicked.
    target.mineTvAccount = finder.castView(finder.findRequiredView(source, R.id.mine_tv_account, "field 'mineTvAccount'"), R.id.mine_tv_account, "field 'mineTvAccount'");
    target.mineTvName = finder.castView(finder.findRequiredView(source, R.id.mine_tv_name, "field 'mineTvName'"), R.id.mine_tv_name, "field 'mineTvName'");
    target.mineTvContent = finder.castView(finder.findRequiredView(source, R.id.mine_tv_content, "field 'mineTvContent'"), R.id.mine_tv_content, "field 'mineTvContent'");
    target.mineTvUsePrice = finder.castView(finder.findRequiredView(source, R.id.mine_tv_use_price, "field 'mineTvUsePrice'"), R.id.mine_tv_use_price, "field 'mineTvUsePrice'");
    target.mineTvAllPrice = finder.castView(finder.findRequiredView(source, R.id.mine_tv_all_price, "field 'mineTvAllPrice'"), R.id.mine_tv_all_price, "field 'mineTvAllPrice'");
    view = finder.findRequiredView(source, R.id.mine_ll_my_cardbag, "field 'mineLlMyCardbag' and method 'onViewClicked'");
    target.mineLlMyCardbag = finder.castView(view, R.id.mine_ll_my_cardbag, "field 'mineLlMyCardbag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineTvIsAuthentication = finder.castView(finder.findRequiredView(source, R.id.mine_tv_is_authentication, "field 'mineTvIsAuthentication'"), R.id.mine_tv_is_authentication, "field 'mineTvIsAuthentication'");
    view = finder.findRequiredView(source, R.id.mine_ll_authentication, "field 'mineLlAuthentication' and method 'onViewClicked'");
    target.mineLlAuthentication = finder.castView(view, R.id.mine_ll_authentication, "field 'mineLlAuthentication'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_ll_code, "field 'mineLlCode' and method 'onViewClicked'");
    target.mineLlCode = finder.castView(view, R.id.mine_ll_code, "field 'mineLlCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_ll_agency, "field 'mineLlAgency' and method 'onViewClicked'");
    target.mineLlAgency = finder.castView(view, R.id.mine_ll_agency, "field 'mineLlAgency'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_ll_deal_cencer, "field 'mineLlDealCencer' and method 'onViewClicked'");
    target.mineLlDealCencer = finder.castView(view, R.id.mine_ll_deal_cencer, "field 'mineLlDealCencer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_ll_fen_detail, "field 'mineLlFenDetail' and method 'onViewClicked'");
    target.mineLlFenDetail = finder.castView(view, R.id.mine_ll_fen_detail, "field 'mineLlFenDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The settings icon gets a listener but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.mine_img_set, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.headImag = null;
    target.mineTvAccount = null;
    target.mineTvName = null;
    target.mineTvContent = null;
    target.mineTvUsePrice = null;
    target.mineTvAllPrice = null;
    target.mineLlMyCardbag = null;
    target.mineTvIsAuthentication = null;
    target.mineLlAuthentication = null;
    target.mineLlCode = null;
    target.mineLlAgency = null;
    target.mineLlDealCencer = null;
    target.mineLlFenDetail = null;
  }
}
