/*
 * Shows the about screen from activity_about_us. It loads no data, sets no listeners, and ignores
 * request replies and errors.
 */
package com.dorvelix.uka.ui.mine;

import android.os.Bundle;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;

import org.json.JSONObject;

public class AboutUsActivity extends BaseActivity {
    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the same layout that getLayoutId returns, right after the base onCreate.
        setContentView(R.layout.activity_about_us);

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void handleSuccess(JSONObject data, String apiPath, boolean isMock) {

    }

    @Override
    protected void handleError(String apiPath, String errorMessage, JSONObject errorData) {

    }
}
