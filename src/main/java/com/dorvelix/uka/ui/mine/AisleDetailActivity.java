/*
 * Lists the payment channels of one card, loaded through pull-to-refresh, and lets the user verify
 * a channel by SMS code or pick a default among verified ones. The card id and phone number come
 * from the intent extras. The refresh calls getChannel, whose reply fills the list. Tapping an
 * active, unverified row opens a verification popup. The popup first asks for an SMS, whose reply
 * supplies order_num and smsSeq, and then submits the code with those values through channelAuth.
 * A successful channelAuth marks the row verified and posts a card-bag refresh event.
 */
package com.dorvelix.uka.ui.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.Bind;

import com.dorvelix.uka.R;
import com.dorvelix.uka.adapter.AisleDetailAdapter;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.AisleBean;
import com.dorvelix.uka.event.EventBus;
import com.dorvelix.uka.util.CountDownTask;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.PopupHelper;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class AisleDetailActivity extends BaseActivity {

    @Bind(R.id.smoothRefreshLayout)
    MaterialSmoothRefreshLayout smoothRefreshLayout;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private AisleDetailAdapter adapter;
    private List<AisleBean> aisles = new ArrayList<>();
    /**
     * order_num and smsSeq stay null until a send-SMS reply arrives, and are then passed into the
     * next channelAuth request.
     */
    private String cardId,tel,order_num,smsSeq;
    private CountDownTask countdownTask;
    /**
     * The popup's get-code button, kept so the send-SMS reply can start its countdown on it.
     */
    private TextView getCodeButton;
    /**
     * The list position whose code was submitted, read back when the channelAuth reply arrives.
     */
    private int index;

    /**
     * Dispatches on the request path, so each of the three request types has its own branch.
     */
    @Override
    protected void handleSuccess(JSONObject obj, String url, boolean isBackground) {
        switch (url) {
            case "Cloudbrush/channel":
                try {
                    // Replaces the list's contents in place with the parsed channels; a reply
                    // without a data string leaves the old rows.
                    List<AisleBean> datas = JsonUtils.parseList(obj.getString("data"), AisleBean.class);
                    aisles.clear();
                    aisles.addAll(datas);
                    adapter.setNewData(aisles);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "Cloudbrush/channelAuthSendSms":
                // The countdown is started, with a count of 60 and the argument 1000, before the
                // reply body is read, so it runs even if the order fields are missing.
                countdownTask = new CountDownTask(getCodeButton, 60, R.string.reget_code);
                countdownTask.execute(1000);
                try {
                    PopupHelper.showShortToast(mContext, obj.getString("msg"));
                    // Stored for the channelAuth call that the popup's submit callback makes
                    // later.
                    order_num=obj.getJSONObject("data").getString("order_num");
                    smsSeq=obj.getJSONObject("data").getString("smsSeq");
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "Cloudbrush/channelAuth":
                try {

                    PopupHelper.showShortToast(mContext,  obj.getString("msg"));
                    EventBus.post("refresh_card_bag");
                    // Setting valid to "0" sends later taps on this row to the default-channel
                    // branch instead of the popup.
                    aisles.get(index).setValid("0");
                    adapter.notifyItemChanged(index);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void handleError(String url, String msg, JSONObject obj) {

    }

    @Override
    protected void initData() {
        // Starts from an empty list, which the empty-view layout covers until the first getChannel
        // reply fills it.
        aisles = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AisleDetailAdapter(aisles);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null));
    }

    @Override
    protected void initViews() {
        setTitle("通道详情");
        // tel is shown in the verification popup, and cardId goes into every request this screen
        // makes.
        cardId = getIntent().getExtras().getString("cardId");
        tel=getIntent().getExtras().getString("tel");
    }

    @Override
    protected void initListeners() {
        // Each refresh, whether pulled by hand or started by autoRefresh, reloads the channels for
        // cardId.
        setupRefreshLayout(smoothRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                requestHelper.getChannel(cardId, AisleDetailActivity.this, AisleDetailActivity.this);
            }
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Only rows with status "1" react; status "0" rows ignore taps.
            switch (adapter.getData().get(position).getStatus()) {
                case "1":
                    switch (adapter.getData().get(position).getValid()) {
                        case "1":
                            // The first callback submits the entered code and the second requests
                            // an SMS. A code submitted before any SMS reply sends null smsSeq and
                            // order_num.
                            PopupHelper.showVerificationPopup(mContext, tel, (window, code) -> {
                                window.dismiss();
                                showLoadingDialog(true);
                                // Recorded before the request so the success branch updates this
                                // row.
                                index=position;
                                requestHelper.channelAuth(cardId,adapter.getData().get(position).getPc_id(),code,smsSeq,order_num, AisleDetailActivity.this, AisleDetailActivity.this);
                            }, getCodeButton -> {
                                this.getCodeButton = getCodeButton;
                                showLoadingDialog(true);
                                requestHelper.channelAuthSendSms(cardId,adapter.getData().get(position).getPc_id(),  AisleDetailActivity.this, AisleDetailActivity.this);
                            });
                            break;
                        case "0":
                            switch (adapter.getData().get(position).getDefault_channel()) {
                                case "1":
                                    break;
                                case "0":
                                    // A verified row that is not yet the default becomes the only
                                    // default. For example, tapping position 2 sets every row to
                                    // "0", then row 2 to "1". This changes only the local list,
                                    // and no request is sent.
                                    for (int i = 0; i < aisles.size(); i++) {
                                        aisles.get(i).setDefault_channel("0");
                                    }
                                    aisles.get(position).setDefault_channel("1");
                                    adapter.notifyDataSetChanged();
                                    break;
                            }
                            break;
                    }
                    break;
                case "0":
                    break;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aisle_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 101:
                    switch (resultCode) {
                        case 101:
                            smoothRefreshLayout.autoRefresh();
                            break;
                    }
                    break;
            }
        }
    }
}
