/*
 * Collects user feedback. The user picks one of two feedback types, writes advice and optionally a
 * phone number, and confirm sends all three through requestHelper.addFeedback with this activity
 * as callback. The chosen type is kept in feedbackType, which the click handler changes together
 * with the two type icons. The server reply arrives in handleSuccess, which shows a success dialog
 * and closes the screen.
 */
package com.dorvelix.uka.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.util.PopupHelper;

import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {


  @Bind(R.id.feedback_type_img_one)
  ImageView feedbackTypeImgOne;
  @Bind(R.id.feedback_type_img_two)
  ImageView feedbackTypeImgTwo;
  @Bind(R.id.deedback_advice)
  EditText deedbackAdvice;
  @Bind(R.id.feedback_phone)
  EditText feedbackPhone;
  /**
   * Defaults to 1, so submitting without touching either type row sends type 1.
   */
  private int feedbackType = 1;

  @Override
  protected void handleSuccess(JSONObject body, String flag, boolean isOnlyOkBody) {
    // Any success reply ends the screen, because the dialog's callback calls finish. flag and
    // isOnlyOkBody are ignored since addFeedback is the only request made here.
    PopupHelper.showResultDialog(mContext, true, "操作成功", "页面将自动跳转", () -> finish());


  }

  @Override
  protected void handleError(String body, String flag, JSONObject jsonObject) {

  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initViews() {
    setTitle("意见反馈");

  }

  @Override
  protected void initListeners() {

  }


  @Override
  protected int getLayoutId() {
    return R.layout.activity_feedback;
  }

  @OnClick({R.id.feedback_type_one, R.id.feedback_type_two, R.id.confirm})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.feedback_type_one:
        feedbackType = 1;
        // Exactly one icon uses the "on" image at a time; each branch sets both icons so the
        // previous choice is switched off.
        feedbackTypeImgOne.setImageResource(R.mipmap.icon_feedback_on);
        feedbackTypeImgTwo.setImageResource(R.mipmap.icon_feedback);
        break;
      case R.id.feedback_type_two:
        feedbackType = 2;
        feedbackTypeImgOne.setImageResource(R.mipmap.icon_feedback);
        feedbackTypeImgTwo.setImageResource(R.mipmap.icon_feedback_on);
        break;
      case R.id.confirm:
        // Only the advice text is required; an empty phone field is sent as an empty string.
        if (TextUtils.isEmpty(deedbackAdvice.getText().toString())) {
          PopupHelper.showShortToast(mContext, "请输入您的宝贵意见和建议，我们将为您不断改进。");
        } else {
          // The loading dialog is opened before the request is sent.
          showLoadingDialog(true);
          requestHelper.addFeedback(feedbackType, deedbackAdvice.getText().toString(), feedbackPhone.getText().toString(), this, this);
        }
        break;
    }
  }
}
