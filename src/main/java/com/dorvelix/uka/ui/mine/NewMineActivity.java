/*
 * Shows the signed-in user's personal center: profile, balance, service phone, verification state
 * and benefit figures, plus entries that lead to other screens. The screen is first filled from
 * the cached user held by the base class and then refreshed from the network. handleSuccess
 * applies each reply by endpoint and writes the merged user back to UserSession. Every click from
 * the binder arrives in onViewClicked, which picks an action by view id, and results from launched
 * screens come back through onActivityResult by request code. An event-bus subscription made in
 * initListeners triggers reloads and is released in onDestroy.
 */
package com.dorvelix.uka.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.api.ApiUrls;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.UserBean;
import com.dorvelix.uka.bean.VersionBean;
import com.dorvelix.uka.down.ApkInstaller;
import com.dorvelix.uka.event.Event;
import com.dorvelix.uka.event.EventBus;
import com.dorvelix.uka.storage.UserSession;
import com.dorvelix.uka.ui.login.LoginActivity;
import com.dorvelix.uka.ui.set.NewSettingActivity;
import com.dorvelix.uka.util.AppUtils;
import com.dorvelix.uka.util.ImageLoader;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.NetworkUtil;
import com.dorvelix.uka.util.PhotoPicker;
import com.dorvelix.uka.util.PopupHelper;
import com.dorvelix.uka.view.MyButton;
import com.dorvelix.uka.view.MyRelativeLayout;
import com.dorvelix.uka.view.MyTextView;

import io.reactivex.disposables.CompositeDisposable;

