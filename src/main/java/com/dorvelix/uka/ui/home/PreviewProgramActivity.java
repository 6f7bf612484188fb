/*
 * Previews a repayment plan before it is confirmed, with the card taken from the intent extra
 * "value" and the plan from "PreviewProgramBean". initData flattens the plan into the sections
 * list and then builds the adapter, whose header shows the card and the plan's detailed figures.
 * The confirm button sends confirmPlan for the plan's order number. Any success reply then posts
 * the card-bag refresh event, shows a toast and opens the new-repayment screen. The change button
 * only closes this screen, and a return from request 103 closes it with a result string.
 */
package com.dorvelix.uka.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.dorvelix.uka.util.PopupHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @desc 预览计划
 */
public class PreviewProgramActivity extends BaseActivity {

    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Filled by initData before initAdapter builds the adapter on it; nothing adds to it
     * afterwards.
     */
    private List<MySection> sections = new ArrayList<>();
    private NewProgramAdapter programAdapter;
    /**
     * Must have a non-null detailed part, which buildHeaderView reads without checks, and supplies
     * the order number that confirm sends.
     */
    private NewPreviewProgramBean previewProgram;
    private BankCardBean bankCard;

    /**
     * Neither method nor result is checked, so any success reply counts as a confirmed plan;
     * confirmPlan is the only request this class sends.
     */
    @Override
    protected void handleSuccess(JSONObject result, String method, boolean bool) {
        // 刷新信用卡袋
        EventBus.post("refresh_card_bag");
        PopupHelper.showShortToast(mContext, "生成计划成功");
        // Passes the same card and plan objects this screen received; nothing from the reply is
        // forwarded.
        IntentNavigator.openNewRepayment(mContext, bankCard, previewProgram);
    }

    /**
     * Failures get no handling in this class.
     */
    @Override
    protected void handleError(String method, String msg, JSONObject result) {

    }

