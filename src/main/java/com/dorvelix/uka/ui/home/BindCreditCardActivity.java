/*
 * Runs a screen that binds, edits or deletes a credit card, with the mode chosen by the int extra
 * "code" read in initViews (1 bind, 2 delete, anything else edit). initData builds the day lists
 * and preloads the bank list, and taps reach onViewClicked, which validates fields and sends
 * requests through requestHelper. Each server reply arrives in handleSuccess keyed by method name,
 * and later requests depend on state left by earlier replies: in bind mode the confirm request
 * sends orderNo and smsSeq from the code reply, and in the other modes it sends verifyList from
 * its code reply. The toolbar scan icon starts a camera OCR flow whose result fills the card
 * number and bank.
 */
package com.dorvelix.uka.ui.home;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.dorvelix.uka.R;
import com.dorvelix.uka.base.AppConstants;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.BankCardBean;
import com.dorvelix.uka.bean.BanksBean;
import com.dorvelix.uka.event.EventBus;
import com.dorvelix.uka.util.CountDownTask;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.PickerDialogs;
import com.dorvelix.uka.util.SoftKeyboardAdjuster;
import com.dorvelix.uka.util.BankCardNumberWatcher;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.NetworkUtil;
import com.dorvelix.uka.util.PopupHelper;
import com.dorvelix.uka.view.MyLinearLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity-绑定信用卡
 */
public class BindCreditCardActivity extends BaseActivity {

    /**
     * onActivityResult matches this request code to recognise the camera screen's result; any
     * other request code is ignored there.
     */
    private static final int REQUEST_CODE_OCR = 111;
    @Bind(R.id.add_bank_et_name)
    EditText addBankEtName;
    @Bind(R.id.add_bank_et_idcard)
    EditText addBankEtIdcard;
    @Bind(R.id.add_bank_et_num)
    EditText addBankEtNum;
    @Bind(R.id.add_bank_et_type)
    TextView addBankEtType;
    @Bind(R.id.add_bank_ll_type)
    MyLinearLayout addBankLlType;
    @Bind(R.id.add_bank_cvn2)
    EditText addBankCvn2;
    @Bind(R.id.add_bank_et_validity)
    TextView addBankEtValidity;
    @Bind(R.id.add_bank_ll_validity)
    MyLinearLayout addBankLlValidity;
    @Bind(R.id.add_bank_et_account_day)
    TextView addBankEtAccountDay;
    @Bind(R.id.add_bank_ll_account_day)
    MyLinearLayout addBankLlAccountDay;
    @Bind(R.id.add_bank_et_repayment_day)
    TextView addBankEtRepaymentDay;
    @Bind(R.id.add_bank_ll_repayment_day)
    MyLinearLayout addBankLlRepaymentDay;
    @Bind(R.id.add_bank_phone)
    EditText addBankPhone;
    @Bind(R.id.add_bank_ll_psd)
    LinearLayout addBankLlPsd;
    @Bind(R.id.add_bank_psd)
    EditText addBankPsd;
    @Bind(R.id.add_bank_ll_code)
    LinearLayout addBankLlCode;
    @Bind(R.id.add_bank_et_code)
    EditText addBankEtCode;
    @Bind(R.id.add_bank_tv_getcode)
    TextView addBankTvGetcode;
    @Bind(R.id.add_bank_btn_confirm)
    TextView mBtnConfirm;
    /**
     * Set only by the "Login/sendCode" reply and passed to deleteCreditCard; it is null until that
     * reply arrives.
     */
    private String verifyList;
    /**
     * orderNo and smsSeq are set only by the "User/CreditCard" response and sent back with
     * confirmCreditCard. Until a code has been requested they are null.
     */
    private String orderNo;
    private String smsSeq;
    private int code;  //1--绑定，2--删除，其他--编辑
    private List<BanksBean> bankList;
    /**
     * Parallel to bankList: row i of the picker is element i of bankList. The selection callbacks
     * rely on this when they read abbr, icon, label and bgcolor by the chosen position.
     */
    private List<String> bankNames = new ArrayList<>();
    private int bankIndex = 0;
    /**
     * Abbreviation of the chosen bank. It is sent as the last bank argument of addCreditCard and
     * confirmCreditCard, and stays "" until a bank is picked or matched by OCR.
     */
    private String bankAbbr = "";
    private String label;
    private String icon;
    private String bgcolor;
    private BankCardBean cardBean;
    /**
     * Serves as both the picker's initial value and the store for a picked date, so reopening the
     * picker starts at the last choice.
     */
    private Calendar validityCalendar = Calendar.getInstance();
    /**
     * minDate and maxDate bound the validity picker; minDate keeps the time the activity was
     * created.
     */
    private Calendar minDate = Calendar.getInstance();
    private Calendar maxDate = Calendar.getInstance();
    /**
     * Holds "1" to "31", built in initData. Requests send the plain entry at the chosen index,
     * while accountDayLabels holds the same values with 日 appended for display.
     */
    private List<String> dayList;
    private List<String> accountDayLabels = new ArrayList<>();
    /**
     * Defaults to 0, so dayList.get(index) yields "1" if no choice is made. In a fresh bind form
     * the day text is set only by the picker, and bind mode sends only after that text is
     * non-empty.
     */
    private int accountDayIndex;
    private int repaymentDayIndex;
    /**
     * Replaced on each code reply; onDestroy cancels only the task this field currently points at.
     */
    private CountDownTask codeTimer;

