/*
 * Lists earlier repayment plans for the card passed as intent extra "value", one page at a time
 * from getNewObtainPlan. A pull-to-refresh resets to page 1 and disables load-more, while a
 * load-more advances the page and disables refresh. Either reply, success or error, re-enables
 * both gestures. The page size in each reply decides whether more pages exist. A header shows the
 * card summary, and tapping a row opens that plan's detail by order number.
 */
package com.dorvelix.uka.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dorvelix.uka.R;
import com.dorvelix.uka.adapter.PastRecordAdapter;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.BankCardBean;
import com.dorvelix.uka.bean.NewPreviewProgramBean;
import com.dorvelix.uka.bean.PastPlanBean;
import com.dorvelix.uka.decoration.DividerItemDecoration;
import com.dorvelix.uka.storage.UserSession;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 往期记录
 */

public class PastRecordActivity extends BaseActivity {

    @Bind(R.id.smoothRefreshLayout)
    MaterialSmoothRefreshLayout mRefreshLayout;

    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private PastRecordAdapter adapter;
    /**
     * Page of the last request, starting at 1; load-more raises it before requesting and
     * handleError lowers it again on failure.
     */
    private int page = 1;
    /**
     * The adapter is built on this list; replies mutate it and then notify the adapter.
     */
    private List<NewPreviewProgramBean.DetailedBean> records;
    private BankCardBean cardBean;

    @Override
    protected void handleSuccess(JSONObject result, String method, boolean cache) {
        try {
            // Both gestures are re-enabled first, whichever one started the request.
            adapter.setEnableLoadMore(true);
            mRefreshLayout.setEnabled(true);
            PastPlanBean planBean = JsonUtils.fromJson(result.getString("data"), PastPlanBean.class);
            if (null != planBean) {
                // A first-page reply replaces the list; later pages append.
                if (page == 1) {
                    records.clear();
                }
                if (null != planBean.getList() && planBean.getList().size() > 0) {
                    records.addAll(planBean.getList());
                    adapter.notifyDataSetChanged();
                    // A page shorter than per_page is the last. With per_page 10, 7 rows end
                    // loading, while 10 rows allow another request.
                    if (planBean.getList().size() < planBean.getPage().getPer_page()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    // An empty page also ends loading; on page 1 the cleared list is left empty,
                    // so the empty view applies.
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreEnd();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleError(String method, String errorMsg, JSONObject errorResp) {
        // Restores both gestures and clears the loading footer so the user can retry. A failed
        // load-more takes its page back, so the retry asks for the same page.
        if (page > 1) {
            page -= 1;
        }
        adapter.setEnableLoadMore(true);
        mRefreshLayout.setEnabled(true);
        adapter.loadMoreComplete();
    }


    @Override
    protected void initData() {
        cardBean = (BankCardBean) getIntent().getExtras().getSerializable("value");
        records = new ArrayList<>();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        initAdapter();
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
    }

    @Override
    protected void initViews() {
        setTitle("往期记录");
    }

    @Override
    protected void initListeners() {
        // Raising the page before the request and disabling refresh keeps a pull from resetting
        // the page mid-load.
        adapter.setOnLoadMoreListener(() -> {
            page += 1;
            mRefreshLayout.setEnabled(false);
            requestHelper.getNewObtainPlan(page, cardBean.getCardId(), this, this);
        }, mRecyclerView);
        setupRefreshLayout(mRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // Resetting to page 1 makes the reply clear the list; load-more stays off until
                // the reply arrives.
                page = 1;
                adapter.setEnableLoadMore(false);
                requestHelper.getNewObtainPlan(page, cardBean.getCardId(), PastRecordActivity.this, PastRecordActivity.this);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_past_record;
    }

    private void initAdapter() {
        adapter = new PastRecordAdapter(records);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked row's order number is passed, together with the card, to the detail
            // screen.
            IntentNavigator.openPastRecordDetail(mContext, cardBean, ((NewPreviewProgramBean.DetailedBean) adapter.getData().get(position)).getOrderNum());
        });
        // The card summary header is inserted at index 0 above the records.
        adapter.addHeaderView(getView(R.layout.headview_past_record), 0);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null));
    }

    private View getView(int layout) {
        View view = getLayoutInflater().inflate(layout, (ViewGroup) mRecyclerView.getParent(), false);
        View btnRepayment = view.findViewById(R.id.item_btn_repayment);
        // INVISIBLE hides the button but keeps its space, so the header layout keeps its shape.
        btnRepayment.setVisibility(View.INVISIBLE);

        LinearLayout llBg = (LinearLayout) view.findViewById(R.id.item_ll_background);
        // getBgcolor must be a colour string Color.parseColor accepts, otherwise it throws.
        llBg.setBackgroundColor(Color.parseColor(cardBean.getBgcolor()));

        ((TextView) view.findViewById(R.id.item_bank_name)).setText(cardBean.getBank());
        ((TextView) view.findViewById(R.id.item_card_first_month)).setText(cardBean.getBill() + " / ");
        ((TextView) view.findViewById(R.id.item_card_scond_month)).setText(" " + cardBean.getRepayment());
        ((TextView) view.findViewById(R.id.item_card_account)).setText(cardBean.getCardNumber().substring(cardBean.getCardNumber().length() - 4));
        ((ImageView) view.findViewById(R.id.item_img_card_type)).setImageResource(UserSession.getMipmapResId(mContext, cardBean.getIcon()));

        ((ImageView) view.findViewById(R.id.item_img_card_type_right)).setImageResource(UserSession.getMipmapResId(mContext, cardBean.getLabel()));

        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
            case 102:
                if(data != null){
                    // Only result code 101 with returned data reloads the list; autoRefresh starts
                    // the same page-1 refresh as a pull.
                    if (resultCode == 101) {
                        mRefreshLayout.autoRefresh();
                    }
                }
                break;
        }
    }
}
