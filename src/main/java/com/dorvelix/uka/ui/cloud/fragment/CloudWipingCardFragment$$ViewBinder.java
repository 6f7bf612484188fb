/*
 * Wires the fragment's views and clicks for ButterKnife. bind looks up each required view in the
 * source, casts it into the matching field of the target, and gives five of those views a
 * debouncing click listener that forwards to the target's onViewClicked. unbind nulls the same
 * thirteen fields. bind must run after the layout is inflated, and unbind drops the view
 * references when that view tree is discarded.
 */
package com.dorvelix.uka.ui.cloud.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

/**
 * The type parameter lets one binder serve the fragment or any subclass, because it only touches
 * fields and the onViewClicked method that the fragment declares.
 */
public class CloudWipingCardFragment$$ViewBinder<T extends CloudWipingCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each findRequiredView/castView pair uses the same
    // id, so a listener always lands on the view just stored in the field.
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent, so
    // a layout missing any of these views fails at bind time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.cloud_swiping_tv_acepte_account, "field 'cloudSwipingTvAcepteAccount'");
    target.cloudSwipingTvAcepteAccount = finder.castView(view, R.id.cloud_swiping_tv_acepte_account, "field 'cloudSwipingTvAcepteAccount'");
    // The description names both the field and the click method because this view serves both
    // roles; the listener below is attached to the view just looked up.
    view = finder.findRequiredView(source, R.id.cloud_swiping_ll_acepte_account, "field 'cloudSwipingLlAcepteAccount' and method 'onViewClicked'");
    target.cloudSwipingLlAcepteAccount = finder.castView(view, R.id.cloud_swiping_ll_acepte_account, "field 'cloudSwipingLlAcepteAccount'");
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, which
    // then applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners share one handler that branches on the clicked view's id, so the view
        // passed through must be the one that was clicked.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cloud_swiping_et_acepte_price, "field 'cloudSwipingEtAceptePrice'");
    target.cloudSwipingEtAceptePrice = finder.castView(view, R.id.cloud_swiping_et_acepte_price, "field 'cloudSwipingEtAceptePrice'");
    view = finder.findRequiredView(source, R.id.cloud_swiping_tv_acepte_changge_type, "field 'cloudSwipingTvAcepteChanggeType'");
    target.cloudSwipingTvAcepteChanggeType = finder.castView(view, R.id.cloud_swiping_tv_acepte_changge_type, "field 'cloudSwipingTvAcepteChanggeType'");
    view = finder.findRequiredView(source, R.id.cloud_swiping_ll_acepte_changge_type, "field 'cloudSwipingLlAcepteChanggeType' and method 'onViewClicked'");
    target.cloudSwipingLlAcepteChanggeType = finder.castView(view, R.id.cloud_swiping_ll_acepte_changge_type, "field 'cloudSwipingLlAcepteChanggeType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cloud_swiping_tv_service_charge, "field 'cloudSwipingTvServiceCharge'");
    target.cloudSwipingTvServiceCharge = finder.castView(view, R.id.cloud_swiping_tv_service_charge, "field 'cloudSwipingTvServiceCharge'");
    view = finder.findRequiredView(source, R.id.cloud_swiping_tv_pay_account, "field 'cloudSwipingTvPayAccount'");
    target.cloudSwipingTvPayAccount = finder.castView(view, R.id.cloud_swiping_tv_pay_account, "field 'cloudSwipingTvPayAccount'");
    view = finder.findRequiredView(source, R.id.cloud_swiping_ll_pay_account, "field 'cloudSwipingLlPayAccount' and method 'onViewClicked'");
    target.cloudSwipingLlPayAccount = finder.castView(view, R.id.cloud_swiping_ll_pay_account, "field 'cloudSwipingLlPayAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cloud_swiping_et_pay_phone, "field 'cloudSwipingEtPayPhone'");
    target.cloudSwipingEtPayPhone = finder.castView(view, R.id.cloud_swiping_et_pay_phone, "field 'cloudSwipingEtPayPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = finder.castView(view, R.id.tv_getcode, "field 'tvGetcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_bank_btn_confirm, "field 'addBankBtnConfirm' and method 'onViewClicked'");
    target.addBankBtnConfirm = finder.castView(view, R.id.add_bank_btn_confirm, "field 'addBankBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'tvExplain'");
    target.tvExplain = finder.castView(view, R.id.tv_explain, "field 'tvExplain'");
  }

  /**
   * Clears every field set in bind so the fragment keeps no references to a discarded view tree;
   * any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.cloudSwipingTvAcepteAccount = null;
    target.cloudSwipingLlAcepteAccount = null;
    target.cloudSwipingEtAceptePrice = null;
    target.cloudSwipingTvAcepteChanggeType = null;
    target.cloudSwipingLlAcepteChanggeType = null;
    target.cloudSwipingTvServiceCharge = null;
    target.cloudSwipingTvPayAccount = null;
    target.cloudSwipingLlPayAccount = null;
    target.cloudSwipingEtPayPhone = null;
    target.etCode = null;
    target.tvGetcode = null;
    target.addBankBtnConfirm = null;
    target.tvExplain = null;
  }
}
