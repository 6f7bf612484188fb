/*
 * Shows the settings screen: four menu rows that each answer with the same short toast, and a
 * logout button. Once confirmed, the logout clears the user session, closes the mine and settings
 * screens and opens the login screen.
 */
package com.dorvelix.uka.ui.mine;

import android.content.DialogInterface;
import android.view.View;

import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.storage.UserSession;
import com.dorvelix.uka.ui.login.LoginActivity;
import com.dorvelix.uka.util.ActivityStack;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.PopupHelper;

import org.json.JSONObject;

public class SettingActivity extends BaseActivity {


    @Override
    protected void handleSuccess(JSONObject jsonObject, String errMsg, boolean resultOK) {

    }

    @Override
    protected void handleError(String errMsg, String t, JSONObject jsonObject) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setTitle("设置");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.mine_ll_about_us, R.id.mine_ll_about_price, R.id.mine_ll_about_version, R.id.mine_ll_about_apply, R.id.mine_btn_exit})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped here in addition to the binder's debouncing.
        if (helper.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.mine_ll_about_us://关于我们
                PopupHelper.showShortToast(mContext, "攻城狮正在快马加鞭，请耐心等待！");
                break;
            case R.id.mine_ll_about_price://价格说明
                PopupHelper.showShortToast(mContext, "攻城狮正在快马加鞭，请耐心等待！");
                break;
            case R.id.mine_ll_about_version://版本更新
                PopupHelper.showShortToast(mContext, "攻城狮正在快马加鞭，请耐心等待！");
                break;
            case R.id.mine_ll_about_apply:
                PopupHelper.showShortToast(mContext, "攻城狮正在快马加鞭，请耐心等待！");
                break;
            case R.id.mine_btn_exit://注销登陆
                // The logout steps run only from this dialog listener, not directly on the tap.
                PopupHelper.showConfirmDialog(mContext, "点击确定注销登陆！", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The session is cleared before any screen is opened, so LoginActivity
                        // starts with the user already logged out.
                        UserSession.logout(mContext);
                        // Closes the MineActivity and SettingActivity instances held by
                        // ActivityStack before the login screen is opened.
                        ActivityStack.getInstance().finishActivities(MineActivity.class, SettingActivity.class);
                        IntentNavigator.openActivity(mContext, LoginActivity.class);
                    }
                });

                break;
        }

    }
}
