/*
 * Screen for changing the login password, following the same flow as the payment-password screen:
 * local checks in onViewClicked, then one editPassword request, then a result dialog that closes
 * the activity. It differs only in title, layout, prompt texts and the first request argument.
 */
package com.dorvelix.uka.ui.set;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.util.PopupHelper;

import org.json.JSONObject;

public class ChangePsdActivity extends BaseActivity {

    @Bind(R.id.et_password_old)
    EditText etPasswordOld;
    @Bind(R.id.et_password_new)
    EditText etPasswordNew;
    @Bind(R.id.et_password_confirm)
    EditText etPasswordConfirm;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setTitle("修改密码");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void handleSuccess(JSONObject result, String url, boolean fromCache) {
        // Every successful response leads here without a url check. The activity closes only when
        // the dialog's callback runs.
        PopupHelper.showResultDialog(mContext, true, "修改成功", "页面将自动跳转", ()-> finish());
    }

    @Override
    protected void handleError(String code, String msg, JSONObject result) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_psd;
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // Each check shows one toast and returns, so nothing is sent until all of them pass. The
        // length rule is a minimum of six characters with no maximum. Example: new abcdef with
        // confirm abcdeg passes the length checks and stops at the mismatch check.
        if(TextUtils.isEmpty(etPasswordOld.getText().toString())){
            PopupHelper.showShortToast(mContext,"请输入原密码");
            return;
        }
        if(etPasswordOld.getText().toString().length()<6){
            PopupHelper.showShortToast(mContext,"原密码长度不能小于6位");
            return;
        }
        if(TextUtils.isEmpty(etPasswordNew.getText().toString())){
            PopupHelper.showShortToast(mContext,"请输入新密码");
            return;
        }
        if(etPasswordNew.getText().toString().length()<6){
            PopupHelper.showShortToast(mContext,"新密码长度不能小于6位");
            return;
        }
        if(TextUtils.isEmpty(etPasswordConfirm.getText().toString())){
            PopupHelper.showShortToast(mContext,"请确认新密码");
            return;
        }
        if(etPasswordConfirm.getText().toString().length()<6){
            PopupHelper.showShortToast(mContext,"确认密码长度不能小于6位");
            return;
        }
        if(!etPasswordNew.getText().toString().equals(etPasswordConfirm.getText().toString())){
            PopupHelper.showShortToast(mContext,"两次密码输入不一致");
            return;
        }
        // New equals confirm by now, so this rejects a password that is left unchanged.
        if(etPasswordOld.getText().toString().equals(etPasswordConfirm.getText().toString())){
            PopupHelper.showShortToast(mContext,"原密码不能与新密码相同");
            return;
        }
        showLoadingDialog(true);
        // First argument 1 here, versus 2 on the payment-password screen.
        requestHelper.editPassword(1,etPasswordOld.getText().toString(),etPasswordNew.getText().toString(),etPasswordConfirm.getText().toString(),this,this);
    }
}
