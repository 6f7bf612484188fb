/*
 * Runs one lock-pattern screen in several modes chosen by the integer "value" extra. Modes 1 and
 * 10 check the stored pattern to log in, and mode 2 sets a new pattern that must be drawn twice.
 * Mode 5 checks the old pattern before a reset, and any other value (such as 3) checks the old
 * pattern before setting a new one. Each drawn pattern reaches the Lock9View callback set in
 * initData, which compares it with the "gesture_pwd" login value or sends a request, and the
 * request replies come back through handleSuccess and handleError keyed by url. The fields code,
 * firstInput, firstPattern and newPattern carry state between successive patterns, so initViews
 * must read the mode before any pattern arrives.
 */
package com.dorvelix.uka.ui.set;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.storage.UserSession;
import com.dorvelix.uka.ui.login.LoginActivity;
import com.dorvelix.uka.util.ActivityStack;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.PopupHelper;
import com.dorvelix.uka.view.MyTextView;
import com.takwolf.android.lock9.Lock9View;

import org.json.JSONObject;

public class GestureActivity extends BaseActivity {
    @Bind(R.id.act_gesture_lock_9_view)
    Lock9View actGestureLock9View;
    @Bind(R.id.act_gesture_forget)
    TextView actGestureForget;
    @Bind(R.id.act_gesture_forget2)
    MyTextView actGestureForget2;
    /**
     * The current mode. It defaults to 1, is replaced from the intent in initViews, and changes to
     * 2 once the change mode has verified the old pattern.
     */
    private int code = 1;

    private String verifiedPattern = "";

    /**
     * True while mode 2 waits for the first of its two entries; handleError sets it back so that a
     * failed save starts both entries again.
     */
    private boolean firstInput = true;

    private String firstPattern = "";

    /**
     * The confirmed pattern: it is sent to the server and, only after the server accepts it,
     * stored locally and returned as the result.
     */
    private String newPattern = "";

    private long lastBackPressTime = 0;

    @Override
    protected void handleSuccess(JSONObject response, String url, boolean isCache) {
        // A "Login/checkPwd" success follows the login-password popup in onClick and goes straight
        // on to a gesture reset with an empty pattern. The "Login/forgetGesturePwd" reply then
        // clears the stored pattern and finishes with a success result.
        switch (url) {
            case "Login/checkPwd":
                showLoadingDialog(false);
                requestHelper.forgetGesturePassword("", this, this);
                break;
            case "Login/editPwd":
                PopupHelper.showShortToast(mContext, "手势密码设置成功");

                // The pattern is written locally only after the server accepts it, so a failed
                // save leaves the old local value in place.
                UserSession.setLoginValue(mContext, "gesture_pwd", newPattern);
                IntentNavigator.setResultAndFinish(mContext, newPattern);
                break;
            case "Login/forgetGesturePwd":
                UserSession.setLoginValue(mContext, "gesture_pwd", "");
                IntentNavigator.setResultAndFinish(mContext, "成功");
                break;
        }
    }

    @Override
    protected void handleError(String url, String message, JSONObject response) {
        // Only a failed save is handled: the screen returns to the first-entry prompt of mode 2,
        // while other failures leave the state as it was.
        switch (url) {
            case "Login/editPwd":
                setTitle("设置手势密码");
                actGestureForget.setText("请设置手势，不少于4个点");
                actGestureForget2.setVisibility(View.GONE);

                firstInput = true;
                break;
        }
    }

