/*
 * Shows the detail of one past repayment plan for a card: a header built from the card in the
 * launching intent, then a list of plan rows loaded from the "User/pastPlot" reply for the order
 * number. Each refresh sends that request, and handleSuccess clears and refills the shared
 * sections list and the header text fields that getView saved. The same handler also steps through
 * the stop-plan replies, with each success sending the next request. initAdapter has to run before
 * any reply arrives, because that is where the header fields are set.
 */
package com.dorvelix.uka.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dorvelix.uka.R;
import com.dorvelix.uka.adapter.NewProgramAdapter;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.BankCardBean;
import com.dorvelix.uka.bean.MySection;
import com.dorvelix.uka.bean.NewPreviewProgramBean;
import com.dorvelix.uka.decoration.DividerItemDecoration;
import com.dorvelix.uka.storage.UserSession;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.PopupHelper;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 往期记录
 */
public class PastRecordDetailActivity extends BaseActivity {

    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.smoothRefreshLayout)
    MaterialSmoothRefreshLayout mRefreshLayout;

    /**
     * The adapter is built around this exact list instance, so handleSuccess fills the list the
     * adapter already holds.
     */
    private List<MySection> sections = new ArrayList<>();
    private NewProgramAdapter programAdapter;
    private BankCardBean bankCard;
    private String orderNum;
    private LinearLayout detailLayout;
    private TextView startDateText;
    private TextView serviceChargeText;
    private TextView allPriceText;
    private TextView startPriceText;
    private TextView repaymentNumText;
    private TextView executedNumText;
    private TextView endTimeText;

    @Override
    protected void initData() {
        // The launching intent must carry extras: the card under "value", which the header reads,
        // and the order number, which goes with every load and with the stop-plan request.
        bankCard = (BankCardBean) getIntent().getExtras().getSerializable("value");
        orderNum = getIntent().getExtras().getString("order_num");
        // A fresh list is made before initAdapter runs, so the adapter is built on this instance
        // rather than on the one from the field initializer.
        sections = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This also inflates the header and sets detailLayout and the header text fields. They
        // stay null until this runs, and handleSuccess writes to them.
        initAdapter();
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        // The header details and the plan list are filled only from the "User/pastPlot" response
        // in handleSuccess.
        setupRefreshLayout(mRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean b) {
                // The empty first argument and orderNum go to getPastPlot, with this activity
                // passed in both trailing arguments; the reply is handled in handleSuccess.
                requestHelper.getPastPlot("", orderNum, PastRecordDetailActivity.this, PastRecordDetailActivity.this);
            }
        });
    }

    @Override
    protected void initViews() {
        setTitle("详情");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_past_record_detail;
    }

    /**
     * Handles the responses of a stop-plan chain: "Login/isSetPwd" leads to a password prompt, the
     * prompt to "Login/checkPwd", that to "User/stopplan", and that finishes with a result.
     */
    @Override
    protected void handleSuccess(JSONObject result, String method, boolean bool) {
        switch (method) {
            case "User/pastPlot":
                try {
                    // Clearing first makes a repeated refresh replace rows rather than append
                    // them. The adapter is told at once, since a reply without detailed or plan
                    // rows, or one that fails to parse, adds none.
                    sections.clear();
                    programAdapter.notifyDataSetChanged();
                    // result.getString throws JSONException when "data" is absent, and a failed
                    // parse of its text is caught as the fastjson exception; both land in the
                    // catch below, leaving the list empty.
                    NewPreviewProgramBean programBean = JsonUtils.fromJson(result.getString("data"), NewPreviewProgramBean.class);
                    // Plan rows are added only inside this branch, so a reply whose detailed part
                    // is null shows no rows even if it has a plan, and detailLayout keeps its
                    // previous visibility.
                    if (programBean.getDetailed() != null) {
                        detailLayout.setVisibility(View.VISIBLE);
                        startDateText.setText(programBean.getDetailed().getStart());
                        allPriceText.setText(programBean.getDetailed().getMoney());
                        startPriceText.setText(programBean.getDetailed().getPrice());
                        serviceChargeText.setText("手续费：" + programBean.getDetailed().getPoundage());
                        repaymentNumText.setText("自动分期还款：" + programBean.getDetailed().getRepaymentNum() + "次");
                        executedNumText.setText("已执行：" + programBean.getDetailed().getImplementNum() + "次");
                        endTimeText.setText("账单截至：" + programBean.getDetailed().getEnd());
                        if (programBean.getPlan() != null && programBean.getPlan().size() > 0) {
                            for (NewPreviewProgramBean.PlanBean planBean : programBean.getPlan()) {
                                // Each plan adds one row built from its price and time, then one
                                // row per entry of its data list; two plans with three and one
                                // entries give 1+3+1+1 = 6 rows.
                                sections.add(new MySection(true, planBean.getPrice(), planBean.getTime()));
                                // getData is iterated directly, so each plan needs a non-null data
                                // list; only the JSON exceptions are caught.
                                for (NewPreviewProgramBean.PlanBean.DataBean dataBean : planBean.getData()) {
                                    sections.add(new MySection(dataBean));
                                }
                            }
                            // Runs only when plan rows were added; otherwise the
                            // notifyDataSetChanged above is the only update and the list stays
                            // empty.
                            programAdapter.setNewData(sections);
                        }
                    }
                } catch (JSONException | com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "Login/isSetPwd":
                try {
                    JSONObject subObject = result.getJSONObject("data");
                    // A state of -1 sends the user to set a payment password instead of prompting;
                    // any other state opens the password popup.
                    if (subObject.getInt("state") == -1) {
                        IntentNavigator.openSetPayPsd(mContext, 1);
                    } else {
                        PopupHelper.showPasswordInputPopup(mContext, "请输入支付密码",
                                (window, password) -> {
                                    // Accepts any non-empty input of at least six characters:
                                    // "12345" keeps the popup open and shows the toast, while
                                    // "123456" or longer dismisses it and sends the check.
                                    if (!TextUtils.isEmpty(password) && password.length() >= 6) {
                                        window.dismiss();
                                        showLoadingDialog(false);
                                        requestHelper.checkPassword(2, password, PastRecordDetailActivity.this, PastRecordDetailActivity.this);
                                    } else {
                                        PopupHelper.showShortToast(mContext, "请输入六位数支付密码");
                                    }
                                });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "Login/checkPwd":
                // The reply's contents are not read; reaching this case is enough to send the
                // stop-plan request for this order.
                showLoadingDialog(false);
                requestHelper.stopPlan(orderNum, PastRecordDetailActivity.this, PastRecordDetailActivity.this);
                break;
            case "User/stopplan":
                try {
                    // If "msg" is missing, getString throws before the toast, so the screen
                    // neither shows a message nor finishes.
                    PopupHelper.showShortToast(mContext, result.getString("msg"));
                    IntentNavigator.setResultAndFinish(mContext, "终止计划成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Failures for any of these methods are ignored here, so a failed load leaves the rows and
     * header as they were.
     */
    @Override
    protected void handleError(String method, String msg, JSONObject result) {

    }

    /**
     * Builds the adapter on sections and puts the card header above its rows; it reads bankCard,
     * so initData must set that first.
     */
    private void initAdapter() {
        programAdapter = new NewProgramAdapter(sections);
        programAdapter.addHeaderView(getView(R.layout.headview_past_record_detail));
        mRecyclerView.setAdapter(programAdapter);
    }

    private View getView(int id) {
        // Inflated against the RecyclerView's parent for its layout params but not attached, since
        // the adapter places the header itself.
        View view = getLayoutInflater().inflate(id, (ViewGroup) mRecyclerView.getParent(), false);

        // INVISIBLE keeps the repay button's space in the header, while GONE removes the end
        // button from the layout.
        view.findViewById(R.id.item_btn_repayment).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.headview_btn_ending).setVisibility(View.GONE);

        LinearLayout itemBackground = (LinearLayout) view.findViewById(R.id.item_ll_background);
        // Color.parseColor throws IllegalArgumentException for text it cannot read, so the card's
        // bgcolor must be a color string such as "#3F51B5".
        itemBackground.setBackgroundColor(Color.parseColor(bankCard.getBgcolor()));

        TextView tvBankName = (TextView) view.findViewById(R.id.item_bank_name);
        tvBankName.setText(bankCard.getBank());

        TextView tvCardFirstMonth = (TextView) view.findViewById(R.id.item_card_first_month);
        // The bill gets " / " after it and the repayment a leading space, so "5" and "20" read as
        // "5 / " and " 20" side by side.
        tvCardFirstMonth.setText(bankCard.getBill() + " / ");

        TextView tvCardSecondMonth = (TextView) view.findViewById(R.id.item_card_scond_month);
        tvCardSecondMonth.setText(" " + bankCard.getRepayment());

        TextView tvCardAccount = (TextView) view.findViewById(R.id.item_card_account);
        // Keeps the last four characters, so "1234567890" gives "7890"; a number shorter than four
        // characters throws StringIndexOutOfBoundsException.
        tvCardAccount.setText(bankCard.getCardNumber().substring(bankCard.getCardNumber().length() - 4));

        ImageView imgCardType = (ImageView) view.findViewById(R.id.item_img_card_type);
        // Both images take resource ids that UserSession.getMipmapResId looks up from the card's
        // icon and label names.
        imgCardType.setImageResource(UserSession.getMipmapResId(mContext, bankCard.getIcon()));

        ImageView imgCardTypeRight = (ImageView) view.findViewById(R.id.item_img_card_type_right);
        imgCardTypeRight.setImageResource(UserSession.getMipmapResId(mContext, bankCard.getLabel()));

        // These fields are kept for handleSuccess, which fills them after each load.
        detailLayout = (LinearLayout) view.findViewById(R.id.headview_ll_detail);
        startDateText = (TextView) view.findViewById(R.id.headview_tv_data);
        serviceChargeText = (TextView) view.findViewById(R.id.headview_tv_service_charge);
        allPriceText = (TextView) view.findViewById(R.id.headview_tv_all_price);
        startPriceText = (TextView) view.findViewById(R.id.headview_tv_start_price);
        repaymentNumText = (TextView) view.findViewById(R.id.headview_tv_num);
        executedNumText = (TextView) view.findViewById(R.id.headview_tv_end_num);
        endTimeText = (TextView) view.findViewById(R.id.headview_tv_end_time);
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent returns early even when both codes are 101, so no reload happens
        // then.
        if (data == null) {
            return;
        }
        if (requestCode == 101 && resultCode == 101) {
            // autoRefresh starts a refresh, which reaches onRefreshBegin and requests
            // "User/pastPlot" again.
            mRefreshLayout.autoRefresh();
        }
    }
}