    @Override
    protected void initData() {
        bankCard = (BankCardBean) getIntent().getExtras().getSerializable("value");
        previewProgram = (NewPreviewProgramBean) getIntent().getExtras().getSerializable("PreviewProgramBean");
        // A null or empty plan leaves sections empty and only the header shows; one plan with two
        // entries gives three rows: its price-and-time row, then one per entry.
        if (previewProgram.getPlan() != null && previewProgram.getPlan().size() > 0) {
            for (NewPreviewProgramBean.PlanBean planBean : previewProgram.getPlan()) {
                sections.add(new MySection(true, planBean.getPrice(), planBean.getTime()));
                // Each plan's data list is iterated directly and must be non-null.
                for (NewPreviewProgramBean.PlanBean.DataBean dataBean : planBean.getData()) {
                    sections.add(new MySection(dataBean));
                }
            }
        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Runs after sections is filled and the layout manager is set, so the adapter starts with
        // every row.
        initAdapter();
    }

    @Override
    protected void initViews() {
        setTitle("还款计划");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_program;
    }

    @OnClick({R.id.btn_confirm, R.id.btn_change})
    public void onViewClicked(View view) {
        // Clicks that helper.isFastClick reports are dropped, on top of the debouncing done when
        // the buttons are bound.
        if (helper.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_confirm:
                showLoadingDialog(true);
                // The reply to this request is handled by handleSuccess.
                requestHelper.confirmPlan(previewProgram.getOrderNum(), this, this);
                break;
            case R.id.btn_change:
                // Closes without setting a result.
                finish();
                break;
        }
    }

    private void initAdapter() {
        programAdapter = new NewProgramAdapter(sections);
        // The same click listener serves both the repay button and the whole header view.
        programAdapter.addHeaderView(buildHeaderView(R.layout.headview_previewprogram, createItemClickListener()));
        mRecyclerView.setAdapter(programAdapter);
    }

    private View buildHeaderView(int id, View.OnClickListener internalListener) {
        View view = getLayoutInflater().inflate(id, (ViewGroup) mRecyclerView.getParent(), false);

        view.findViewById(R.id.item_img_del).setVisibility(View.INVISIBLE);
        // Hides the delete image and the attention row, shows the last row and removes the end
        // button.
        view.findViewById(R.id.headview_ll_attention).setVisibility(View.GONE);
        view.findViewById(R.id.headview_ll_last).setVisibility(View.VISIBLE);
        view.findViewById(R.id.headview_btn_ending).setVisibility(View.GONE);

        Button btnRepayment = (Button) view.findViewById(R.id.item_btn_repayment);
        btnRepayment.setText("查看往期记录");
        // Relabelled and rewired so that this button opens the past records for the card.
        btnRepayment.setOnClickListener(internalListener);

        LinearLayout itemBackground = (LinearLayout) view.findViewById(R.id.item_ll_background);
        itemBackground.setBackgroundColor(Color.parseColor(bankCard.getBgcolor()));

        TextView tvBankName = (TextView) view.findViewById(R.id.item_bank_name);
        tvBankName.setText(bankCard.getBank());

        TextView tvCardFirstMonth = (TextView) view.findViewById(R.id.item_card_first_month);
        // Unlike the past record detail header, bill and repayment are set here with no
        // separators.
        tvCardFirstMonth.setText(bankCard.getBill());

        TextView tvCardSecondMonth = (TextView) view.findViewById(R.id.item_card_scond_month);
        tvCardSecondMonth.setText(bankCard.getRepayment());

        TextView tvCardAccount = (TextView) view.findViewById(R.id.item_card_account);
        // Keeps the last four characters, so the card number must be at least four characters long
        // or substring throws.
        tvCardAccount.setText(bankCard.getCardNumber().substring(bankCard.getCardNumber().length() - 4));

        ImageView imgCardType = (ImageView) view.findViewById(R.id.item_img_card_type);
        imgCardType.setImageResource(UserSession.getMipmapResId(mContext, bankCard.getIcon()));

        ImageView imgCardTypeRight = (ImageView) view.findViewById(R.id.item_img_card_type_right);
        imgCardTypeRight.setImageResource(UserSession.getMipmapResId(mContext, bankCard.getLabel()));

        TextView tvAmountOfPlanning = (TextView) view.findViewById(R.id.item_tv_amount_of_planning);
        tvAmountOfPlanning.setText(bankCard.getMoney() + "元");

        TextView tvAmountOfEnding = (TextView) view.findViewById(R.id.item_tv_amount_of_ending);
        tvAmountOfEnding.setText(bankCard.getStill() + "元");

        TextView tvExecute = (TextView) view.findViewById(R.id.item_tv_execute);
        // Shows executed over total, so 2 and 6 become "2/6期".
        tvExecute.setText(bankCard.getImplementNum() + "/" + bankCard.getRepaymentNum() + "期");

        TextView tvServiceCharge = (TextView) view.findViewById(R.id.item_tv_service_charge);
        tvServiceCharge.setText(bankCard.getPoundage() + "元");

        TextView tvData = (TextView) view.findViewById(R.id.headview_tv_data);
        // getDetailed is dereferenced for each of these fields, so a plan without a detailed part
        // throws NullPointerException here.
        tvData.setText(previewProgram.getDetailed().getStart());
        TextView tvAllPrice = (TextView) view.findViewById(R.id.headview_tv_all_price);
        tvAllPrice.setText(previewProgram.getDetailed().getMoney());
        TextView tvStartPrice = (TextView) view.findViewById(R.id.headview_tv_start_price);
        tvStartPrice.setText(previewProgram.getDetailed().getPrice());
        TextView tvNum = (TextView) view.findViewById(R.id.headview_tv_num);
        tvNum.setText("自动分期还款：" + previewProgram.getDetailed().getRepaymentNum() + "次");
        TextView tvEndTime = (TextView) view.findViewById(R.id.headview_tv_end_time);
        tvEndTime.setText("账单截至：" + previewProgram.getDetailed().getEnd());

        TextView tvDetailServiceCharge = (TextView) view.findViewById(R.id.headview_tv_service_charge);
        tvDetailServiceCharge.setText("手续费：" + previewProgram.getDetailed().getPoundage());
        TextView tvExecutedNum = (TextView) view.findViewById(R.id.headview_tv_end_num);
        tvExecutedNum.setText("已执行：" + previewProgram.getDetailed().getImplementNum());

        TextView tvType = (TextView) view.findViewById(R.id.item_card_tv_type);
        // Switching on a null state throws NullPointerException; a value matching none of the
        // cases leaves the label as the layout defines it, and "-1" removes it.
        switch (bankCard.getState()) {
            case "9":
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("计划已完成");
                tvType.setTextColor(mContext.getResources().getColor(R.color.type_9));
                break;
            case "1":
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("计划执行中");
                tvType.setTextColor(mContext.getResources().getColor(R.color.type_1));
                break;
            case "2":
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("计划已暂停");
                tvType.setTextColor(mContext.getResources().getColor(R.color.type_2));
                break;
            case "0":
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("计划未确认");
                tvType.setTextColor(mContext.getResources().getColor(R.color.type_0));
                break;
            case "-1":
                tvType.setVisibility(View.GONE);
                break;
        }
        // Taps on the header root reach the listener too, but only a view whose id is
        // item_btn_repayment acts.
        view.setOnClickListener(internalListener);
        return view;
    }

    private View.OnClickListener createItemClickListener() {
        return view -> {
            switch (view.getId()) {
                case R.id.item_btn_repayment:
                    IntentNavigator.openPastRecord(mContext, bankCard);
                    break;
            }
        };
    }

    /**
     * Only request code 103 is handled, and resultCode is not checked, so any return from that
     * request closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 103, a null data intent finishes with "生成计划" and a non-null one with
        // "终止计划".
        if (requestCode == 103) {
            if (data == null) {
                IntentNavigator.setResultAndFinish(mContext, "生成计划");
            } else {
                IntentNavigator.setResultAndFinish(mContext, "终止计划");
            }
        }
    }
}
