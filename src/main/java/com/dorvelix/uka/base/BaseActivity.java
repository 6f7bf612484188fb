/*
 * Gives every screen one frame: onCreate inflates the subclass layout into a shared shell with a
 * title bar, then calls initViews, initData and initListeners in that order. Request answers
 * arrive in onSuccess and onFailure. Both close the loading dialog and end any refresh, then pass
 * the answer to the subclass's handleSuccess or handleError. The dialog, its cancelable flag and
 * keyListener share state, so a back press while loading cancels this screen's requests and may
 * close it. The stored login is read again each time the screen starts or gets a result back.
 */
package com.dorvelix.uka.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvelix.uka.R;
import com.dorvelix.uka.api.ApiService;
import com.dorvelix.uka.api.ErrorListener;
import com.dorvelix.uka.api.SuccessListener;
import com.dorvelix.uka.bean.UserBean;
import com.dorvelix.uka.storage.PrefsUtils;
import com.dorvelix.uka.util.ActivityHelper;
import com.dorvelix.uka.util.ActivityStack;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.PopupHelper;
import com.dorvelix.uka.util.StorageUtils;
import com.lzy.okgo.OkGo;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity基类：标题栏、加载框、请求回调，与 BaseFragment 同一骨架
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener,
        SuccessListener, ErrorListener {

    protected Context mContext;
    protected ApiService requestHelper;
    /**
     * Replaced from preferences in onCreate, onStart and onActivityResult rather than kept in step
     * by any listener.
     */
    protected UserBean user;
    protected ActivityHelper helper = new ActivityHelper();
    protected Dialog loadingDialog;
    /**
     * Written by showLoadingDialog and read by keyListener to decide whether a back press also
     * finishes the activity.
     */
    private boolean cancelable;
    /**
     * Set only by setupRefreshLayout; while null, dismiss() skips ending a refresh.
     */
    private SmoothRefreshLayout refreshLayout;

    private View titleBar;
    private ImageView leftImage;
    private ImageView leftAvatar;
    private ImageView closeImage;
    private TextView titleText;
    private TextView rightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        // The shell must be set before the subclass layout is inflated into its act_base_content
        // container, and both before the title-bar lookups below.
        setContentView(R.layout.activity_base);
        ViewGroup content = (ViewGroup) findViewById(R.id.act_base_content);
        LayoutInflater.from(this).inflate(getLayoutId(), content, true);
        titleBar = findViewById(R.id.act_title_main_bar);
        leftImage = (ImageView) findViewById(R.id.act_title_main_left);
        leftAvatar = (ImageView) findViewById(R.id.act_title_main_avatar);
        closeImage = (ImageView) findViewById(R.id.act_title_main_close);
        titleText = (TextView) findViewById(R.id.act_title_main_title);
        rightText = (TextView) findViewById(R.id.act_title_main_right);
        leftImage.setOnClickListener(this);
        leftAvatar.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        rightText.setOnClickListener(this);
        ButterKnife.bind(this);
        // ButterKnife binds after the subclass layout exists, and mContext, requestHelper and user
        // are set before the three hooks, so subclass code can use all of them there.
        mContext = this;
        requestHelper = ApiService.getInstance(mContext);
        user = loadUserBean();
        initViews();
        initData();
        initListeners();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    protected abstract void handleSuccess(JSONObject response, String url, boolean hasMore);

    protected abstract void handleError(String url, String message, JSONObject response);

    @Override
    public void onClick(View v) {
        // Only the left image is handled here; the avatar, close and right views also route to
        // this method, so a subclass overriding onClick decides what they do.
        if (v == leftImage) {
            finish();
        }
    }

    @Override
    public void onSuccess(JSONObject response, String url, boolean hasMore) {
        dismiss();
        handleSuccess(response, url, hasMore);
    }

    @Override
    public void onFailure(String url, String message, JSONObject response) {
        // The toast is always shown, even when response is null.
        dismiss();
        PopupHelper.showShortToast(mContext, message);
        // handleError runs only when response is non-null and its "code" reads as a number other
        // than 101. For example, code 500 calls it, while code 101 stops after the toast. A
        // missing or non-numeric "code" throws JSONException, which is logged and also skips
        // handleError.
        if (response != null) {
            try {
                if (response.getInt("code") != 101) {
                    handleError(url, message, response);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStart() {
        // A login stored by another screen is seen when this one comes back.
        user = loadUserBean();
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Another screen may have stored a new login while this one waited for its result.
        user = loadUserBean();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().removeActivity(this);
        // Dismissing here keeps the dialog's window from outliving the destroyed activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * A null or empty "userbean" preference gives a new empty UserBean; otherwise the stored JSON
     * is parsed into one.
     */
    public UserBean loadUserBean() {
        String userInfo = PrefsUtils.getUserLoginPref(this, "userbean");
        if (!TextUtils.isEmpty(userInfo)) {
            return JsonUtils.fromJson(userInfo, UserBean.class);
        }
        return new UserBean();
    }

    /**
     * Each call builds and shows a new full-screen, title-less dialog, replaces loadingDialog with
     * it and records cancelable for keyListener. Touches outside never close it.
     */
    public Dialog showLoadingDialog(boolean cancelable) {
        this.cancelable = cancelable;
        loadingDialog = new Dialog(mContext, R.style.MyDialog);
        // The no-title feature must be requested before setContentView, hence it comes first.
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.show();
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnKeyListener(keyListener);
        return loadingDialog;
    }

    /**
     * 带提示文字的加载框，返回提示的 TextView（例如写入下载进度）
     */
    public TextView showLoadingDialogWithTip(boolean cancelable, String tip) {
        showLoadingDialog(cancelable);
        TextView tipView = (TextView) loadingDialog.findViewById(R.id.dialog_loading_tip);
        tipView.setText(tip);
        return tipView;
    }

    /**
     * Called by both request callbacks; each part is skipped when absent, so repeated calls or
     * screens without a dialog or refresh layout are fine.
     */
    public void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * Acts only on the back key's release. It closes the dialog and cancels OkGo requests tagged
     * with mContext. With cancelable false it also finishes the activity, unless the class's
     * simple name is "MainActivity". It returns true so the release is consumed. Other keys return
     * false and fall through.
     */
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dialog.dismiss();
                OkGo.getInstance().cancelTag(mContext);
                if (!cancelable && !getClass().getSimpleName().equals("MainActivity")) {
                    ((Activity) mContext).finish();
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Storing the layout is what lets dismiss() end its refresh when a request answers.
     */
    public void setupRefreshLayout(MaterialSmoothRefreshLayout refreshLayout, SmoothRefreshLayout.OnRefreshListener
            mRefreshListener) {
        this.refreshLayout = refreshLayout;
        refreshLayout.setOnRefreshListener(mRefreshListener);
        refreshLayout.materialStyle();
        refreshLayout.es(false);
        refreshLayout.autoRefresh(true);
    }

    /**
     * Does not store the layout, so dismiss() ends its refresh only if it was also passed to
     * setupRefreshLayout.
     */
    public void configRefreshLayout(SmoothRefreshLayout refreshLayout) {
        refreshLayout.eB(false);
        refreshLayout.ey(true);
        refreshLayout.eA(true);
        refreshLayout.eC(true);
        refreshLayout.eD(true);
        refreshLayout.pE(100);
    }

    /**
     * 删除拍照识别留下的临时图片
     */
    protected void clearTempPics() {
        StorageUtils.clearDirectory("CjTempPic");
    }

    // ---------------- 标题栏 ----------------

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * home 为 true 时是首页样式：左侧另显示头像，右侧显示消息按钮；否则右侧为确定
     */
    public void setTitleMode(String title, boolean home) {
        setTitle(title);
        leftAvatar.setVisibility(home ? View.VISIBLE : View.GONE);
        // "确定" is written only when home is false and the right text is empty. For example, with
        // empty text it shows 确定, but if setRightText("保存") ran first, 保存 stays. The right view is
        // made visible either way.
        if (!home && TextUtils.isEmpty(rightText.getText())) {
            rightText.setText("确定");
        }
        rightText.setVisibility(View.VISIBLE);
    }

    public void setTitleAndBackground(String title) {
        setTitle(title);
        titleBar.setBackgroundResource(R.color.colorPrimary);
        titleText.setTextColor(getResources().getColor(R.color.white));
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void hideTitleAndStatusBar() {
        hideTitleBar();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void hideLeftImage() {
        leftImage.setVisibility(View.GONE);
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    public ImageView getLeftAvatar() {
        return leftAvatar;
    }

    public View getCloseImage() {
        return closeImage;
    }

    public void showCloseImage() {
        closeImage.setVisibility(View.VISIBLE);
    }

    public TextView getRightTextView() {
        return rightText;
    }

    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
    }

    public void setRightBackgroundResource(int resId) {
        rightText.setBackgroundResource(resId);
        rightText.setVisibility(View.VISIBLE);
    }
}
