/*
 * Screen for adding a savings card or, given an existing card, deleting it, with the mode chosen
 * by the integer code extra. initViews reads code, initData fills and locks fields for that mode,
 * and onViewClicked validates input and sends one of four requests through requestHelper. Replies
 * come back to handleSuccess keyed by URL, which stores shared state such as verifyList and the
 * bank list, shows the bank picker or closes the screen with a result. verifyList is only filled
 * by the sendCode reply, and both the add and delete requests pass it, so a code is requested
 * before confirming.
 */
package com.dorvelix.uka.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.BankCardBean;
import com.dorvelix.uka.bean.BanksBean;
import com.dorvelix.uka.event.EventBus;
import com.dorvelix.uka.util.BankCardNumberWatcher;
import com.dorvelix.uka.util.CountDownTask;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.NetworkUtil;
import com.dorvelix.uka.util.PickerDialogs;
import com.dorvelix.uka.util.PopupHelper;
import com.dorvelix.uka.view.MyButton;
import com.dorvelix.uka.view.MyLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankCardActivity extends BaseActivity {
    @Bind(R.id.add_bank_ll_name)
    LinearLayout addBankLlName;
    @Bind(R.id.add_bank_et_name)
    EditText addBankEtName;
    @Bind(R.id.add_bank_et_num)
    EditText addBankEtNum;
    @Bind(R.id.add_bank_et_type)
    TextView addBankEtType;
    @Bind(R.id.add_bank_ll_type)
    MyLinearLayout addBankLlType;
    @Bind(R.id.add_bank_et_bankname)
    TextView addBankEtBankname;
    @Bind(R.id.add_bank_ll_bankname)
    MyLinearLayout addBankLlBankname;
    @Bind(R.id.add_bank_phone)
    EditText addBankPhone;
    @Bind(R.id.add_bank_ll_psd)
    LinearLayout addBankLlPsd;
    @Bind(R.id.add_bank_psd)
    EditText addBankPsd;
    @Bind(R.id.add_bank_et_code)
    EditText addBankEtCode;
    @Bind(R.id.add_bank_tv_getcode)
    TextView addBankTvGetcode;
    @Bind(R.id.add_bank_btn_confirm)
    MyButton   addBankBtnConfirm;
    /**
     * Token from the sendCode reply's data.verify_list; null until that reply arrives, then sent
     * unchanged with the add or delete request.
     */
    private String verifyList;
    private int code; // 1添加，其他删除
    private String pendingValue;
    private String pendingToken;

    /**
     * Display names kept in the same order as banks, so one picker position indexes both lists.
     */
    private List<String> bankNames = new ArrayList<>();
    private List<BanksBean> banks;
    /**
     * Picker position of the chosen bank in add mode; in delete mode it is loaded from the card's
     * type instead.
     */
    private int index = 0;
    private String abbr = "";
    private String icon, label, bgcolor, cardId;
    /**
     * Held so onDestroy can cancel a running countdown.
     */
    private CountDownTask countdownTask;
    /**
     * Set only in delete mode; its card id is what the delete request identifies the card by.
     */
    private BankCardBean bankCard;

    @Override
    protected void handleSuccess(JSONObject response, String url, boolean flag) {
        // Dispatches on the request URL; replies for any other URL pass through the switch without
        // effect.
        switch (url) {
            case "Login/sendCode":
                try {
                    PopupHelper.showShortToast(mContext, response.getString("msg"));
                    // If msg or data.verify_list is missing, the JSONException skips the remaining
                    // lines, so no countdown starts.
                    verifyList = response.getJSONObject("data").getString("verify_list");
                    // Replacing countdownTask here means onDestroy cancels the task from the
                    // latest reply.
                    countdownTask = new CountDownTask(addBankTvGetcode, 120, R.string.reget_code);
                    countdownTask.execute(new Integer[]{1000});
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "User/hairpin":
                // Cleared first so a repeated fetch replaces the names instead of appending a
                // second copy.
                bankNames.clear();
                try {
                    // If parsing throws, bankNames stays empty and the picker below still opens,
                    // with no options.
                    banks = JsonUtils.parseList(response.getString("data"), BanksBean.class);
                    if (banks != null && banks.size() > 0) {
                        // One name per bank, in list order, keeps bankNames aligned with banks.
                        for (BanksBean bank : banks) {
                            bankNames.add(bank.getName());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // 发卡银行
                PickerDialogs.showSinglePicker(mContext, bankNames, addBankEtBankname, (optionPosition, option2Position, option3Position, v) -> {
                    //返回的分别是三个级别的选中位置
                    index = optionPosition;
                    // abbr holds the bank abbreviation and is what saveSavingsCard receives. It is
                    // set in the same callback that fills the bank name text.
                    abbr = banks.get(optionPosition).getAbbr();
                    icon = banks.get(optionPosition).getIcon();
                    label = banks.get(optionPosition).getLabel();
                    bgcolor = banks.get(optionPosition).getBgcolor();
                    addBankEtBankname.setText(bankNames.get(optionPosition));
                });
                break;
            case "User/savings":
                try {
                    // If data.cardId is missing, the exception is only printed and the success
                    // dialog still shows.
                    cardId = response.getJSONObject("data").getString("cardId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                PopupHelper.showResultDialog(mContext, true, "操作成功", "页面将自动跳转",
                        () -> {
                    // Posted before finishing, so listeners of refresh_card_bag hear of the new
                    // card before this screen closes.
                    EventBus.post("refresh_card_bag");
                    IntentNavigator.setResultAndFinish(mContext, "添加成功");
                });
                break;
            case "User/savingsDel":
                // Unlike the add case, no refresh_card_bag event is posted before finishing.
                PopupHelper.showResultDialog(mContext, true, "操作成功", "页面将自动跳转",
                        () -> {
                    IntentNavigator.setResultAndFinish(mContext, "删除成功");
                });
                break;



        }
    }

    @Override
    protected void handleError(String url, String message, JSONObject response) {

    }

    @Override
    protected void initViews() {
        // Bundle.getInt returns 0 for a missing key, and any value other than 1 takes the delete
        // path in initData, so code has to be set here before initData runs.
        code = getIntent().getExtras().getInt("code");

    }

    @Override
    protected void initData() {

        // Add mode leaves the form editable; the name field is locked only when the user already
        // has a name.
        if (code == 1) {
            // 添加银行卡
            setTitle("添加储蓄卡");
            addBankBtnConfirm.setText("确认添加");
            if (!TextUtils.isEmpty(user.getName())) {  // 姓名是否禁用
                addBankEtName.setEnabled(false);
            }
            addBankEtName.setText(user.getName());
        } else {
            // 删除银行卡
            bankCard = (BankCardBean) getIntent().getExtras().getSerializable("value");
            icon = bankCard.getIcon();
            label = bankCard.getLabel();
            bgcolor = bankCard.getBgcolor();
            // Here index comes from the card's type, not from a picker position.
            index = bankCard.getType();
            addBankEtName.setText(bankCard.getName());
            addBankEtNum.setText(bankCard.getCardNumber());
            addBankEtBankname.setText(bankCard.getBank());
            addBankPhone.setText(bankCard.getTel());
            setTitle("删除储蓄卡");
            addBankBtnConfirm.setText("确认删除");
            // The name row is hidden and the password row shown, so the delete form asks for the
            // login password instead.
            addBankLlName.setVisibility(View.GONE);

            addBankEtName.setEnabled(false);
            addBankEtNum.setEnabled(false);
            addBankLlType.setTouch(false);
            addBankLlBankname.setTouch(false);
            addBankPhone.setEnabled(false);
            // 隐藏箭头
            addBankEtType.setCompoundDrawables(null, null, null, null);
            addBankEtBankname.setCompoundDrawables(null, null, null, null);
            addBankLlPsd.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initListeners() {
        //监听银行卡输入，插入空格
        addBankEtNum.addTextChangedListener(new BankCardNumberWatcher(addBankEtNum));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @OnClick({R.id.add_bank_tv_getcode, R.id.add_bank_ll_bankname, R.id.add_bank_btn_confirm})
    public void onViewClicked(View view) {
        // Returns early for a fast repeat, on top of the DebouncingOnClickListener the binder
        // installs.
        if (helper.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.add_bank_tv_getcode:
                // Both branches validate the phone the same way. They differ only in the type
                // string passed to sendLoginCode.
                if (code == 1) {
                    if (TextUtils.isEmpty(addBankPhone.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "请输入银行预留电话");
                        break;
                    }
                    if (!NetworkUtil.isPhoneNumber(addBankPhone.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "银行预留电话格式错误");
                        break;
                    }
                    // The loading dialog is shown only after validation passes, so a rejected
                    // phone number produces just a toast.
                    showLoadingDialog(true);
                    requestHelper.sendLoginCode(addBankPhone.getText().toString(),
                            "3", this, this);
                } else {
                    if (TextUtils.isEmpty(addBankPhone.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "请输入银行预留电话");
                        break;
                    }
                    if (!NetworkUtil.isPhoneNumber(addBankPhone.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "银行预留电话格式错误");
                        break;
                    }
                    showLoadingDialog(true);
                    requestHelper.sendLoginCode(addBankPhone.getText().toString(),
                            "4", this, this);
                }
                break;
            case R.id.add_bank_ll_bankname:
                // With no bank data yet, fetch it first. The picker is then shown from handleSuccess
                // once the list arrives.
                if (bankNames.size() == 0 || banks == null) {
//没有银行数据时重新请求
                    showLoadingDialog(true);
                    requestHelper.queryHairpin(2, this, this);
                    break;
                }
                // 发卡银行
                PickerDialogs.showSinglePicker(mContext, bankNames, addBankEtBankname, (optionPosition, option2Position, option3Position, v) -> {
                    //返回的分别是三个级别的选中位置
                    index = optionPosition;
                    abbr = banks.get(optionPosition).getAbbr();
                    icon = banks.get(optionPosition).getIcon();
                    label = banks.get(optionPosition).getLabel();
                    bgcolor = banks.get(optionPosition).getBgcolor();
                    addBankEtBankname.setText(bankNames.get(optionPosition));
                });
                break;
            case R.id.add_bank_btn_confirm:
                // Checks run in order and break out of the switch at the first failure, so only
                // one toast shows and no request is sent.
                if (code == 1) {
                    if (TextUtils.isEmpty(addBankEtName.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "请输入持卡人姓名");
                        break;
                    }
                    if (TextUtils.isEmpty(addBankEtNum.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "请输入银行卡卡号");
                        break;
                    }
                    // Spaces inserted by the watcher are stripped before validation, e.g. "6222
                    // 0212 3456" becomes "622202123456".
                    if (!NetworkUtil.isBankCardNumber(addBankEtNum.getText().toString().replace(" ", ""))) {
                        PopupHelper.showShortToast(mContext, "银行卡卡号格式错误");
                        break;
                    }
                    // This text is filled in the same callback that sets abbr, so a non-empty
                    // name means a bank was picked.
                    if (TextUtils.isEmpty(addBankEtBankname.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "请选择发卡银行");
                        break;
                    }
                    if (TextUtils.isEmpty(addBankPhone.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "请输入银行预留电话");
                        break;
                    }
                    if (!NetworkUtil.isPhoneNumber(addBankPhone.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "银行预留电话格式错误");
                        break;
                    }
                    if (TextUtils.isEmpty(addBankEtCode.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "请输入验证码");
                        break;
                    }
                    showLoadingDialog(true);
                    // The card number is stripped of spaces again for the request; abbr comes from
                    // the picker callback and verifyList from the sendCode reply.
                    requestHelper.saveSavingsCard(
                            addBankEtName.getText().toString(),
                            addBankEtNum.getText().toString().replace(" ", ""),
                            addBankEtBankname.getText().toString(),
                            addBankPhone.getText().toString(),
                            abbr,
                            verifyList,
                            addBankEtCode.getText().toString(),
                            this, this);
                } else {
                    // Delete mode checks only password and code; name, number and phone were
                    // loaded from the card and disabled in initData.
                    if (TextUtils.isEmpty(addBankPsd.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "请输入登录密码");
                        break;
                    }
                    if (TextUtils.isEmpty(addBankEtCode.getText().toString())) {
                        PopupHelper.showShortToast(mContext, "请输入验证码");
                        break;
                    }
                    showLoadingDialog(true);
                    // The card is identified by bankCard's id, and the phone text is still the
                    // card's stored number set in initData.
                    requestHelper.deleteSavingsCard(bankCard.getCardId(),
                            addBankPhone.getText().toString(),
                            addBankPsd.getText().toString(),
                            addBankEtCode.getText().toString(),
                            verifyList,
                            this, this);

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, so a running countdown is stopped as the screen is
        // destroyed.
        if (countdownTask != null) countdownTask.cancel(true);
        super.onDestroy();
    }
}
