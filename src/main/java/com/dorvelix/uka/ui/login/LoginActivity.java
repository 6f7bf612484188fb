/*
 * Login screen. initData fills the phone field with the last stored number, onViewClicked
 * validates input and calls requestHelper.login, and handleSuccess stores the session and decides
 * where the user goes. The stored "atpresenttel" number is the shared state: handleSuccess
 * compares it with the typed phone before overwriting it. That comparison picks between returning
 * a result from this screen and clearing other screens to land on MainActivity. Registration opens
 * with request code 102, and onActivityResult closes this screen when the result code is 101.
 */
package com.dorvelix.uka.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.base.AppConstants;
import com.dorvelix.uka.storage.UserSession;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.NetworkUtil;
import com.dorvelix.uka.util.ActivityStack;
import com.dorvelix.uka.util.PopupHelper;
import com.dorvelix.uka.ui.MainActivity;
import com.dorvelix.uka.ui.set.FingerprintActivity;
import com.dorvelix.uka.ui.set.GestureActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_password)
    EditText etPassword;

    /**
     * True when this login uses a phone different from a non-empty stored one. It is recomputed at
     * the start of each success.
     */
    private boolean phoneChanged;


    @Override
    protected void handleSuccess(JSONObject json, String tag, boolean cached) {
        try {
            // The comparison must run before setAtPresentTelValue below replaces the stored
            // number. Example: stored number A and typed number B give true, while nothing stored,
            // or A typed again, gives false.
            if (!etPhone.getText().toString().equals(UserSession.getAtPresentTelValue(mContext, "atpresenttel"))&&
                    !TextUtils.isEmpty(UserSession.getAtPresentTelValue(mContext, "atpresenttel"))){
                phoneChanged=true;
            }else{
                phoneChanged=false;
            }
            PopupHelper.showShortToast(mContext, "登录成功");
            // The toast above has already shown. A missing data or gesture_pwd throws
            // JSONException here, so none of the session values below are written and no
            // navigation happens.
            String gesturePwd = json.getJSONObject("data").getString("gesture_pwd");
            UserSession.setLoginValue(mContext, "gesture_pwd", gesturePwd);
            UserSession.setUserBean(mContext, json.getString("data"));
            UserSession.setAtPresentTelValue(mContext, "atpresenttel", etPhone.getText().toString());
            UserSession.setAlias(json.getJSONObject("data").getString("id"));
            AppConstants.JUST_LOGGED_IN=true;
            if (phoneChanged) {
                // If MainActivity is on the stack, this screen returns a result and every other
                // activity except MainActivity is finished. Otherwise every activity except this
                // one is finished, MainActivity is started and this screen finishes.
                if (ActivityStack.getInstance().containsActivity(MainActivity.class.getCanonicalName())) {
                    IntentNavigator.setResultAndFinish(mContext, "登录成功");
                    ActivityStack.getInstance().finishAllExcept(ActivityStack.getInstance().getActivity(MainActivity.class.getCanonicalName()));
                } else {
                    ActivityStack.getInstance().finishAllExcept(this);
                    IntentNavigator.openActivity(mContext, MainActivity.class);
                    finish();
                }
            } else {
                // When the phone is the same or nothing was stored, setResultAndFinish is called
                // without finishing any other activity.
                IntentNavigator.setResultAndFinish(mContext, "登录成功");
            }
            // Runs on every successful path, closing FingerprintActivity and GestureActivity
            // through ActivityStack.
            ActivityStack.getInstance().finishActivities(FingerprintActivity.class, GestureActivity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void handleError(String tag, String message, JSONObject json) {

    }

    @Override
    protected void initData() {
        // With a stored number, the phone field is prefilled and focus moves to the password
        // field, which is made focusable in touch mode so it can take that focus.
        if (!TextUtils.isEmpty(UserSession.getAtPresentTelValue(mContext, "atpresenttel"))) {
            etPhone.setText(UserSession.getAtPresentTelValue(mContext, "atpresenttel"));
            etPhone.clearFocus();
            etPassword.requestFocus();
            etPassword.setFocusable(true);
            etPassword.setFocusableInTouchMode(true);
        }
    }

    @Override
    protected void initViews() {
        setTitle("登录");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @OnClick({R.id.tv_forget, R.id.btn_confirm, R.id.tv_apply_acount})
    public void onViewClicked(View view) {
        // When helper.isFastClick() returns true, the whole click is ignored, navigation included.
        if (helper.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_forget:
                IntentNavigator.openActivity(mContext, ForgetPsdActivity.class);
                break;
            case R.id.tv_apply_acount:
                // Request code 102 pairs with the check in onActivityResult.
                IntentNavigator.openActivityCheckingLogin(mContext, RegisterActivity.class, 102);
                break;
            case R.id.btn_confirm:
                // Checks run in order, each showing one hint and returning: empty phone, a phone
                // rejected by NetworkUtil.isPhoneNumber, then an empty password. Only after all
                // three pass does the request go out.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    PopupHelper.showShortToast(mContext, getString(R.string.login_phone_hit));
                    return;
                } else {
                    if (!NetworkUtil.isPhoneNumber(etPhone.getText().toString())) {
                        PopupHelper.showShortToast(mContext, getString(R.string.register_phone_error_hit));
                        return;
                    } else {
                        if (TextUtils.isEmpty(etPassword.getText().toString())) {
                            PopupHelper.showShortToast(mContext, getString(R.string.login_password_hit));
                            return;
                        }
                    }

                }
                showLoadingDialog(true);
                requestHelper.login(etPhone.getText().toString(), etPassword.getText().toString(), this, this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result with no Intent is ignored even when its codes match.
        if (intent == null) return;
        if (requestCode == 102 && resultCode == 101) {
            IntentNavigator.setResultAndFinish(mContext, "登录成功");
        }
    }


}