    /**
     * A single builder reused for every OCR message; each show sets the title and message anew.
     */
    private AlertDialog.Builder dialog;
    private File tempImageFile;
    private boolean initialized = false;

    /**
     * Must be set before queryHairpin is called. The "User/hairpin" handler opens the bank picker
     * only when it is false.
     */
    private boolean bankListRequested;//true：初始化时自动请求银行列表，返回后不弹出选择框
    /**
     * Set from the card in edit and delete mode, and overwritten by the "User/creditConfirm"
     * reply.
     */
    private String cardId;

    //接口请求成功回调
    @Override
    protected void handleSuccess(JSONObject obj, String method, boolean isData) {
        // Dispatches on the request's method name; names not listed here are ignored.
        switch (method) {
            case "User/CreditCard":
                try {
                    PopupHelper.showShortToast(mContext, obj.getString("msg"));
                    // Kept for confirmCreditCard. The confirm request can only send these values
                    // after this response has arrived.
                    orderNo = obj.getJSONObject("data").getString("orderNo");
                    smsSeq= obj.getJSONObject("data").getString("smsSeq");
                    // A new CountDownTask on the get-code view is created with 120 and started
                    // with 1000. The field then points at it so onDestroy can cancel it.
                    codeTimer = new CountDownTask(addBankTvGetcode, 120, R.string.reget_code);
                    codeTimer.execute(1000);
                    // Freezing the details keeps the values sent later by confirmCreditCard equal
                    // to those sent with addCreditCard. Text fields are disabled, and the picker
                    // rows stop taking touches and lose their drawables.
                    addBankEtName.setEnabled(false);
                    addBankEtIdcard.setEnabled(false);
                    addBankEtNum.setEnabled(false);
                    addBankLlType.setTouch(false);
                    addBankEtType.setCompoundDrawables(null, null, null, null);
                    addBankLlAccountDay.setTouch(false);
                    addBankEtAccountDay.setCompoundDrawables(null, null, null, null);
                    addBankLlRepaymentDay.setTouch(false);
                    addBankEtRepaymentDay.setCompoundDrawables(null, null, null, null);
                    addBankCvn2.setEnabled(false);
                    addBankLlValidity.setTouch(false);
                    addBankEtValidity.setCompoundDrawables(null, null, null, null);
                    addBankPhone.setEnabled(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "User/hairpin":
                // Cleared before parsing so a repeat fetch does not duplicate names. If "data" is
                // missing, the JSONException leaves bankNames empty.
                bankNames.clear();
                try {
                    bankList = JsonUtils.parseList(obj.getString("data"), BanksBean.class);
                    if (bankList != null && bankList.size() > 0) {
                        for (BanksBean bean : bankList) {
                            bankNames.add(bean.getName());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (bankListRequested == false) {//点击选择时请求的，返回后弹出菜单
                    // The callback gets the picked row in options1 and copies that bank's abbr,
                    // icon, label and bgcolor, then shows its name. For example, picking the third
                    // name gives options1 = 2 and reads bankList.get(2).
                    PickerDialogs.showSinglePicker(mContext, bankNames, addBankEtType, (options1, options2, options3, v) -> {
                        bankIndex = options1;
                        bankAbbr = bankList.get(options1).getAbbr();
                        icon = bankList.get(options1).getIcon();
                        label = bankList.get(options1).getLabel();
                        bgcolor = bankList.get(options1).getBgcolor();
                        addBankEtType.setText(bankNames.get(options1));
                    });
                }
                break;
            case "Login/sendCode":
                try {
                    PopupHelper.showShortToast(mContext, obj.getString("msg"));
                    // Stored for the delete request; then the same 120-step timer as in the bind
                    // path is started.
                    verifyList = obj.getJSONObject("data").getString("verify_list");
                    codeTimer = new CountDownTask(addBankTvGetcode, 120, R.string.reget_code);
                    codeTimer.execute(1000);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "User/creditConfirm":
                try {
                    // If "cardId" is missing, the JSONException is only printed and the success
                    // dialog is still shown. Its callback posts the card-bag refresh event and
                    // finishes with a result.
                    cardId = obj.getJSONObject("data").getString("cardId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                PopupHelper.showResultDialog(mContext, true, "操作成功", "页面将自动跳转", () -> {
                    EventBus.post("refresh_card_bag");
                    IntentNavigator.setResultAndFinish(this.mContext, "绑定成功");
                });
                break;
            case "User/creditDel":
                // The delete branch finishes with a result but posts no refresh event, unlike the
                // bind branch.
                PopupHelper.showResultDialog(mContext, true, "操作成功", "页面将自动跳转", () -> {
                    IntentNavigator.setResultAndFinish(this.mContext, "删除成功");
                });
                break;
        }
    }

    @Override
    protected void handleError(String method, String msg, JSONObject obj) {
    }

    @Override
    protected void initData() {
        // Builds "1" to "31": i + 1 + "" is evaluated left to right, so i = 0 gives the int 1 and
        // then "1", not "01".
        dayList = new ArrayList<>();
        for (int i = 0; i < 31; i++) {
            dayList.add(i + 1 + "");
        }
        for (String s : dayList) {
            accountDayLabels.add(s + "日");
        }

        // The flag is set before the request, so the "User/hairpin" reply only fills the lists and
        // opens no picker. The list is needed later by both the bank picker and OCR matching.
        bankListRequested = true;
        requestHelper.queryHairpin(1, this, this);

        // This path is handed to the camera screen as outputFilePath and read back for
        // recognition, so both sides use this same file.
        tempImageFile = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "com.dorvelix.uka" + File.separator + "CjTempPic" + File.separator, "bankocr.jpg");

        dialog = new AlertDialog.Builder(this);
        // The right toolbar view shows the scan icon; onClick compares the tapped view with
        // getRightTextView to start OCR.
        setRightBackgroundResource(R.mipmap.icon_scan);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first. The camera opens in bank card mode only for a tap on the
        // right toolbar view, and only when OCR is ready.
        super.onClick(v);
        if (v == getRightTextView()) {
            if (checkOcrReady()) {
                Intent intent = new Intent(mContext, CameraActivity.class);
                intent.putExtra("outputFilePath", tempImageFile.getAbsolutePath());
                intent.putExtra("contentType", "bankCard");
                startActivityForResult(intent, REQUEST_CODE_OCR);
            }
        }
    }

    /**
     * Returns AppConstants.OCR_TOKEN_READY, and shows a toast when it is false.
     */
    private boolean checkOcrReady() {
        if (!AppConstants.OCR_TOKEN_READY) {
            Toast.makeText(getApplicationContext(), "OCR组件初始化失败，请重新", Toast.LENGTH_LONG).show();
        }
        return AppConstants.OCR_TOKEN_READY;
    }

    private void showOcrDialog(final String msg, final String msgDetail) {
        // Posted to the UI thread, so the OCR listener callbacks can call it whatever thread they
        // run on.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.setTitle(msg)
                        .setMessage(msgDetail)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }


    @Override
    protected void initViews() {
        SoftKeyboardAdjuster.assistActivity(this);
        // getExtras() must be non-null here. A missing "code" key gives 0, which falls into the
        // edit branch.
        code = getIntent().getExtras().getInt("code");
        if (code == 1) {
            setTitle("绑定信用卡");
            mBtnConfirm.setText("确认添加信用卡");
            // Name and id card are locked only when the user profile already holds them; the text
            // is filled either way, possibly empty.
            if (!TextUtils.isEmpty(user.getName())) {
                addBankEtName.setEnabled(false);
            }
            if (!TextUtils.isEmpty(user.getIdentity())) {
                addBankEtIdcard.setEnabled(false);
            }
            addBankEtName.setText(user.getName());
            addBankEtIdcard.setText(user.getIdentity());
            // The verification code row shows in bind mode too: binding needs the bank's SMS code.
            addBankLlCode.setVisibility(View.VISIBLE);
        } else {
            // Edit and delete need a BankCardBean under the "value" extra. Its fields fill every
            // input, and its cardId, icon, label and bgcolor are kept.
            cardBean = (BankCardBean) getIntent().getExtras().getSerializable("value");
            cardId = cardBean.getCardId();
            icon = cardBean.getIcon();
            label = cardBean.getLabel();
            bgcolor = cardBean.getBgcolor();
            bankIndex = cardBean.getType();
            addBankEtName.setText(cardBean.getName());
            addBankEtIdcard.setText(cardBean.getIdentity());
            addBankEtNum.setText(cardBean.getCardNumber());
            addBankEtType.setText(cardBean.getBank());
            addBankCvn2.setText(cardBean.getCvn());
            addBankEtValidity.setText(cardBean.getEffective());
            addBankEtAccountDay.setText(cardBean.getBill());
            addBankEtRepaymentDay.setText(cardBean.getRepayment());
            addBankPhone.setText(cardBean.getTel());
            //code 2--删除，其他--编辑
            if (code == 2) {
                // Delete mode also locks the remaining editable fields and shows the password row,
                // which the delete request checks before sending.
                setTitle("删除信用卡");
                mBtnConfirm.setText("确认删除信用卡");
                addBankLlAccountDay.setTouch(false);
                addBankEtAccountDay.setCompoundDrawables(null, null, null, null);

                addBankLlRepaymentDay.setTouch(false);
                addBankEtRepaymentDay.setCompoundDrawables(null, null, null, null);

                addBankCvn2.setEnabled(false);

                addBankLlValidity.setTouch(false);
                addBankEtValidity.setCompoundDrawables(null, null, null, null);

                addBankPhone.setEnabled(false);
                addBankLlPsd.setVisibility(View.VISIBLE);
            } else {
                setTitle("编辑信用卡");
                mBtnConfirm.setText("确认编辑信用卡");
            }
            // In every non-bind mode the holder, id card, number and bank stay fixed, and the code
            // row is shown.
            addBankEtName.setEnabled(false);
            addBankEtIdcard.setEnabled(false);
            addBankEtNum.setEnabled(false);
            addBankLlType.setTouch(false);
            addBankEtType.setCompoundDrawables(null, null, null, null);
            addBankLlCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListeners() {
        // Everywhere the number is used, spaces are removed before validation or sending.
        addBankEtNum.addTextChangedListener(new BankCardNumberWatcher(addBankEtNum));

        // Only the year of maxDate changes, so its month, day and time keep the values from when
        // it was created.
        maxDate.set(Calendar.YEAR, 2029);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_credit_card;
    }


    @OnClick({R.id.add_bank_ll_type, R.id.add_bank_ll_validity, R.id.add_bank_ll_account_day,
            R.id.add_bank_ll_repayment_day, R.id.add_bank_btn_confirm, R.id.add_bank_tv_getcode})
    public void onViewClicked(View view) {
        // A second guard on top of the binder's debouncing; a tap judged too fast is dropped
        // entirely.
        if (helper.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.add_bank_ll_type:
                // If the list is not loaded yet, it is fetched with the flag cleared. The picker
                // then opens from handleSuccess instead of here.
                if (bankNames.size() == 0 || bankList == null) {
                    bankListRequested = false;
                    showLoadingDialog(true);
                    requestHelper.queryHairpin(1, this, this);
                    return;
                }
                // Same selection logic as in the "User/hairpin" handler, so the two must be
                // changed together.
                PickerDialogs.showSinglePicker(mContext, bankNames, addBankEtType, (options1, options2, options3, v) -> {
                    bankIndex = options1;
                    bankAbbr = bankList.get(options1).getAbbr();
                    icon = bankList.get(options1).getIcon();
                    label = bankList.get(options1).getLabel();
                    bgcolor = bankList.get(options1).getBgcolor();
                    addBankEtType.setText(bankNames.get(options1));
                });

                break;
            case R.id.add_bank_ll_validity:
                PickerDialogs.showDatePicker(mContext, true, true, false,
                        minDate, maxDate, validityCalendar, (date, v) -> {
                            // The picked date is kept so the next picker opens on it. The text
                            // uses yyyy-MM (year plus a two-digit month, such as "…-03" for
                            // March), and that text is sent as is.
                            validityCalendar.setTime(date);
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                            addBankEtValidity.setText(sdf.format(date));
                        });
                break;
            case R.id.add_bank_ll_account_day:
                PickerDialogs.showSinglePicker(mContext, accountDayLabels, addBankEtAccountDay, (options1, options2, options3, v) -> {
                    // options1 indexes both lists. For example, options1 = 4 stores 4 and shows
                    // "5日", while requests later send dayList.get(4) = "5".
                    accountDayIndex = options1;
                    addBankEtAccountDay.setText(dayList.get
                            (options1) + "日");
                });
                break;
            case R.id.add_bank_ll_repayment_day:
                PickerDialogs.showSinglePicker(mContext, accountDayLabels, addBankEtRepaymentDay, (options1, options2, options3, v) -> {
                    // Same scheme as the bill day, stored separately in repaymentDayIndex.
                    repaymentDayIndex = options1;
                    addBankEtRepaymentDay.setText(dayList.get
                            (options1) + "日");
                });
                break;
            case R.id.add_bank_tv_getcode:
                // Bind mode checks every card field in screen order and stops at the first failure
                // with a toast, then sends addCreditCard. Confirm later needs orderNo and smsSeq,
                // which only the "User/CreditCard" reply sets.
                if (code == 1) {
                    if (TextUtils.isEmpty(addBankEtNum.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "请输入银行卡号");
                        return;
                    }
                    if (!NetworkUtil.isBankCardNumber(addBankEtNum.getText().toString().replace(" ", ""))) {
                        PopupHelper.showShortToast(mContext, "银行卡号格式错误");
                        return;
                    }
                    if (TextUtils.isEmpty(addBankEtType.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "请选择发卡银行");
                        return;
                    }
                    if (TextUtils.isEmpty(addBankCvn2.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "请输入信用卡背面三位CVN2数字");
                        return;
                    }
                    if (TextUtils.isEmpty(addBankEtValidity.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "请选择有效期");
                        return;
                    }
                    if (TextUtils.isEmpty(addBankEtAccountDay.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "请选择账单日");
                        return;
                    }
                    if (TextUtils.isEmpty(addBankEtRepaymentDay.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "请选择还款日");
                        return;
                    }
                    if (TextUtils.isEmpty(addBankPhone.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "请输入银行预留电话");
                        return;
                    }
                    if (!NetworkUtil.isPhoneNumber(addBankPhone.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "手机号码格式错误");
                        return;
                    }
                    showLoadingDialog(true);
                    requestHelper.addCreditCard(addBankEtName.getText().toString(),
                            addBankEtIdcard.getText().toString(),
                            addBankEtNum.getText().toString().replace(" ", ""),
                            addBankEtType.getText().toString(),
                            addBankCvn2.getText().toString(),
                            addBankEtValidity.getText().toString(),
                            dayList.get(accountDayIndex),
                            dayList.get(repaymentDayIndex),
                            addBankPhone.getText().toString(), bankAbbr,  this, this);
                } else {
//编辑，删除
                        if(TextUtils.isEmpty(addBankPhone.getText().toString())){
                            PopupHelper.showShortToast(mContext, "请输入银行预留电话");
                        }else if(!NetworkUtil.isPhoneNumber(addBankPhone.getText().toString())){
                            PopupHelper.showShortToast(mContext, "银行预留电话格式错误");
                        }else {
                            //绑定卡修改短信验证码
                            showLoadingDialog(true);
                            // The type argument "4" is passed as is. The verifyList used later by
                            // the delete request is set only by the "Login/sendCode" reply.
                            requestHelper.sendLoginCode(addBankPhone.getText().toString(),"4", this,this);
                        }

                }
                break;
            case R.id.add_bank_btn_confirm:
                // Repeats the get-code checks because confirm can be tapped without a code having
                // been requested. In that case orderNo and smsSeq are still null when sent.
                if (code == 1) {
                    if (TextUtils.isEmpty(addBankEtNum.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "请输入银行卡号");
                        return;
                    }
                    if (!NetworkUtil.isBankCardNumber(addBankEtNum.getText().toString().replace(" ", ""))) {
                        PopupHelper.showShortToast(mContext, "银行卡号格式错误");
                        return;
                    }

                    if (TextUtils.isEmpty(addBankEtType.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "请选择发卡银行");
                        return;
                    }
                    if (TextUtils.isEmpty(addBankCvn2.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "请输入信用卡背面三位CVN2数字");
                        return;
                    }
                    if (TextUtils.isEmpty(addBankEtValidity.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "请选择有效期");
                        return;
                    }
                    if (TextUtils.isEmpty(addBankEtAccountDay.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "请选择账单日");
                        return;
                    }
                    if (TextUtils.isEmpty(addBankEtRepaymentDay.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "请选择还款日");
                        return;
                    }
                    if (TextUtils.isEmpty(addBankPhone.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "请输入银行预留电话");
                        return;
                    }
                    if (!NetworkUtil.isPhoneNumber(addBankPhone.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "手机号码格式错误");
                        return;
                    }
                    showLoadingDialog(true);
                    requestHelper.confirmCreditCard(addBankEtName.getText().toString(),
                            addBankEtIdcard.getText().toString(),
                            addBankEtNum.getText().toString().replace(" ", ""),
                            addBankEtType.getText().toString(),
                            addBankCvn2.getText().toString(),
                            addBankEtValidity.getText().toString(),
                            dayList.get(accountDayIndex),
                            dayList.get(repaymentDayIndex),
                            addBankPhone.getText().toString(),
                            bankAbbr, orderNo, smsSeq, addBankEtCode.getText().toString(),  this, this);
                } else {
                    // Only the password and code are checked here. The phone comes from the card
                    // and is locked in delete mode.
                    if (TextUtils.isEmpty(addBankPsd.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "请输入登录密码");
                        return;
                    }
                    if (TextUtils.isEmpty(addBankEtCode.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "请输入验证码");
                        return;
                    }
                    showLoadingDialog(true);
                    requestHelper.deleteCreditCard(cardBean.getCardId(), addBankPhone.getText().toString(),
                            addBankPsd.getText().toString(), addBankEtCode.getText().toString(), verifyList, this, this);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // codeTimer stays null until the first code reply, and cancel(true) stops only the latest
        // task.
        if (codeTimer != null) {
            codeTimer.cancel(true);
        }
        clearTempPics();
        super.onDestroy();
    }


    //---------------------ocr相关-----------------------------------------------------//
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the OCR camera is handled; a cancel or any other request
        // code does nothing here.
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照返回后进行银行卡识别
        if (requestCode == REQUEST_CODE_OCR && resultCode == RESULT_OK) {
            BankCardParams params = new BankCardParams();
            // Reads back the photo the camera wrote to tempImageFile.
            params.setImageFile(new File(tempImageFile.getAbsolutePath()));
            showLoadingDialog(false);
            OCR.getInstance(this).recognizeBankCard(params, new OnResultListener<BankCardResult>() {
                @Override
                public void onResult(BankCardResult result) {
                    // Both callbacks dismiss the loading dialog first.
                    BindCreditCardActivity.this.dismiss();
                    Log.e("onResult----》", String.format("类型：%s\n发卡行：%s",
                            result.getBankCardType().name(), result.getBankName()) + "!!!");
                    // Only cards whose type name is "Credit" are accepted; any other type gets the
                    // credit-card-only message.
                    if (result.getBankCardType().toString().equals("Credit")) {
                        boolean contains = false;
                        // Matching needs the bank list preloaded by initData; without it, the user
                        // is told to check the network and re-enter the page.
                        if (bankList == null || bankList.size() <= 0) {
                            showOcrDialog("", "网络错误，请检查网络重新进入页面!");
                        } else {
                            for (int i = 0; i < bankList.size(); i++) {
                                // The first listed bank whose name contains the OCR bank name
                                // wins, and the field then shows the listed full name. For
                                // example, an OCR name that appears inside a longer listed name
                                // matches. An empty OCR name matches nothing.
                                if (!TextUtils.isEmpty(result.getBankName()) && bankList.get(i).getName().contains(result.getBankName())) {
                                    result.setBankName(bankList.get(i).getName());
                                    contains = true;
                                    bankAbbr = bankList.get(i).getAbbr();
                                    icon = bankList.get(i).getIcon();
                                    label = bankList.get(i).getLabel();
                                    bgcolor = bankList.get(i).getBgcolor();

                                    break;
                                }
                            }
                        }
                        if (contains) {
                            // The number is filled only when OCR returned one that passes
                            // isBankCardNumber. Otherwise only the bank is set, and any typed
                            // number stays.
                            if (!TextUtils.isEmpty(result.getBankCardNumber()) && NetworkUtil.isBankCardNumber(result.getBankCardNumber())) {
                                addBankEtNum.setText(result.getBankCardNumber());
                            }
                            addBankEtType.setText(result.getBankName());
                        } else {
                            // Shown whenever no listed bank matched.
                            showOcrDialog("", "暂不支持该银行卡！");
                        }

                    } else {
                        showOcrDialog("", "请使用信用卡进行绑定！");
                    }


                }

                @Override
                public void onError(OCRError error) {
                    // A failed recognition changes no field, so the user can retry or type the
                    // details.
                    BindCreditCardActivity.this.dismiss();
                    showOcrDialog("", "未识别成功！请重新识别或者手填信息。");
                }
            });
        }
    }


}
