/*
 * Hosts the app's main screen: a bottom RadioGroup where only the first tab swaps in a fragment,
 * while the other tabs open activities or show toasts and then snap the selection back to the
 * current tab. On start, initData builds the fragment container and shows the home fragment, and
 * initListeners starts a version check whose JSON reply reaches handleSuccess. If a newer build
 * exists, a dialog starts the APK download; for forced updates a ContentObserver reports progress
 * into a loading dialog until onDestroy unregisters it. The back key needs two presses within two
 * seconds to exit.
 */
package com.dorvelix.uka.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorvelix.uka.R;
import com.dorvelix.uka.api.ApiUrls;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.AllBean;
import com.dorvelix.uka.bean.VersionBean;
import com.dorvelix.uka.down.ApkInstaller;
import com.dorvelix.uka.down.DownloadProgressObserver;
import com.dorvelix.uka.event.EventBus;
import com.dorvelix.uka.storage.PrefsUtils;
import com.dorvelix.uka.storage.UserSession;
import com.dorvelix.uka.ui.home.fragment.FourFragment;
import com.dorvelix.uka.ui.home.fragment.NewHomeFragment;
import com.dorvelix.uka.ui.home.fragment.ThreeFragment;
import com.dorvelix.uka.ui.home.fragment.TwoFragment;
import com.dorvelix.uka.ui.mine.AgencyActivity;
import com.dorvelix.uka.ui.mine.MessageActivity;
import com.dorvelix.uka.ui.mine.MineActivity;
import com.dorvelix.uka.ui.mine.NewMineActivity;
import com.dorvelix.uka.ui.mine.ShareInviteActivity;
import com.dorvelix.uka.util.ActivityStack;
import com.dorvelix.uka.util.ImageLoader;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.NetworkUtil;
import com.dorvelix.uka.util.PopupHelper;
import com.dorvelix.uka.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private NewHomeFragment homeFragment;
    private TwoFragment twoFragment;
    private ThreeFragment threeFragment;
    private FourFragment fourFragment;
    private RadioGroup radioGroup;
    private final int requestCode = 1002;
    /**
     * Index of the RadioGroup child treated as selected; only the rbone branch assigns it, and it
     * always sets 0, so every snap-back returns to child 0.
     */
    private int currentIndex = 0;
    /**
     * Time of the last back press that showed the exit toast, in milliseconds; 0 means none yet.
     */
    private long lastBackPressTime = 0;
    /**
     * Stays null unless a forced update was started, so onDestroy unregisters it only when it was
     * registered.
     */
    private DownloadProgressObserver downloadObserver;

    @Override
    protected void handleSuccess(JSONObject resultJson, String requestTag, boolean flag) {
        try {
            VersionBean versionBean = JsonUtils.fromJson(resultJson.getString("data"), VersionBean.class);
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            // Example: server versioncode 12 and installed 10 shows a dialog; 10 against 10 falls
            // through to clearing the download folder.
            if (versionBean.getVersioncode() > versionCode) {
                // force == 1 gives a dialog with no cancel button that cannot be dismissed, plus a
                // blocking loading dialog whose TextView shows the download percent.
                if (versionBean.getForce() == 1) {
                    TextView progressText = showLoadingDialogWithTip(false, "更新中...请不要关闭App");
                    new AlertDialog.Builder(this)
                            .setTitle("更新内容：")
                            .setMessage(versionBean.getContent())
                            .setPositiveButton("更新", (dialog, which) -> {
                                ApkInstaller.downloadOrInstall(mContext, versionBean.getDownload(), "Uka" + versionBean.getVersionname() + ".apk");
                                // The Handler receives percent values in msg.what; values of 0 or
                                // less leave the text unchanged. The id stored under "ids" is
                                // handed to the observer with the context.
                                downloadObserver = new DownloadProgressObserver(new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        runOnUiThread(() -> {
                                            if (msg.what > 0) {
                                                progressText.setText(msg.what + "%");
                                            }
                                        });
                                    }
                                }, mContext, UserSession.getIdLong(mContext, "ids"));
                                getContentResolver().registerContentObserver(Uri.parse("content://downloads/"), true, downloadObserver);
                            })
                            .setCancelable(false)
                            .show();
                } else {
                    // Optional update: "暂不更新" only closes the dialog, and "更新" starts the same
                    // download without progress tracking.
                    new AlertDialog.Builder(this)
                            .setTitle("更新内容：")
                            .setMessage(versionBean.getContent())
                            .setNegativeButton("暂不更新", (dialog, which) -> {
                            })
                            .setPositiveButton("更新", (dialog, which) -> {
                                ApkInstaller.downloadOrInstall(mContext, versionBean.getDownload(), "Uka" + versionBean.getVersionname() + ".apk");
                            })
                            .setCancelable(false)
                            .show();
                }
            } else {
                // No newer version exists, so the downApk folder is cleared.
                StorageUtils.clearDirectory("downApk");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleError(String requestTag, String message, JSONObject resultJson) {
    }

    @Override
    public void onFailure(String requestTag, String message, JSONObject resultJson) {
    }

    @Override
    protected void initData() {
        String card = "123456199001010000";
        Log.e("text_cj", card.substring(0, 9) + "******" + card.substring(card.length() - 2, card.length()));
        com.orhanobut.logger.Logger.t("text_cj").json(PrefsUtils.getUserLoginPref(mContext, "userbean"));
        fragmentManager = getSupportFragmentManager();
        radioGroup = (RadioGroup) findViewById(R.id.rgcontroller);
        radioGroup.setOnCheckedChangeListener(this);
        // A click listener also fires when the home button is already checked, unlike
        // onCheckedChanged, so tapping home again still posts the event.
        radioGroup.getChildAt(0).setOnClickListener(v -> EventBus.post(""));
        // This fires onCheckedChanged, but currentIndex is already 0, so that branch does nothing;
        // the explicit showFragment(1) below is what first adds the home fragment.
        radioGroup.check(R.id.rbone);
        showFragment(1);
    }

    @Override
    protected void initViews() {
        setTitleMode("", true);
    }

    @Override
    protected void initListeners() {
        // Re-selects the current tab before routing, so the bottom bar keeps showing the page that
        // is actually visible.
        findViewById(R.id.imag_other).setOnClickListener(v -> {
            ((RadioButton) radioGroup.getChildAt(currentIndex)).setChecked(true);
            IntentNavigator.routeCreditCardManager(mContext);
        });
        // Passes this activity as the callback, so the reply arrives in handleSuccess or
        // handleError.
        requestHelper.checkVersion(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Positions 1 to 4 map to the four fragments. Each is created and added on first use, and only
     * shown after that, so its state survives tab switches. Any other position just hides
     * everything.
     */
    private void showFragment(int position) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_in_home, R.anim.fade_out_home);//设置转场动画
        // Hiding all fragments first leaves only the chosen one visible inside
        // R.id.fragment_controller.
        hideFragments(fragmentTransaction);
        switch (position) {
            case 1:
                if (homeFragment != null) {
                    fragmentTransaction.show(homeFragment);
                } else {
                    homeFragment = new NewHomeFragment();
                    fragmentTransaction.add(R.id.fragment_controller, homeFragment);
                }
                break;
            case 2:
                if (twoFragment != null) {
                    fragmentTransaction.show(twoFragment);
                } else {
                    twoFragment = new TwoFragment();
                    fragmentTransaction.add(R.id.fragment_controller, twoFragment);
                }
                break;
            case 3:
                if (threeFragment != null) {
                    fragmentTransaction.show(threeFragment);
                } else {
                    threeFragment = new ThreeFragment();
                    fragmentTransaction.add(R.id.fragment_controller, threeFragment);
                }
                break;
            case 4:
                if (fourFragment != null) {
                    fragmentTransaction.show(fourFragment);
                } else {
                    fourFragment = new FourFragment();
                    fragmentTransaction.add(R.id.fragment_controller, fourFragment);
                }
                break;
        }
        // Allows the commit even after the activity state has been saved, where a plain commit
        // would throw.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有的Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (twoFragment != null) {
            transaction.hide(twoFragment);
        }
        if (threeFragment != null) {
            transaction.hide(threeFragment);
        }
        if (fourFragment != null) {
            transaction.hide(fourFragment);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The snap-back lines assume child indexes 1 to 4 are rbtwo, rbother, rbthree and rbfour.
        // Unchecking the tapped button and re-checking child currentIndex fires this listener
        // again for rbone, which changes nothing because currentIndex is 0.
        switch (checkedId) {
            case R.id.rbone:
                if (currentIndex != 0) {
                    currentIndex = 0;
                    setTitle("首页");
                    showFragment(1);
                }
                break;
            case R.id.rbtwo:
                ((RadioButton) group.getChildAt(1)).setChecked(false);
                ((RadioButton) group.getChildAt(currentIndex)).setChecked(true);
                IntentNavigator.routeCloudWiping(mContext);
                break;
            case R.id.rbother:
                ((RadioButton) group.getChildAt(2)).setChecked(false);
                ((RadioButton) group.getChildAt(currentIndex)).setChecked(true);
                // Without a network, the tap only snaps the selection back and does nothing else.
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    PopupHelper.showShortToast(mContext, "攻城狮正在快马加鞭，请耐心等待！");
                }
                break;
            case R.id.rbthree:
                ((RadioButton) group.getChildAt(3)).setChecked(false);
                ((RadioButton) group.getChildAt(currentIndex)).setChecked(true);
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    // Users with payType 1, or experience 1, go to the invite screen; payType -1
                    // only gets a pending-review toast; everyone else goes to AgencyActivity.
                    if (user.getPayType() == 1 || user.getExperience() == 1) {
                        IntentNavigator.openActivity(this, ShareInviteActivity.class);
                    } else if (user.getPayType() == -1) {
                        PopupHelper.showShortToast(mContext, "正在审核中。请保持电话畅通，工作人员会尽快与您联系！");
                    } else {
                        IntentNavigator.openActivity(mContext, AgencyActivity.class);
                    }
                }
                break;
            case R.id.rbfour:
                ((RadioButton) group.getChildAt(4)).setChecked(false);
                ((RadioButton) group.getChildAt(currentIndex)).setChecked(true);
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    IntentNavigator.openActivityCheckingLogin(this, NewMineActivity.class, 101);
                }
                break;

        }
    }

    /**
     * Builds five sample AllBean items with ids "0" to "4", each titled with its index.
     */
    public static List<AllBean> getList() {
        List<AllBean> mDatas = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            AllBean allBean = new AllBean();
            allBean.setTitle("这是我的第" + i + "个小秘密！");
            allBean.setId(i + "");
            mDatas.add(allBean);
        }
        return mDatas;
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the toast; a press at 11500 (1500 ms later) exits; a
        // press at 12500 instead (2500 ms later) shows the toast again and restarts the window.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 2000) {
            PopupHelper.showShortToast(this, "再按一次退出程序");
            lastBackPressTime = currentTime;
        } else {
            // Puts the static base URLs back to their constant defaults before the app's
            // activities are finished.
            ApiUrls.apiBaseUrl = ApiUrls.API_BASE_URL;
            ApiUrls.webBaseUrl = ApiUrls.WEB_BASE_URL;
            ActivityStack.getInstance().exitApp(this);
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onClick(View v) {
        // These are three independent checks. The two profile targets need a network, while the
        // message screen opens regardless.
        if (v == getLeftImage() && NetworkUtil.isNetworkAvailable(mContext)) {
            IntentNavigator.openActivity(this, MineActivity.class);
        }
        if (v == getLeftAvatar() && NetworkUtil.isNetworkAvailable(mContext)) {
            IntentNavigator.openActivityCheckingLogin(this, NewMineActivity.class, 101);
        }
        if (v == getRightTextView()) {
            IntentNavigator.openActivity(mContext, MessageActivity.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fourth fragment gets the result only when data is non-null, but the home fragment
        // always gets it, so it must handle a null Intent.
        if (null != data && fourFragment != null) {
            fourFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (homeFragment != null) {
            homeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloaded on every onStart so that an avatar changed on another screen appears when the
        // user comes back.
        ImageLoader.loadImage(mContext, getLeftAvatar(), user.getImg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadObserver != null) {
            getContentResolver().unregisterContentObserver(downloadObserver);
        }
    }
}
