/*
 * Lets the user pick a credit card and enter an amount before choosing a channel. initListeners
 * sends two requests, one for the card list and one for the fee rate, and handleSuccess tells them
 * apart by request code. cardsLoaded separates the first card-list response, which quietly selects
 * the first card, from later ones fetched by tapping the account row, which open a picker or send
 * the user to add a card. Confirm passes the chosen card and the typed amount to the channel
 * screen.
 */
package com.dorvelix.uka.ui.cloud;

import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.BankCardBean;
import com.dorvelix.uka.bean.RateBean;
import com.dorvelix.uka.ui.mine.MyCardBagActivity;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.PickerDialogs;
import com.dorvelix.uka.util.PopupHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCloudWipingCardTabOneActivity extends BaseActivity {
	@Bind(R.id.cloud_pay_account)
	TextView cloudPayAccount;
	@Bind(R.id.cloud_price)
	EditText cloudPrice;
	@Bind(R.id.cloud_service_charge)
	TextView cloudServiceCharge;
	@Bind(R.id.card_view)
	CardView cardView;
	@Bind(R.id.cloud_explain)
	TextView cloudExplain;
	
	/**
	 * Null until a card list arrives; its order matches accountLabels, so selectedIndex indexes
	 * both.
	 */
	private List<BankCardBean> bankCards;
	private List<String> accountLabels = new ArrayList<>();
	private String tel;
	private String rate_ride;
	
	private int selectedIndex = 0;
	private float rate = 0;
	/**
	 * False until the first card-list response or any request error; after that, a card-list
	 * response is treated as a reply to a tap.
	 */
	private boolean cardsLoaded;
	
	public NewCloudWipingCardTabOneActivity() {
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_new_cloud_wiping_card;
	}
	
	@Override
	protected void initViews() {
		setTitle("T+0到账");
        setRightBackgroundResource(R.mipmap.record_icon);
	}
	
	@Override
	protected void initData() {
	}
	
	@Override
	protected void initListeners() {
		requestHelper.getCreditCardList(this, this);
		requestHelper.getRate("0", this, this);
	}
	
	@Override
	protected void handleSuccess(JSONObject response, String reqCode, boolean isCache) {
		switch (reqCode) {
			case "User/rate":
				try {
					RateBean rateBean = JsonUtils.fromJson(response.getString("data"), RateBean.class);
					if (rateBean != null) {
						rate = rateBean.getRate();
						rate_ride = rateBean.getRate_ride();
						cloudExplain.setText("特别说明： T+0 手续费为 " + rate_ride + "% + 2元每笔，一分钟内到账。");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case "User/newgetCreditCard":
				// Labels are cleared first, so a failed parse leaves them empty and the next tap
				// on the account row fetches again.
				accountLabels.clear();
				try {
					bankCards = JsonUtils.parseList(response.getJSONObject("data").getString("creditCard"), BankCardBean.class);
					if (bankCards != null && bankCards.size() > 0) {
						for (BankCardBean bankCard : bankCards) {
							//拿到前四位数字
							String start = bankCard.getCardNumber().substring(0, 4);
							// Masks all but the first and last four digits: "6225881234567890"
							// with bank "X" becomes "6225********7890(X)". Numbers shorter than
							// four characters throw here.
							String end = bankCard.getCardNumber().substring(bankCard.getCardNumber().length() - 4, bankCard.getCardNumber().length());
							accountLabels.add(start + "********" + end + "(" + bankCard.getBank() + ")");
						}
						if (!cardsLoaded) {
							tel = bankCards.get(0).getTel();
							cloudPayAccount.setText(accountLabels.get(0));
							cardsLoaded = true;
						} else {
							// On a reload the picker opens straight away; picking a row updates
							// the index, the phone number and the shown label together.
							PickerDialogs.showSinglePicker(mContext, accountLabels, cloudPayAccount, (options1, option2, options3, view) -> {
								selectedIndex = options1;
								tel = bankCards.get(selectedIndex).getTel();
								cloudPayAccount.setText(accountLabels.get(selectedIndex));
							});
						}
					} else {
						// An empty list is only noted on the first load; on a later reload the
						// user is told to add a credit card and sent to the card bag.
						if (cardsLoaded) {
							PopupHelper.showShortToast(mContext, "请先添加信用卡");
							IntentNavigator.openActivity(mContext, MyCardBagActivity.class);
						} else {
							cardsLoaded = true;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		}
	}
	
	@Override
	protected void handleError(String reqCode, String reason, JSONObject response) {
		// Any failed request, the rate request included, ends the first-load phase, so a later
		// empty or full card list is handled as a reply to a tap.
		cardsLoaded = true;
	}
	
	@OnClick({R.id.cloud_swiping_ll_pay_account, R.id.cloud_confirm, R.id.act_title_main_right})
	public void onViewClicked(View v) {
		switch (v.getId()) {
			case R.id.cloud_swiping_ll_pay_account:
				// With no cards yet, tapping fetches the list again; if the first response has not
				// arrived, it will still be handled as the quiet first load.
				if (accountLabels.size() == 0 || bankCards == null) {
					showLoadingDialog(true);
					requestHelper.getCreditCardList(this, this);
				} else {
					PickerDialogs.showSinglePicker(mContext, accountLabels, cloudPayAccount, (options1, option2, options3, view) -> {
						selectedIndex = options1;
						tel = bankCards.get(selectedIndex).getTel();
						cloudPayAccount.setText(accountLabels.get(selectedIndex));
					});
				}
				break;
			case R.id.cloud_confirm:
				// The amount is only checked for being non-empty here; it is parsed as a number on
				// the channel screen's confirm.
				if (TextUtils.isEmpty(cloudPayAccount.getText().toString())) {
					PopupHelper.showShortToast(mContext, "请选择支付账户");
				} else if (TextUtils.isEmpty(cloudPrice.getText().toString())) {
					PopupHelper.showShortToast(mContext, "请输入支付金额");
				} else {
					//下一步：通道选择
					IntentNavigator.openCloudWipingAisle(mContext, bankCards.get(selectedIndex).getCardId(), cloudPrice.getText().toString(),
							                                    bankCards.get(selectedIndex).getCardNumber(), tel);
				}
				break;
			case R.id.act_title_main_right:
				//交易记录列表
				IntentNavigator.openActivity(mContext, CloudWipingRecordActivity.class);
				break;
		}
	}
}
