/*
 * Upgrade screen that lists purchasable tiers in a two-column grid and sends the chosen one for
 * payment. initData builds the adapter and requests prices. The "User/payMoney" reply either
 * preselects the first grid entry or shows a single VIP price. Grid taps, the default row and the
 * two pay-type buttons all write into the shared selectedAgent, isStaged and payType. Confirm
 * sends selectedAgent's num and payType. On an "ok" reply the "User/payConfirm" branch opens the
 * payment screen; otherwise it marks the stored user and shows a help dialog that closes the
 * activity.
 */
package com.dorvelix.uka.ui.mine;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.adapter.AgencyAdapter;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.AgencyBean;
import com.dorvelix.uka.storage.UserSession;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.PopupHelper;
import com.dorvelix.uka.view.MyScrollview;
import com.dorvelix.uka.view.MyTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AgencyActivity extends BaseActivity {

	@Bind(R.id.scrollView)
	MyScrollview                 mScrollView;
	@Bind(R.id.view_empty)
	LinearLayout                 viewEmpty;

	@Bind(R.id.mRecyclerView)
	RecyclerView   mRecyclerView;
	@Bind(R.id.pay_type_all)
	MyTextView     payTypeAll;
	@Bind(R.id.pay_type_first)
	MyTextView     payTypeFirst;
	@Bind(R.id.pay_price_vip)
	TextView       payPriceVip;
	@Bind(R.id.agency_img_default)
	ImageView      agencyImgDefault;
	@Bind(R.id.pay_type_ll_bystages)
	LinearLayout   payTypeLlBystages;
	@Bind(R.id.pay_price_vip_fl)
	FrameLayout    payPriceVipFl;
	private AgencyAdapter             agencyAdapter;
	/**
	 * True when the chosen grid entry has a nonzero level; it decides whether the staged-payment
	 * row is shown.
	 */
	private boolean                   isStaged;
	/**
	 * The VIP price and count from the first vipMoney entry, restored when the default row is
	 * tapped. They stay null and 0 if the reply had no VIP entries.
	 */
	private String                    selectedMoney;
	private int                       selectedNum;
	/**
	 * Created up front so the click handlers can call its setters before any reply has arrived. It
	 * is the object passed to confirmPay and openPayType.
	 */
	private AgencyBean.AgentBean      selectedAgent = new AgencyBean.AgentBean();
	/**
	 * Kept in a field so the dialog's own click lambda can dismiss it.
	 */
	Dialog dialog;
	/**
	 * Starts as 1 without updatePayType being called, so the check icons keep their layout state
	 * until a button is tapped.
	 */
	private int payType = 1;

	@Override
	protected void handleSuccess(JSONObject response, String type, boolean empty) {
		switch (type) {
			case "User/payMoney":
				try {
					mScrollView.setVisibility(View.VISIBLE);
					viewEmpty.setVisibility(View.GONE);
					AgencyBean agencybean = JsonUtils.fromJson(response.getString("data"), AgencyBean.class);
					// With no VIP price, the first grid entry is preselected. With a VIP price,
					// the grid is filled but no entry is marked touched.
					if(agencybean.getVipMoney() == null || agencybean.getVipMoney().size() == 0) {
						payPriceVipFl.setVisibility(View.GONE);
						// This stays visible if the agent list is null or empty; otherwise the
						// isStaged check below overrides it.
						payTypeLlBystages.setVisibility(View.VISIBLE);
						if(agencybean.getAgent() != null) {
							if(agencybean.getAgent().size() > 0) {
								// The flag is set before setNewData so the first cell is drawn
								// highlighted.
								agencybean.getAgent().get(0).setTouch(true);
								agencyAdapter.setNewData(agencybean.getAgent());
								selectedAgent.setMoney(agencyAdapter.getData().get(0).getMoney());
								selectedAgent.setDownPay(agencyAdapter.getData().get(0).getDownPay());
								selectedAgent.setNum(agencyAdapter.getData().get(0).getNum());
								if(agencyAdapter.getData().get(0).getLevel() == 0) {
									isStaged = false;
								} else {
									isStaged = true;
								}
								if(isStaged) {
									payTypeLlBystages.setVisibility(View.VISIBLE);
								} else {
									payTypeLlBystages.setVisibility(View.GONE);
								}
							}
						}
					} else {
						// Forced true even though the staged row is hidden here. downPay is left
						// at whatever selectedAgent already held.
						isStaged = true;
						payPriceVipFl.setVisibility(View.VISIBLE);
						payTypeLlBystages.setVisibility(View.GONE);
						selectedMoney = agencybean.getVipMoney().get(0).getMoney();
						selectedNum = agencybean.getVipMoney().get(0).getNum();
						selectedAgent.setMoney(selectedMoney);
						selectedAgent.setNum(selectedNum);
						payPriceVip.setText(selectedMoney
							+ "元"
						);
						if(agencybean.getAgent() != null) {
							if(agencybean.getAgent().size() > 0) {
								agencyAdapter.setNewData(agencybean.getAgent());
							}
						}
					}
				} catch (JSONException e) {
					// Parse failures are only printed; the content view made visible above stays
					// shown.
					e.printStackTrace();
				}
				break;
			case "User/payConfirm":
				try {
					// Only the exact msg "ok" leads to payment. Any other msg sets upgrade to 2,
					// saves the user as JSON, and reads data.tel for the dialog text in quotes.
					if(response.getString("msg").equals("ok")) {
							IntentNavigator.openPayType(mContext, selectedAgent, payType);
					} else {
							user.setUpgrade(2);
							UserSession.setUserBean(this, JsonUtils.toJson(user));
							JSONObject object = response.getJSONObject("data");
							String tel = object.getString("tel");
							// The lambda reads the dialog field when it is clicked, which is after
							// the assignment has completed.
							dialog = PopupHelper.showPayHelpDialog(mContext, "\"" + tel + "\"", view -> {
								dialog.dismiss();
								finish();
							});
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		}
	}

	/**
	 * Request errors are ignored here.
	 */
	@Override
	protected void handleError(String code, String msg, JSONObject response) {

	}

	@Override
	protected void initData() {
		// The adapter starts with an empty list, which the payMoney reply replaces.
		List<AgencyBean.AgentBean> mData = new ArrayList<>();
		mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
		agencyAdapter = new AgencyAdapter(mData);
		mRecyclerView.setAdapter(agencyAdapter);
		// Single selection: every entry is cleared before the tapped one is marked. Its money,
		// downPay and num then replace the VIP values in selectedAgent, and the default check
		// image is hidden.
		agencyAdapter.setOnItemClickListener((adapter, view, position) -> {
			for(int i = 0; i < agencyAdapter.getData().size(); i++) {
				agencyAdapter.getData().get(i).setTouch(false);
			}
			agencyAdapter.getData().get(position).setTouch(true);
			agencyAdapter.notifyDataSetChanged();
			if(agencyAdapter.getData().get(position).getLevel() == 0) {
				isStaged = false;
			} else {
				isStaged = true;
			}
			agencyImgDefault.setVisibility(View.GONE);
			if(isStaged) {
				payTypeLlBystages.setVisibility(View.VISIBLE);
			} else {
				payTypeLlBystages.setVisibility(View.GONE);
			}
			selectedAgent.setMoney(agencyAdapter.getData().get(position).getMoney());
			selectedAgent.setDownPay(agencyAdapter.getData().get(position).getDownPay());
			selectedAgent.setNum(agencyAdapter.getData().get(position).getNum());
		});
		showLoadingDialog(false);
		// Passes this activity as the callback for the price request.
		requestHelper.getPayMoney(this, this);
	}

	@Override
	protected void initViews() {
		setTitle("升级");
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_agency;
	}

	@OnClick({ R.id.pay_type_all, R.id.pay_type_first, R.id.btn_confirm, R.id.pay_type_help,
		R.id.agency_ll_default })
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.pay_type_all:
				updatePayType(1);
				break;
			case R.id.pay_type_first:
				updatePayType(2);
				break;
			// Reverts to the VIP choice: pay type 1, default check image shown, staged row hidden,
			// grid selection cleared, and selectedAgent reset to the saved VIP money and num with
			// an empty downPay.
			case R.id.agency_ll_default:
				updatePayType(1);
				agencyImgDefault.setVisibility(View.VISIBLE);
				payTypeLlBystages.setVisibility(View.GONE);
				for(int i = 0; i < agencyAdapter.getData().size(); i++) {
					agencyAdapter.getData().get(i).setTouch(false);
				}
				agencyAdapter.notifyDataSetChanged();
				selectedAgent.setMoney(selectedMoney);
				selectedAgent.setDownPay("");
				selectedAgent.setNum(selectedNum);
				break;
			// This is the last case, so it needs no break; the helper check above stops repeated
			// confirms.
			case R.id.btn_confirm:
				// Ignores a tap that comes within a second of the last accepted one.
				if(helper.isFastClick()) {
					return;
				}
				showLoadingDialog(true);
				requestHelper.confirmPay(selectedAgent.getNum(), payType, this, this);
		}
	}

	// 1 = pay in full, 2 = down payment
	private void updatePayType(int type) {
		// Both icons are reloaded on every call, and their bounds must be set because
		// setCompoundDrawables draws with the drawable's existing bounds.
		Drawable chosenDrawable = getResources().getDrawable(R.mipmap.icon_choose);
		chosenDrawable.setBounds(0, 0, chosenDrawable.getMinimumWidth(), chosenDrawable.getMinimumHeight());
		Drawable chosenOnDrawable = getResources().getDrawable(R.mipmap.icon_choose_on);
		chosenOnDrawable.setBounds(0,
			0, chosenOnDrawable.getMinimumWidth(), chosenOnDrawable.getMinimumHeight());
		// Both options are reset to the unchosen icon before one is marked. Any type other than 1
		// is treated as 2.
		payTypeAll.setCompoundDrawables(chosenDrawable, null, null, null);
		payTypeFirst.setCompoundDrawables(chosenDrawable, null, null, null);
		if(type == 1) {
			payType = 1;
			payTypeAll.setCompoundDrawables(chosenOnDrawable, null, null, null);
		} else {
			payType = 2;
			payTypeFirst.setCompoundDrawables(chosenOnDrawable, null, null, null);
		}
	}
}
