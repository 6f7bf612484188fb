/*
 * Abstract base for fragments that inflate a layout, bind views and call the API through
 * ApiService, sending each response through onSuccess or onFailure to the subclass hooks
 * handleSuccess and handleError. onCreateView runs inflation, binding, init, initView and initData
 * in that order. Subclass setup can therefore use bound views, a context, the API helper and the
 * stored user. The fragment holds one loading dialog and an optional refresh layout, and dismiss
 * ends both whenever a response comes back. Pressing Back on the loading dialog cancels requests
 * tagged with the host activity, and it may also close that activity.
 */
package com.dorvelix.uka.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.dorvelix.uka.R;
import com.dorvelix.uka.api.ApiService;
import com.dorvelix.uka.api.ErrorListener;
import com.dorvelix.uka.api.SuccessListener;
import com.dorvelix.uka.bean.UserBean;
import com.dorvelix.uka.storage.PrefsUtils;
import com.dorvelix.uka.util.ActivityHelper;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.PopupHelper;
import com.lzy.okgo.OkGo;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener,
        SuccessListener, ErrorListener {

    /**
     * Host activity, set again in init, onStart and onActivityResult; it is the tag passed to
     * OkGo.cancelTag when Back is pressed on the loading dialog.
     */
    protected Context mContext;
    private View contentView;
    protected ApiService requestHelper;
    protected UserBean userBean;
    protected ActivityHelper helper = new ActivityHelper();
    private Dialog loadingDialog;
    /**
     * Value from the latest showLoadingDialog call; keyListener reads it to decide whether Back
     * only cancels requests or also closes the host.
     */
    private boolean cancelable;
    /**
     * Set only by initRefreshLayout; while it is null, dismiss skips completing a refresh.
     */
    private SmoothRefreshLayout refreshLayout;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound right after inflation so that the bound fields exist before initView and
        // initData run.
        contentView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, contentView);
        // init must come before the subclass hooks because it fills mContext, requestHelper and
        // userBean, which they use.
        init();
        initView();
        initData();
        return contentView;
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract int getLayoutId();

    protected void init() {
        mContext = getActivity();
        requestHelper = ApiService.getInstance(mContext);
        userBean = loadUserBean();
    }

    public View getContentView() {
        return contentView;
    }

    public Context getHostContext() {
        return mContext;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSuccess(JSONObject response, String url, boolean hasMore) {
        // The dialog and refresh spinner are ended before the subclass sees the data, so they stop
        // even if handleSuccess throws.
        dismiss();
        handleSuccess(response, url, hasMore);
    }

    @Override
    public void onFailure(String url, String message, JSONObject response) {
        dismiss();
        // The message is always toasted. handleError is called only when a response exists and its
        // integer code is not 101; a response without such a code has its stack trace printed instead.
        PopupHelper.showShortToast(mContext, message);
        if (response != null) {
            try {
                if (response.getInt("code")!=101){
                    handleError(url, message, response);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    protected abstract void handleSuccess(JSONObject response, String url, boolean hasMore);

    protected abstract void handleError(String url, String message, JSONObject response);

    @Override
    public void onStart() {
        // Refreshed on every start so that userBean matches what is stored at that moment, not
        // just what was stored when the view was created.
        mContext = getActivity();
        requestHelper = ApiService.getInstance(mContext);
        userBean = loadUserBean();
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The same refresh runs when a launched activity returns, before the superclass handles
        // the result.
        mContext = getActivity();
        requestHelper = ApiService.getInstance(mContext);
        userBean = loadUserBean();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife fields once the view is gone; a later onCreateView binds them
        // again to the new view.
        ButterKnife.unbind(this);
    }

    /**
     * Returns the user parsed from the "userbean" login preference and caches it in userBean; an
     * empty or missing preference returns a fresh UserBean without touching the field here, though
     * every caller in this class assigns the result anyway.
     */
    public UserBean loadUserBean() {
        String userInfo = PrefsUtils.getUserLoginPref(mContext, "userbean");
        if (!TextUtils.isEmpty(userInfo)) {
            userBean = JsonUtils.fromJson(userInfo, UserBean.class);
            return userBean;
        } else {
            return new UserBean();
        }
    }

    /**
     * Each call builds a new dialog and overwrites loadingDialog, so dismiss closes only the most
     * recent one.
     */
    public Dialog showLoadingDialog(boolean cancelable) {
        this.cancelable = cancelable;
        loadingDialog = new Dialog(mContext, R.style.MyDialog);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.show();
        loadingDialog.setCanceledOnTouchOutside(false);
        // Back is routed to keyListener instead of the dialog's default cancel handling.
        loadingDialog.setOnKeyListener(keyListener);
        return loadingDialog;
    }

    public void dismiss() {
        // Each part is skipped when no dialog is showing or no refresh layout was registered, so
        // extra calls have no effect.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only the key release acts, so one press runs this once; other keys return false and
            // keep their default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dialog.dismiss();
                // Cancelable: tagged requests are cancelled and the screen stays. Otherwise the
                // host is also finished, unless its simple class name is MainActivity, in which
                // case neither happens.
                if (cancelable) {
                    OkGo.getInstance().cancelTag(mContext);
                } else {
                    if (!mContext.getClass().getSimpleName().equals("MainActivity")) {
                        OkGo.getInstance().cancelTag(mContext);
                        ((Activity) mContext).finish();
                    }
                }
                // Returning true consumes the Back key; the dialog was already dismissed above.
                return true;
            } else {
                return false;
            }
        }
    };

    public void initRefreshLayout(MaterialSmoothRefreshLayout refreshLayout, SmoothRefreshLayout.OnRefreshListener
            mRefreshListener) {
        // Kept so that dismiss can call refreshComplete when a response arrives.
        this.refreshLayout = refreshLayout;
        refreshLayout.setOnRefreshListener(mRefreshListener);
        refreshLayout.materialStyle();
        refreshLayout.es(false);
        // The listener is installed before autoRefresh(true), so the automatic first refresh
        // reaches it.
        refreshLayout.autoRefresh(true);
    }

    /**
     * Applies fixed settings without storing the layout, so dismiss never completes refreshes on a
     * layout passed only here.
     */
    public void configRefreshLayout(SmoothRefreshLayout refreshLayout) {
        refreshLayout.eB(false);
        refreshLayout.ey(true);
        refreshLayout.eA(true);
        refreshLayout.eC(true);
        refreshLayout.eD(true);
        refreshLayout.pE(100);
    }
}
