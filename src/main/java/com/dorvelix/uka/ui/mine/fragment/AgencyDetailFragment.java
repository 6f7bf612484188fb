/*
 * Shows a paged list of agency entries inside AgencyCencerActivity and writes two totals from each
 * response into text views that belong to that activity. lazyLoad wires everything:
 * pull-to-refresh loads page 1, the adapter's load-more asks for the next page, and a string event
 * equal to this fragment's type opens a filter popup. The popup's choice is stored in screen and
 * pickerSecond and then starts a refresh. Every request goes through requestHelper with this
 * fragment as both callbacks, so handleSuccess and handleError share page and dataList with the
 * listeners. Whichever gesture starts a request, the other one is switched off until a callback
 * switches it back on.
 */
package com.dorvelix.uka.ui.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.Bind;

import com.dorvelix.uka.R;
import com.dorvelix.uka.adapter.AgencyCencerAdapter;
import com.dorvelix.uka.base.BaseLazyFragment;
import com.dorvelix.uka.bean.AgencyDetailBean;
import com.dorvelix.uka.event.Event;
import com.dorvelix.uka.event.EventBus;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.PopupHelper;
import com.dorvelix.uka.ui.mine.AgencyCencerActivity;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class AgencyDetailFragment extends BaseLazyFragment {
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.smoothRefreshLayout)
    MaterialSmoothRefreshLayout smoothRefreshLayout;

    private AgencyCencerAdapter adapter;
    /**
     * This is the same list object the adapter is built on, so clearing or appending here and then
     * notifying the adapter changes what the list shows.
     */
    private List<AgencyDetailBean.InfoBean> dataList;
    /**
     * Passed to EventBus.subscribe as the owner of the filter subscription. clear() is called on it
     * in onDestroyView.
     */
    io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private TextView teamNumView;
    private TextView straightView;

    /**
     * Page of the latest request. Page 1 makes handleSuccess replace the list instead of appending
     * to it.
     */
    private int page = 1;
    /**
     * Holds 1 until lazyLoad reads the "cj" argument. It is sent with every request and compared
     * with filter event strings.
     */
    private int type = 1;
    /**
     * Sent as the third argument of getAgencyCenter and replaced by the popup's first choice.
     */
    private int screen = 9;
    /**
     * The popup's second choice, passed back to the popup as its preset the next time it opens.
     */
    private int pickerSecond = 6;


    public static AgencyDetailFragment newInstance(int type) {
        AgencyDetailFragment fragment = new AgencyDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cj", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_agency_detail;
    }


    @Override
    protected void lazyLoad() {
        // The casts require the host activity to be an AgencyCencerActivity. These views sit
        // outside this fragment's layout.
        teamNumView = (TextView) ((AgencyCencerActivity) getActivity()).findViewById(R.id.agency_cencer_tv_one_bottom);
        straightView = (TextView) ((AgencyCencerActivity) getActivity()).findViewById(R.id.agency_cencer_tv_two_bottom);

        //筛选事件
        EventBus.subscribe(String.class, disposables, new EventBus.EventListener() {
            @Override
            public void onEvent(Object data) {
                handleTypeMessage((String) data);
            }

            public void handleTypeMessage(String message) {
                // Checked when the event arrives, after type has been read from the arguments. For
                // example, the event "2" opens the popup only when type is 2, and any other string
                // is ignored.
                if (message.equals(type + "")) {
                    PopupHelper.showFiltratePopup(mContext, pickerSecond, (first, second) -> {
                        pickerSecond = second;
                        screen = first;
                        // autoRefresh runs onRefreshBegin, which reloads page 1 with the new
                        // screen value.
                        smoothRefreshLayout.autoRefresh();
                    });
                }
            }

            @Override
            public void onError(Event event) {

            }

        });

        type = getArguments().getInt("cj");
        dataList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AgencyCencerAdapter(dataList);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null));

        // page is raised before the request is sent; handleError lowers it again if the request
        // fails.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            // Keeps a pull-to-refresh from resetting page to 1 while the next page is loading.
            smoothRefreshLayout.setEnabled(false);
            requestHelper.getAgencyCenter(page, type, screen, AgencyDetailFragment.this, AgencyDetailFragment.this);
        }, mRecyclerView);

        initRefreshLayout(smoothRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean b) {
                page = 1;
                // Keeps a scroll to the end from raising page while page 1 is loading.
                adapter.setEnableLoadMore(false);
                requestHelper.getAgencyCenter(page, type, screen, AgencyDetailFragment.this, AgencyDetailFragment.this);
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            IntentNavigator.openUserDetail(mContext, ((AgencyDetailBean.InfoBean) adapter.getData().get(position)).getId(), type);
        });

    }

    @Override
    protected void handleSuccess(JSONObject response, String url, boolean isCache) {
        try {
            // Both gestures are switched back on before parsing, so a JSONException still leaves
            // them usable.
            adapter.setEnableLoadMore(true);
            smoothRefreshLayout.setEnabled(true);
            AgencyDetailBean bean = JsonUtils.fromJson(response.getString("data"),
                    AgencyDetailBean.class);
            if (bean != null) {
                // The totals are rewritten by every successful response, not only by page 1.
                teamNumView.setText(bean.getTeamNum());
                straightView.setText(bean.getStraight());
                if (page == 1)
                    dataList.clear();
                if (bean.getInfo() != null && bean.getInfo().size() > 0) {
                    dataList.addAll(bean.getInfo());
                    adapter.notifyDataSetChanged();
                    // With per_page 10, a page of 10 rows calls loadMoreComplete and allows one
                    // more load, while a page of 7 calls loadMoreEnd and marks it as the last
                    // page.
                    if (bean.getInfo().size() < bean.getPage().getPer_page())
                        adapter.loadMoreEnd();
                    else
                        adapter.loadMoreComplete();
                } else {
                    // An empty page ends load-more. On page 1 the list was just cleared, so the
                    // empty view shows.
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
        // A failed further page is asked for again on the next load-more.
        if (page > 1)
            page--;
        // Lets either gesture retry after the failure.
        adapter.setEnableLoadMore(true);
        smoothRefreshLayout.setEnabled(true);
        adapter.loadMoreComplete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the composite that lazyLoad passed to EventBus.subscribe, disposing any
        // subscription it holds.
        disposables.clear();
    }

}
