/*
 * Shows one bank card's repayment plan summary and collects a start date, an end date tied to the
 * card's repayment day, a bill amount and a start amount, then requests a plan. initData fills the
 * card views from the BankCardBean passed in the intent. initListeners, which parses that card,
 * then sets the date bounds and initial dates and wires the amount field to a
 * suggested-start-amount request. onViewClicked drives the pickers, validation and submission; a
 * card whose permission is "1" first goes through SMS channel authorization. handleSuccess routes
 * replies by tag: a successful authorization immediately requests the plan, and a plan reply opens
 * the preview.
 */
package com.dorvelix.uka.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.BankCardBean;
import com.dorvelix.uka.bean.NewPreviewProgramBean;
import com.dorvelix.uka.event.EventBus;
import com.dorvelix.uka.storage.UserSession;
import com.dorvelix.uka.util.CalendarUtil;
import com.dorvelix.uka.util.CountDownTask;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.PickerDialogs;
import com.dorvelix.uka.util.PopupHelper;
import com.dorvelix.uka.util.SoftKeyboardAdjuster;
import com.dorvelix.uka.ui.address.AddressActivity;
import com.dorvelix.uka.view.MyButton;
import com.dorvelix.uka.view.MyTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生成计划
 */

public class ProductionActivity extends BaseActivity {

