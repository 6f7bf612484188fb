/*
 * Binds IncomeDetailActivity's seven views. bind finds each required id in the source and casts it
 * to the field's type, which is TextView, ChartView or LineChartView. unbind sets every field back
 * to null. No click listeners are attached.
 */
package com.dorvelix.uka.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvelix.uka.R;

public class IncomeDetailActivity$$ViewBinder<T extends IncomeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the view against the field's declared type, so a layout whose chartview or
    // linewchartview id holds another widget class fails here at bind time rather than later in
    // handleSuccess.
    view = finder.findRequiredView(source, R.id.all_price, "field 'allPrice'");
    target.allPrice = finder.castView(view, R.id.all_price, "field 'allPrice'");
    view = finder.findRequiredView(source, R.id.day_income, "field 'dayIncome'");
    target.dayIncome = finder.castView(view, R.id.day_income, "field 'dayIncome'");
    view = finder.findRequiredView(source, R.id.chartview, "field 'chartview'");
    target.chartview = finder.castView(view, R.id.chartview, "field 'chartview'");
    view = finder.findRequiredView(source, R.id.day_zhi, "field 'dayZhi'");
    target.dayZhi = finder.castView(view, R.id.day_zhi, "field 'dayZhi'");
    view = finder.findRequiredView(source, R.id.day_tuan, "field 'dayTuan'");
    target.dayTuan = finder.castView(view, R.id.day_tuan, "field 'dayTuan'");
    view = finder.findRequiredView(source, R.id.week_income, "field 'weekIncome'");
    target.weekIncome = finder.castView(view, R.id.week_income, "field 'weekIncome'");
    view = finder.findRequiredView(source, R.id.linewchartview, "field 'linewchartview'");
    target.linewchartview = finder.castView(view, R.id.linewchartview, "field 'linewchartview'");
  }

  /**
   * Clears all seven fields so the activity no longer holds references to the layout's views.
   */
  @Override public void unbind(T target) {
    target.allPrice = null;
    target.dayIncome = null;
    target.chartview = null;
    target.dayZhi = null;
    target.dayTuan = null;
    target.weekIncome = null;
    target.linewchartview = null;
  }
}
