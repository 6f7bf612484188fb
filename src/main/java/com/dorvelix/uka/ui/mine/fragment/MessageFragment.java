/*
 * Shows a paged history of messages, opens a tapped message's detail, and marks unread messages as
 * read both in the list and through requestHelper.readJpush. Pull-to-refresh loads page 1 and
 * load-more loads the next page, both through requestHelper.showJpushHistory with this fragment as
 * both callbacks. handleSuccess and handleError first filter out the read call's url, then page,
 * fill and switch back on the list as usual. onActivityResult reloads from page 1 when a matching
 * result comes back.
 */
package com.dorvelix.uka.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.Bind;

import com.dorvelix.uka.R;
import com.dorvelix.uka.adapter.MessageAdapter;
import com.dorvelix.uka.base.BaseLazyFragment;
import com.dorvelix.uka.bean.MessageBean;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageFragment extends BaseLazyFragment {
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.smoothRefreshLayout)
    MaterialSmoothRefreshLayout smoothRefreshLayout;

    /**
     * This is the list the adapter holds; click handling reads and changes rows in it directly.
     */
    private List<MessageBean.ListsBean> dataList = new ArrayList<>();
    private MessageAdapter adapter;

    /**
     * Starts at 0. A refresh sets it to 1, and only page 1 responses clear the list.
     */
    private int page;

    public static MessageFragment newInstance(int type) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cj", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void lazyLoad() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MessageAdapter(dataList);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null));

        adapter.setOnLoadMoreListener(() -> {
            page++;
            // Keeps a pull-to-refresh from resetting page while the next page is loading.
            smoothRefreshLayout.setEnabled(false);
            requestHelper.showJpushHistory(page, this, this);
        }, mRecyclerView);

        initRefreshLayout(smoothRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean b) {
                page = 1;
                // Keeps load-more from raising page during the page-1 request.
                adapter.setEnableLoadMore(false);
                requestHelper.showJpushHistory(page, MessageFragment.this, MessageFragment.this);
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            IntentNavigator.openMessageDetail(mContext, dataList.get(position));

            // is_read is set to 1 and the row is redrawn before the request goes out, so the row
            // shows as read at once and a second tap sends nothing.
            if (dataList.get(position).getIs_read() == 0) {//未读
                dataList.get(position).setIs_read(1);
                adapter.notifyItemChanged(position);

                // This response is delivered to the same handleSuccess and handleError as the list
                // responses, which leave the list and paging alone for it.
                requestHelper.readJpush(dataList.get(position).getId(), this, this);
            }
        });

    }

    @Override
    protected void handleSuccess(JSONObject response, String url, boolean isCache) {
        // Any url other than this exact string is handled as a list response below.
        if (url.equals("Jpush/readJpush"))
            return;
        try {
            adapter.setEnableLoadMore(true);
            // Both are switched back on before parsing, so a JSONException still leaves the
            // gestures usable.
            smoothRefreshLayout.setEnabled(true);
            // Ends the load-more state even when data is missing.
            adapter.loadMoreComplete();
            MessageBean bean = JsonUtils.fromJson(response.getString("data"),
                    MessageBean.class);
            if (bean != null) {
                if (page == 1)
                    dataList.clear();
                if (bean.getLists() != null && bean.getLists().size() > 0) {
                    dataList.addAll(bean.getLists());
                    adapter.notifyDataSetChanged();
                    // With per_page 10, a page of 10 rows allows another load, while a page of 3
                    // calls loadMoreEnd.
                    if (bean.getLists().size() < bean.getPage().getPer_page())
                        adapter.loadMoreEnd();
                    else
                        adapter.loadMoreComplete();
                } else {
                    // An empty page ends load-more. After a page-1 clear, the empty view shows.
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreEnd();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleError(String url, String errorMessage, JSONObject errorData) {
        // A failed read call leaves page and the gestures as they are.
        if (url.equals("Jpush/readJpush"))
            return;
        // A further page that failed is asked for again by the next load-more.
        if (page > 1)
            page--;
        // Switches both gestures back on so the user can retry.
        adapter.setEnableLoadMore(true);
        smoothRefreshLayout.setEnabled(true);
        adapter.loadMoreComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when data is non-null and both the request code and the result code are
        // 101. The refresh reloads the list from page 1.
        if (data != null && requestCode == 101 && resultCode == 101)
            smoothRefreshLayout.autoRefresh();
    }
}
