/*
 * Sets a payment password through phone verification, using two requests. Tapping the get-code
 * label checks the phone number and asks for a code. A successful reply stores verify_list and
 * starts a countdown on that label. Tapping confirm checks every field in order and sends the
 * phone, code, both passwords and the stored verify_list. A successful reply shows a result dialog
 * and closes the screen when the dialog finishes.
 */
package com.dorvelix.uka.ui.set;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.util.CountDownTask;
import com.dorvelix.uka.util.NetworkUtil;
import com.dorvelix.uka.util.PopupHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPayPsdActivity extends BaseActivity {

    /**
     * Read from the intent extra "value" in initData; only the value 2 changes anything, namely
     * the two password labels and the title.
     */
    private int code;
    /**
     * Set only by a successful "Login/sendCode" reply and sent back unchanged with
     * forgetPassword. It stays null if confirm is pressed before a code was requested.
     */
    private String verify_list;

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_getcode)
    TextView tvGetcode;
    @Bind(R.id.tv_new_password)
    TextView tvNewPassword;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.tv_confir_password)
    TextView tvConfirPassword;
    @Bind(R.id.et_confir_password)
    EditText etConfirPassword;
    /**
     * Holds only the latest countdown: each successful send replaces it, and onDestroy cancels
     * whichever one is stored.
     */
    private CountDownTask countDownTask;

    @Override
    protected void handleSuccess(JSONObject response, String requestTag, boolean fromNetwork) {
        // Request tags not listed here fall through the switch and are ignored.
        switch (requestTag) {
            case "Login/sendCode": {
                try {
                    // If msg is missing, getString throws and nothing happens; if data.verify_list
                    // is missing, the toast still shows but no countdown starts and verify_list
                    // keeps its previous value, since the catch only logs.
                    PopupHelper.showShortToast(mContext, response.getString("msg"));
                    verify_list = response.getJSONObject("data").getString("verify_list");
                    countDownTask = new CountDownTask(tvGetcode, 120, R.string.reget_code);
                    countDownTask.execute(1000);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case "Login/forgetPass": {
                PopupHelper.showResultDialog(mContext, true, "修改成功", "页面将自动跳转", new PopupHelper.DelayListener() {
                    @Override
                    public void onDelayFinished() {
                        // Runs from the dialog's delay callback, so the screen closes only after
                        // the result dialog has run its delay.
                        SetPayPsdActivity.this.finish();
                    }
                });
                break;
            }
        }
    }

    @Override
    protected void handleError(String requestTag, String errorMsg, JSONObject response) {

    }

    @Override
    protected void initData() {
        code = getIntent().getExtras().getInt("value");
        // This title replaces the general one from initViews only if initData runs after
        // initViews.
        if (code == 2) {
            tvNewPassword.setText("新支付密码：");
            tvConfirPassword.setText("确认新支付密码：");
            setTitle("忘记支付密码");
        }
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
        return R.layout.activity_set_pay_psd;
    }

    @OnClick({R.id.btn_confirm, R.id.tv_getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode: {
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    PopupHelper.showShortToast(mContext, getString(R.string.register_phone_hit));
                } else if (!NetworkUtil.isPhoneNumber(etPhone.getText().toString())) {
                    PopupHelper.showShortToast(mContext, getString(R.string.register_phone_error_hit));
                } else {
                    showLoadingDialog(true);
                    requestHelper.sendLoginCode(etPhone.getText().toString(),"2", this, this);
                }
                break;
            }
            case R.id.btn_confirm: {
                // Checks run in this order, and the first one that fails shows its toast and
                // stops, so each tap shows at most one hint. For example, new "123456" with
                // confirm "12345" fails the length check before the mismatch check is reached.
                // Only a minimum length of 6 is checked.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    PopupHelper.showShortToast(mContext, getString(R.string.register_phone_hit));
                } else if (!NetworkUtil.isPhoneNumber(etPhone.getText().toString())) {
                    PopupHelper.showShortToast(mContext, getString(R.string.register_phone_error_hit));
                } else if (TextUtils.isEmpty(etCode.getText().toString())) {
                    PopupHelper.showShortToast(mContext, getString(R.string.login_phone_code_hit));
                } else if (TextUtils.isEmpty(etNewPassword.getText().toString())) {
                    PopupHelper.showShortToast(mContext, "请输入六位数支付密码");
                } else if (TextUtils.isEmpty(etConfirPassword.getText().toString())) {
                    PopupHelper.showShortToast(mContext, "请输入六位数支付密码");
                } else if (etConfirPassword.getText().toString().length() < 6 || etNewPassword.getText().toString().length() < 6) {
                    PopupHelper.showShortToast(mContext, getString(R.string.forget_newpassword_length_hit));
                } else if (!etNewPassword.getText().toString().equals(etConfirPassword.getText().toString())) {
                    PopupHelper.showShortToast(mContext, getString(R.string.forget_different_password_hit));
                } else {
                    showLoadingDialog(true);
                    // The first argument is always 2 here, whatever value initData read into code.
                    requestHelper.forgetPassword(2, etPhone.getText().toString(), etCode.getText().toString(), etNewPassword.getText().toString(), etConfirPassword.getText().toString(), verify_list, this, this);
                }
                break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Stays null when no code request has succeeded on this screen.
        if (countDownTask != null) {
            countDownTask.cancel(true);
        }
        super.onDestroy();
    }
}
