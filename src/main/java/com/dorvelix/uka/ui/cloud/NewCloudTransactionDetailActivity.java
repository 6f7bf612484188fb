/*
 * Shows the details of one card transaction fetched from the server. initListeners sends the
 * detail request for the int extra "id", with this activity as both callbacks. handleSuccess
 * parses the response's "data" object into a CloudDetailBean and copies each of its values into
 * the bound text views. The state number picks a status label, its colour and whether the error
 * row appears.
 */
package com.dorvelix.uka.ui.cloud;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.CloudDetailBean;
import com.dorvelix.uka.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCloudTransactionDetailActivity extends BaseActivity {
	@Bind(R.id.cj_1)
	TextView gatheringText;
	@Bind(R.id.cj_2)
	TextView statusText;
	@Bind(R.id.cj_3)
	TextView typeText;
	@Bind(R.id.cj_4)
	TextView moneyText;
	@Bind(R.id.cj_5)
	TextView serviceText;
	@Bind(R.id.cj_6)
	TextView repaymentPriceText;
	@Bind(R.id.cj_7)
	TextView timeText;
	@Bind(R.id.cj_8)
	TextView orderNumText;
	@Bind(R.id.cj_9)
	TextView leaveCardText;
	@Bind(R.id.cj_10)
	TextView setCardText;
	@Bind(R.id.cj_11)
	TextView userErrorText;
	@Bind(R.id.cj_ll_11)
	LinearLayout errorLayout;
	
	public NewCloudTransactionDetailActivity() {
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_cloud_transaction_detail2;
	}
	
	@Override
	protected void initViews() {
		setTitle("交易详情");
	}
	
	@Override
	protected void initData() {
	}
	
	@Override
	protected void initListeners() {
		// The request is sent here and its response fills the views in handleSuccess.
		showLoadingDialog(false);
		// A missing "id" extra makes getInt return 0, and that id is requested.
		requestHelper.getBrushDetails(getIntent().getExtras().getInt("id"), this, this);
	}
	
	@Override
	protected void handleSuccess(JSONObject response, String reqCode, boolean isCache) {
		try {
			// A response without "data" throws JSONException, which is caught below; a null bean
			// leaves every view unchanged.
			CloudDetailBean cloudDetail = JsonUtils.fromJson(response.getString("data"), CloudDetailBean.class);
			if (cloudDetail != null) {
				gatheringText.setText(cloudDetail.getGathering());
				// States 0, 2 and 4 read as failed and reveal errorLayout; 1 is in progress and 9
				// is success. Any other value leaves the status text as the layout set it, and
				// errorLayout is only ever shown here, never hidden.
				switch (cloudDetail.getState()) {
					case 0:
					case 2:
					case 4:
						statusText.setText("交易失败");
						statusText.setTextColor(Color.parseColor("#EA2910"));
						errorLayout.setVisibility(View.VISIBLE);
						break;
					case 1:
						statusText.setText("交易进行中");
						statusText.setTextColor(Color.parseColor("#F2B100"));
						break;
					case 9:
						statusText.setText("交易成功");
						statusText.setTextColor(Color.parseColor("#23B714"));
						break;
				}
				typeText.setText(cloudDetail.getType());
				moneyText.setText(cloudDetail.getMoney());
				serviceText.setText(cloudDetail.getService());
				repaymentPriceText.setText(cloudDetail.getRepaymentPrice());
				timeText.setText(cloudDetail.getTime());
				orderNumText.setText(cloudDetail.getOrderNum());
				leaveCardText.setText(cloudDetail.getLeaveCard());
				setCardText.setText(cloudDetail.getSetCard());
				userErrorText.setText(cloudDetail.getCb_user_error());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A failed request changes no view.
	 */
	@Override
	protected void handleError(String reqCode, String reason, JSONObject response) {
	
	}
}
