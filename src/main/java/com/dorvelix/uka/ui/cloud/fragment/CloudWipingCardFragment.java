/*
 * Runs a card-to-card payment form. The user picks a receiving savings card, enters an amount,
 * picks a channel and a paying credit card, enters the bank-registered phone and an SMS code, then
 * submits. lazyLoad reads the mode from the arguments, requests the rate, and wires a live fee
 * preview and a code-countdown listener. Server replies reach handleSuccess keyed by method name
 * and fill parallel lists of cards, display labels and channel states; onViewClicked later uses
 * the picker indices into those lists to build the submit request. The countdown task and the bus
 * subscription are torn down in onDestroyView.
 */
package com.dorvelix.uka.ui.cloud.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseLazyFragment;
import com.dorvelix.uka.bean.BankCardBean;
import com.dorvelix.uka.bean.RateBean;
import com.dorvelix.uka.event.Event;
import com.dorvelix.uka.event.EventBus;
import com.dorvelix.uka.storage.UserSession;
import com.dorvelix.uka.ui.mine.MyCardBagActivity;
import com.dorvelix.uka.util.CountDownTask;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.NetworkUtil;
import com.dorvelix.uka.util.PickerDialogs;
import com.dorvelix.uka.util.PopupHelper;
import com.dorvelix.uka.view.MyButton;
import com.dorvelix.uka.view.MyLinearLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudWipingCardFragment extends BaseLazyFragment {
    @Bind(R.id.cloud_swiping_tv_acepte_account)
    TextView cloudSwipingTvAcepteAccount;
    @Bind(R.id.cloud_swiping_ll_acepte_account)
    MyLinearLayout cloudSwipingLlAcepteAccount;
    @Bind(R.id.cloud_swiping_et_acepte_price)
    EditText cloudSwipingEtAceptePrice;
    @Bind(R.id.cloud_swiping_tv_acepte_changge_type)
    TextView cloudSwipingTvAcepteChanggeType;
    @Bind(R.id.cloud_swiping_ll_acepte_changge_type)
    MyLinearLayout cloudSwipingLlAcepteChanggeType;
    @Bind(R.id.cloud_swiping_tv_service_charge)
    TextView cloudSwipingTvServiceCharge;
    @Bind(R.id.cloud_swiping_tv_pay_account)
    TextView cloudSwipingTvPayAccount;
    @Bind(R.id.cloud_swiping_ll_pay_account)
    MyLinearLayout cloudSwipingLlPayAccount;
    @Bind(R.id.cloud_swiping_et_pay_phone)
    EditText cloudSwipingEtPayPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_getcode)
    TextView tvGetcode;
    @Bind(R.id.add_bank_btn_confirm)
    MyButton addBankBtnConfirm;
    @Bind(R.id.tv_explain)
    TextView tvExplain;

    /**
     * Savings cards from the last User/getSavings reply. savingsLabels holds one masked label per
     * card in the same order, and savingsIndex is the picker position into both, starting at 0.
     */
    private List<BankCardBean>savingsCards;
    private List<String> savingsLabels = new ArrayList<>();
    private int savingsIndex =0;
    /**
     * Credit cards from User/newgetCreditCard, kept in step with creditLabels and creditIndex the
     * same way as the savings trio above.
     */
    private List<BankCardBean>creditCards;
    private List<String> creditLabels = new ArrayList<>();
    private int creditIndex =0;
    /**
     * Channel states from the User/rate reply, with their names in the same order, so the
     * stateIndex picked in the name picker also selects the state whose pay type is submitted.
     */
    private List<RateBean.StateBean> states = new ArrayList<>();
    private List<String> stateNames = new ArrayList<>();
    private int stateIndex = 0;

    /**
     * Value returned by Login/sendCode, passed back unchanged with the submit request.
     */
    private String verifyList;
    /**
     * Mode read from the "cj" argument. A value of 1 selects the rate request "1", the T+1
     * explanation text and submit type "1". Any other value selects the "0" variants and adds 2 to
     * the previewed fee.
     */
    private int code;
    /**
     * Fee multiplier from the rate reply. It is 0 until that reply arrives, so an amount typed
     * earlier previews a fee of 0.00.
     */
    private float rate = 0;
    private CountDownTask countDownTask;
    /**
     * Rate text shown as a percentage in the explanation line; it plays no part in the fee
     * arithmetic.
     */
    private String rate_ride;
    /**
     * Scopes the EventBus registration made in lazyLoad; onDestroyView calls clear on it.
     */
    io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Stores the mode under "cj". lazyLoad reads it through getArguments() without a null check,
     * so the fragment must be created here rather than through the bare constructor.
     */
    public static CloudWipingCardFragment newInstance(int code){
        CloudWipingCardFragment fragment = new CloudWipingCardFragment();
        Bundle args = new Bundle();
        args.putInt("cj",code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloud_wiping_card;
    }

    @Override
    protected void lazyLoad() {
        code = getArguments().getInt("cj");
        if(code==1){
            // Only the mode string differs between the two calls; the reply arrives in
            // handleSuccess under "User/rate".
            requestHelper.getRate("1",this,this);
        }else{
            requestHelper.getRate("0",this,this);
        }
        // Formats with at least one integer digit and exactly two decimals, so 0.6 becomes "0.60".
        DecimalFormat df = new DecimalFormat("###0.00");
        cloudSwipingEtAceptePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field clears the fee line instead of trying to parse an empty string.
                if(s.length()!=0){
                    float val;
                    try {
                        val = Float.parseFloat(s.toString());
                    } catch (NumberFormatException e) {
                        // incomplete input such as "." has no amount yet
                        cloudSwipingTvServiceCharge.setText("");
                        return;
                    }
                    // Example with rate 0.006 and amount 100: mode 1 shows "0.60". Otherwise the
                    // fee is 100 × 0.006 + 2, shown as "2.60（0.60+2）" with the per-amount part in
                    // brackets.
                    if(code == 1){
                        cloudSwipingTvServiceCharge.setText(""+df.format(val*rate));
                    }else{
                        cloudSwipingTvServiceCharge.setText(df.format(val*rate+2)+"（"+df.format(val*rate)+"+2）");
                    }
                }else{
                    cloudSwipingTvServiceCharge.setText("");
                }
            }
        });

        // Any String posted on the bus restarts the code countdown. The running task is cancelled
        // first so two tasks never update tvGetcode at once. The subscription is held in
        // disposables and ends in onDestroyView.
        EventBus.subscribe(String.class, disposables, new EventBus.EventListener() {
            @Override
            public void onEvent(Object s) {
                if (CloudWipingCardFragment.this.countDownTask != null) CloudWipingCardFragment.this.countDownTask.cancel(true);
                CloudWipingCardFragment.this.countDownTask = new CountDownTask(tvGetcode,120, R.string.reget_code);
                CloudWipingCardFragment.this.countDownTask.execute(1000);
            }

            @Override
            public void onError(Event event) {

            }
        });
    }

    @Override
    protected void handleSuccess(JSONObject dataObjResult, String method, boolean isCache) {
        // Each case matches the method name of a request started in this class; names not listed
        // are ignored.
        switch (method){
            case "User/getSavings":
                // Labels are cleared before the reply is parsed so their positions match the fresh
                // card list.
                savingsLabels.clear();
                try {
                    savingsCards = JsonUtils.parseList(dataObjResult.getString("data"), BankCardBean.class);
                    if(savingsCards!=null&&savingsCards.size()>0){
                        for (BankCardBean card : savingsCards) {
                            // Masks a number as its first four characters, eight asterisks, its
                            // last four and the bank in brackets. For example, "1234567890123456"
                            // with bank B gives "1234********3456(B)". A number shorter than four
                            // characters makes substring throw.
                            String start = card.getCardNumber().substring(0, 4);
                            String end = card.getCardNumber().substring(card.getCardNumber().length() - 4, card.getCardNumber().length());
                            savingsLabels.add(start + "********" + end + "(" + card.getBank() + ")");
                        }
                        // The picker opens straight from the reply, so one tap on the account row
                        // both loads the list and shows the choice.
                        PickerDialogs.showSinglePicker(mContext, savingsLabels, cloudSwipingTvAcepteAccount, (options1, option2, options3, v) -> {
                            savingsIndex = options1;
                            cloudSwipingTvAcepteAccount.setText(savingsLabels.get(options1));
                        });
                    }else{
                        // With no savings card, the user is sent to the card bag instead of seeing
                        // an empty picker.
                        PopupHelper.showShortToast(mContext,"请先添加储蓄卡");
                        IntentNavigator.openMyCardBag(mContext,2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "User/newgetCreditCard":
                creditLabels.clear();
                try {
                    // Credit cards sit one level deeper than the savings list, under
                    // data.creditCard.
                    creditCards = JsonUtils.parseList(dataObjResult.getJSONObject("data").getString("creditCard"), BankCardBean.class);
                    if (creditCards != null && creditCards.size() != 0) {
                        if (creditCards != null && creditCards.size() > 0) {
                            for (BankCardBean card : creditCards) {
                                String start = card.getCardNumber().substring(0, 4);
                                String end = card.getCardNumber().substring(card.getCardNumber().length() - 4, card.getCardNumber().length());
                                creditLabels.add(start + "********" + end + "(" + card.getBank() + ")");
                            }
                        }
                        // Same flow as the savings picker: the chosen position becomes creditIndex
                        // and its label is shown in the row.
                        PickerDialogs.showSinglePicker(mContext, creditLabels, cloudSwipingTvPayAccount, (options1, option2, options3, v) -> {
                            creditIndex = options1;
                            cloudSwipingTvPayAccount.setText(creditLabels.get(options1));
                        });
                    } else {
                        PopupHelper.showShortToast(mContext,"请先添加信用卡");
                        IntentNavigator.openActivity(mContext, MyCardBagActivity.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "User/rate":
                try {
                    RateBean rateBean = JsonUtils.fromJson(dataObjResult.getString("data"), RateBean.class);
                    // Both values come from the same bean. rate feeds the fee preview and
                    // rate_ride only the explanation text.
                    rate = rateBean.getRate();
                    rate_ride= rateBean.getRate_ride();
                    if(code == 1){
                        tvExplain.setText("特别说明： T+1 手续费为"+rate_ride+"%，下一个工作日到账。周末和法定节假日顺延。");
                    }else{
                        tvExplain.setText("特别说明： T+0 手续费为 " + rate_ride + "% + 2元每笔，30秒到账。");
                    }
                    // Names and states are rebuilt together from the reply so each name position
                    // picks the matching state.
                    stateNames.clear();
                    states.clear();
                    states.addAll(rateBean.getState());
                    for (RateBean.StateBean state : states) {
                        stateNames.add(state.getName());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "User/cloudBrush":
                // After a successful submit, the dialog's callback finishes the hosting activity.
                PopupHelper.showResultDialog(mContext, true, "操作成功", "页面将自动跳转",
                        () -> {
                            getActivity().finish();
                        });
                break;
            case "Login/sendCode":
                try {
                    // The countdown starts only once the server accepts the code request, and the
                    // returned verify_list is kept for the submit.
                    countDownTask = new CountDownTask(tvGetcode, 120, R.string.reget_code);
                    countDownTask.execute(1000);
                    verifyList = dataObjResult.getJSONObject("data").getString("verify_list");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void handleError(String method, String message, JSONObject dataObj) {

    }

    @OnClick({R.id.cloud_swiping_ll_acepte_account, R.id.cloud_swiping_ll_acepte_changge_type, R.id.cloud_swiping_ll_pay_account, R.id.tv_getcode, R.id.add_bank_btn_confirm})
    public void onViewClicked(View view) {
        // When helper.isFastClick() returns true, the click is dropped before any branch runs.
        if(helper.isFastClick())return;
        switch (view.getId()) {
            case R.id.cloud_swiping_ll_acepte_account:
                //选择储蓄卡
                if(savingsLabels.size()==0||savingsCards==null) {
                    // The list is fetched only when nothing is cached, and the reply then opens
                    // the picker itself; otherwise the cached labels are shown without a request.
                    showLoadingDialog(true);
                    requestHelper.getSavingsList(this, this);//获取储蓄卡列表
                }else{
                    PickerDialogs.showSinglePicker(mContext, savingsLabels, cloudSwipingTvAcepteAccount, (options1, option2, options3, v) -> {
                        savingsIndex = options1;
                        cloudSwipingTvAcepteAccount.setText(savingsLabels.get(options1));
                    });
                }
                break;
            case R.id.cloud_swiping_ll_acepte_changge_type:
                // Channel states exist only after the rate reply. Without them the form cannot be
                // submitted, so the screen closes after the toast.
                if(stateNames.size()>0&&states.size()>0){
                    PickerDialogs.showSinglePicker(mContext, stateNames, cloudSwipingTvAcepteChanggeType, (options1, option2, options3, v) -> {
                        stateIndex = options1;
                        cloudSwipingTvAcepteChanggeType.setText(stateNames.get(options1));
                    });

                }else{
                    PopupHelper.showShortToast(mContext,"数据异常,请重新进入此页面");
                    getActivity().finish();
                }
                break;
            case R.id.cloud_swiping_ll_pay_account:
                //选择信用卡
                if(creditLabels.size()==0||creditCards==null) {
                    // Mirrors the savings branch for credit cards, reusing the cached list once
                    // one is loaded.
                    showLoadingDialog(true);
                    requestHelper.getCreditCardList(this, this);//获取信用卡列表
                }else{
                    PickerDialogs.showSinglePicker(mContext, creditLabels, cloudSwipingTvPayAccount, (options1, option2, options3, v) -> {
                        creditIndex = options1;
                        cloudSwipingTvPayAccount.setText(creditLabels.get(options1));
                    });
                }
                break;
            case R.id.tv_getcode:
                // The phone is checked for emptiness, then for format, before the code request is
                // sent.
                if(TextUtils.isEmpty(cloudSwipingEtPayPhone.getText().toString())){
                    PopupHelper.showShortToast(mContext,"请输入银行预留电话");
                }else if(!NetworkUtil.isPhoneNumber(cloudSwipingEtPayPhone.getText().toString())){
                    PopupHelper.showShortToast(mContext,"银行预留电话格式错误");
                }else{
                    showLoadingDialog(true);
                    requestHelper.sendLoginCode(cloudSwipingEtPayPhone.getText().toString(),"4",this,this);
                }
                break;
            case R.id.add_bank_btn_confirm:
                // Checks run in form order and stop at the first gap with a single toast. They
                // test the displayed texts, not the stored indices.
                if(TextUtils.isEmpty(cloudSwipingTvAcepteAccount.getText().toString())){
                    PopupHelper.showShortToast(mContext,"请选择收款账户");
                }else if(TextUtils.isEmpty(cloudSwipingEtAceptePrice.getText().toString())){
                    PopupHelper.showShortToast(mContext,"请输入收款金额");
                }else if(TextUtils.isEmpty(cloudSwipingTvAcepteChanggeType.getText().toString())){
                    PopupHelper.showShortToast(mContext,"请选择交易通道");
                }else if(TextUtils.isEmpty(cloudSwipingTvPayAccount.getText().toString())){
                    PopupHelper.showShortToast(mContext,"请选择支付账户");
                }else if(TextUtils.isEmpty(cloudSwipingEtPayPhone.getText().toString())){
                    PopupHelper.showShortToast(mContext,"请输入预留手机号码");
                }else if(!NetworkUtil.isPhoneNumber(cloudSwipingEtPayPhone.getText().toString())){
                    PopupHelper.showShortToast(mContext,"手机号码格式错误");
                }else if(TextUtils.isEmpty(etCode.getText().toString())){
                    PopupHelper.showShortToast(mContext,"请输入验证码");
                }else{
                    showLoadingDialog(true);
                    String type;
                    // The submit type follows the same mode split as the rate request.
                    if(code==1){
                        type = "1";
                    }else{
                        type = "0";
                    }
                    // Cards and channel are looked up by the indices set in the pickers, so each
                    // list must still match its labels. verifyList is whatever the last code
                    // request returned, and province and city come from UserSession.
                    requestHelper.cloudBrush(null,type,"",savingsCards.get(savingsIndex).getCardNumber(),cloudSwipingEtAceptePrice.getText().toString(), states.get(stateIndex).getPaytype()+"",creditCards.get(creditIndex).getCardNumber(),cloudSwipingEtPayPhone.getText().toString(),etCode.getText().toString(),verifyList, UserSession.getUserProvince(mContext), UserSession.getUserCity(mContext),this,this);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the task from updating tvGetcode after the view is gone, and clearing
        // disposables ends the bus subscription from lazyLoad. Both happen before the base class
        // tears the view down.
        if(countDownTask != null){
            countDownTask.cancel(true);
        }
        disposables.clear();
        super.onDestroyView();
    }
}
