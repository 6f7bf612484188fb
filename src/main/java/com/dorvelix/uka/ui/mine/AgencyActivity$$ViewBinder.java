/*
 * Connects AgencyActivity's view fields and click handling to its inflated layout. bind looks up
 * each id in source through the finder and casts the view into the matching field. It also gives
 * five of the views a debounced click listener, and every one of these calls the same
 * onViewClicked method on the target. unbind nulls the fields again. bind has to run before the
 * activity touches any bound field.
 */
package com.dorvelix.uka.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;
import com.dorvelix.uka.view.MyScrollview;
import com.dorvelix.uka.view.MyTextView;

/**
 * The type parameter lets the same binder assign fields on AgencyActivity or any subclass of it.
 */
public class AgencyActivity$$ViewBinder<T extends AgencyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is missing from the
    // layout, so the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    // pay_type_all is both stored in a field and made clickable, which is why its description
    // mentions the field and the method.
    view = finder.findRequiredView(source, R.id.pay_type_all, "field 'payTypeAll' and method 'onViewClicked'");
    target.payTypeAll = finder.castView(view, R.id.pay_type_all, "field 'payTypeAll'");
    // The debouncing listener suppresses a second click posted in quick succession, so one tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_type_first, "field 'payTypeFirst' and method 'onViewClicked'");
    target.payTypeFirst = finder.castView(view, R.id.pay_type_first, "field 'payTypeFirst'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_price_vip, "field 'payPriceVip'");
    target.payPriceVip = finder.castView(view, R.id.pay_price_vip, "field 'payPriceVip'");
    view = finder.findRequiredView(source, R.id.agency_img_default, "field 'agencyImgDefault'");
    target.agencyImgDefault = finder.castView(view, R.id.agency_img_default, "field 'agencyImgDefault'");
    view = finder.findRequiredView(source, R.id.pay_type_ll_bystages, "field 'payTypeLlBystages'");
    target.payTypeLlBystages = finder.castView(view, R.id.pay_type_ll_bystages, "field 'payTypeLlBystages'");
    view = finder.findRequiredView(source, R.id.pay_price_vip_fl, "field 'payPriceVipFl'");
    target.payPriceVipFl = finder.castView(view, R.id.pay_price_vip_fl, "field 'payPriceVipFl'");
    // The last three ids are click-only: no field keeps them, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_type_help, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.agency_ll_default, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same nine fields that bind assigned. The listeners stay on the views and still
    // reference the target.
    target.mScrollView = null;
    target.viewEmpty = null;
    target.mRecyclerView = null;
    target.payTypeAll = null;
    target.payTypeFirst = null;
    target.payPriceVip = null;
    target.agencyImgDefault = null;
    target.payTypeLlBystages = null;
    target.payPriceVipFl = null;
  }
}
