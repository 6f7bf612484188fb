/*
 * Screen for withdrawing a balance to a savings card. initData requests User/withdrawals, and
 * handleSuccess dispatches every response by its action string. The confirm button starts a chain:
 * local checks, then Login/isSetPwd, then a password prompt, Login/checkPwd, User/immeWith, and a
 * result dialog that finishes with the price. Changing the card loads User/getSavings once and
 * caches the parallel lists bankCards and bankCardLabels, and a picker writes selectedCardId. The
 * fee shown updates on each edit from feeRate.
 */
package com.dorvelix.uka.ui.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.BankCardBean;
import com.dorvelix.uka.bean.WithdrawalsBean;
import com.dorvelix.uka.util.FeeCalculator;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.PickerDialogs;
import com.dorvelix.uka.util.PopupHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends BaseActivity {

    @Bind(R.id.withdraw_all_price)
    TextView withdrawAllPrice;
    @Bind(R.id.withdraw_price)
    EditText withdrawPrice;
    @Bind(R.id.withdraw_rate)
    TextView withdrawRate;
    @Bind(R.id.withdraw_rate_hit)
    TextView withdrawRateHit;
    @Bind(R.id.withdraw_bank_card)
    TextView withdrawBankCard;
    /**
     * This id is sent with the withdrawal and comes either from the default card's getId or from a
     * picked card's getCardId; while empty, confirm is refused.
     */
    private String selectedCardId;
    /**
     * feeRate feeds the live fee calculation, while rideRate only appears in the hint text.
     */
    private double feeRate;
    private double rideRate;
    /**
     * bankCards and bankCardLabels are parallel lists: the picker index options1 reads both, so
     * they must be filled in the same order.
     */
    private List<BankCardBean> bankCards;
    private List<String> bankCardLabels = new ArrayList<>();

    @Override
    protected void handleSuccess(JSONObject json, String action, boolean result) {
        switch (action) {
            case "User/withdrawals":
                try {
                    WithdrawalsBean withdrawalsBean = JsonUtils.fromJson(json.getString("data"),
                            WithdrawalsBean.class);
                    withdrawAllPrice.setText(withdrawalsBean.getMoney());
                    rideRate = withdrawalsBean.getWithrate_ride();
                    withdrawRate.setHint("提现手续费为" + rideRate + "%");
                    feeRate = Double.parseDouble(withdrawalsBean.getWithrate());
                    // Without a card id the card view and selectedCardId stay untouched. Otherwise
                    // only the last four characters are shown, e.g. card_name "Bank" with cardid
                    // "12345678" gives "Bank(5678)".
                    if (!TextUtils.isEmpty(withdrawalsBean.getCardid())) {
                        selectedCardId = withdrawalsBean.getId();
                        String cardNumber = withdrawalsBean.getCardid().substring(
                                withdrawalsBean.getCardid().length() - 4,
                                withdrawalsBean.getCardid().length());
                        withdrawBankCard.setText(withdrawalsBean.getCard_name() + "(" + cardNumber + ")");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "User/getSavings":
                // Labels are cleared before parsing so a repeated load does not append duplicates
                // that would misalign with the new bankCards.
                bankCardLabels.clear();
                try {
                    bankCards = JsonUtils.parseList(json.getString("data"), BankCardBean.class);
                    if (bankCards != null && bankCards.size() > 0) {
                        for (BankCardBean bankCard : bankCards) {
                            final String cardNumber = bankCard.getCardNumber().substring(
                                    bankCard.getCardNumber().length() - 4, bankCard.getCardNumber().length());
                            bankCardLabels.add(bankCard.getBank() + "(" + cardNumber + ")");
                        }
                        // The picker opens directly from the response, so the first tap on
                        // change-card needs no second tap.
                        PickerDialogs.showSinglePicker(mContext, bankCardLabels, withdrawBankCard, (options1, option2, options3, v1) -> {
                            selectedCardId = bankCards.get(options1).getCardId();
                            withdrawBankCard.setText(bankCardLabels.get(options1));
                        });

                    } else {
                        // With no cards, the user is sent to the card bag with argument 2 instead
                        // of seeing an empty picker.
                        PopupHelper.showShortToast(mContext, "请先添加储蓄卡");
                        IntentNavigator.openMyCardBag(mContext, 2);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "User/immeWith":
                try {
                    // Finishing with the returned price happens only inside the dialog callback,
                    // after the user dismisses the success dialog.
                    PopupHelper.showResultDialog(mContext, true, "操作成功", json.getString("msg"), () -> {
                        //跳转到提现成功
                        try {
                            IntentNavigator.setResultAndFinish(mContext, json.getJSONObject("data").getString("price"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "Login/isSetPwd":
                try {
                    JSONObject data = json.getJSONObject("data");
                    // A state of -1 opens the set-payment-password screen with argument 1; any
                    // other state asks for the existing password.
                    if (data.getInt("state") == -1) {
                        IntentNavigator.openSetPayPsd(mContext, 1);
                    } else {
                        PopupHelper.showPasswordInputPopup(mContext, "请输入支付密码", (window, value) -> {
                            // Input shorter than six characters keeps the popup open and shows a
                            // toast; longer input is accepted here as well.
                            if (!TextUtils.isEmpty(value) && value.length() >= 6) {
                                //检查密码
                                window.dismiss();
                                showLoadingDialog(false);
                                // The success of this check comes back as the Login/checkPwd
                                // action, which then submits the withdrawal.
                                requestHelper.checkPassword(2, value, this, this);
                            } else {
                                PopupHelper.showShortToast(mContext, "请输入六位数支付密码");
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "Login/checkPwd":
                //密码检测成功
                showLoadingDialog(false);
                // The amount is read from the field at this moment, so whatever it holds after the
                // password dialogs is what gets submitted.
                requestHelper.immediateWithdraw(withdrawPrice.getText().toString(), selectedCardId, this, this);
                break;
        }
    }

    @Override
    protected void handleError(String action, String code, JSONObject info) {

    }

    @Override
    protected void initData() {
        showLoadingDialog(false);
        requestHelper.getWithdrawals(this, this);
    }

    @Override
    protected void initViews() {
        setTitle("提现");
    }

    @Override
    protected void initListeners() {
        // The pattern always prints two decimals, e.g. a fee of 1.5 becomes "1.50" and 0 becomes
        // "0.00".
        final DecimalFormat decimalFormat = new DecimalFormat("###0.00");
        withdrawPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field clears the fee text instead of showing a fee for zero.
                if (s.length() != 0) {
                    double price = Double.parseDouble(s.toString());
                    double fee = FeeCalculator.calculateFee(price, feeRate);
                    withdrawRate.setText("" + decimalFormat.format(fee));
                } else {
                    withdrawRate.setText("");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @OnClick({R.id.btn_changge_bank, R.id.btn_confirm, R.id.withdraw_rate})
    public void onViewClicked(View view) {
        // This fast-click guard adds to the binder's debouncing, so a rapid second tap on any
        // bound view is dropped.
        if (helper.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_changge_bank:
                // The card list is fetched only while the cache is empty; after that the cached
                // picker is reused with no network call.
                if (bankCardLabels.size() == 0 || bankCards == null) {
                    showLoadingDialog(true);
                    requestHelper.getSavingsList(this, this);
                } else {
                    PickerDialogs.showSinglePicker(mContext, bankCardLabels, withdrawBankCard, (options1, option2, options3, v1) -> {
                        selectedCardId = bankCards.get(options1).getCardId();
                        withdrawBankCard.setText(bankCardLabels.get(options1));
                    });
                }
                break;
            case R.id.btn_confirm:
                //检查提现金额，判断密码并提现~
                if (TextUtils.isEmpty(withdrawPrice.getText().toString())) {
                    PopupHelper.showShortToast(mContext, "请输入提现金额");
                } else if (Integer.parseInt(withdrawPrice.getText().toString()) < 100) {
                    PopupHelper.showShortToast(mContext, "提现金额不能小于100元整");
                } else if (TextUtils.isEmpty(selectedCardId)) {
                    PopupHelper.showShortToast(mContext, "请选择银行卡");
                } else {
                    showLoadingDialog(true);
                    requestHelper.isPasswordSet(2, this, this);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // The withdrawal data is reloaded only when both the request code and the result code
            // are 101 and an intent came back.
            if (requestCode == 101 && resultCode == 101) {
                showLoadingDialog(false);
                requestHelper.getWithdrawals(this, this);
            }
        }
    }
}
