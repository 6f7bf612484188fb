/*
 * A detail screen that only sets its title and layout; the network callbacks and the data and
 * listener hooks have empty bodies. The seven bound TextViews keep whatever the layout gives them.
 */
package com.dorvelix.uka.ui.cloud;

import android.widget.TextView;

import butterknife.Bind;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;

import org.json.JSONObject;

public class CloudTransactionDetailActivity extends BaseActivity {

    @Bind(R.id.detail_all_price)
    TextView detailAllPrice;
    @Bind(R.id.detail_1)
    TextView detail1;
    @Bind(R.id.detail_2)
    TextView detail2;
    @Bind(R.id.detail_3)
    TextView detail3;
    @Bind(R.id.detail_4)
    TextView detail4;
    @Bind(R.id.detail_5)
    TextView detail5;
    @Bind(R.id.detail_6)
    TextView detail6;

    @Override
    protected void handleSuccess(JSONObject response, String tag, boolean cache) {

    }

    @Override
    protected void handleError(String tag, String msg, JSONObject response) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setTitle("记录详情");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every detail id, because the generated binder requires each
        // one.
        return R.layout.activity_cloud_transaction_detail;
    }

}
