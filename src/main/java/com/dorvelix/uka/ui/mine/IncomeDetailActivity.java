/*
 * Shows the user's income summary. initListeners sends the single income request. handleSuccess
 * parses the reply's data string into an IncomeDetailBean and fills the total, today's figures and
 * bar chart, and the week's figure and line chart. The today and week sub-objects each feed both
 * text fields and a chart view.
 */
package com.dorvelix.uka.ui.mine;

import android.widget.TextView;

import butterknife.Bind;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.IncomeDetailBean;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.view.ChartView;
import com.dorvelix.uka.view.LineChartView;

import org.json.JSONException;
import org.json.JSONObject;

public class IncomeDetailActivity extends BaseActivity {

  @Bind(R.id.all_price)
  TextView allPrice;
  @Bind(R.id.day_income)
  TextView dayIncome;
  @Bind(R.id.chartview)
  ChartView chartview;
  @Bind(R.id.day_zhi)
  TextView dayZhi;
  @Bind(R.id.day_tuan)
  TextView dayTuan;
  @Bind(R.id.week_income)
  TextView weekIncome;
  @Bind(R.id.linewchartview)
  LineChartView linewchartview;

  @Override
  protected void handleSuccess(JSONObject body, String flag, boolean isOnlyOkBody) {
    try {
      // body.getString throws JSONException when the reply has no data key. That case is only
      // logged, and the views keep whatever the layout gave them.
      IncomeDetailBean incomeDetailBean = JsonUtils.fromJson(body.getString("data"), IncomeDetailBean.class);
      allPrice.setText(incomeDetailBean.getTotal());
      dayIncome.setText(incomeDetailBean.getToday().getTodayMeter());
      // The whole today object goes to the chart, while the text fields beside it each show one of
      // its values.
      chartview.setData(incomeDetailBean.getToday());
      dayZhi.setText(incomeDetailBean.getToday().getDirect());
      dayTuan.setText(incomeDetailBean.getToday().getTeam());

      weekIncome.setText(incomeDetailBean.getWeek().getWeekMeter());
      // The line chart receives the full week object, of which weekIncome shows only the total
      // figure.
      linewchartview.setWeekData(incomeDetailBean.getWeek());

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void handleError(String body, String flag, JSONObject jsonObject) {

  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initViews() {
    setTitleAndBackground("收入详情");
  }

  @Override
  protected void initListeners() {
    // This is the screen's only request. Its result arrives in handleSuccess.
    showLoadingDialog(false);
    requestHelper.getIncomeDetails(this, this);
  }


  @Override
  protected int getLayoutId() {
    return R.layout.activity_income_detail;
  }
}
