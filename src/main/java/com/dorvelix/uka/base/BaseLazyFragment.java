/*
 * Abstract fragment base that delays its first data load until the view exists and the fragment is
 * visible, then calls lazyLoad once for each created view. Visibility arrives through
 * setUserVisibleHint for pager pages or onHiddenChanged for show and hide. Both update
 * visibleToUser and call loadDataIfReady, which onCreateView also calls, so whichever event comes
 * last starts the load. Network responses, the loading dialog, Back handling and the refresh
 * layout work as in BaseFragment: every callback closes the loading UI before handing off to
 * handleSuccess or handleError.
 */
package com.dorvelix.uka.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

public abstract class BaseLazyFragment extends Fragment implements SuccessListener, ErrorListener {

    /**
     * True from onCreateView until onDestroyView; while it is false, lazyLoad cannot run.
     */
    private boolean viewCreated;
    private boolean visibleToUser;
    /**
     * Cleared by the first lazyLoad and set again in onCreateView, so a recreated view loads once
     * more.
     */
    private boolean firstLoad = true;// 是否第一次加载
    public Context mContext;
    protected ApiService requestHelper;
    protected UserBean userBean;
    private Dialog loadingDialog;
    protected ActivityHelper helper = new ActivityHelper();
    private boolean cancelable;
    private SmoothRefreshLayout refreshLayout;
    /**
     * Inflater from the latest onCreateView, kept for subclasses to use.
     */
    protected LayoutInflater layoutInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater=inflater;
        // Reset here so that a view rebuilt after onDestroyView gets its own load.
        firstLoad = true;
        View view = inflater.inflate(getLayoutId(), container, false);
        // Set before bindViews and loadDataIfReady so the readiness check below can pass during
        // this same call.
        viewCreated = true;
        bindViews(view);
        // Example: a visible hint of true came earlier with no view, so nothing loaded then; now
        // viewCreated, visibleToUser and firstLoad are all true, and lazyLoad runs here after the
        // views are bound.
        loadDataIfReady();
        return view;
    }

    protected abstract int getLayoutId();

    //    控制子 fragment 的用户可见状态
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // After the super call, getUserVisibleHint returns the value that was just passed in.
        if (getUserVisibleHint()) {
            this.visibleToUser = true;
            onVisible();
        } else {
            this.visibleToUser = false;
            onInvisible();
        }
    }

    //    控制父 fragment 隐藏或显示时，子 fragment 的用户可见状态,视 setUserVisibleHint 有差别
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden == false counts as visible and can start lazyLoad, just like the pager hint.
        if (!hidden) {
            this.visibleToUser = true;
            onVisible();
        } else {
            this.visibleToUser = false;
            onInvisible();
        }
    }

    //可见
    protected void onVisible() {
        this.loadDataIfReady();
    }

    //不可见
    protected void onInvisible() {

    }

    /**
     * Besides binding views, this fills mContext, requestHelper and userBean, so lazyLoad, which
     * runs after it, can send requests.
     */
    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
        //设置UserBean上下文网络配置
        mContext = getActivity();
        requestHelper = ApiService.getInstance(mContext);
        userBean = loadUserBean();
    }

//    检测数据装载条件

    /**
     * 当viewCreated && visibleToUser && firstLoad，那么就开始装载数据源
     */
    protected void loadDataIfReady() {
        // firstLoad is cleared before lazyLoad runs, so a visibility change raised during lazyLoad
        // cannot start a second load.
        if (viewCreated && visibleToUser && firstLoad) {
            firstLoad = false;
            lazyLoad();
        }
    }

    //    子 fragment 重写此方法且使用预先生成好的 view 设置要显示的内容
    protected abstract void lazyLoad();

    @Override
    public void onSuccess(JSONObject response, String url, boolean hasMore) {
        dismiss();
        handleSuccess(response, url, hasMore);
    }

    @Override
    public void onFailure(String url, String message, JSONObject response) {
        // getInt throws JSONException when "code" is missing or not a number; handleError is then
        // skipped and only the trace prints, while a code of 101 skips it silently.
        dismiss();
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

    /**
     * Caches a parsed user in userBean; an empty or missing "userbean" preference returns a new
     * UserBean and leaves the field unchanged here.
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

    public Dialog showLoadingDialog(boolean cancelable) {
        this.cancelable = cancelable;
        // Uses getActivity directly rather than mContext, so the dialog attaches to the current
        // host.
        loadingDialog = new Dialog(getActivity(), R.style.MyDialog);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.show();
        loadingDialog.setCanceledOnTouchOutside(false);
        // Back is routed to keyListener instead of the default cancel handling.
        loadingDialog.setOnKeyListener(keyListener);
        return loadingDialog;
    }

    public void dismiss() {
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
            // On Back release the dialog is dismissed and requests tagged with mContext are
            // cancelled. When not cancelable and the host's simple name is not MainActivity, the
            // host is also finished. Returning true consumes the key.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dialog.dismiss();
                if (cancelable) {
                    OkGo.getInstance().cancelTag(mContext);
                } else {
                    if (!mContext.getClass().getSimpleName().equals("MainActivity")) {
                        OkGo.getInstance().cancelTag(mContext);
                        ((Activity) mContext).finish();
                    }
                }
                return true;
            } else {
                return false;
            }
        }
    };

    public void initRefreshLayout(MaterialSmoothRefreshLayout refreshLayout, SmoothRefreshLayout.OnRefreshListener
            mRefreshListener) {
        // Kept so that dismiss can call refreshComplete when a response arrives; the listener is
        // set before autoRefresh starts.
        this.refreshLayout = refreshLayout;
        refreshLayout.setOnRefreshListener(mRefreshListener);
        refreshLayout.materialStyle();
        refreshLayout.es(false);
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

    @Override
    public void onStart() {
        // Refreshed on every start so that userBean follows the stored login data rather than the
        // value read in bindViews.
        mContext = getActivity();
        requestHelper = ApiService.getInstance(mContext);
        userBean = loadUserBean();
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With viewCreated false, visibility changes before the next onCreateView cannot start
        // lazyLoad.
        viewCreated = false;
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Same refresh when a launched activity returns, before the superclass handles the result.
        mContext = getActivity();
        requestHelper = ApiService.getInstance(mContext);
        userBean = loadUserBean();
        super.onActivityResult(requestCode, resultCode, data);
    }
}
