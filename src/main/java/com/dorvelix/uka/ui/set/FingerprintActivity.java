/*
 * Fingerprint verification screen whose mode comes from the intent's value extra: mode 1 offers
 * account login and needs a double back press to exit, mode 3 offers a login-password check, and
 * other modes hide that option. A FingerprintAuthCallback is built around the handler from
 * initHandler, whose cases handle the FingerprintMessages codes. On those codes the handler either
 * finishes with a success result, shakes on a failed match, or runs a one-second countdown after a
 * lockout error. Listening starts in onResume and stops in onStop, which stores the countdown
 * value and a wall-clock time so onResume can pick up the remaining seconds. Account login or a
 * correct password also ends the screen with the success result.
 */
package com.dorvelix.uka.ui.set;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.fingerprint.FingerprintAuthCallback;
import com.dorvelix.uka.fingerprint.FingerprintKeyHelper;
import com.dorvelix.uka.fingerprint.FingerprintMessages;
import com.dorvelix.uka.storage.UserSession;
import com.dorvelix.uka.util.ActivityStack;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.PopupHelper;
import com.dorvelix.uka.ui.login.LoginActivity;
import com.dorvelix.uka.view.MyTextView;

import org.json.JSONObject;

public class FingerprintActivity extends BaseActivity {
    private FingerprintManagerCompat fingerprintManager = null;
    /**
     * Shared by startListening and the lifecycle methods. It is set to null after a match result
     * or in onStop, so the next startListening creates a fresh signal.
     */
    private CancellationSignal cancellationSignal = null;
    /**
     * Stays null when the sensor checks in initFingerprint fail or the constructor throws;
     * startListening then never calls authenticate.
     */
    private FingerprintAuthCallback fingerprintCallback = null;
    private Vibrator vibrator;
    @Bind(R.id.use_psd)
    MyTextView usePsd;
    private Handler handler = null;
    @Bind(R.id.fingerprint_status)
    TextView mResultInfo;

    /**
     * Screen mode from the intent's value extra, defaulting to 1 when absent.
     */
    private int code = 1;

