/*
 * Lists the payment channels for one card and lets the user open, choose and confirm one. initData
 * takes the card, amount, number and phone from the intent extras and attaches the adapter to
 * aisleList; initListeners installs the row click handler and loads the channels. Opening a
 * channel takes two requests in order. Sending an SMS code stores order_num and smsSeq, and the
 * authorisation that follows sends them back with the typed code; on its success handleSuccess
 * marks the row at index as opened and default. rate and fixed_rate follow the default channel and
 * feed the payout computed on confirm.
 */
package com.dorvelix.uka.ui.cloud;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.adapter.AisleAdapter;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.AisleBean;
import com.dorvelix.uka.decoration.DividerItemDecoration;
import com.dorvelix.uka.util.CountDownTask;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.PopupHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCloudWipingCardAisleActivity extends BaseActivity {

    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.ll_empty)
    LinearLayout ll_empty;

    /**
     * The adapter is built on this same list, so clearing, refilling or editing it and then
     * calling a notify method redraws the rows.
     */
    private List<AisleBean> aisleList = new ArrayList<>();
    private AisleAdapter aisleAdapter;

    private String cardId;
    private String price;
    private String number;
    private String tel;
    /**
     * Row being authorised, set when the code is submitted and read when "Cloudbrush/channelAuth"
     * succeeds.
     */
    private int index;


    /**
     * Fee percentage and fixed fee of the current default channel, held as text; both stay null
     * until a default channel is seen.
     */
    private String rate,fixed_rate;

    private CountDownTask smsCountdown;
    private TextView smsButton;
    /**
     * Both come from the send-SMS response and are passed back unchanged in the authorisation
     * request.
     */
    private String order_num;
    private String smsSeq;

    @Override
    protected void handleSuccess(JSONObject response, String reqCode, boolean isCache) {
        switch (reqCode) {
            case "Cloudbrush/channelAuthSendSms":
                // The countdown starts before the body is read, so it runs even if the response
                // lacks the expected keys.
                smsCountdown = new CountDownTask(smsButton, 60, R.string.reget_code);
                smsCountdown.execute(1000);
                try {
                    // If smsSeq is missing, order_num has already been replaced while smsSeq keeps
                    // its earlier value.
                    order_num =   response.getJSONObject("data").getString("order_num");
                    smsSeq =   response.getJSONObject("data").getString("smsSeq");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "Cloudbrush/channel":
                try {
                    List<AisleBean> list = JsonUtils.parseList(response.getString("data"), AisleBean.class);
                    aisleList.clear();
                    aisleList.addAll(list);
                    // The empty view shows only when the list has no entries.
                    ll_empty.setVisibility(aisleList.isEmpty() ? View.VISIBLE : View.GONE);

                    // The first row whose default_channel is "1" sets the fees; with no such row,
                    // rate and fixed_rate keep whatever they held before.
                    for (int i = 0; i < list.size(); i++) {
                        if (aisleList.get(i).getDefault_channel().equals("1")) {
                            rate = aisleList.get(i).getRate();
                            fixed_rate = aisleList.get(i).getFixed_rate();
                            break;
                        }
                    }

                    aisleAdapter.setNewData(aisleList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "Cloudbrush/channelAuth":
                // Only the channel at index is opened. Every channel is set non-default, then the one
                // at index becomes the default. This leaves exactly one default.
                for (int i = 0; i < aisleList.size(); i++) {
                    if (i == index) aisleList.get(i).setValid("0");
                    aisleList.get(i).setDefault_channel("0");
                }

                aisleList.get(index).setValid("0");
                // Switching the fees to the newly opened channel keeps the payout on confirm in
                // step with the default.
                aisleList.get(index).setDefault_channel("1"); rate = aisleList.get(index).getRate();
                fixed_rate = aisleList.get(index).getFixed_rate();


                aisleAdapter.notifyDataSetChanged();

                break;
            default:
                break;
        }
    }

    @Override
    protected void handleError(String reqCode, String reason, JSONObject response) {

    }

    public NewCloudWipingCardAisleActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_cloud_wiping_card_aisle;
    }

    @Override
    protected void initViews() {
        setTitle("T+0到账");
        setRightBackgroundResource(R.mipmap.record_icon);
    }

    @Override
    protected void initData() {
        cardId = getIntent().getExtras().getString("cardId");
        price = getIntent().getExtras().getString("price");
        number = getIntent().getExtras().getString("num");
        tel = getIntent().getExtras().getString("tel");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                mContext, LinearLayoutManager.VERTICAL));
        aisleAdapter = new AisleAdapter(aisleList);
        mRecyclerView.setAdapter(aisleAdapter);
    }

    @Override
    protected void initListeners() {
        // Rows with status "0" ignore taps. For status "1", valid "1" means the channel still
        // needs opening through the SMS popup, and valid "0" means it is open and can be made
        // default.
        aisleAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (aisleAdapter.getData().get(position).getStatus()) {
                case "0":
                    //不可用
                    break;
                case "1":
                    //可用
                    switch (aisleAdapter.getData().get(position).getValid()) {
                        case "1":
                            //短信验证后开通通道
                            PopupHelper.showVerificationPopup(mContext, tel, (dialog, smsCode) -> {
                                dialog.dismiss();
                                showLoadingDialog(true);
                                index = position;
                                requestHelper.channelAuth(cardId, aisleAdapter.getData().get(position).getPc_id()
                                        , smsCode, smsSeq, order_num, NewCloudWipingCardAisleActivity.this, NewCloudWipingCardAisleActivity.this);

                            }, button -> {
                                // Kept so the countdown started on the send response runs on this
                                // popup's button.
                                smsButton = button;
                                showLoadingDialog(true);
                                requestHelper.channelAuthSendSms(cardId, aisleAdapter.getData().get(position).getPc_id()
                                        , NewCloudWipingCardAisleActivity.this, NewCloudWipingCardAisleActivity.this);
                            });
                            break;
                        case "0":
                            //通道已开通，可设为默认通道
                            switch (aisleAdapter.getData().get(position).getDefault_channel()) {
                                // Making an open channel default happens locally, with no request;
                                // clearing every flag first leaves exactly one default, and the
                                // fees follow the tapped row.
                                case "0":
                                    //非默认通道
                                    for (int i = 0; i < aisleList.size(); i++) {
                                        aisleList.get(i).setDefault_channel("0");
                                    }
                                    aisleList.get(position).setDefault_channel("1");
                                    aisleAdapter.notifyDataSetChanged();
                                    rate = aisleList.get(position).getRate();
                                    fixed_rate = aisleList.get(position).getFixed_rate();
                                    break;
                                case "1":
                                    //默认通道
                                    break;
                            }
                            break;
                    }
                    break;
            }
        });
        // Initial channel load, made after the click handler is installed.
        showLoadingDialog(false);
        requestHelper.getChannel(cardId, this, this);
    }

    @OnClick({R.id.act_title_main_right, R.id.cloud_confirm})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.act_title_main_right:
                //交易记录列表
                IntentNavigator.openActivity(mContext, CloudWipingRecordActivity.class);
                break;
            case R.id.cloud_confirm:
                // Looks for the first row that is default, available (status "1") and opened
                // (valid "0"); only that row's id is passed on.
                if (aisleList.size() > 0) {
                    for (int i = 0; i < aisleList.size(); i++) {
                        if (aisleList.get(i).getDefault_channel().equals("1")
                                && aisleList.get(i).getStatus().equals("1")
                                && aisleList.get(i).getValid().equals("0")) {

                            DecimalFormat df = new DecimalFormat("###0.00");
                            // parseFloat throws on null or non-numeric text, so price, rate and
                            // fixed_rate must all hold numbers here.
                            float amount = Float.parseFloat(price);
                            float ratePercent = Float.parseFloat(rate);
                            float fixedFee = Float.parseFloat(fixed_rate);

                            // The payout is the amount less the percentage fee less the fixed fee,
                            // shown with two decimals: price "100", rate "0.6" and fixed_rate "2"
                            // give 100 - 0.6 - 2 = "97.40".
                            String pay = df.format((amount - ratePercent * amount / 100) - fixedFee);

                            IntentNavigator.openCloudWipingTabTwo(mContext, aisleList.get(i).getPc_id(), pay, price, number, tel);
                            break;
                        } else {
                            // The toast appears only when the last row has been checked without a
                            // match; an empty list shows nothing.
                            if (i == aisleList.size() - 1) {
                                PopupHelper.showShortToast(mContext, "请先开通通道！");
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the resend countdown before the activity goes away.
        if (smsCountdown != null) {
            smsCountdown.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Channels reload only for request code 101 with result code 101 and a non-null Intent.
        if (data != null) {
            switch (requestCode) {
                case 101:
                    switch (resultCode) {
                        case 101:
                            showLoadingDialog(false);
                            requestHelper.getChannel(cardId, NewCloudWipingCardAisleActivity.this, NewCloudWipingCardAisleActivity.this);
                            break;
                    }
                    break;
            }
        }
    }


}
