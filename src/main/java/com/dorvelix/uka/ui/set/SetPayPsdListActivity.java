/*
 * Offers two payment-password choices. One opens ChangePayPsdActivity. The other calls
 * openSetPayPsd with 2, the value SetPayPsdActivity reads from its "value" extra to switch to its
 * forgotten-password wording. The screen makes no network requests, so its response callbacks stay
 * empty.
 */
package com.dorvelix.uka.ui.set;

import android.view.View;

import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.util.IntentNavigator;

import org.json.JSONObject;

public class SetPayPsdListActivity extends BaseActivity {


    @Override
    protected void handleSuccess(JSONObject response, String requestTag, boolean fromNetwork) {

    }

    @Override
    protected void handleError(String requestTag, String errorMsg, JSONObject response) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setTitle("设置支付密码");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pay_psd_list;
    }

    @OnClick({R.id.change_pay_psd, R.id.forget_pay_psd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only these two ids have listeners bound to this method, and any other id falls
            // through and does nothing.
            case R.id.change_pay_psd:
                IntentNavigator.openActivity(mContext, ChangePayPsdActivity.class);
                break;
            case R.id.forget_pay_psd:
                IntentNavigator.openSetPayPsd(mContext, 2);
                break;
        }
    }
}
