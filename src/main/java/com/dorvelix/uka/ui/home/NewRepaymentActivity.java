/*
 * Shows the repayment plan for one bank card passed as the Serializable intent extra "value". The
 * list header is first filled from the card, and each pull-to-refresh requests "User/pastPlot",
 * whose reply rebuilds the section list and rewrites the header figures. The card's state string
 * chooses which labels, hint and buttons show. Stopping a plan chains replies through
 * handleSuccess: confirm dialog, "Login/isSetPwd", password popup, "Login/checkPwd", then
 * "User/stopplan". Confirming an unconfirmed plan sends "User/confirmationPlan"; both end by
 * posting "refresh_card_bag" and finishing with a result.
 */
package com.dorvelix.uka.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.adapter.NewProgramAdapter;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.BankCardBean;
import com.dorvelix.uka.bean.MySection;
import com.dorvelix.uka.bean.NewPreviewProgramBean;
import com.dorvelix.uka.event.EventBus;
import com.dorvelix.uka.storage.UserSession;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.PopupHelper;
import com.dorvelix.uka.view.MyButton;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 还款计划
 */

public class NewRepaymentActivity extends BaseActivity {

    /**
     * The pull gesture on this layout is what triggers the plan request in initListeners.
     */
    @Bind(R.id.smoothRefreshLayout)
    MaterialSmoothRefreshLayout mRefreshLayout;

    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Bottom bar that is shown for state "0" and hidden for state "2"; other states leave it as
     * the layout inflates it.
     */
    @Bind(R.id.ll_bottom_is_ending)
    LinearLayout ll_bottom_is_ending;

    @Bind(R.id.btn_bottom_continue)
    MyButton btnBottomContinue;

    @Bind(R.id.btn_bottom_ending)
    MyButton btnBottomEnding;

    /**
     * Assigned in createHeaderView, so it is null until initAdapter has run; its text comes from
     * the plan reply's pd_user_error.
     */
    TextView hitView;

    /**
     * Inflated once; handleSuccess rewrites its text views in place on each plan reply.
     */
    private View headerView;
    private NewProgramAdapter adapter;
    /**
     * The adapter is built on this list, so rows change by mutating it and then calling
     * notifyDataSetChanged.
     */
    private List<MySection> sections;

    /**
     * Read from the intent in initData; supplies the card id for requests and the state that every
     * button handler checks.
     */
    private BankCardBean cardBean;
    /**
     * Null until the first plan reply parses; the stop and confirm paths check for null because
     * they need its figures and order number.
     */
    private NewPreviewProgramBean previewBean;

