/*
 * Static screen that only sets its title and layout; it sends no requests, so its response and
 * error handlers stay empty.
 */
package com.dorvelix.uka.ui.set;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;

import org.json.JSONObject;

public class FingerAgreementActivity extends BaseActivity {
    @Override
    protected void initViews() {
        setTitle("指纹相关协议");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void handleSuccess(JSONObject result, String url, boolean fromCache) {

    }

    @Override
    protected void handleError(String code, String msg, JSONObject result) {

    }

    @Override
    protected int getLayoutId() {
        // All content comes from this layout, and no view is bound in code.
        return R.layout.activity_finger_agreement;
    }
}
