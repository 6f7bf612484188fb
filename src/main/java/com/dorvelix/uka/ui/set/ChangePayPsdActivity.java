/*
 * Screen for changing the payment password, where the user types the old password, a new one and a
 * confirmation. onViewClicked checks them locally and sends a single editPassword request only
 * when every check passes. A success response shows a result dialog whose callback closes the
 * screen, and a failed check shows a short toast and sends nothing.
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

public class ChangePayPsdActivity extends BaseActivity {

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
        setTitle("修改支付密码");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void handleSuccess(JSONObject result, String url, boolean fromCache) {
        // No url is checked here, so any successful response lands in this dialog. The finish call
        // is deferred to the dialog's callback.
        PopupHelper.showResultDialog(mContext, true, "操作成功", "页面将自动跳转", ()-> finish());
    }

    @Override
    protected void handleError(String code, String msg, JSONObject result) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pay_psd;
    }


    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // The checks run in a fixed order and the first one that fails returns after its toast. An
        // empty field therefore gets the empty message before the length message, and only a
        // minimum of six characters is enforced, so longer input passes.
        if(TextUtils.isEmpty(etPasswordOld.getText().toString())){
            PopupHelper.showShortToast(mContext,"请输入六位数原支付密码");
            return;
        }
        if(etPasswordOld.getText().toString().length()<6){
            PopupHelper.showShortToast(mContext,"原密码长度不能小于6位");
            return;
        }
        if(TextUtils.isEmpty(etPasswordNew.getText().toString())){
            PopupHelper.showShortToast(mContext,"请输入六位数新支付密码");
            return;
        }
        if(etPasswordNew.getText().toString().length()<6){
            PopupHelper.showShortToast(mContext,"新密码长度不能小于6位");
            return;
        }
        if(TextUtils.isEmpty(etPasswordConfirm.getText().toString())){
            PopupHelper.showShortToast(mContext,"请输入六位新数支付密码");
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
        // New already equals confirm at this point, so this is the same as comparing old with new;
        // old 123456 with new 123456 stops here.
        if(etPasswordOld.getText().toString().equals(etPasswordConfirm.getText().toString())){
            PopupHelper.showShortToast(mContext,"原密码不能与新密码相同");
            return;
        }
        showLoadingDialog(true);
        // Passes 2 as the first argument, where the login-password screen passes 1.
        requestHelper.editPassword(2,etPasswordOld.getText().toString(),etPasswordNew.getText().toString(),etPasswordConfirm.getText().toString(),this,this);
    }
}
