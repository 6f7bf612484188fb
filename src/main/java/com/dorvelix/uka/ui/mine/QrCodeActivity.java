/*
 * Reads a QR code either live from the camera or from a picked gallery image, then acts on its
 * text according to the intent's "value" extra. The camera starts only after the permission flow
 * run from onStart calls onCameraPermissionGranted, and it stops again in onStop. Both paths end
 * in the same branch: in TYPE_SID mode the text after "sid=" (or the whole text) goes back to the
 * caller; otherwise it opens as a web page and the activity finishes. The gallery path decodes off
 * the main thread in decodeTask, which onDestroy cancels.
 */
package com.dorvelix.uka.ui.mine;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.PhotoPicker;
import com.dorvelix.uka.util.PopupHelper;

import org.json.JSONObject;

/**
 * 扫描二维码
 */
@RuntimePermissions
public class QrCodeActivity extends BaseActivity {


    /**
     * Values of the "value" extra. TYPE_SID hands the result back to the caller, and any other
     * value opens the text as a web page.
     */
    public static final int TYPE_URL = 0;
    public static final int TYPE_SID = 1;

    @Bind(R.id.zxingview)
    ZXingView mQRCodeView;
    @Bind(R.id.switch_flashlight)
    ImageView mSwitchFlashlight;

    /**
     * Handles the gallery pick; this activity forwards both its activity result and its permission
     * result to it.
     */
    private PhotoPicker imagePicker;
    /**
     * Kept so onDestroy can cancel a decode that is still running.
     */
    private AsyncTask decodeTask;

    /**
     * Tracks the flash state for the toggle; it starts false, so the first tap turns the flash on.
     */
    private boolean flashOn;

    @Override
    protected void handleSuccess(JSONObject jsonObject, String errMsg, boolean resultOK) {

    }

    @Override
    protected void handleError(String errMsg, String t, JSONObject jsonObject) {

    }

    @Override
    protected void initData() {
        // The picker is set up without cropping, so the whole picked image is decoded.
        imagePicker = new PhotoPicker(mContext, false);
        imagePicker.setCropEnabled(false);
    }

    @Override
    protected void initViews() {
        setTitle("扫描二维码");
        setRightText("相册");
    }

    @Override
    protected void initListeners() {
        //扫描二维码回调
        mQRCodeView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                Log.e("二维码扫描结果", "result:" + result);//返回扫描结果
                // An empty result shows a toast and restarts spotting so the camera keeps
                // scanning.
                if (TextUtils.isEmpty(result)) {
                    PopupHelper.showShortToast(mContext, "链接无效,请重新扫描");
                    mQRCodeView.startSpot();
                } else {
                    // Only text containing "sid=" or "http" is acted on; anything else silently
                    // restarts spotting.
                    if (result.contains("sid=") || result.contains("http")) {
                        vibrate();
                        // A missing "value" extra reads as 0, so the activity behaves as in
                        // TYPE_URL mode.
                        if (getIntent().getExtras().getInt("value") == TYPE_SID) {
                            if (result.contains("sid=")) {
                                // Splitting with limit -1 keeps empty parts, and [1] is the text
                                // between the first "sid=" and any second one: "a?sid=42" gives
                                // "42", while "sid=1&sid=2" gives "1&".
                                IntentNavigator.setResultAndFinish(mContext, result.split("sid=", -1)[1]);
                            } else {
                                IntentNavigator.setResultAndFinish(mContext, result);
                            }
                        } else {
                            IntentNavigator.openWebView(mContext, "", result);
                            // The web-page path finishes here; SID mode is finished by
                            // setResultAndFinish, which hands the result back under "value".
                            finish();
                        }
                    } else {
                        mQRCodeView.startSpot();

                    }

                }


            }

            @Override
            public void onScanQRCodeOpenCameraError() {
                Toast.makeText(mContext, "打开相机错误！", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * 自己申请摄像头、震动器、存储权限
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so after onStop the camera is restarted through the same permission
        // path.
        QrCodePermissions.requestCameraPermission(this);
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        if (decodeTask != null) {
            // cancel(true) keeps onPostExecute, and so handleResult, from running after the
            // activity is destroyed.
            decodeTask.cancel(true);
        }
        super.onDestroy();
    }

    //震动200毫秒
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }


    /**
     * 打开或关闭闪光灯
     */
    @OnClick(R.id.switch_flashlight)
    public void onViewClicked() {
        if (!flashOn) {
            mQRCodeView.openFlashlight();
            mSwitchFlashlight.setImageResource(R.mipmap.icon_qr_close);
        } else {
            mQRCodeView.closeFlashlight();
            mSwitchFlashlight.setImageResource(R.mipmap.icon_qr_open);
        }
        // Flipped after the call, so flashOn always matches the state just requested.
        flashOn = !flashOn;
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the gallery title text is handled here; other clicks go no further than the base
        // class.
        if (view == getRightTextView()) {
            imagePicker.pickImage(new PhotoPicker.Callback() {
                @Override
                public void onImagePicked(final String url) {
                     /*
                      * 解析本地图片二维码
                      */
                    mQRCodeView.showScanRect();
                    // Decoding runs in doInBackground off the main thread, and onPostExecute hands
                    // the text to handleResult on the main thread.
                    decodeTask = new AsyncTask<Void, Void, String>() {

                        @Override
                        protected String doInBackground(Void... params) {
                            return cn.bingoogolapple.qrcode.zxing.QRCodeDecoder.syncDecodeQRCode(url);
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            handleResult(result);

                        }
                    }.execute();
                }
            });

        }
    }

    /**
     * Gallery counterpart of the scan callback: a null or empty result only shows a toast, while
     * any other text, even without "sid=" or "http", is returned or opened as a web page.
     */
    protected void handleResult(String result) {
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(QrCodeActivity.this, "未发现二维码", Toast.LENGTH_SHORT).show();
        } else {
            if (getIntent().getExtras().getInt("value") == TYPE_SID) {
                if (result.contains("sid=")) {
                    IntentNavigator.setResultAndFinish(mContext, result.split("sid=", -1)[1]);
                } else {
                    IntentNavigator.setResultAndFinish(mContext, result);
                }
            } else {
                IntentNavigator.openWebView(mContext, "", result);
                finish();
            }


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker receives the gallery result here before the base class handles it.
        imagePicker.handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 处理运行时权限申请
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both the picker and the camera permission flow may have requested permissions, so each
        // one gets the result.
        imagePicker.onPermissionResult(requestCode, permissions, grantResults);
        QrCodePermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.VIBRATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onCameraPermissionGranted() {
        init();
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.VIBRATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onCameraPermissionDenied() {
        PopupHelper.showShortToast(mContext, "没有相关权限");
        // On denial, the app settings open and the scanner closes, since it cannot scan without
        // the camera.
        IntentNavigator.openAppSettings(mContext);
        finish();
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.VIBRATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showPermissionRationale(final PermissionRequest request) {
        // Proceeding from the dialog re-runs the permission request.
        new AlertDialog.Builder(this)
                .setMessage("相机权限请通过")
                .setPositiveButton("知道了", (dialog, i) -> request.proceed())
                .show();
    }

    private void init() {
        // Scanning begins only after the camera and the scan frame are up.
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code;
    }


}