import de.hdodenhof.circleimageview.CircleImageView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class NewMineActivity extends BaseActivity {
    /**
     * Created in initData and used by later callbacks. onActivityResult,
     * onRequestPermissionsResult and onStop all forward to it, so they rely on initData having run
     * first.
     */
    private PhotoPicker imagePicker;
    /**
     * Request codes whose results onActivityResult reads: the withdraw result carries the new
     * balance, and the verification result marks the user as verified.
     */
    private static final int REQUEST_WITHDRAW = 1024;
    private static final int REQUEST_REAL_NAME = 9000;
    /**
     * Kept in a field so the dialog's own click lambda can dismiss it; that lambda runs only after
     * showMineHintDialog has returned and the field has been set.
     */
    private Dialog agencyDialog;
    /**
     * Holds the event-bus subscription made in initListeners; it is cleared in onDestroy so events
     * stop reaching this activity.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    @Bind(R.id.mine_img_head)
    CircleImageView mineImgHead;
    @Bind(R.id.mine_tv_name)
    TextView mineTvName;
    @Bind(R.id.mine_tv_type)
    TextView mineTvType;
    @Bind(R.id.mine_tv_all_price)
    TextView mineTvAllPrice;
    @Bind(R.id.mine_tv_call)
    MyTextView mineTvCall;
    @Bind(R.id.mine_tv_is_authentication)
    TextView mineTvIsAuthentication;
    @Bind(R.id.mine_ll_authentication)
    MyRelativeLayout mineLlAuthentication;
    @Bind(R.id.mine_tv_is_version)
    TextView mineTvIsVersion;
    @Bind(R.id.mine_btn_go_price)
    MyButton mineBtnGoPrice;
    @Bind(R.id.mine_btn_go_price_time)
    TextView mineBtnGoPriceTime;
    @Bind(R.id.mine_ll_lever)
    LinearLayout mineLlLever;
    @Bind(R.id.mine_hypothesis)
    TextView mineHypothesis;
    @Bind(R.id.mine_last_month)
    TextView mineLastMonth;
    @Bind(R.id.mine_yesterday)
    TextView mineYesterday;
    @Bind(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;

    /**
     * Called with each successful reply, where url is the endpoint path. Only the three paths
     * below are handled, and any other reply is ignored. A JSONException stops a branch at the
     * failing step, so the steps after it, including the write to UserSession, are skipped.
     */
    @Override
    protected void handleSuccess(JSONObject response, String url, boolean noData) {
        switch (url) {
            case "User/PersonalCenter":    // 个人中心
                try {
                    // The data member is parsed into a UserBean; a null result leaves both the
                    // screen and the cached user unchanged.
                    UserBean userInfo = JsonUtils.fromJson(response.getString("data"), UserBean.class);
                    if (userInfo != null) {
                        mineTvName.setText(userInfo.getName());
                        mineTvType.setText(userInfo.getLevel());
                        mineTvAllPrice.setText(userInfo.getMoney());

                        mineTvCall.setText(userInfo.getServiceTel());
                        // Type 1 shows the hint dialog on every successful load, so each reload
                        // through the event bus shows it again.
                        if (userInfo.getType() == 1) {
                            agencyDialog = PopupHelper.showMineHintDialog(mContext, userInfo.getName(), v -> {
                                agencyDialog.dismiss();
                                IntentNavigator.openActivity(mContext, AgencyActivity.class);
                            });
                        }
                        // Upgrade values 1 and 2 both show the upgrade button; the click handler
                        // then tells them apart, with 2 giving the under-review toast.
                        if (userInfo.getUpgrade() == 1 || userInfo.getUpgrade() == 2) {
                            mineBtnGoPrice.setVisibility(View.VISIBLE);
                        } else {
                            mineBtnGoPrice.setVisibility(View.GONE);
                        }
                        // State 1 shows the verified label and passes false to setTouch on the
                        // verification row. This is the same pair of calls that initData and
                        // onActivityResult make for a verified user.
                        if (userInfo.getState() == 1) {
                            mineTvIsAuthentication.setVisibility(View.VISIBLE);
                            mineLlAuthentication.setTouch(false);
                        } else {
                            mineTvIsAuthentication.setVisibility(View.GONE);
                            mineLlAuthentication.setTouch(true);
                        }
                        // Grades "6" and "7" hide the benefit panel. Any other grade shows it and
                        // fills the tip and the last-month and yesterday figures from
                        // assumption_benefit.
                        if (userInfo.getGrade().equals("6") || userInfo.getGrade().equals("7")) {
                            mineLlLever.setVisibility(View.GONE);
                        } else {
                            mineLlLever.setVisibility(View.VISIBLE);
                            mineHypothesis.setText(userInfo.getAssumption_benefit().getTips());
                            mineLastMonth.setText(userInfo.getAssumption_benefit().getArr().getLast_month());
                            mineYesterday.setText(userInfo.getAssumption_benefit().getArr().getYesterday());
                        }
                        // Copies the server values onto the shared user and saves it as JSON, so
                        // later reads of the stored user see them. The head image is not among
                        // these fields and is changed only by the headpic branch.
                        user.setExperience(userInfo.getExperience());
                        user.setGrade(userInfo.getGrade());
                        user.setUpgrade(userInfo.getUpgrade());
                        user.setDownDay(userInfo.getDownDay());
                        user.setPayType(userInfo.getPayType());
                        user.setState(userInfo.getState());
                        user.setName(userInfo.getName());
                        user.setLevel(userInfo.getLevel());
                        user.setMoney(userInfo.getMoney());
                        user.setServiceTel(userInfo.getServiceTel());
                        UserSession.setUserBean(mContext, JsonUtils.toJson(user));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The new image address from data.headpic is shown, set on the user and saved, and
            // then clearTempPics runs. If headpic or msg is missing, the exception skips every
            // step after the failed read.
            case "User/headpic":   // 修改头像
                try {
                    JSONObject data = response.getJSONObject("data");
                    String img = data.getString("headpic");
                    PopupHelper.showShortToast(mContext, response.getString("msg"));
                    ImageLoader.loadImage(mContext, mineImgHead, img);
                    user.setImg(img);
                    UserSession.setUserBean(mContext, JsonUtils.toJson(user));
                    clearTempPics();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "Index/check_version":
                try {
                    VersionBean versionBean = JsonUtils.fromJson(response.getString("data"), VersionBean.class);
                    // An update is offered only when the server's version code is strictly greater
                    // than the installed one. For example, server 12 against installed 11 opens
                    // the dialog, while 11 against 11 shows the up-to-date toast.
                    if (versionBean.getVersioncode() > getPackageManager().getPackageInfo(getPackageName(), 0).versionCode) {
                        // The dialog cannot be closed by back or an outside tap; the negative
                        // button only closes it.
                        new AlertDialog.Builder(NewMineActivity.this).setTitle("更新内容：").setMessage(versionBean.getContent()).setNegativeButton("暂不更新", (dialog, which) -> {
                        }).setPositiveButton("更新", (dialog, which) -> {
                            // Slashes and backslashes in the version name become underscores so
                            // the result stays a single file name, for example "2.0/1" becomes
                            // "2.0_1". A null name becomes the text "null" through String.valueOf.
                            String versionName = String.valueOf(versionBean.getVersionname()).replaceAll("[/\\\\]", "_");
                            ApkInstaller.downloadOrInstall(mContext, versionBean.getDownload(), "Uka" + versionName + ".apk");
                        }).setCancelable(false).show();
                    } else {
                        PopupHelper.showShortToast(NewMineActivity.this, "您已经是最新新版本了");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void handleError(String code, String msg, JSONObject jsonObject) {

    }

    /**
     * Fills the screen from the cached user before any reply arrives, so the name, level and phone
     * show at once. It dereferences the bound views, so binding must already have happened. The
     * balance and the benefit panel are left for the reply to fill.
     */
    @Override
    protected void initData() {
        configRefreshLayout(smoothRefreshLayout);
        imagePicker = new PhotoPicker(mContext);
        if (user.getState() == 1) {
            mineTvIsAuthentication.setVisibility(View.VISIBLE);
            mineLlAuthentication.setTouch(false);
        } else {
            mineTvIsAuthentication.setVisibility(View.GONE);
            mineLlAuthentication.setTouch(true);
        }

        mineTvName.setText(user.getName());
        mineTvType.setText(user.getLevel());
        mineTvCall.setText(user.getServiceTel());
        // The version label comes from the installed app, not from the server.
        mineTvIsVersion.setText("v" + AppUtils.getVersionName(mContext));
    }

    /**
     * Reloads the head image from the cached user on every start, so coming back from another
     * screen shows any picture saved meanwhile.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ImageLoader.loadImage(mContext, mineImgHead, user.getImg());
    }

    @Override
    protected void initViews() {
        setTitleAndBackground("个人中心");
    }

    /**
     * Starts the first personal-center request and subscribes to String events on the bus. Only
     * the exact text "refresh_mine" triggers a reload; any other string is ignored.
     */
    @Override
    protected void initListeners() {
        showLoadingDialog(false);
        requestHelper.getPersonalCenter(this, this);
        EventBus.subscribe(String.class, disposables, new EventBus.EventListener() {
            @Override
            public void onEvent(Object o) {
                // The cast holds because the subscription is made for String.class.
                onRefreshMine((String) o);
            }

            public void onRefreshMine(String s) {
                if (s.equals("refresh_mine")) {
                    showLoadingDialog(false);
                    requestHelper.getPersonalCenter(NewMineActivity.this, NewMineActivity.this);
                }
            }

            @Override
            public void onError(Event e) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_mine;
    }

    /**
     * Receives the clicks from every listener the binder sets and acts by view id. Many entries
     * first check NetworkUtil.isNetworkAvailable, and this method does nothing more when it
     * returns false.
     */
    @OnClick({R.id.mine_img_head, R.id.mine_tv_call, R.id.mine_ll_authentication, R.id.mine_btn_go_price, R.id.mine_ll_feedback,
            R.id.mine_btn_take_price, R.id.mine_img_share, R.id.mine_ll_my_cardbag, R.id.mine_ll_agency, R.id.mine_ll_deal_record,
            R.id.mine_ll_income_detail, R.id.mine_ll_profit_cencer, R.id.mine_ll_about_price, R.id.mine_ll_version_info,
            R.id.mine_ll_about_us, R.id.mine_ll_exit, R.id.mine_ll_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_img_head:
                // Once a picture is chosen, its path is uploaded with a loading dialog shown.
                imagePicker.showPopup(new PhotoPicker.Callback() {
                    @Override
                    public void onImagePicked(String path) {
                        showLoadingDialog(true);
                        requestHelper.uploadHeadPic(path, NewMineActivity.this, NewMineActivity.this);
                    }
                });
                break;
            case R.id.mine_tv_call:  //客服电话
                // The number is read from the label that initData or the reply filled; if it is
                // empty, a toast is shown instead of the call dialog.
                if (TextUtils.isEmpty(mineTvCall.getText().toString())) {
                    PopupHelper.showShortToast(mContext, "电话号码未获取到，请检查您的网络！");
                } else {
                    PopupHelper.showPlanHitDialog(mContext, "客服电话", mineTvCall.getText().toString(), "呼叫", v -> {
                        IntentNavigator.dialPhone(mContext, mineTvCall.getText().toString());
                    });
                }
                break;
            case R.id.mine_ll_authentication:  //实名认证
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    // Pay type 1 or experience 1 opens verification for a result under
                    // REQUEST_REAL_NAME, pay type -1 shows the under-review toast, and any other
                    // value opens AgencyActivity. The share entry below uses the same three-way
                    // rule.
                    if (user.getPayType() == 1 || user.getExperience() == 1) {
                        IntentNavigator.openActivityCheckingLogin(this, RealNameSystemActivity.class, REQUEST_REAL_NAME);
                    } else {
                        if (user.getPayType() == -1) {
                            PopupHelper.showShortToast(mContext, "正在审核中。请保持电话畅通，工作人员会尽快与您联系！");
                        } else {
                            IntentNavigator.openActivity(mContext, AgencyActivity.class);
                        }
                    }
                }
                break;
            case R.id.mine_btn_go_price:  //升级
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    // Upgrade 2 shows the under-review toast; any other value, including 1, opens
                    // AgencyActivity.
                    if (user.getUpgrade() == 2) {
                        PopupHelper.showShortToast(mContext, "正在审核中。请保持电话畅通，工作人员会尽快与您联系！");
                    } else {
                        IntentNavigator.openActivity(mContext, AgencyActivity.class);
                    }
                }
                break;
            case R.id.mine_ll_feedback:  //意见反馈
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    IntentNavigator.openActivity(mContext, FeedbackActivity.class);
                }
                break;
            case R.id.mine_btn_take_price:
                // Opened for a result so that the new balance can be read back under
                // REQUEST_WITHDRAW.
                IntentNavigator.routeActivity(mContext, WithdrawActivity.class, REQUEST_WITHDRAW);
                break;
            case R.id.mine_img_share:   //邀请分享
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    if (user.getPayType() == 1 || user.getExperience() == 1) {
                        IntentNavigator.openActivity(this, ShareInviteActivity.class);
                    } else {
                        if (user.getPayType() == -1) {
                            PopupHelper.showShortToast(mContext, "正在审核中。请保持电话畅通，工作人员会尽快与您联系！");
                        } else {
                            IntentNavigator.openActivity(mContext, AgencyActivity.class);
                        }
                    }
                }
                break;
            case R.id.mine_ll_my_cardbag:  //我的卡包
                IntentNavigator.routeActivity(mContext, MyCardBagActivity.class, 102);
                break;
            case R.id.mine_ll_agency:   //我的代理
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    IntentNavigator.openActivity(mContext, AgencyCencerActivity.class);
                }
                break;
            case R.id.mine_ll_deal_record:   //交易记录
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    IntentNavigator.openActivity(mContext, TransactionRecordActivity.class);
                }
                break;
            case R.id.mine_ll_income_detail:   //收益明细
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    IntentNavigator.openActivity(mContext, IncomeDetailActivity.class);
                }
                break;
            case R.id.mine_ll_version_info:  //版本信息
                showLoadingDialog(true);
                requestHelper.checkVersion(this, this);
                break;
            case R.id.mine_ll_about_us:  //关于我们
                // The page address is the web base address followed by a fixed path.
                IntentNavigator.openWebView(mContext, "关于我们", ApiUrls.webBaseUrl + "index/Index/about_us");
                break;
            case R.id.mine_ll_exit:   //退出
                // After confirmation the session is cleared and the login screen opens under
                // request code 999, whose result onActivityResult uses to finish this activity.
                PopupHelper.showConfirmDialog(mContext, "点击确定注销登录", (dialog, which) -> {
                    UserSession.logout(mContext);
                    IntentNavigator.openActivityCheckingLogin(mContext, LoginActivity.class, 999);
                });
                break;
            case R.id.mine_ll_setting:   //设置
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    IntentNavigator.openActivity(mContext, NewSettingActivity.class);
                }
                break;
        }
    }

    /**
     * The picker sees every result first so it can handle results of its own requests. The checks
     * below are independent, so more than one of them can match a single result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        imagePicker.handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // A verification result of 101 marks the user as verified at once, without a reload,
            // and shows the name from the cached user.
            if (requestCode == REQUEST_REAL_NAME && resultCode == 101) { //实名认证
                mineTvIsAuthentication.setVisibility(View.VISIBLE);
                mineLlAuthentication.setTouch(false);
                mineTvName.setText(user.getName());
            }
            // Request code 101 with result 101 reloads the personal center.
            if (requestCode == 101 && resultCode == 101) {
                showLoadingDialog(false);
                requestHelper.getPersonalCenter(this, this);
            }
        }
        // This is the result of the login screen opened on logout. With no data the activity
        // simply finishes; otherwise the value extra is passed on as this activity's result before
        // it finishes.
        if (requestCode == 999) {
            if (data == null) {
                finish();
            } else {
                IntentNavigator.setResultAndFinish(mContext, data.getExtras().getSerializable("value"));
            }
        }
        // The withdraw screen returns the new balance as a String in the value extra, and it
        // replaces the shown total.
        if (data != null && requestCode == REQUEST_WITHDRAW && resultCode == 101) { //提现回来
            String money = (String) data.getExtras().getSerializable("value");
            mineTvAllPrice.setText(money);
        }
    }

    /**
     * Forwarded to the picker so it can continue a pick that was waiting on a permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        imagePicker.onPermissionResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The picker is told after the base class has stopped.
        imagePicker.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the event-bus subscription so refresh events no longer reach this destroyed
        // activity.
        disposables.clear();
    }
}
