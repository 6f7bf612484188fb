/*
 * Shows a splash screen that first secures storage and location permissions through
 * PermissionHelper, then starts AdvertisingService and opens MainActivity after a fixed delay.
 * initListeners starts the permission check. A grant, either immediate or from the system's
 * result, reaches onPermissionGranted and then init. init records the first-launch flag in
 * preferences and posts a delayed message to mHandler, which calls goToMain. A denial shows a
 * non-cancelable dialog that either finishes the splash or opens the app's settings.
 */
package com.dorvelix.uka.ui.guide;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.storage.PrefsUtils;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.service.AdvertisingService;
import com.dorvelix.uka.ui.MainActivity;

import org.json.JSONObject;

@RuntimePermissions
public class SplashActivity extends BaseActivity {
    private static final String PREF_NAME="first_pref";
    private static final int MSG_RETURNING=1000;
    private static final int MSG_FIRST_LAUNCH=1001;
    /**
     * With 3000 ms, MainActivity opens about three seconds after init runs, on both first and
     * later launches.
     */
    private static final long SPLASH_DELAY_MS = 3000;
    /**
     * 判断是否是第一次开启应用
     */
    boolean firstIn=false;
    @Override
    protected void handleSuccess(JSONObject response, String method, boolean isFromCache) {

    }

    @Override
    protected void handleError(String method, String message, JSONObject res) {

    }
    /**
     * Both message types end in goToMain, so the first-launch flag currently changes nothing in
     * the navigation.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RETURNING: //非第一次进入APP，3秒进入MainActivity
                    goToMain();
                    break;
                case MSG_FIRST_LAUNCH: //第一次进入APP，3秒进入MainActivity
                    goToMain();
                    break;
            }
            super.handleMessage(msg);
        }

    };

    private void goToMain() {
        IntentNavigator.openActivity(this,MainActivity.class);
        finish();
    }

    /**
     * A splash left before its delay (Back) drops the pending message, so MainActivity does not open.
     */
    @Override
    protected void onDestroy() {
        // A null token removes every pending message and callback, whichever of the two delay
        // messages was posted.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initViews() {
        hideTitleAndStatusBar();
    }

    @Override
    protected void initListeners() {
        // The permission check starts here, after the views are set up, and init only runs once it
        // succeeds.
        PermissionHelper.requestPermissions(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.splash_layout;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded so PermissionHelper can compare the request code with its own
        // and decide between init and the settings dialog.
        PermissionHelper.onPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Reaches this point only after permissions are granted. The service is started on every
     * launch, and then exactly one delayed message is posted to mHandler.
     */
    private void init(){
        // 开启服务
        startService(new Intent(mContext, AdvertisingService.class));
        SharedPreferences preferences= PrefsUtils.getPrefs(this,PREF_NAME,MODE_PRIVATE);
        // 取得相应的值，如果没有该值，说明还未写入，用false作为默认值
        firstIn = preferences.getBoolean("isFirstIn", false);
        if (firstIn){
            mHandler.sendEmptyMessageDelayed(MSG_RETURNING, SPLASH_DELAY_MS);
        }else {
            // 使用Editor对象添加键值对
            SharedPreferences.Editor editor = preferences.edit();
            // On the first launch the flag is set to true, so every later launch reads true and
            // takes the returning branch.
            editor.putBoolean("isFirstIn", true);

            // 提交修改
            editor.commit();
            mHandler.sendEmptyMessageDelayed(MSG_FIRST_LAUNCH, SPLASH_DELAY_MS);
        }
    }

    /**
     * PermissionHelper calls this directly when the permissions are already held or were just
     * granted.
     */
    @NeedsPermission({ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION })
    void onPermissionGranted() {
        init();
    }
    @OnPermissionDenied({ Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION })
    void showSettingsDialog() {
        // The dialog is not cancelable, so the user must either finish the splash or go to the app
        // settings.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(R.string.notifyTitle)
                .setMessage(R.string.notifyMsg)
                .setNegativeButton(R.string.cancel, (di, which) -> finish())
                .setPositiveButton(R.string.setting, (di, which) -> IntentNavigator.openAppSettings(this))
                .setCancelable(false).show();
    }

    @OnShowRationale({ Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION })
    void showPermissionRationale(final PermissionRequest callback) {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage("必要权限请通过")
                .setPositiveButton("知道了", (di, which) -> callback.proceed())
                .show();
    }

    /**
     * Checks only the GPS provider, so network-based location alone counts as disabled.
     */
    private boolean isGpsEnabled(){
        LocationManager locationManager=(LocationManager)getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * If GPS is on, init runs at once. Otherwise a non-cancelable dialog either finishes the
     * splash or opens the location settings with settingsRequestCode.
     */
    private void checkGpsAndInit(){

        if (isGpsEnabled()) init();
        else
            new android.support.v7.app.AlertDialog.Builder(this)
                    .setTitle(R.string.notifyTitle)
                    .setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, settingsRequestCode);
                        }
                    })
                    .setCancelable(false).show();
    }

    /**
     * The request code used when opening the location settings from checkGpsAndInit.
     */
    private int settingsRequestCode = 10;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // A result for request code 101 restarts the permission check from the beginning.
            case 101:
                PermissionHelper.requestPermissions(this);
                break;
        }
    }
}