    @Override
    protected void initData() {
        actGestureLock9View.setCallBack(new Lock9View.CallBack() {
            @Override
            public void onFinish(String pattern) {
                // The minimum of 4 applies to the pattern string's length and only in modes 2 and
                // 3, so in mode 3 even a short old pattern is rejected before it is compared.
                if (code == 2 || code == 3) {
                    if (pattern.length() < 4) {
                        PopupHelper.showShortToast(mContext, "您设置的手势太简单了");
                        return;
                    }
                }

                if (code == 5) {
                    if (pattern.equals(UserSession.getLoginValue(mContext, "gesture_pwd"))) {
                        showLoadingDialog(false);
                        requestHelper.forgetGesturePassword(newPattern, GestureActivity.this, GestureActivity.this);
                    } else {
                        PopupHelper.showShortToast(mContext, "原手势密码不正确!");
                        return;
                    }
                }
                if (code == 1 || code == 10) {
                    if (pattern.equals(UserSession.getLoginValue(mContext, "gesture_pwd"))) {
                        IntentNavigator.setResultAndFinish(mContext, "成功");
                    } else {
                        PopupHelper.showShortToast(mContext, "密码错误请重新输入!");
                        return;
                    }
                }
                // Example: the first entry "1235" is kept and the prompt changes; a second "1235"
                // sends the save, while a second "1236" shows a toast and keeps firstInput false,
                // so only the confirming entry has to be repeated.
                if (code == 2) {
                    if (firstInput) {
                        firstPattern = pattern;
                        setTitle("确认手势密码");
                        actGestureForget.setText("请确认手势密码");
                        firstInput = false;
                    } else {
                        newPattern = pattern;
                        if (firstPattern.equals(newPattern)) {
                            showLoadingDialog(false);
                            // The one confirmed pattern fills all three pattern arguments, with a
                            // type of 3.
                            requestHelper.editPassword(3, newPattern, newPattern, newPattern, GestureActivity.this, GestureActivity.this);
                        } else {
                            PopupHelper.showShortToast(mContext, "两次手势设置不一致");
                            return;
                        }
                    }
                }
                // This check comes after the mode-2 block on purpose: it switches code to 2, so if
                // it ran first, the verified old pattern would be taken at once as the first new
                // pattern.
                if (code == 3) {
                    if (!pattern.equals(UserSession.getLoginValue(mContext, "gesture_pwd"))) {
                        PopupHelper.showShortToast(mContext, "密码错误请重新输入!");
                        return;
                    } else {
                        verifiedPattern = pattern;
                        setTitle("修改手势密码");
                        actGestureForget.setText("请设置手势，不少于4个点");
                        code = 2;
                        actGestureForget2.setVisibility(View.GONE);
                    }
                }
            }
        });

        actGestureForget.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // A missing extra falls back to 1, the login-check mode.
        code = getIntent().getIntExtra("value", 1);

        if (code == 1 || code == 10) {
            setTitle("手势登录");

            String tel = user.getTel();
            if (!TextUtils.isEmpty(tel)) {
                // Show only the first three and last four digits of the phone number
                actGestureForget.setText(tel.substring(0, 3) + "****" + tel.substring(tel.length() - 4, tel.length()));
            } else {
                actGestureForget.setText("");
            }

            actGestureForget2.setText("忘记手势密码?");
            actGestureForget2.setVisibility(View.VISIBLE);

            // The login modes hide the left title image, which leaves leaving the screen to
            // onBackPressed.
            hideLeftImage();
        } else if (code == 2) {
            setTitle("设置手势密码");
            actGestureForget.setText("请设置手势，不少于4个点");
            actGestureForget2.setVisibility(View.GONE);
        } else if (code == 5) {
            setTitle("验证手势密码");
            actGestureForget.setText("请输入原手势密码");
            actGestureForget2.setVisibility(View.VISIBLE);
        } else {
            setTitle("修改手势密码");

            actGestureForget.setText("请输入原手势密码");
            actGestureForget2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture;
    }


    @Override
    @OnClick({R.id.act_gesture_forget, R.id.act_gesture_forget2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_title_main_left:
                finish();

                break;
            case R.id.act_gesture_forget2:
                // Mode 10 opens LoginActivity with request 102 instead. The other modes ask for
                // the login password in a popup and require 6 to 16 characters before sending it,
                // and a success then leads to the reset in handleSuccess.
                if (code == 10) {
                    IntentNavigator.openActivityCheckingLogin(mContext, LoginActivity.class, 102);
                } else {
                    PopupHelper.showPasswordInputPopup(mContext, "请输入登录密码", (window, content) -> {
                        if (TextUtils.isEmpty(content)) {
                            PopupHelper.showShortToast(mContext, "请输入登录密码");
                        } else if (content.length() < 6 || content.length() > 16) {
                            PopupHelper.showShortToast(mContext, "请输入6-16位密码");
                        } else {
                            window.dismiss();

                            showLoadingDialog(true);
                            requestHelper.checkPassword(1, content, this, this);
                        }
                    });
                }

                break;
            case R.id.act_gesture_forget:
                if (code == 1) {

                } else if (code == 10) {

                } else {

                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only the login modes need a double press to exit. Example: with lastBackPressTime at 0,
        // a press at 10000 ms shows the toast and stores 10000; a press at 11500 (1500 later)
        // exits, while one at 12500 (2500 later) shows the toast again.
        if (code != 1 && code != 10) {
            super.onBackPressed();
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastBackPressTime > 2000) {
                PopupHelper.showShortToast(this, "再按一次退出程序");
                lastBackPressTime = currentTimeMillis;
            } else {
                ActivityStack.getInstance().exitApp(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a return from LoginActivity (request 102) with result 101 and data counts; it
        // finishes this screen with the success result.
        if (data != null) {
            if (requestCode == 102 && resultCode == 101) {
                IntentNavigator.setResultAndFinish(mContext, "成功");
            }
        }

    }
}
