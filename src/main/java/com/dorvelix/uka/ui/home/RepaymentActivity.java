/*
 * Shows the repayment plan for one bank card, passed in the launching intent under "value". The
 * plan rows sit in a RecyclerView under a header built from the card's details, inside a
 * pull-to-refresh layout. A refresh, or a returned activity result with data, asks for the plan
 * with the card number. handleSuccess branches on the response flag: it refills the shared
 * planList and switches the header between an attention view with an add button and a plan-detail
 * view. The header's end button sends terminatePlan, and its reply switches the header back to the
 * attention view. initData must create planList and the card before initAdapter, which builds the
 * header and assigns the header view fields.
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
import com.dorvelix.uka.adapter.ProgramAdapter;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.BankCardBean;
import com.dorvelix.uka.bean.PreviewProgramBean;
import com.dorvelix.uka.storage.UserSession;
import com.dorvelix.uka.util.ImageLoader;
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

public class RepaymentActivity extends BaseActivity {

    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.smoothRefreshLayout)
    MaterialSmoothRefreshLayout mRefreshLayout;
    @Bind(R.id.add_bank_btn_confirm)
    MyButton add_bank_btn_confirm;

    /**
     * Built on planList itself, so it sees every in-place change to that list.
     */
    private ProgramAdapter adapter;
    private List<PreviewProgramBean.PlanBean> planList;
    //View
    private View headerView;
    /**
     * Together with the two layouts below, assigned only in createHeaderView and toggled in
     * handleSuccess.
     */
    private ImageView attentionImage;
    private LinearLayout attentionLayout;
    private LinearLayout lastLayout;
    /**
     * Read from the intent in initData. It feeds the header and every request and navigation call.
     */
    private BankCardBean bankCard;

    @Override
    protected void handleSuccess(JSONObject response, String flag, boolean isFromCache) {
        // The list is cleared for every response flag, so after "User/TerminationPlan" the adapter
        // is handed an empty list. The adapter is told at once, since an empty or unparsed plan
        // adds no rows.
        planList.clear();
        adapter.notifyDataSetChanged();
        switch (flag) {
            case "User/ObtainCareful":
                // Starts as null so the variable is definitely assigned for the header code after
                // the try, which only runs when parsing succeeded.
                PreviewProgramBean bean = null;
                try {
                    bean = JsonUtils.fromJson(response.getString("data"), PreviewProgramBean.class);
                    // A null or empty plan adds nothing, so the list stays as cleared above and
                    // only the header reacts.
                    if (bean.getPlan() != null && bean.getPlan().size() > 0) {
                        planList.addAll(bean.getPlan());
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException | com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                    // No plan bean: the header is left as it is.
                    break;
                }
                ImageLoader.loadImage(mContext, attentionImage, bean.getImg());
                // Type 1 means a plan is running: the detail block is filled and the add button
                // hidden. Any other type, for example 0, shows the attention image area and the
                // add button instead.
                if (bean.getType() != 1) {
                    attentionLayout.setVisibility(View.VISIBLE);
                    lastLayout.setVisibility(View.GONE);
                    add_bank_btn_confirm.setVisibility(View.VISIBLE);
                } else {
                    attentionLayout.setVisibility(View.GONE);
                    lastLayout.setVisibility(View.VISIBLE);
                    add_bank_btn_confirm.setVisibility(View.GONE);
                    ((TextView) headerView.findViewById(R.id.headview_tv_data)).setText(bean.getDetailed().getStart());
                    ((TextView) headerView.findViewById(R.id.headview_tv_all_price)).setText(bean.getDetailed().getMoney());
                    ((TextView) headerView.findViewById(R.id.headview_tv_num)).setText("自动分期还款：" + bean.getDetailed().getRepaymentNum() + "次");
                    ((TextView) headerView.findViewById(R.id.headview_tv_end_time)).setText("账单截至：" + bean.getDetailed().getEnd());
                }
                break;
            case "User/TerminationPlan":
                try {
                    // If "msg" is missing, getString throws before any visibility change, and the
                    // header keeps its plan-detail state.
                    PopupHelper.showShortToast(mContext, response.getString("msg"));
                    attentionLayout.setVisibility(View.VISIBLE);
                    lastLayout.setVisibility(View.GONE);
                    add_bank_btn_confirm.setVisibility(View.VISIBLE);
                    adapter.setNewData(planList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Errors change nothing on this screen.
     */
    @Override
    protected void handleError(String code, String msg, JSONObject originalResponse) {

    }

    /**
     * 初始化布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_repayment;
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initViews() {
        setTitle("还款计划");
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Requires the launching intent to carry extras with a serializable BankCardBean under
        // "value"; the header and every request read it.
        bankCard = (BankCardBean) getIntent().getExtras().getSerializable("value");
        // This must exist before initAdapter, because the adapter is built on this same list
        // instance and handleSuccess changes it in place.
        planList = new ArrayList<>();
        // The RecyclerView's own size does not depend on how many plan rows the adapter holds.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        // Each refresh, whether pulled by the user or started by autoRefresh, sends obtainCareful
        // for this card. The activity is passed as both callback arguments.
        setupRefreshLayout(mRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean b) {
                requestHelper.obtainCareful(bankCard.getCardNumber(), RepaymentActivity.this, RepaymentActivity.this);
            }
        });
    }

    /**
     * 初始化监听
     */
    @Override
    protected void initListeners() {

    }

    private void initAdapter() {
        adapter = new ProgramAdapter(planList, true);
        // Building the header also assigns attentionLayout, lastLayout and attentionImage, which
        // handleSuccess relies on.
        headerView = createHeaderView(R.layout.headview_previewprogram, createItemClickListener());
        // The header is attached before the adapter is set, so the first layout pass already
        // includes it.
        adapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(adapter);
    }

    private View createHeaderView(int resourceId, View.OnClickListener mOnClickListener) {
        // The parent is passed only so layout params are resolved. It is not attached here because
        // the adapter adds the view as its header.
        View headerView = getLayoutInflater().inflate(resourceId, (ViewGroup) mRecyclerView.getParent(), false);
        Button repaymentbtn = (Button) headerView.findViewById(R.id.item_btn_repayment);
        repaymentbtn.setText("查看往期记录");
        repaymentbtn.setOnClickListener(mOnClickListener);
        // Both header buttons share one listener, which tells them apart by view id.
        headerView.findViewById(R.id.headview_btn_ending).setOnClickListener(mOnClickListener);

        LinearLayout linearLayout = (LinearLayout) headerView.findViewById(R.id.item_ll_background);
        // Color.parseColor throws IllegalArgumentException unless the card's bgcolor is a colour
        // string such as "#RRGGBB".
        linearLayout.setBackgroundColor(Color.parseColor(bankCard.getBgcolor()));

        ((TextView) headerView.findViewById(R.id.item_bank_name)).setText(bankCard.getBank());//设置银行
        ((TextView) headerView.findViewById(R.id.item_card_first_month)).setText(bankCard.getBill() + " / ");
        ((TextView) headerView.findViewById(R.id.item_card_scond_month)).setText(" " + bankCard.getRepayment());
        ((TextView) headerView.findViewById(R.id.item_card_account)).setText(bankCard.getCardNumber().substring(bankCard.getCardNumber().length() - 4));
        ((ImageView) headerView.findViewById(R.id.item_img_card_type)).setImageResource(UserSession.getMipmapResId(mContext, bankCard.getIcon()));
        ((ImageView) headerView.findViewById(R.id.item_img_card_type_right)).setImageResource(UserSession.getMipmapResId(mContext, bankCard.getLabel()));
        attentionLayout = (LinearLayout) headerView.findViewById(R.id.headview_ll_attention);
        lastLayout = (LinearLayout) headerView.findViewById(R.id.headview_ll_last);
        attentionImage = (ImageView) headerView.findViewById(R.id.headview_img_attention);
        // Clicks on the header root reach the same listener, but its switch acts only on the two
        // button ids.
        headerView.setOnClickListener(mOnClickListener);
        return headerView;
    }

    private View.OnClickListener createItemClickListener() {
        return view -> {
            switch (view.getId()) {
                case R.id.item_btn_repayment:
                    IntentNavigator.openPastRecord(mContext, bankCard);
                    break;
                case R.id.headview_btn_ending:
                    // The loading dialog is shown before the terminatePlan request goes out.
                    showLoadingDialog(true);
                    requestHelper.terminatePlan(bankCard.getCardNumber(), RepaymentActivity.this, RepaymentActivity.this);
                    break;
            }
        };
    }


    /**
     * The only bound click. It opens the production screen for the same card.
     */
    @OnClick(R.id.add_bank_btn_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_bank_btn_confirm:
                IntentNavigator.openProduction(this, bankCard);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data refreshes the plan, whatever the request or result code,
        // because autoRefresh fires the same listener that sends obtainCareful.
        if (data != null) {
            mRefreshLayout.autoRefresh();
        }
    }
}