    @Override
    protected void initViews() {
        code = getIntent().getIntExtra("value", 1);
        if (code == 1) {
            hideLeftImage();
        }
        setTitle("指纹");
        if (code == 1) {
            usePsd.setText("使用账号登录");
        } else if (code == 3) {
            usePsd.setText("使用登录密码");
        } else {
            usePsd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // initHandler must run before initFingerprint because the callback is given handler when
        // it is built; in the reverse order it would receive null.
        initHandler();
        initFingerprint();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void handleSuccess(JSONObject result, String url, boolean fromCache) {
        switch (url) {
            // Only the password check response is handled. It clears the stored finger_pwd value
            // before returning the success result.
            case "Login/checkPwd":
                UserSession.setLoginValue(mContext, "finger_pwd", "");
                IntentNavigator.setResultAndFinish(mContext, "成功");
                break;
        }
    }

    @Override
    protected void handleError(String code, String msg, JSONObject result) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fingerprint;
    }

    /**
     * Mode 1 builds the callback without checking the hardware or the enrolled fingerprints. Other
     * modes show a non-cancelable dialog when the sensor is missing (which closes the screen) or
     * when no fingerprint is enrolled (which opens settings and then closes). They build the
     * callback only when both checks pass.
     */
    private void initFingerprint() {
        fingerprintManager = FingerprintManagerCompat.from(this);
        if (code == 1) {
            try {
                fingerprintCallback = new FingerprintAuthCallback(handler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (!fingerprintManager.isHardwareDetected()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.no_sensor_dialog_title);
                builder.setMessage(R.string.no_sensor_dialog_message);
                builder.setIcon(android.R.drawable.stat_sys_warning);
                builder.setCancelable(false);
                builder.setNegativeButton(R.string.cancel_btn_dialog, (dialog, which) -> finish());
                builder.create().show();
            } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.no_fingerprint_enrolled_dialog_title);
                builder.setMessage(R.string.no_fingerprint_enrolled_dialog_message);
                builder.setIcon(android.R.drawable.stat_sys_warning);
                builder.setCancelable(false);
                builder.setNegativeButton(R.string.ok_btn_dialog, (dialog, which) -> {
                    IntentNavigator.openSettings(mContext);
                    finish();
                });
                builder.create().show();
            } else {
                try {
                    fingerprintCallback = new FingerprintAuthCallback(handler);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Lockout countdown in seconds. It is reset to 60 on a match result and after the countdown
     * ends, and onStop persists it as c_time.
     */
    private int time = 60;

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case FingerprintMessages.MSG_AUTH_SUCCEEDED:
                        time = 60;
                        showResult(R.string.fingerprint_success);
                        cancellationSignal = null;
                        break;
                    case FingerprintMessages.MSG_AUTH_FAILED:
                        // A failed match keeps the screen open; the cleared signal makes the next
                        // startListening allocate a new one.
                        time = 60;
                        showResult(R.string.fingerprint_not_recognized);
                        cancellationSignal = null;
                        break;
                    case FingerprintMessages.MSG_AUTH_ERROR:
                        Log.e("handleMessage--->", msg.arg1 + "--------");
                        // Only the lockout error starts the countdown; other values are just
                        // logged.
                        if (msg.arg1 == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                            handler.sendEmptyMessage(FingerprintMessages.MSG_LOCKOUT_TICK);
                        }
                        break;
                    case FingerprintMessages.MSG_LOCKOUT_TICK:
                        // Clearing queued ticks keeps a single countdown chain even if the
                        // countdown is started again.
                        handler.removeMessages(FingerprintMessages.MSG_LOCKOUT_TICK);
                        // Tick trace from 60: the first tick shows 59 and the sixtieth shows 0.
                        // The sixty-first drops time to -1, resets it to 60, restores the hint and
                        // listens again. When mResultInfo is null the chain ends without
                        // rescheduling.
                        if (mResultInfo != null) {
                            time--;
                            if (time >= 0) {
                                mResultInfo.setText("指纹验证失败达最大次数\n请" + time + "s后重试或者使用密码");
                                mResultInfo.setTextColor(mContext.getResources().getColor(R.color.warning_color));
                                handler.sendEmptyMessageDelayed(FingerprintMessages.MSG_LOCKOUT_TICK, 1000L);
                            } else {
                                time = 60;
                                mResultInfo.setText(R.string.fingerprint_hint);
                                mResultInfo.setTextColor(mContext.getResources().getColor(R.color.hint_color));
                                // 倒计时结束，重新开始监听指纹
                                startListening();
                            }
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a signal that is still set when the activity is destroyed.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the stop moment in milliseconds and the countdown value as strings for onResume to
        // read back. time is stored even when no lockout is running.
        UserSession.setLoginValue(mContext, "s_time", String.valueOf(System.currentTimeMillis()));
        UserSession.setLoginValue(mContext, "c_time", String.valueOf(time));
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both values must be present, so a first visit with nothing stored goes straight to
        // listening.
        if (!TextUtils.isEmpty(UserSession.getLoginValue(mContext, "c_time"))
                && !TextUtils.isEmpty(UserSession.getLoginValue(mContext, "s_time"))) {
            int savedSeconds = Integer.parseInt(UserSession.getLoginValue(mContext, "c_time"));
            long stopMillis = Long.parseLong(UserSession.getLoginValue(mContext, "s_time"));
            // Example: savedSeconds 45, stopped 20 s ago, so time becomes 25. Once savedSeconds has
            // fully elapsed, time keeps its current value. No tick is posted here.
            if ((System.currentTimeMillis() - stopMillis) / 1000L < savedSeconds) {
                time = (int) (savedSeconds - (System.currentTimeMillis() - stopMillis) / 1000L);
            }
        }

        startListening();
    }

    private void startListening() {
        // Builds a new crypto object on every call but reuses an existing signal. Any exception,
        // including one from key setup, is caught and reported with a toast.
        try {
            FingerprintKeyHelper cryptoHelper = new FingerprintKeyHelper();
            if (cancellationSignal == null) {
                cancellationSignal = new CancellationSignal();
            }
            // 开始指纹识别
            if (fingerprintCallback != null) {
                fingerprintManager.authenticate(cryptoHelper
                                .createCryptoObject(),
                        0, cancellationSignal, fingerprintCallback, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Fingerprint init failed! Try again!", Toast.LENGTH_SHORT).show();
        }
    }

    // 显示指纹识别结果
    private void showResult(int resultId) {

        if (mResultInfo != null) {
            // On success the result is set and finishing is requested before the text update
            // below, which still runs.
            if (resultId == R.string.fingerprint_success) {
                mResultInfo.setTextColor(mContext.getResources().getColor(R.color.success_color));
                IntentNavigator.setResultAndFinish(mContext, "成功");
            } else {
                mResultInfo.setTextColor(mContext.getResources().getColor(R.color.warning_color));

                // 指纹识别失败震动
                vibrator.vibrate(300);
                Animation shake = AnimationUtils.loadAnimation(
                        this, R.anim.shake);
                mResultInfo.startAnimation(shake);
            }

            // 文字提示 错误提示
            mResultInfo.setText(resultId);
        }
    }

    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        // Mode 1 only, and lastBackPressTime starts at 0, so the first press always shows the
        // hint. For example, presses at 0 ms and 1500 ms exit the app, while a second press at
        // 2500 ms just shows the hint again.
        if (code == 1) {
            long currTimeMillis = System.currentTimeMillis();
            if ((currTimeMillis - lastBackPressTime) > 2000) {
                PopupHelper.showShortToast(this, "再按一次退出程序");
                lastBackPressTime = currTimeMillis;
            } else {
                ActivityStack.getInstance().exitApp(this);
            }
        } else
            super.onBackPressed();
    }

    @OnClick(R.id.use_psd)
    public void onViewClicked() {
        if (code == 1) {
            // Request code 102 is matched in onActivityResult, which finishes with success when
            // the result code is 101.
            IntentNavigator.openActivityCheckingLogin(mContext, LoginActivity.class, 102);
        } else {
            PopupHelper.showPasswordInputPopup(mContext, "请输入登录密码", (popWindow, text) -> {
                // Empty input, or a length outside 6 to 16, keeps the popup open with a toast;
                // only valid input dismisses it.
                if (TextUtils.isEmpty(text)) {
                    PopupHelper.showShortToast(mContext, "请输入登录密码");
                } else if (text.length() < 6 || text.length() > 16) {
                    PopupHelper.showShortToast(mContext, "请输入6-16位密码");
                } else {
                    popWindow.dismiss();
                    showLoadingDialog(true);
                    // this inside the lambda is the activity, so the check response comes back
                    // through this activity's handleSuccess.
                    requestHelper.checkPassword(1, text, this, this);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent is ignored even when both codes match.
        if (data != null) {
            if (requestCode == 102 && resultCode == 101) {
                IntentNavigator.setResultAndFinish(mContext, "成功");
            }
        }
    }
}