    /**
     * Dispatches on the request's method name; each case continues the flow that sent that
     * request.
     */
    @Override
    protected void handleSuccess(JSONObject result, String method, boolean cache) {
        switch (method) {
            case "User/pastPlot":
                try {
                    // Cleared first so that a refresh replaces the rows instead of appending to
                    // them, and the adapter is told at once in case the reply fails to parse.
                    sections.clear();
                    adapter.notifyDataSetChanged();
                    // The "data" field is a JSON string parsed into the bean; a parse failure
                    // leaves the list empty and skips the header update via the catch.
                    previewBean = JsonUtils.fromJson(result.getString("data"), NewPreviewProgramBean.class);
                    // Each plan becomes one title section (price, time) followed by one section
                    // per entry. Example: two plans with 3 and 2 entries give 2 + 5 = 7 rows.
                    if (previewBean.getPlan() != null && previewBean.getPlan().size() > 0) {
                        for (NewPreviewProgramBean.PlanBean planBean : previewBean.getPlan()) {
                            sections.add(new MySection(true, planBean.getPrice(), planBean.getTime()));
                            for (NewPreviewProgramBean.PlanBean.DataBean dataBean : planBean.getData()) {
                                sections.add(new MySection(dataBean));
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // The hint text is set on every reply, but it shows only where the card state
                    // made it visible.
                    hitView.setText(previewBean.getPd_user_error());
                } catch (JSONException | com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                    // No plan to show: the header keeps what it shows (the card's figures before
                    // the first plan arrives).
                    break;
                }

                /* ------------------------------- HeadView ------------------------------- */
                ((TextView) headerView.findViewById(R.id.headview_tv_data)).setText(previewBean.getDetailed().getStart());
                ((TextView) headerView.findViewById(R.id.headview_tv_all_price)).setText(previewBean.getDetailed().getMoney());
                ((TextView) headerView.findViewById(R.id.headview_tv_start_price)).setText(previewBean.getDetailed().getPrice());
                ((TextView) headerView.findViewById(R.id.headview_tv_num)).setText("自动分期还款：" + previewBean.getDetailed().getRepaymentNum() + "次");
                ((TextView) headerView.findViewById(R.id.headview_tv_end_time)).setText("账单截至：" + previewBean.getDetailed().getEnd());
                ((TextView) headerView.findViewById(R.id.headview_tv_service_charge)).setText("手续费：" + previewBean.getDetailed().getPoundage());
                ((TextView) headerView.findViewById(R.id.headview_tv_end_num)).setText("已执行：" + previewBean.getDetailed().getImplementNum());

                ((TextView) headerView.findViewById(R.id.item_tv_amount_of_planning)).setText(previewBean.getDetailed().getMoney() + "元");
                ((TextView) headerView.findViewById(R.id.item_tv_amount_of_ending)).setText(previewBean.getDetailed().getStill() + "元");
                ((TextView) headerView.findViewById(R.id.item_tv_execute)).setText(previewBean.getDetailed().getImplementNum()
                        + "/" + previewBean.getDetailed().getRepaymentNum() + "期");
                ((TextView) headerView.findViewById(R.id.item_tv_service_charge)).setText(previewBean.getDetailed().getPoundage() + "元");
                // The header figures come from the plan's detailed block and replace the card
                // figures shown before the first reply.
                break;
            // Posting "refresh_card_bag" lets listeners reload card data before this screen
            // finishes with a result.
            case "User/stopplan":
                try {
                    EventBus.post("refresh_card_bag");
                    PopupHelper.showShortToast(mContext, result.getString("msg"));
                    // Finishes with a result labelled for the stop, so the opener can react to it.
                    IntentNavigator.setResultAndFinish(mContext, "终止计划");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "Login/isSetPwd":
                try {
                    JSONObject jsonObject = result.getJSONObject("data");
                    // A state of -1 opens the payment-password setup screen; any other state asks
                    // for the existing password.
                    int state = jsonObject.getInt("state");
                    if (state == -1) {
                        IntentNavigator.openSetPayPsd(mContext, 1);
                    } else {
                        PopupHelper.showPasswordInputPopup(mContext, "请输入支付密码", (popupWindow, password) -> {
                            // Input is ignored within a second of the last accepted one, which
                            // prevents duplicate submissions.
                            if (!helper.isFastClick()) {
                                // Passwords shorter than six characters are rejected with a toast
                                // and the popup stays open; "12345" is refused, "123456" is sent.
                                if (TextUtils.isEmpty(password) || password.length() < 6) {
                                    PopupHelper.showShortToast(mContext, "请输入六位数支付密码");
                                } else {
                                    popupWindow.dismiss();
                                    showLoadingDialog(false);
                                    // The popup closes before the check starts; the reply returns
                                    // here as "Login/checkPwd".
                                    requestHelper.checkPassword(2, password, this, this);
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "Login/checkPwd":
                // Reaching here means the password check succeeded, so the stop request goes out.
                // previewBean is non-null, because the stop dialog only opens once it is set.
                showLoadingDialog(false);
                requestHelper.stopPlan(previewBean.getOrderNum(), this, this);
                break;
            case "User/confirmationPlan":
                // Same refresh broadcast as the stop path, so listeners reload card data after a
                // confirm too.
                EventBus.post("refresh_card_bag");
                PopupHelper.showShortToast(mContext, "确认计划成功");
                IntentNavigator.setResultAndFinish(mContext, "确认计划成功");
                break;
        }
    }

    @Override
    protected void handleError(String method, String errorMsg, JSONObject errorResp) {
    }

    @Override
    protected void initData() {
        // getExtras returns null for an intent without extras, so the opener must always put the
        // card under "value".
        cardBean = (BankCardBean) getIntent().getExtras().getSerializable("value");
        // Must exist before initAdapter hands it to the adapter.
        sections = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    @Override
    protected void initViews() {
        setTitle("还款计划");
    }

    @Override
    protected void initListeners() {
        setupRefreshLayout(mRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // The card id selects the plan; the reply is handled in the "User/pastPlot" case.
                requestHelper.getPastPlot(cardBean.getCardId(), "", NewRepaymentActivity.this, NewRepaymentActivity.this);
            }
        });
    }

    private void initAdapter() {
        adapter = new NewProgramAdapter(sections);
        // The header is built once with the shared click listener and added above the sections.
        headerView = createHeaderView(R.layout.headview_program, createClickListener());
        adapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(adapter);
    }

    private View createHeaderView(int layout, View.OnClickListener listener) {
        // Inflating against the list's parent gives correct layout params without attaching;
        // addHeaderView attaches it.
        View view = getLayoutInflater().inflate(layout, (ViewGroup) mRecyclerView.getParent(), false);
        Button btnRepayment = (Button) view.findViewById(R.id.item_btn_repayment);
        // The header button is relabelled here to open the past-records screen.
        btnRepayment.setText("查看往期记录");
        btnRepayment.setOnClickListener(listener);

        MyButton btnEnding = (MyButton) view.findViewById(R.id.headview_btn_ending);
        // hitView is assigned here, so handleSuccess can set its text only after the header
        // exists.
        hitView = (TextView) view.findViewById(R.id.headview_hit);
        btnEnding.setOnClickListener(listener);

        LinearLayout llBg = (LinearLayout) view.findViewById(R.id.item_ll_background);
        // getBgcolor must be a string Color.parseColor accepts, such as "#RRGGBB"; otherwise
        // parseColor throws IllegalArgumentException.
        llBg.setBackgroundColor(Color.parseColor(cardBean.getBgcolor()));

        ((TextView) view.findViewById(R.id.item_bank_name)).setText(cardBean.getBank());
        ((TextView) view.findViewById(R.id.item_card_first_month)).setText(cardBean.getBill());
        ((TextView) view.findViewById(R.id.item_card_scond_month)).setText(cardBean.getRepayment());
        ((TextView) view.findViewById(R.id.item_card_account)).setText(cardBean.getCardNumber().substring(cardBean.getCardNumber().length() - 4));
        ((ImageView) view.findViewById(R.id.item_img_card_type)).setImageResource(UserSession.getMipmapResId(mContext, cardBean.getIcon()));
        ((ImageView) view.findViewById(R.id.item_img_card_type_right)).setImageResource(UserSession.getMipmapResId(mContext, cardBean.getLabel()));

        ((TextView) view.findViewById(R.id.item_tv_amount_of_planning)).setText(cardBean.getMoney() + "元");
        ((TextView) view.findViewById(R.id.item_tv_amount_of_ending)).setText(cardBean.getStill() + "元");
        ((TextView) view.findViewById(R.id.item_tv_execute)).setText(cardBean.getImplementNum() + "/" + cardBean.getRepaymentNum() + "期");
        ((TextView) view.findViewById(R.id.item_tv_service_charge)).setText(cardBean.getPoundage() + "元");

        // Shows the card's plan state; the switch below sets its text, colour and visibility.
        TextView tvType = (TextView) view.findViewById(R.id.item_card_tv_type);
        // Each known state ("1", "2", "9", "0") sets the label and decides whether the stop
        // button, hint and bottom bar show. "-1" only hides the label, and any other value leaves
        // the views as inflated.
        switch (cardBean.getState()) {
            case "1":
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("计划执行中");
                tvType.setTextColor(mContext.getResources().getColor(R.color.type_1));
                btnEnding.setVisibility(View.VISIBLE);
                hitView.setVisibility(View.GONE);
                break;
            case "2":
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("计划已暂停");
                tvType.setTextColor(mContext.getResources().getColor(R.color.type_2));
                btnEnding.setVisibility(View.VISIBLE);
                hitView.setVisibility(View.VISIBLE);
                // In the paused state the header's stop button and hint are visible and the bottom
                // bar is hidden.
                ll_bottom_is_ending.setVisibility(View.GONE);
                break;
            case "9":
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("计划已完成");
                tvType.setTextColor(mContext.getResources().getColor(R.color.type_9));
                btnEnding.setVisibility(View.GONE);
                hitView.setVisibility(View.GONE);
                break;
            case "-1":
                tvType.setVisibility(View.GONE);
                break;

            case "0":
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("计划未确认");
                tvType.setTextColor(mContext.getResources().getColor(R.color.type_0));
                btnEnding.setVisibility(View.GONE);
                hitView.setVisibility(View.GONE);
                // For an unconfirmed plan the bottom bar offers changing the plan (left) and
                // confirming it (right), matching the state "0" branches in onViewClicked.
                ll_bottom_is_ending.setVisibility(View.VISIBLE);
                btnBottomContinue.setText("更换计划");
                btnBottomEnding.setText("确认计划");
                break;
        }

        // Taps on the header body reach the same listener, whose switch matches no case for them,
        // so they do nothing.
        view.setOnClickListener(listener);
        return view;
    }

    /**
     * One listener serves the records button and the header stop button, dispatched by view id.
     */
    private View.OnClickListener createClickListener() {
        return view -> {
            switch (view.getId()) {
                case R.id.item_btn_repayment:
                    IntentNavigator.openPastRecord(mContext, cardBean);
                    break;
                case R.id.headview_btn_ending:
                    // Stopping needs the plan's figures and order number, so before the first plan
                    // reply this tap does nothing.
                    if (previewBean != null) {
                        String stopSummary = "本次计划已还款" + previewBean.getDetailed().getStill() + "元\n手续费为" + previewBean.getDetailed().getBuckle() + "元";

                        // The dialog is stored in loadingDialog so its button callback can dismiss
                        // it before the password check starts.
                        loadingDialog = PopupHelper.showPlanHitDialog(mContext, "确认终止计划？", "剩余金额将退还到银行卡", stopSummary, v -> {
                            loadingDialog.dismiss();
                            showLoadingDialog(true);
                            // Starts the stop chain; the reply arrives in handleSuccess as
                            // "Login/isSetPwd".
                            requestHelper.isPasswordSet(2, this, this);
                        });

                    }
                    break;
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_repayment;
    }

    /**
     * Handles the bottom bar; the action depends on the card's state string, not on the plan
     * reply.
     */
    @OnClick({R.id.btn_bottom_continue, R.id.btn_bottom_ending})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom_continue:
                // For a paused plan the dialog's button only dismisses it; no request is sent.
                if (cardBean.getState().equals("2")) {
                    loadingDialog = PopupHelper.showPlanHitDialog(mContext, "确认继续执行？", "请确保信用卡可用余额充足", "继续执行计划需信用卡\n可用额度大于1000元", v -> {
                        loadingDialog.dismiss();
                    });
                }
                if (cardBean.getState().equals("0")) {
                    // For an unconfirmed plan this opens the production screen with the card to
                    // change the plan.
                    IntentNavigator.openProduction(mContext,cardBean);
                }
                break;
            case R.id.btn_bottom_ending:
                // For a paused plan this runs the same stop chain as the header stop button.
                if (previewBean != null && cardBean.getState().equals("2")) {
                    String stopSummary = "本次计划已还款" + previewBean.getDetailed().getStill() + "元\n手续费为" + previewBean.getDetailed().getBuckle() + "元";

                    loadingDialog = PopupHelper.showPlanHitDialog(mContext, "确认终止计划？", "剩余金额将退还到银行卡", stopSummary, v -> {
                        loadingDialog.dismiss();
                        showLoadingDialog(true);
                        requestHelper.isPasswordSet(2, this, this);
                    });
                }
                // For an unconfirmed plan this confirms with the loaded plan's order number; the
                // reply arrives as "User/confirmationPlan".
                if (previewBean != null && cardBean.getState().equals("0")) {
                    showLoadingDialog(true);
                    requestHelper.confirmPlan(previewBean.getOrderNum(), this, this);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 102 finishes with a result whenever data is returned. resultCode is not
        // checked.
        switch (requestCode) {
            case 102:
                if(data != null){
                    IntentNavigator.setResultAndFinish(mContext, "更换计划");
                }
                break;
        }
    }
}
