/*
 * Lets the user pick a payment method and start a WeChat payment for an agent record passed in the
 * launching intent. initData reads the record and a numeric code from the extras and labels the
 * confirm button with the amount. Tapping a method row only changes which row shows the selected
 * mark. The confirm button sends a request with the record's number and the code, and
 * handleSuccess turns the reply's "data" object into a PayReq sent through the API object created
 * in initListeners.
 */
package com.dorvelix.uka.ui.mine;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.AgencyBean;
import com.dorvelix.uka.bean.WxPayBean;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.view.MyButton;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class PayTypeActivity extends BaseActivity {

    @Bind(R.id.pay_type_tv_alipay)
    TextView payTypeTvAlipay;
    @Bind(R.id.pay_type_tv_wechat)
    TextView payTypeTvWechat;
    @Bind(R.id.btn_confirm)
    MyButton btnConfirm;
    /**
     * Created in initListeners; handleSuccess dereferences it, so it must exist before any payment
     * reply is handled.
     */
    private IWXAPI wxApi;
    private AgencyBean.AgentBean agent;
    /**
     * Holds the intent's "code" extra; it is sent with the payment request, and selectPayType does
     * not change it.
     */
    private int payType;

    @Override
    protected void handleSuccess(JSONObject jsonObject, String tag, boolean proxy) {
        try {
            // A reply without a "data" string throws JSONException, which is only printed, so no
            // payment request is sent.
            WxPayBean wxPayBean = JsonUtils.fromJson(jsonObject.getString("data"), WxPayBean.class);
            PayReq request = new PayReq();
            request.appId = wxPayBean.getAppId();
            request.partnerId = wxPayBean.getPartnerId();
            request.prepayId = wxPayBean.getPrepayId();
            request.nonceStr = wxPayBean.getNonceStr();
            request.timeStamp = wxPayBean.getTimeStamp();
            request.packageValue = wxPayBean.getPackageValue();
            request.sign = wxPayBean.getSign();
            wxApi.sendReq(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleError(String errMsg, String t, JSONObject jsonObject) {

    }

    @Override
    protected void initData() {
        agent = (AgencyBean.AgentBean) getIntent().getExtras().getSerializable("value");
        payType = getIntent().getExtras().getInt("code");
        // Code 1 shows the full amount and any other code the down payment: with code 1 and
        // getMoney() of 100, the button reads 确认支付，100元.
        if (payType == 1) {
            btnConfirm.setText("确认支付，" + agent.getMoney() + "元");
        } else {
            btnConfirm.setText("确认支付，" + agent.getDownPay() + "元");
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_type;
    }

    @OnClick({R.id.pay_type_ll_alipay, R.id.pay_type_ll_wechat, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Skips taps that helper reports as too quick, on top of the binder's debouncing listener.
        if (helper.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.pay_type_ll_alipay: //1:支付宝
                selectPayType(1);
                break;
            case R.id.pay_type_ll_wechat: //2:微信
                selectPayType(2);
                break;

            case R.id.btn_confirm:
                //异步请求服务器获取支付信息
                showLoadingDialog(true);
                // Sends the agent's number together with payType, the value read from the intent's
                // "code" extra.
                requestHelper.wxPay(agent.getNum(), payType,
                        this, this);
                break;
        }

    }

    private void selectPayType(int type) {
        // setCompoundDrawables draws each drawable within its own bounds, so every icon first gets
        // bounds of its minimum size; without them the icons would have empty bounds and not show.
        Drawable alipayDrawable = getResources().getDrawable(R.mipmap.icon_alipay);
        alipayDrawable.setBounds(0, 0, alipayDrawable.getMinimumWidth(), alipayDrawable.getMinimumHeight());
        Drawable wechatDrawable = getResources().getDrawable(R.mipmap.icon_wechat);
        wechatDrawable.setBounds(0, 0, wechatDrawable.getMinimumWidth(), wechatDrawable.getMinimumHeight());
        Drawable chooseDrawable = getResources().getDrawable(R.mipmap.icon_choose);
        chooseDrawable.setBounds(0, 0, chooseDrawable.getMinimumWidth(), chooseDrawable.getMinimumHeight());
        Drawable chooseOnDrawable = getResources().getDrawable(R.mipmap.icon_choose_on);
        chooseOnDrawable.setBounds(0, 0, chooseOnDrawable.getMinimumWidth(), chooseOnDrawable.getMinimumHeight());
        // Both rows are reset to the unselected mark first, so exactly one row ends up with
        // icon_choose_on: type 1 marks the Alipay row and any other value the WeChat row.
        payTypeTvAlipay.setCompoundDrawables(alipayDrawable, null, chooseDrawable, null);
        payTypeTvWechat.setCompoundDrawables(wechatDrawable, null, chooseDrawable, null);
        if (type == 1) {
            payTypeTvAlipay.setCompoundDrawables(alipayDrawable, null, chooseOnDrawable, null);
        } else {
            payTypeTvWechat.setCompoundDrawables(wechatDrawable, null, chooseOnDrawable, null);
        }
    }

}
