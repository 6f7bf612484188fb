/*
 * Runs the screen where the user picks a savings card, requests an SMS code and submits a cloud
 * card payment. Payment details arrive as intent extras in initData, and initListeners starts the
 * first card-list request. Every network reply comes back through handleSuccess, which branches on
 * the endpoint name. The code sent reply stores verifyList, the card-list reply fills the parallel
 * lists bankCards and accountNames, and the submit reads both lists plus selectedAccountIndex. The
 * accountLoaded flag marks whether the first card-list load has already finished.
 */
package com.dorvelix.uka.ui.cloud;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.BankCardBean;
import com.dorvelix.uka.bean.EndDetail;
import com.dorvelix.uka.storage.UserSession;
import com.dorvelix.uka.util.ActivityStack;
import com.dorvelix.uka.util.CountDownTask;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.PickerDialogs;
import com.dorvelix.uka.util.PopupHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second step of the cloud card payment: pick a savings card, request an SMS code, then submit.
 * Every response arrives in handleSuccess, keyed by its endpoint name.
 */
public class NewCloudWipingCardTabTwoActivity extends BaseActivity {
    private String tel;
    private CountDownTask countdownTask;
    @Bind(R.id.cloud_pay_account)
    TextView cloudPayAccount;
    @Bind(R.id.pay_hit)
    TextView payHit;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_getcode)
    TextView tvGetcode;
    @Bind(R.id.cloud_explain)
    TextView cloudExplain;
    @Bind(R.id.cloud_service_charge)
    TextView cloudServiceCharge;
    private List<BankCardBean> bankCards;
    private String serviceCharge;
    private List<String> accountNames = new ArrayList<>();
    private boolean accountLoaded;
    private int selectedAccountIndex = 0;
    private String pc_id, price, cardNum, verifyList;

    @Override
    protected void handleSuccess(JSONObject res, String from, boolean isFromRequest) {
        switch (from) {
            case "Login/sendCode":
                try {
                    // The task is kept in a field so onDestroy can cancel it. The verify_list
                    // value read below is sent along with the payment when it is submitted.
                    countdownTask = new CountDownTask(tvGetcode, 120, R.string.reget_code);
                    countdownTask.execute(1000);
                    payHit.setVisibility(View.VISIBLE);
                    verifyList = res.getJSONObject("data").getString("verify_list");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "User/getSavings":
                // Cleared first so a reload does not append duplicates. Each index in accountNames
                // must match the same index in bankCards, because selectedAccountIndex is used on
                // both lists.
                accountNames.clear();
                try {
                    bankCards = JsonUtils.parseList(res.getString("data"), BankCardBean.class);
                    if (bankCards != null && bankCards.size() > 0) {
                        for (BankCardBean bankCard : bankCards) {
                            // Masks the card number to its first and last four digits. For
                            // example, 6222020200112233 becomes 6222********2233 followed by the
                            // bank name in brackets.
                            String start = bankCard.getCardNumber().substring(0, 4);
                            String end = bankCard.getCardNumber().substring(bankCard.getCardNumber().length() - 4, bankCard.getCardNumber().length());
                            accountNames.add(start + "********" + end + "(" + bankCard.getBank() + ")");
                        }
                        // The first load preselects the first card; later loads let the user pick one
                        if (!accountLoaded) {
                            // Masks the phone number to its first three and last four digits, so
                            // 13812345678 shows as 138****5678.
                            payHit.setText("短信验收已发送至手机" + tel.substring(0, 3) + "****" + tel.substring(tel.length() - 4, tel.length()) + "，请注意查收。");
                            cloudPayAccount.setText(accountNames.get(0));
                            accountLoaded = true;
                        } else {
                            // On a reload the user chooses from a picker instead. The chosen index
                            // is stored for the later submit.
                            PickerDialogs.showSinglePicker(mContext, accountNames, cloudPayAccount, (options1, option2, options3, v) -> {
                                selectedAccountIndex = options1;
                                payHit.setText("短信验收已发送至手机" + tel.substring(0, 3) + "****" + tel.substring(tel.length() - 4, tel.length()) + "，请注意查收。");
                                cloudPayAccount.setText(accountNames.get(selectedAccountIndex));
                            });
                        }
                    } else {
                        // An empty list on the first load is ignored and only sets the flag. On a
                        // later, user-triggered load the user is told to add a savings card and is
                        // sent to the card bag page.
                        if (accountLoaded) {
                            PopupHelper.showShortToast(mContext, "请先添加储蓄卡");
                            IntentNavigator.openMyCardBag(mContext, 2);
                        } else {
                            accountLoaded = true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "User/cloudBrush":
                try {
                    final EndDetail detailBean = JsonUtils.fromJson(res.getString("data"), EndDetail.class);
                    PopupHelper.showResultDialog(mContext, true, "操作成功", "页面将自动跳转", () -> {
                        // Closes the tab-one, aisle and current screens before the end-detail page
                        // opens, so back navigation does not return into this payment flow.
                        ActivityStack.getInstance().finishActivities(NewCloudWipingCardTabOneActivity.class, NewCloudWipingCardAisleActivity.class, NewCloudWipingCardTabTwoActivity.class);
                        IntentNavigator.openEndDetail(mContext, detailBean);
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void handleError(String from, String error, JSONObject res) {
        // A failed request still marks the first load as done. The next card-list reply is then
        // handled as a user-triggered one, showing the picker or redirecting to the card bag.
        accountLoaded = true;
    }

    @Override
    protected void initData() {
        // The value under cprice is only displayed as the service charge. The values under pc_id,
        // price, num and tel are passed to the cloudBrush submit.
        pc_id = getIntent().getExtras().getString("pc_id");
        price = getIntent().getExtras().getString("price");
        serviceCharge = getIntent().getExtras().getString("cprice");
        cardNum = getIntent().getExtras().getString("num");
        tel = getIntent().getExtras().getString("tel");
        cloudServiceCharge.setText(serviceCharge);
    }

    @Override
    protected void initViews() {
        setTitle("T+0到账");
        setRightBackgroundResource(R.mipmap.record_icon);
    }

    @Override
    protected void initListeners() {
        // This first load runs with accountLoaded false, so its reply preselects the first card
        // without showing a picker.
        requestHelper.getSavingsList(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_cloud_wiping_card_tab_two;
    }

    @OnClick({R.id.act_title_main_right, R.id.cloud_swiping_ll_pay_account, R.id.cloud_confirm, R.id.tv_getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_title_main_right:
                IntentNavigator.openActivity(mContext, CloudWipingRecordActivity.class);
                break;
            case R.id.cloud_confirm:
                // Both checks must pass before the submit. The card number is taken from bankCards
                // at selectedAccountIndex, so it matches the entry shown in cloudPayAccount.
                if (TextUtils.isEmpty(cloudPayAccount.getText().toString())) {
                    PopupHelper.showShortToast(mContext, "请选择收款账户");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    PopupHelper.showShortToast(mContext, "请输入验证码");
                    return;
                }
                showLoadingDialog(true);
                // Also sends verifyList from the last code sent reply, along with the province and
                // city read from UserSession.
                requestHelper.cloudBrush(null, "0", pc_id, bankCards.get(selectedAccountIndex).getCardNumber(), price, "", cardNum, tel, etCode.getText().toString(), verifyList, UserSession.getUserProvince(mContext), UserSession.getUserCity(mContext), this, this);
                break;
            case R.id.cloud_swiping_ll_pay_account:
                // If no cards are loaded yet, they are requested again. Because accountLoaded is
                // already true at this point, the reply opens the picker or redirects, as handled
                // above.
                if (accountNames.size() == 0 || bankCards == null) {
                    showLoadingDialog(true);
                    requestHelper.getSavingsList(this, this);
                } else {
                    PickerDialogs.showSinglePicker(mContext, accountNames, cloudPayAccount, (options1, option2, options3, v) -> {
                        selectedAccountIndex = options1;
                        payHit.setText("短信验收已发送至手机" + tel.substring(0, 3) + "****" + tel.substring(tel.length() - 4, tel.length()) + "，请注意查收。");
                        cloudPayAccount.setText(accountNames.get(selectedAccountIndex));
                    });
                }
                break;
            case R.id.tv_getcode:
                // A code can only be requested once an account text is showing. The countdown
                // starts only after the code sent reply arrives, not on this click.
                if (TextUtils.isEmpty(cloudPayAccount.getText().toString())) {
                    PopupHelper.showShortToast(mContext, "请选择收款账户");
                } else {
                    showLoadingDialog(true);
                    requestHelper.sendLoginCode(tel, "4", this, this);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer updates tvGetcode after the screen is gone.
        if (countdownTask != null) {
            // cancel(true) is called only when a code has been requested, because countdownTask
            // stays null until the code sent reply arrives.
            countdownTask.cancel(true);
        }
        super.onDestroy();
    }
}
