/*
 * Password-reset screen that works in two steps. Tapping tv_getcode checks the phone and requests
 * a code; the "Login/sendCode" success keeps the server's verify_list and starts a countdown on
 * tvGetcode. Tapping btn_confirm checks every field and sends the phone, code, both passwords and
 * that verify_list to forgetPassword. The "Login/forgetPass" success shows a result dialog whose
 * delay callback closes the screen. verifyList is set only by the first step, so confirming before
 * any code response sends it as null.
 */
package com.dorvelix.uka.ui.login;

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

public class ForgetPsdActivity extends BaseActivity {


    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_getcode)
    TextView tvGetcode;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.et_confir_password)
    EditText etConfirPassword;

    private CountDownTask countDownTask;
    /**
     * Taken from the code response's data.verify_list and forwarded unchanged with the reset
     * request. It is null until a code request succeeds.
     */
    private String verifyList;

    @Override
    protected void handleSuccess(JSONObject json, String tag, boolean cached) {
        // Responses are told apart by tag, and a tag matching neither case is ignored.
        switch (tag) {
            case "Login/sendCode":
                try {
                    // If msg, data or verify_list is missing, the catch below skips the countdown
                    // and verifyList keeps its earlier value.
                    PopupHelper.showShortToast(mContext, json.getString("msg"));
                    verifyList = json.getJSONObject("data").getString("verify_list");
                    // Each success builds a new task with tvGetcode and the reget_code string and
                    // holds it in countDownTask, the field onDestroy cancels.
                    countDownTask = new CountDownTask(tvGetcode, 120, R.string.reget_code);
                    countDownTask.execute(1000);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "Login/forgetPass":
                PopupHelper.showResultDialog(mContext, true, "修改成功", "页面将自动跳转", new PopupHelper.DelayListener() {
                    @Override
                    public void onDelayFinished() {
                        // finish runs only when the dialog's delay listener fires, not right after
                        // the dialog is shown.
                        finish();
                    }
                });
                break;
        }

    }

    @Override
    protected void handleError(String tag, String message, JSONObject json) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setTitle("忘记密码");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_psd;
    }


    @OnClick({R.id.tv_getcode, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode:
                // An empty phone shows register_phone_hit, and a value rejected by
                // NetworkUtil.isPhoneNumber shows register_phone_error_hit. Only a valid number
                // shows the loading dialog and sends the code request.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    PopupHelper.showShortToast(mContext, getString(R.string.register_phone_hit));
                } else {
                    if (!NetworkUtil.isPhoneNumber(etPhone.getText().toString())) {
                        PopupHelper.showShortToast(mContext, getString(R.string.register_phone_error_hit));
                    } else {
                        showLoadingDialog(true);
                        requestHelper.sendLoginCode(etPhone.getText().toString(),
                                "2", this, this);
                    }
                }
                break;
            case R.id.btn_confirm:
                // Each failed check shows one hint and returns, so at most one message appears and
                // nothing is sent. The checks run in this order: empty phone, invalid phone, empty
                // code, empty new password, empty confirmation, either password under 6
                // characters, and finally a mismatch.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    PopupHelper.showShortToast(mContext, getString(R.string.register_phone_hit));
                    return;
                } else {
                    if (!NetworkUtil.isPhoneNumber(etPhone.getText().toString())) {
                        PopupHelper.showShortToast(mContext, getString(R.string.register_phone_error_hit));
                        return;
                    } else {
                        if (TextUtils.isEmpty(etCode.getText().toString())) {
                            PopupHelper.showShortToast(mContext, getString(R.string.login_phone_code_hit));
                            return;
                        }
                        if (TextUtils.isEmpty(etNewPassword.getText().toString())) {
                            PopupHelper.showShortToast(mContext, getString(R.string.forget_newpassword_hit));
                            return;
                        }
                        if (TextUtils.isEmpty(etConfirPassword.getText().toString())) {
                            PopupHelper.showShortToast(mContext, getString(R.string.forget_confir_newpassword_hit));
                            return;
                        } else {
                            // Example: new "abc12" and confirmation "abc12" stop here with the
                            // length hint, because 5 is under 6. "abcdef" and "abcdeg" pass this
                            // check and stop at the mismatch test below.
                            if (etConfirPassword.getText().toString().length() < 6 ||
                                    etNewPassword.getText().toString().length() < 6) {
                                PopupHelper.showShortToast(mContext, getString(R.string.forget_newpassword_length_hit));
                                return;
                            }
                            if (!etNewPassword.getText().toString().equals(etConfirPassword.getText().toString())) {
                                PopupHelper.showShortToast(mContext, getString(R.string.forget_different_password_hit));
                                return;
                            }
                        }

                    }
                }
                // Reached only when every check passed. The new password is sent twice, once from
                // each field.
                showLoadingDialog(true);
                requestHelper.forgetPassword(1, etPhone.getText().toString(),
                        etCode.getText().toString(), etNewPassword.getText().toString(),
                        etConfirPassword.getText().toString(), verifyList, this, this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // countDownTask is null until a code request succeeds, so cancel runs only after a
        // countdown was started.
        if (countDownTask != null) {
            countDownTask.cancel(true);

        }
        super.onDestroy();

    }
}
