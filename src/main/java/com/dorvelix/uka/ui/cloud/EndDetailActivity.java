/*
 * Result screen that fills its three TextViews from an EndDetail passed in the launching Intent.
 * Its title buttons lead onward. The right title button opens the record list. The confirm button
 * closes the screen. The order button opens the transaction detail for the result's id, which is
 * read from the same bean.
 */
package com.dorvelix.uka.ui.cloud;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.EndDetail;
import com.dorvelix.uka.util.IntentNavigator;

import org.json.JSONObject;

public class EndDetailActivity extends BaseActivity {

    @Bind(R.id.end_detail)
    TextView endDetail;
    @Bind(R.id.end_money)
    TextView endMoney;
    @Bind(R.id.end_time)
    TextView endTime;
    private EndDetail detailBean;

    @Override
    protected void handleSuccess(JSONObject response, String tag, boolean cache) {

    }

    @Override
    protected void handleError(String tag, String msg, JSONObject response) {

    }

    @Override
    protected void initData() {

        // Requires the Intent to carry extras with an EndDetail under "item". Without extras,
        // getExtras returns null and this line throws.
        detailBean = (EndDetail) getIntent().getExtras().getSerializable("item");

        endDetail.setText(detailBean.getInfo());
        // The amount is shown as the bean's value followed by the yuan unit.
        endMoney.setText(detailBean.getMoney() + "元");
        // The time is wrapped in an expected-arrival phrase.
        endTime.setText("预计" + detailBean.getTime() + "到账");

    }

    @Override
    protected void initViews() {
        setTitle("结果详情");
        // Sets the record icon on the right title button, which opens the record list on click.
        setRightBackgroundResource(R.mipmap.record_icon);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_end_detail;
    }


    @OnClick({R.id.act_title_main_right, R.id.cloud_confirm, R.id.examine_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_title_main_right:
                IntentNavigator.openActivity(mContext, CloudWipingRecordActivity.class);
                break;
            case R.id.cloud_confirm:
                finish();
                break;
            case R.id.examine_order:
                // The id is held as a String and parsed here; a non-numeric id throws
                // NumberFormatException.
                IntentNavigator.openCloudTransactionDetail(mContext, Integer.parseInt(detailBean.getId()));
                break;
        }
    }
}
