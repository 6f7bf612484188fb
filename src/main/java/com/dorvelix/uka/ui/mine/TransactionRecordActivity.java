/*
 * Shows a paged list of transaction records with pull-to-refresh and load-more. initData builds
 * the list and adapter, and initListeners hooks load-more (next page) and refresh (page 1) to
 * getTranRecord; initListeners needs the adapter that initData creates. Both kinds of reply come
 * back through handleSuccess or handleError. Those two share the page counter, which decides
 * whether rows are replaced or appended, and both switch the gestures back on.
 */
package com.dorvelix.uka.ui.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.Bind;

import com.dorvelix.uka.R;
import com.dorvelix.uka.adapter.TransactionRecordAdapter;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.NewTransactionRecordBean;
import com.dorvelix.uka.bean.TransactionRecordBean;
import com.dorvelix.uka.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的-交易记录
 */
public class TransactionRecordActivity extends BaseActivity {
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.smoothRefreshLayout)
    MaterialSmoothRefreshLayout smoothRefreshLayout;

    /**
     * Backing list shared with the adapter; rows are cleared and added in place, and the adapter
     * shows them after notifyDataSetChanged.
     */
    private List<TransactionRecordBean> records;
    private TransactionRecordAdapter adapter;
    /**
     * Page last requested: 1 makes the next successful reply replace the rows, and any higher
     * value appends.
     */
    private int page = 1;


    @Override
    protected void handleSuccess(JSONObject jsonObject, String context, boolean isCache) {
        try {
            // Each request switches off the other gesture while it runs: load-more switches off
            // refresh, and refresh switches off load-more. Both are switched back on here and in
            // handleError, and the load-more state ends here even when data is missing.
            adapter.setEnableLoadMore(true);
            smoothRefreshLayout.setEnabled(true);
            adapter.loadMoreComplete();
            NewTransactionRecordBean bean = JsonUtils.fromJson(jsonObject.getString("data"), NewTransactionRecordBean.class);
            // A null bean leaves the current rows and the load-more end state untouched.
            if (bean != null) {
                // Page 1 replaces rows: a refresh after reaching page 3 clears all three pages
                // before the fresh first page is added.
                if (page == 1) {
                    records.clear();
                }

                if (bean.getList() != null && bean.getList().size() > 0) {
                    records.addAll(bean.getList());
                    adapter.notifyDataSetChanged();
                    // A short page means nothing is left: with per_page 10, a reply of 7 items
                    // ends load-more, while exactly 10 leaves it open for another request.
                    if (bean.getList().size() < bean.getPage().getPer_page()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    // An empty or missing list still refreshes the view, so a page-1 clear shows
                    // the empty view, and load-more is stopped.
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreEnd();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleError(String type, String message, JSONObject jsonObject) {
        // A further page that failed is asked for again by the next load-more.
        if (page > 1) {
            page--;
        }
        adapter.setEnableLoadMore(true);
        smoothRefreshLayout.setEnabled(true);
        adapter.loadMoreComplete();
    }

    @Override
    protected void initData() {
        records = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TransactionRecordAdapter(records);
        mRecyclerView.setAdapter(adapter);
        // The adapter shows this layout whenever records is empty.
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null));
    }

    @Override
    protected void initViews() {
        setTitle("交易记录");
    }

    @Override
    protected void initListeners() {
        adapter.setOnLoadMoreListener(() -> {
            // The page number is raised before the request, because handleSuccess reads it to decide
            // between clear and append.
            page++;
            smoothRefreshLayout.setEnabled(false);
            requestHelper.getTranRecord(page, TransactionRecordActivity.this, TransactionRecordActivity.this);
        }, mRecyclerView);
        setupRefreshLayout(smoothRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean b) {
                page = 1;
                // Load-more is blocked during a refresh so a late next-page reply cannot append
                // onto a list that page 1 is about to replace.
                adapter.setEnableLoadMore(false);
                requestHelper.getTranRecord( page, TransactionRecordActivity.this, TransactionRecordActivity.this);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_record;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // A refresh starts only when the result carries data and both codes are 101; a return
            // without data leaves the list as it is.
            if (requestCode == 101 && resultCode == 101) {
                smoothRefreshLayout.autoRefresh();
            }
        }
    }
}
