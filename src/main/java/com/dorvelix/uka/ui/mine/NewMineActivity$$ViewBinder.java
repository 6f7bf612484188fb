/*
 * Binds the views of the activity's layout into the activity's fields and sends clicks on
 * seventeen of those views to its single onViewClicked handler. bind runs once per inflated
 * layout. It looks up each view by id in source through the finder, casts it to the field's type
 * and stores it on the target. Clickable views also get a debouncing listener that forwards the
 * clicked view, so the handler tells them apart by id. unbind later drops the field references, so
 * each bind is paired with one later unbind.
 */
package com.dorvelix.uka.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

/**
 * The type parameter lets this binder serve NewMineActivity or any subclass, because it only
 * touches fields and the method declared on NewMineActivity.
 */
public class NewMineActivity$$ViewBinder<T extends NewMineActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the description string when the id is missing from
   * source, and castView does the same when the view is not of the field's type. So a layout
   * change that drops or retypes any of these ids fails here at bind time rather than later as a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is a scratch reference, reused for each view that needs both a field and a listener or
    // only a listener.
    View view;
    target.smoothRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'"), R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    // The head image is both stored and made clickable, and the description names both uses so
    // that a failed lookup reports them together.
    view = finder.findRequiredView(source, R.id.mine_img_head, "field 'mineImgHead' and method 'onViewClicked'");
    target.mineImgHead = finder.castView(view, R.id.mine_img_head, "field 'mineImgHead'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still pending on the main thread, so two quick taps on different items do not
    // both act.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // Every listener passes the clicked view, so onViewClicked switches on its id to choose
        // the action.
        target.onViewClicked(v);
      }
    });
    target.mineTvName = finder.castView(finder.findRequiredView(source, R.id.mine_tv_name, "field 'mineTvName'"), R.id.mine_tv_name, "field 'mineTvName'");
    target.mineTvType = finder.castView(finder.findRequiredView(source, R.id.mine_tv_type, "field 'mineTvType'"), R.id.mine_tv_type, "field 'mineTvType'");
    target.mineTvAllPrice = finder.castView(finder.findRequiredView(source, R.id.mine_tv_all_price, "field 'mineTvAllPrice'"), R.id.mine_tv_all_price, "field 'mineTvAllPrice'");
    view = finder.findRequiredView(source, R.id.mine_tv_call, "field 'mineTvCall' and method 'onViewClicked'");
    target.mineTvCall = finder.castView(view, R.id.mine_tv_call, "field 'mineTvCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTvIsAuthentication = finder.castView(finder.findRequiredView(source, R.id.mine_tv_is_authentication, "field 'mineTvIsAuthentication'"), R.id.mine_tv_is_authentication, "field 'mineTvIsAuthentication'");
    view = finder.findRequiredView(source, R.id.mine_ll_authentication, "field 'mineLlAuthentication' and method 'onViewClicked'");
    target.mineLlAuthentication = finder.castView(view, R.id.mine_ll_authentication, "field 'mineLlAuthentication'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTvIsVersion = finder.castView(finder.findRequiredView(source, R.id.mine_tv_is_version, "field 'mineTvIsVersion'"), R.id.mine_tv_is_version, "field 'mineTvIsVersion'");
    view = finder.findRequiredView(source, R.id.mine_btn_go_price, "field 'mineBtnGoPrice' and method 'onViewClicked'");
    target.mineBtnGoPrice = finder.castView(view, R.id.mine_btn_go_price, "field 'mineBtnGoPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mineBtnGoPriceTime is bound as a field only, unlike mineBtnGoPrice above, so taps on it
    // reach no handler from this binder.
    target.mineBtnGoPriceTime = finder.castView(finder.findRequiredView(source, R.id.mine_btn_go_price_time, "field 'mineBtnGoPriceTime'"), R.id.mine_btn_go_price_time, "field 'mineBtnGoPriceTime'");
    target.mineLlLever = finder.castView(finder.findRequiredView(source, R.id.mine_ll_lever, "field 'mineLlLever'"), R.id.mine_ll_lever, "field 'mineLlLever'");
    target.mineHypothesis = finder.castView(finder.findRequiredView(source, R.id.mine_hypothesis, "field 'mineHypothesis'"), R.id.mine_hypothesis, "field 'mineHypothesis'");
    target.mineLastMonth = finder.castView(finder.findRequiredView(source, R.id.mine_last_month, "field 'mineLastMonth'"), R.id.mine_last_month, "field 'mineLastMonth'");
    target.mineYesterday = finder.castView(finder.findRequiredView(source, R.id.mine_yesterday, "field 'mineYesterday'"), R.id.mine_yesterday, "field 'mineYesterday'");
    // From here on the views are only click targets: no field is assigned, so the activity holds
    // no reference to them.
    view = finder.findRequiredView(source, R.id.mine_ll_feedback, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_btn_take_price, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_img_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_ll_my_cardbag, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_ll_agency, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_ll_deal_record, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_ll_income_detail, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_ll_profit_cencer, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_ll_about_price, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_ll_version_info, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_ll_about_us, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_ll_exit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_ll_setting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fifteen fields set in bind are cleared; the click listeners attached in bind stay on
   * the views.
   */
  @Override public void unbind(T target) {
    target.smoothRefreshLayout = null;
    target.mineImgHead = null;
    target.mineTvName = null;
    target.mineTvType = null;
    target.mineTvAllPrice = null;
    target.mineTvCall = null;
    target.mineTvIsAuthentication = null;
    target.mineLlAuthentication = null;
    target.mineTvIsVersion = null;
    target.mineBtnGoPrice = null;
    target.mineBtnGoPriceTime = null;
    target.mineLlLever = null;
    target.mineHypothesis = null;
    target.mineLastMonth = null;
    target.mineYesterday = null;
  }
}
