/*
 * Shows the security settings. The check boxes reflect whether a gesture pattern and a fingerprint
 * are enabled, as read from the "gesture_pwd" and "finger_pwd" login values. Tapping a box or its
 * row opens the gesture or fingerprint screen with a mode and a request code rather than keeping
 * the toggle, and onActivityResult later sets the box and, for the fingerprint, writes the stored
 * value. The pay-password row asks the server whether a pay password exists, and handleSuccess
 * picks the next screen from the reply. Leaving the screen returns a result only while the gesture
 * box is checked.
 */
package com.dorvelix.uka.ui.set;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.storage.UserSession;
import com.dorvelix.uka.util.IntentNavigator;

import org.json.JSONException;
import org.json.JSONObject;

public class NewSettingActivity extends BaseActivity {

    @Bind(R.id.cb_set_ss_psd)
    CheckBox cbSetSsPsd;
    @Bind(R.id.finger_agreement)
    TextView fingerAgreement;
    @Bind(R.id.cb_set_fingerprint)
    CheckBox cbSetFingerprint;

    /**
     * The request codes tell onActivityResult which of the four flows has returned.
     */
    private static final int REQUEST_GESTURE_CLOSE = 1002;
    private static final int REQUEST_GESTURE_OPEN = 1003;
    private static final int REQUEST_FINGER_OPEN = 1004;
    private static final int REQUEST_FINGER_CLOSE = 1005;

    @Override
    protected void handleSuccess(JSONObject response, String url, boolean isCache) {
        // Every reply is read as data.state: -1 opens pay-password setup with mode 1, and any
        // other value opens the list. A missing key is caught and only printed, so no screen
        // opens.
        try {
            JSONObject data = response.getJSONObject("data");
            int state = data.getInt("state");
            if (state==-1) {
                IntentNavigator.openSetPayPsd(mContext,1);
            } else {
                IntentNavigator.openActivity(mContext, SetPayPsdListActivity.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleError(String url, String message, JSONObject response) {
    }

    @Override
    protected void initData() {
        // Colours the layout's current text from index 16 to its end and makes that part
        // clickable, so that tapping it opens FingerAgreementActivity.
        SpannableString str = new SpannableString(fingerAgreement.getText().toString());
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#5A5098")), 16, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((TextView) widget).setHighlightColor(getResources().getColor(
                        android.R.color.transparent));
                IntentNavigator.openActivity(mContext, FingerAgreementActivity.class);
            }
        }, 16, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fingerAgreement.setText(str);
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        fingerAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initViews() {
        setTitle("安全设置");
    }

    @Override
    protected void initListeners() {
        // The boxes are filled in before the listeners are attached, from whether the stored
        // values are non-empty.
        if (!TextUtils.isEmpty(UserSession.getLoginValue(mContext, "gesture_pwd"))) {
            cbSetSsPsd.setChecked(true);
        }
        if (!TextUtils.isEmpty(UserSession.getLoginValue(mContext, "finger_pwd"))) {
            cbSetFingerprint.setChecked(true);
        }

        // Undo the toggle; the checked state is set from onActivityResult
        cbSetSsPsd.setOnClickListener(view -> {
            // isChecked already shows the state after the tap. Checked means the user is turning
            // the pattern on (mode 2); unchecked means the user is turning it off, which is
            // verified with mode 5.
            if (cbSetSsPsd.isChecked()) {
                cbSetSsPsd.setChecked(false);
                IntentNavigator.openGesture(mContext, 2, REQUEST_GESTURE_OPEN);
            } else {
                cbSetSsPsd.setChecked(true);
                IntentNavigator.openGesture(mContext, 5, REQUEST_GESTURE_CLOSE);
            }
        });

        // Fingerprint uses mode 2 to turn it on and mode 3 to turn it off; its stored value is
        // written only in onActivityResult.
        cbSetFingerprint.setOnClickListener(view -> {
            if (cbSetFingerprint.isChecked()) {
                cbSetFingerprint.setChecked(false);
                IntentNavigator.openFingerprint(mContext, 2, REQUEST_FINGER_OPEN);
            } else {
                cbSetFingerprint.setChecked(true);
                IntentNavigator.openFingerprint(mContext, 3, REQUEST_FINGER_CLOSE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_setting;
    }

    @OnClick({R.id.mine_ll_change_psd, R.id.mine_ll_shoushi, R.id.mine_ll_fingerprint, R.id.mine_ll_pay_psd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_ll_change_psd:
                IntentNavigator.openActivity(mContext, ChangePsdActivity.class);
                break;
            case R.id.mine_ll_shoushi:
                 // The rows choose the flow from the box's current state without toggling it.
                 if (!cbSetSsPsd.isChecked()) {
                     IntentNavigator. openGesture(mContext, 2, REQUEST_GESTURE_OPEN);
                 }else {
                     IntentNavigator.openGesture(mContext, 5, REQUEST_GESTURE_CLOSE);
                 }
                break;
            case R.id.mine_ll_pay_psd:
                showLoadingDialog(true);
                // The reply is handled in handleSuccess.
                requestHelper.isPasswordSet(2, this, this);
                break;
            case R.id.mine_ll_fingerprint: {
                if (!cbSetFingerprint.isChecked()) {
                    IntentNavigator.openFingerprint(mContext, 2, REQUEST_FINGER_OPEN);
                } else {
                    IntentNavigator.openFingerprint(mContext, 3, REQUEST_FINGER_CLOSE);
                }
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, or with a result code other than 101, leaves the boxes unchanged.
        // The gesture value itself is written by the gesture screen, not here.
        if (data != null) {
            if (requestCode == REQUEST_GESTURE_OPEN && resultCode == 101) {
                cbSetSsPsd.setChecked(true);
            }
            if (requestCode == REQUEST_GESTURE_CLOSE && resultCode == 101) {
                cbSetSsPsd.setChecked(false);
            }
            if (requestCode == REQUEST_FINGER_OPEN && resultCode == 101) {
                cbSetFingerprint.setChecked(true);
                UserSession.setLoginValue(mContext, "finger_pwd", "成功");
            }
            if (requestCode == REQUEST_FINGER_CLOSE && resultCode == 101) {
                cbSetFingerprint.setChecked(false);
                UserSession.setLoginValue(mContext, "finger_pwd", "");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A checked gesture box finishes with a result, and an unchecked one finishes without one;
        // the left title image below does the same.
        if (cbSetSsPsd.isChecked()) {
            IntentNavigator.setResultAndFinish(mContext, "手势设置成功");
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the left title image is handled here; other views that reach this method are
        // ignored.
        if (v == getLeftImage()) {
            if (cbSetSsPsd.isChecked()) {
                IntentNavigator.setResultAndFinish(mContext, "手势设置成功");
            } else {
                finish();
            }
        }
    }
}
