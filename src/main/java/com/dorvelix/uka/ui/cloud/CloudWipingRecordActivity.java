/*
 * The adapter renders the shared records list, which the response handler clears or extends before
 * it notifies the adapter. A refresh disables load more, and a load more disables refresh, until a
 * response arrives. Both callbacks re-enable the two features. A tapped row opens the transaction
 * detail with that record's id.
 */
package com.dorvelix.uka.ui.cloud;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.Bind;

import com.dorvelix.uka.R;
import com.dorvelix.uka.adapter.CloudRecordAdapter;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.CloudSwipingRecordBean;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists cloud swiping records with pull to refresh and paged loading. page holds the last
 * requested page number, goes back one when a further page fails, and starts at 1.
 */
public class CloudWipingRecordActivity extends BaseActivity {

    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.smoothRefreshLayout)
    MaterialSmoothRefreshLayout smoothRefreshLayout;

    private List<CloudSwipingRecordBean.ListBean> records;
    private CloudRecordAdapter adapter;
    private int page = 1;

    @Override
    protected void handleSuccess(JSONObject response, String tag, boolean cache) {

        try {
            // Re-enables whichever feature the request start disabled, before parsing, so a later
            // failure does not leave it off.
            adapter.setEnableLoadMore(true);
            smoothRefreshLayout.setEnabled(true);
            // A missing "data" key throws JSONException here, which ends in the same failure path
            // as a null bean.
            CloudSwipingRecordBean cloudSwipingRecordBean = JsonUtils.fromJson(response.getString("data"), CloudSwipingRecordBean.class);
            if (cloudSwipingRecordBean == null) {
                onFailure(tag, "服务器数据异常", response);
                return;
            }
            // A first-page response replaces the list instead of appending to it.
            if (page == 1) {
                records.clear();
            }
            // An empty page still notifies, so a cleared first page shows the empty view. Marking
            // the end also stops further load-more calls.
            if (cloudSwipingRecordBean.getList() == null || cloudSwipingRecordBean.getList().size() <= 0) {
                adapter.notifyDataSetChanged();
                adapter.loadMoreEnd();
                return;
            }
            records.addAll(cloudSwipingRecordBean.getList());
            adapter.notifyDataSetChanged();
            // A short page means there is nothing more to load
            if (cloudSwipingRecordBean.getList().size() < cloudSwipingRecordBean.getPage().getPer_page()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(tag, "服务器数据异常", response);
        }

    }

    @Override
    protected void handleError(String tag, String msg, JSONObject response) {
        // A failed further page is asked for again on the next load more.
        if (page > 1) {
            page--;
        }
        adapter.setEnableLoadMore(true);
        smoothRefreshLayout.setEnabled(true);
        // Resets the load-more footer so the user can trigger it again.
        adapter.loadMoreComplete();
    }

    @Override
    protected void initData() {

        records = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares this list, so records must be mutated in place and never reassigned.
        adapter = new CloudRecordAdapter(records);
        mRecyclerView.setAdapter(adapter);
        // Shown by the adapter when records is empty.
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null));

    }

    @Override
    protected void initViews() {
        setTitle("云刷记录");
    }

    @Override
    protected void initListeners() {

        adapter.setOnLoadMoreListener(() -> {
            // The page is advanced before the request; for example, page 1 becomes 2, and
            // handleError rolls it back to 1 on failure.
            page++;
            smoothRefreshLayout.setEnabled(false);
            requestHelper.getBrushRecord(page, this, this);
        }, mRecyclerView);

        setupRefreshLayout(smoothRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // Restarting at page 1 makes handleSuccess clear the old rows.
                page = 1;
                adapter.setEnableLoadMore(false);
                requestHelper.getBrushRecord(page, CloudWipingRecordActivity.this, CloudWipingRecordActivity.this);
            }
        });

        // The lambda's adapter parameter shadows the field, so the field is reached through
        // this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {

            IntentNavigator.openCloudTransactionDetail(mContext, this.adapter.getData().get(position).getId());

        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_record;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent returns early, even when the codes match.
        if (data == null) {
            return;
        }
        // Only a result where both the request and result codes are 101 reloads the list from the
        // first page.
        if (requestCode == 101 && resultCode == 101) {
            smoothRefreshLayout.autoRefresh();
        }
    }

}
