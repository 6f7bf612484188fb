/*
 * Registration screen. onViewClicked validates the form and sends either a code request or a
 * register request through requestHelper, and handleSuccess handles each reply according to its
 * API path. A code reply stores verifyList and starts a countdown on tvGetcode; verifyList is then
 * sent with the register request, so a code must be requested first for it to be non-null. A
 * register reply saves the user session and finishes the screen with a result. A QR scan returns
 * through onActivityResult to fill the invite code, and onDestroy cancels any running countdown.
 */
package com.dorvelix.uka.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.api.ApiUrls;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.storage.UserSession;
import com.dorvelix.uka.util.CountDownTask;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.NetworkUtil;
import com.dorvelix.uka.util.PopupHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_getcode)
    TextView tvGetcode;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.et_invite_code)
    EditText etInviteCode;
    @Bind(R.id.ck_agreement)
    CheckBox ckAgreement;

    private CountDownTask countDownTask;
    /**
     * Holds verify_list from the latest code reply; it is null until one arrives and is passed
     * as-is to register.
     */
    private String verifyList;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setTitle("注册");

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void handleSuccess(JSONObject data, String apiPath, boolean isMock) {
        switch (apiPath) {
            // These path strings must match the API paths requestHelper reports back for sendCode
            // and register.
            case "Login/sendCode":
                try {
                    PopupHelper.showShortToast(mContext,data.getString("msg"));
                    // This runs before the countdown starts, so a reply without data.verify_list
                    // throws here, no countdown begins, and only the toast is shown.
                    verifyList = data.getJSONObject("data").getString("verify_list");
                    // The countdown runs on the code text with 120 and reget_code and is stepped
                    // by execute(1000). The task is kept in a field so onDestroy can cancel it.
                    countDownTask = new CountDownTask(tvGetcode, 120, R.string.reget_code);
                    countDownTask.execute(1000);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "Login/register":
                try {
                    // 保存登录信息
                    UserSession.setAlias(data.getJSONObject("data").getString("id"));
                    // Stores the whole data object as a string. If the data.id lookup above throws
                    // first, this line is skipped.
                    UserSession.setUserBean(mContext, data.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This is outside the try, so the success dialog and the later setResultAndFinish
                // run even when saving the session failed.
                PopupHelper.showResultDialog(mContext, true, "注册成功", "页面将自动跳转", new PopupHelper.DelayListener() {
                    @Override
                    public void onDelayFinished() {
                        IntentNavigator.setResultAndFinish(mContext, "注册成功");//注册成功回调
                    }
                });
                break;
        }
    }

    /**
     * Failed requests get no screen-specific handling here.
     */
    @Override
    protected void handleError(String apiPath, String errorMessage, JSONObject errorData) {
    }

    @OnClick({R.id.tv_getcode, R.id.btn_confirm,R.id.tv_scan,R.id.tv_agreement})
    public void onViewClicked(View view) {
        // Returns early on a fast repeat click, in addition to the binder's debouncing.
        if (helper.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_getcode:
                // The phone must be non-empty and pass NetworkUtil.isPhoneNumber before a code is
                // requested.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    PopupHelper.showShortToast(mContext, getString(R.string.register_phone_hit));
                    return;
                } else if (!NetworkUtil.isPhoneNumber(etPhone.getText().toString())) {
                    PopupHelper.showShortToast(mContext, getString(R.string.register_phone_error_hit));
                    return;
                }
                showLoadingDialog(true);
                requestHelper.sendLoginCode(etPhone.getText().toString(),"1",this, this);
                break;
            case R.id.btn_confirm:
                // Checks run in order and stop at the first failure with one toast: phone empty,
                // phone format, code empty, password empty, password under 6 characters (5
                // characters fails, 6 passes), agreement unchecked. The invite code is not checked
                // and may be empty.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    PopupHelper.showShortToast(mContext, getString(R.string.register_phone_hit));
                    return;
                } else if (!NetworkUtil.isPhoneNumber(etPhone.getText().toString())) {
                    PopupHelper.showShortToast(mContext, getString(R.string.register_phone_error_hit));
                    return;
                } else if (TextUtils.isEmpty(etCode.getText().toString())) {
                    PopupHelper.showShortToast(mContext, getString(R.string.login_phone_code_hit));
                    return;
                } else if (TextUtils.isEmpty(etNewPassword.getText().toString())) {
                    PopupHelper.showShortToast(mContext, getString(R.string.login_password_hit));
                    return;
                } else if (etNewPassword.getText().toString().length() < 6) {
                    PopupHelper.showShortToast(mContext, getString(R.string.forget_newpassword_length_hit));
                    return;
                } else if (!ckAgreement.isChecked()) {
                    PopupHelper.showShortToast(mContext, getString(R.string.login_uka_hit));
                    return;
                }
                showLoadingDialog(true);
                requestHelper.register(etPhone.getText().toString(), etCode.getText().toString(), etNewPassword.getText().toString(), etInviteCode.getText().toString(),verifyList,this, this);
                break;
            case R.id.tv_scan:
                // Request code 1 matches the check in onActivityResult.
                IntentNavigator.openQrCode(mContext,1);
                break;
                case R.id.tv_agreement:
                    IntentNavigator.openWebView(mContext,"用户协议", ApiUrls.webBaseUrl + "index/Index/agreement");
                    break;
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTask != null) {
            // Only a code reply creates the task, so it is null if no code was ever requested.
            countDownTask.cancel(true);//强制取消
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The invite code is filled from the value extra only for a result with an Intent, request
        // code 1 and result code 101. Any other result leaves it unchanged.
        if (data!=null  && requestCode == 1 && resultCode == 101) {
            etInviteCode.setText(data.getStringExtra("value"));
        }
    }
}
