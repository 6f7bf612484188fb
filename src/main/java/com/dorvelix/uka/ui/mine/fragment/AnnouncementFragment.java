/*
 * Shows a paged list of announcements and opens a tapped one's url in a web view. lazyLoad builds
 * the adapter over dataList and wires pull-to-refresh for page 1 and load-more for the following
 * pages. Both call requestHelper.showAnnouncement with this fragment as both callbacks.
 * handleSuccess replaces or appends rows depending on page and uses the page size to decide
 * whether more can load, while handleError steps page back.
 */
package com.dorvelix.uka.ui.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.Bind;

import com.dorvelix.uka.R;
import com.dorvelix.uka.adapter.AnnoincementAdapter;
import com.dorvelix.uka.base.BaseLazyFragment;
import com.dorvelix.uka.bean.AnnoincementBean;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementFragment extends BaseLazyFragment {
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.smoothRefreshLayout)
    MaterialSmoothRefreshLayout smoothRefreshLayout;

    /**
     * This is the list the adapter holds, so changing it and then notifying the adapter updates
     * the screen.
     */
    private List<AnnoincementBean.ListsBean> dataList = new ArrayList<>();
    private AnnoincementAdapter adapter;

    /**
     * Starts at 0. A refresh sets it to 1, and only page 1 responses clear the list.
     */
    private int page;

    public static AnnouncementFragment newInstance(int type) {
        AnnouncementFragment fragment = new AnnouncementFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cj", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_announcement;
    }

    @Override
    protected void lazyLoad() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AnnoincementAdapter(dataList);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null));

        adapter.setOnLoadMoreListener(() -> {
            page++;
            // Keeps a pull-to-refresh from resetting page while the next page is loading.
            smoothRefreshLayout.setEnabled(false);
            requestHelper.showAnnouncement(page, this, this);
        }, mRecyclerView);

        initRefreshLayout(smoothRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean b) {
                page = 1;
                // Keeps load-more from raising page during the page-1 request.
                adapter.setEnableLoadMore(false);
                requestHelper.showAnnouncement(page, AnnouncementFragment.this, AnnouncementFragment.this);
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the row from dataList at the tapped position and passes an empty title.
            IntentNavigator.openWebView(mContext, "", dataList.get(position).getUrl());
        });
    }

    @Override
    protected void handleSuccess(JSONObject response, String url, boolean isCache) {
        try {
            adapter.setEnableLoadMore(true);
            // Both are switched back on before parsing, so a JSONException still leaves the
            // gestures usable.
            smoothRefreshLayout.setEnabled(true);
            // Ends the load-more state even when data is missing.
            adapter.loadMoreComplete();
            AnnoincementBean bean = JsonUtils.fromJson(response.getString("data"),
                    AnnoincementBean.class);
            if (bean != null) {
                if (page == 1)
                    dataList.clear();
                if (bean.getLists() != null && bean.getLists().size() > 0) {
                    dataList.addAll(bean.getLists());
                    adapter.notifyDataSetChanged();
                    // With per_page 10, a page of 10 rows allows another load, while a page of 4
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
        // A further page that failed is asked for again by the next load-more.
        if (page > 1)
            page--;
        // Switches both gestures back on so the user can retry.
        adapter.setEnableLoadMore(true);
        smoothRefreshLayout.setEnabled(true);
        adapter.loadMoreComplete();
    }
}