    @Bind(R.id.item_card_first_month)
    TextView itemCardFirstMonth;
    @Bind(R.id.item_card_scond_month)
    TextView itemCardScondMonth;
    @Bind(R.id.item_img_card_type_right)
    ImageView itemImgCardTypeRight;
    @Bind(R.id.item_img_card_type)
    ImageView itemImgCardType;
    @Bind(R.id.item_bank_name)
    TextView itemBankName;
    @Bind(R.id.item_card_type)
    TextView itemCardType;
    @Bind(R.id.item_card_account)
    TextView itemCardAccount;
    @Bind(R.id.item_btn_repayment)
    MyButton itemBtnRepayment;
    @Bind(R.id.item_ll_background)
    LinearLayout item_ll_background;
    @Bind(R.id.production_tv_start_data)
    TextView productionTvStartData;
    @Bind(R.id.production_tv_end_data)
    TextView productionTvEndData;
    @Bind(R.id.production_et_account_price)
    EditText productionEtAccountPrice;
    @Bind(R.id.production_et_card_price)
    EditText productionEtCardPrice;
    @Bind(R.id.production_tv_change_address)
    MyTextView productionTvChangeAddress;
    @Bind(R.id.item_tv_amount_of_planning)
    TextView amountOfPlanning;
    @Bind(R.id.item_tv_amount_of_ending)
    TextView amountOfEnding;
    @Bind(R.id.item_tv_execute)
    TextView tvExecute;
    @Bind(R.id.item_tv_service_charge)
    TextView serviceCharge;
    @Bind(R.id.tv_suggest)
    TextView tvSuggest;
    /**
     * Used both when launching the address screen in onViewClicked and when matching its result in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_ADDRESS = 153;

    /**
     * Read from the launching intent in initData. Its permission flag is set to "0" after a
     * successful channel authorization, so a later confirm tap skips the SMS popup.
     */
    private BankCardBean bankCard;
    /**
     * Bounds and current values for the two date pickers, all built in initListeners. The picker
     * callbacks update startCalendar and endCalendar, so a reopened picker starts at the last
     * chosen day.
     */
    private Calendar minStartCalendar;
    private Calendar maxStartCalendar;
    private Calendar startCalendar;
    private Calendar endCalendar;
    private Calendar minEndCalendar;
    private Calendar maxEndCalendar;
    /**
     * Both are filled from the channelAuthSendSms reply and sent back with channelAuth. They stay
     * null until such a reply arrives, and a later reply overwrites them.
     */
    private String order_num;
    private String smsSeq;
    /**
     * sendCodeView is the popup's send-code view, captured when the user asks for a code; the
     * countdown is created on it only when the SMS reply arrives.
     */
    private CountDownTask countDownTask;
    private TextView sendCodeView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production;
    }

    @Override
    protected void initData() {
        itemBtnRepayment.setText("查看往期记录");
        productionTvChangeAddress.setText(UserSession.getUserProvince(mContext) + UserSession.getUserCity(mContext));
        // The launching intent must carry a BankCardBean under "value", since getExtras() is
        // dereferenced without a check.
        bankCard = (BankCardBean) getIntent().getExtras().getSerializable("value");
        // Color.parseColor accepts forms like "#RRGGBB" and throws IllegalArgumentException for
        // text it cannot parse.
        item_ll_background.setBackgroundColor(Color.parseColor(bankCard.getBgcolor()));
        itemBankName.setText(bankCard.getBank());
        itemCardFirstMonth.setText(bankCard.getBill());

        itemCardScondMonth.setText(bankCard.getRepayment());
        // Shows only the last four characters; for example, "1234567812345678" shows "5678". A
        // card number shorter than four characters makes substring throw.
        itemCardAccount.setText(bankCard.getCardNumber().substring(bankCard.getCardNumber().length() - 4));
        itemImgCardType.setImageResource(UserSession.getMipmapResId(mContext, bankCard.getIcon()));
        itemImgCardTypeRight.setImageResource(UserSession.getMipmapResId(mContext, bankCard.getLabel()));

        amountOfPlanning.setText(bankCard.getMoney() +"元");
        amountOfEnding.setText(bankCard.getStill()+"元");
        // Shows executed periods over total periods; for example, 3 and 12 show "3/12期".
        tvExecute.setText(bankCard.getImplementNum()+"/" +bankCard.getRepaymentNum() +"期");
        serviceCharge.setText(bankCard.getPoundage()+"元");


        // This label has no @Bind field, so it is looked up directly.
        TextView view_type = (TextView) findViewById(R.id.item_card_tv_type);
        // A state outside the five cases leaves the label as the layout defines it. A null state
        // throws, because a switch on a String calls hashCode.
        switch (bankCard.getState()) {
            case "1":
                view_type.setVisibility(View.VISIBLE);
                view_type.setText("计划执行中");
                view_type.setTextColor(mContext.getResources().getColor(R.color.type_1));
                break;
            case "2":
                view_type.setVisibility(View.VISIBLE);
                view_type.setText("计划已暂停");
                view_type.setTextColor(mContext.getResources().getColor(R.color.type_2));
                break;
            case "0":
                view_type.setVisibility(View.VISIBLE);
                view_type.setText("计划未确认");
                view_type.setTextColor(mContext.getResources().getColor(R.color.type_0));
                break;
            case "9":
                view_type.setVisibility(View.VISIBLE);
                view_type.setText("计划已完成");
                view_type.setTextColor(mContext.getResources().getColor(R.color.type_9));
                break;
            case "-1":
                view_type.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void initViews() {
        SoftKeyboardAdjuster.assistActivity(this);
        setTitle("还款计划");
    }

    @Override
    protected void initListeners() {

        // When the field loses focus with a non-empty amount, the suggestion is requested using
        // the current date texts. The reply arrives in handleSuccess under "User/startMoney" and
        // replaces tvSuggest's text.
        productionEtAccountPrice.setOnFocusChangeListener((v, hasFocus) -> {

            if (!TextUtils.isEmpty(productionEtAccountPrice.getText().toString()) && !hasFocus) {
                tvSuggest.setVisibility(View.VISIBLE);
                requestHelper.startMoney(productionTvStartData.getText().toString(), productionTvEndData.getText().toString(), productionEtAccountPrice.getText().toString(),
                        this, this);
            }
        });
        productionEtAccountPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Emptying the field hides the suggestion and restores its placeholder, so a
                // suggestion for an earlier amount is not left showing.
                if (s.length() == 0) {
                    tvSuggest.setVisibility(View.GONE);
                    tvSuggest.setText("建议启动金额*-***元");
                }

            }
        });


        minStartCalendar = Calendar.getInstance();
        // Setting DATE to its own value keeps today, so the earliest start date is today.
        minStartCalendar.set(Calendar.DATE, minStartCalendar.get(Calendar.DATE));

        maxStartCalendar = Calendar.getInstance();
        // Calendar is lenient, so adding 21 rolls across month ends: the 25th of a 31-day month
        // becomes the 15th of the next month.
        maxStartCalendar.set(Calendar.DATE, maxStartCalendar.get(Calendar.DATE) + 21);

        startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.DATE, startCalendar.get(Calendar.DATE));
        // Both date texts use yyyy-MM-dd, and these texts are the exact strings that startMoney
        // and generatePlan receive.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String data = format.format(startCalendar.getTime());
        productionTvStartData.setText(data);


        // The repayment text is read up to its first "日"; for example, "15日" gives 15. Without
        // "日", indexOf returns -1 and substring throws, and a non-numeric prefix makes parseInt
        // throw.
        int repaymentDay = Integer.parseInt(bankCard.getRepayment().substring(0, bankCard.getRepayment().indexOf("日")));
        // All three calendars start at the current moment, and the code below changes only their
        // DATE, MONTH and YEAR.
        endCalendar = Calendar.getInstance();
        minEndCalendar = Calendar.getInstance();
        maxEndCalendar = Calendar.getInstance();


        // Clamp the repayment day to the length of the month the end date falls in: this month,
        // or the next one if the repayment day has already passed
        int endMonth = maxEndCalendar.get(Calendar.MONTH) + (maxEndCalendar.get(Calendar.DATE) > repaymentDay ? 1 : 0);
        if (repaymentDay > 28) {

            // Calendar.MONTH is zero-based: 1 is February, and 3, 5, 8 and 10 are the 30-day
            // months April, June, September and November. For example, "31日" becomes 30 in June
            // and 28 in a non-leap February, and "30日" seen on January 31 becomes February's 28.
            if (endMonth == 3 || endMonth == 5 || endMonth == 8 || endMonth == 10 || endMonth == 1) {
                if (endMonth == 1) {
                    // endMonth is 1 only when the end month is a February of the current year, so
                    // the current year decides the leap check.
                    if (CalendarUtil.isLeapYear(maxEndCalendar.get(Calendar.YEAR))) {
                        repaymentDay = 29;
                    } else {
                        repaymentDay = 28;
                    }
                } else {
                    if (repaymentDay > 30) {
                        repaymentDay = 30;
                    }
                }
            }
        }

        // The earliest end date is today when today is the repayment day, otherwise tomorrow. With
        // repayment day 15, it stays on the 15th when today is the 15th, and becomes the 11th when
        // today is the 10th.
        if (minEndCalendar.get(Calendar.DATE) == repaymentDay) {
            minEndCalendar.set(Calendar.DATE, minEndCalendar.get(Calendar.DATE));
        } else {
            minEndCalendar.set(Calendar.DATE, minEndCalendar.get(Calendar.DATE) + 1);
        }

        // Repayment day already passed this month: move to next month
        if (maxEndCalendar.get(Calendar.DATE) > repaymentDay) {
            // For example, on the 20th with repayment day 15, both maxEndCalendar and endCalendar
            // become the 15th of next month; on the 10th they become the 15th of this month.
            maxEndCalendar.set(Calendar.YEAR, maxEndCalendar.get(Calendar.YEAR));
            // Adding 1 to MONTH relies on lenient rollover, so December becomes January of the
            // next year. The clamp above keeps the next DATE from spilling over, since 31 set in a
            // 30-day month would become the 1st of the month after.
            maxEndCalendar.set(Calendar.MONTH, maxEndCalendar.get(Calendar.MONTH) + 1);
            maxEndCalendar.set(Calendar.DATE, repaymentDay);

            endCalendar.set(Calendar.YEAR, endCalendar.get(Calendar.YEAR));
            endCalendar.set(Calendar.MONTH, endCalendar.get(Calendar.MONTH) + 1);
            endCalendar.set(Calendar.DATE, repaymentDay);

        } else {
            maxEndCalendar.set(Calendar.YEAR, maxEndCalendar.get(Calendar.YEAR));
            maxEndCalendar.set(Calendar.MONTH, maxEndCalendar.get(Calendar.MONTH));
            maxEndCalendar.set(Calendar.DATE, repaymentDay);

            // endCalendar gets the same day as maxEndCalendar, so the initial end date is the
            // latest one the picker allows.
            endCalendar.set(Calendar.YEAR, endCalendar.get(Calendar.YEAR));
            endCalendar.set(Calendar.MONTH, endCalendar.get(Calendar.MONTH));
            endCalendar.set(Calendar.DATE, repaymentDay);
        }

        SimpleDateFormat endFormat = new SimpleDateFormat("yyyy-MM-dd");
        productionTvEndData.setText(endFormat.format(endCalendar.getTime()));
    }

    @OnClick({R.id.production_ll_start_data, R.id.production_ll_end_data, R.id.add_bank_btn_confirm, R.id.item_btn_repayment, R.id.production_tv_change_address})
    public void onViewClicked(View view) {
        // Repeat taps that helper.isFastClick() reports are dropped before any dialog opens or any
        // request is sent, on top of the binder's debouncing.
        if (helper.isFastClick()) {
            return;
        }

        switch (view.getId()) {

            case R.id.production_ll_start_data:
                // Limited to today through 21 days ahead and opened on startCalendar. Picking a
                // day updates startCalendar and the text, and asks for a new suggestion only if an
                // amount is already entered.
                PickerDialogs.showDatePicker(mContext, true, true, true,
                        minStartCalendar, maxStartCalendar, startCalendar, (date, v) -> {
                            startCalendar.setTime(date);
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            String data = format.format(date);
                            productionTvStartData.setText(data);

                            if (!TextUtils.isEmpty(productionEtAccountPrice.getText().toString())) {
                                requestHelper.startMoney(productionTvStartData.getText().toString(), productionTvEndData.getText().toString(), productionEtAccountPrice.getText().toString(),
                                        this, this);
                            }
                        });
                break;
            case R.id.production_ll_end_data:
                // Limited to today or tomorrow, up to the repayment day computed in initListeners,
                // and opened on endCalendar.
                PickerDialogs.showDatePicker(mContext, true, true, true,
                        minEndCalendar, maxEndCalendar, endCalendar, (date, v) -> {
                            endCalendar.setTime(date);
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            String data = format.format(date);
                            productionTvEndData.setText(data);

                            if (!TextUtils.isEmpty(productionEtAccountPrice.getText().toString())) {
                                requestHelper.startMoney(productionTvStartData.getText().toString(), productionTvEndData.getText().toString(), productionEtAccountPrice.getText().toString(),
                                        this, this);
                            }
                        });
                break;
            case R.id.add_bank_btn_confirm:
                // Fields are checked in the order start date, end date, bill amount, start amount.
                // The first empty one shows its toast and nothing is sent.
                if (TextUtils.isEmpty(productionTvStartData.getText().toString())) {
                    PopupHelper.showShortToast(mContext, "请选择账单开始日期");
                } else if (TextUtils.isEmpty(productionTvEndData.getText().toString())) {
                    PopupHelper.showShortToast(mContext, "请选择账单截止日期");
                } else if (TextUtils.isEmpty(productionEtAccountPrice.getText().toString())) {

                    PopupHelper.showShortToast(mContext, "请输入账单金额");
                } else if (TextUtils.isEmpty(productionEtCardPrice.getText().toString())) {

                    PopupHelper.showShortToast(mContext, "请输入启动金额");
                } else {

                    // Card still needs channel authorization before a plan can be generated
                    if (bankCard.getPermission().equals("1")) {

                        // The first callback gets the popup and the typed code; it closes the
                        // popup and sends channelAuth with the smsSeq and order_num from the last
                        // SMS reply. The second gets the send-code view and requests the SMS, and
                        // the reply to that request starts the countdown on that view.
                        PopupHelper.showVerificationPopup(mContext, bankCard.getTel(), (p, securityCode) -> {
                            p.dismiss();
                            showLoadingDialog(true);
                            requestHelper.channelAuth(bankCard.getCardId(), bankCard.getPc_id(), securityCode, smsSeq, order_num,
                                    this, this);
                        }, v -> {
                            sendCodeView = v;
                            showLoadingDialog(true);
                            requestHelper.channelAuthSendSms(bankCard.getCardId(), bankCard.getPc_id(),
                                    this, this);
                        });
                    } else {
                        // The province and city sent with the plan come from UserSession, not from
                        // the address label's text.
                        showLoadingDialog(true);
                        requestHelper.generatePlan(productionTvStartData.getText().toString(), productionTvEndData.getText().toString(),
                                productionEtAccountPrice.getText().toString(), productionEtCardPrice.getText().toString(),
                                bankCard.getCardId(), UserSession.getUserProvince(mContext), UserSession.getUserCity(mContext),
                                this, this);
                    }
                }
                break;
            case R.id.production_tv_change_address:
                // The chosen address comes back in onActivityResult under REQUEST_CODE_ADDRESS.
                IntentNavigator.openActivityCheckingLogin(mContext, AddressActivity.class, REQUEST_CODE_ADDRESS);
                break;
            case R.id.item_btn_repayment:
                IntentNavigator.openPastRecord(mContext,bankCard);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // data != null is tested first, so getExtras() is never called on a null intent. When
        // request 102 returns 101 with "生成计划" as its value, this activity also finishes with that
        // string as its result.
        if (data != null && requestCode == 102 && resultCode == 101 && (data.getExtras().getSerializable("value").equals("生成计划"))) {
            IntentNavigator.setResultAndFinish(mContext, "生成计划");
        }

        if (data != null && requestCode == REQUEST_CODE_ADDRESS) {
            // Only the label changes, taking its text from the "value" extra.
            productionTvChangeAddress.setText(data.getExtras().getString("value"));
        }
    }

    @Override
    protected void handleSuccess(JSONObject jsonObject, String tag, boolean successInfo) {

        // Replies are told apart by tag, and any tag not listed here is ignored.
        switch (tag) {
            case "User/generatePlan":
                try {
                    // The card list refresh is posted before parsing, so it goes out even if
                    // "data" is missing.
                    EventBus.post("refresh_card_bag");
                    // "data" is read as a JSON string and mapped onto NewPreviewProgramBean, which
                    // goes with the card to the preview screen.
                    NewPreviewProgramBean previewProgramBean = JsonUtils.fromJson(jsonObject.getString("data"), NewPreviewProgramBean.class);
                    IntentNavigator.openPreviewProgram(mContext, bankCard, previewProgramBean);
                } catch (JSONException e) {

                    e.printStackTrace();

                }
                break;
            case "Cloudbrush/channelAuth":
                // Marking the card as authorized lets a later confirm tap go straight to
                // generatePlan. The plan is then requested at once from the form values as they
                // stand now, so one confirm tap covers both steps.
                bankCard.setPermission("0");
                EventBus.post("refresh_card_bag");
                showLoadingDialog(true);
                requestHelper.generatePlan(productionTvStartData.getText().toString(), productionTvEndData.getText().toString(),

                        productionEtAccountPrice.getText().toString(), productionEtCardPrice.getText().toString(),
                        bankCard.getCardId(), UserSession.getUserProvince(mContext), UserSession.getUserCity(mContext),
                        this, this);

                break;
            case "Cloudbrush/channelAuthSendSms":
                // The countdown runs on the view captured by the popup's send callback, and it
                // starts before parsing, so it runs even if the fields below are missing.
                countDownTask = new CountDownTask(sendCodeView, 60, R.string.reget_code);
                countDownTask.execute(1000);
                try {
                    // The toast is read first, so a missing "msg" raises JSONException before
                    // order_num and smsSeq are read, and their earlier values stay in place.
                    PopupHelper.showShortToast(mContext, jsonObject.getString("msg"));
                    order_num = jsonObject.getJSONObject("data").getString("order_num");
                    smsSeq = jsonObject.getJSONObject("data").getString("smsSeq");
                } catch (JSONException e) {

                    e.printStackTrace();

                }

                break;
            case "User/startMoney":
                try {
                    // The server's reminder text replaces the placeholder that was set when the
                    // amount field was emptied.
                    tvSuggest.setText(jsonObject.getJSONObject("data").getString("reminder"));
                } catch (JSONException e) {

                    e.printStackTrace();

                }

                break;


        }
    }

    /**
     * The override is empty, so nothing in this class reacts to a failed request.
     */
    @Override
    protected void handleError(String errorCode, String errorMsg, JSONObject errorJsonReceived) {


    }
}
