/*
 * Shows a paged list of agency detail records for one uid and type, where pull-to-refresh reloads
 * page 1 and reaching the end loads the next page. Both gestures share page: each sets it before
 * calling getAgencyDetails, handleSuccess clears the list only for page 1 and uses the page size
 * to decide whether more pages follow, and handleError steps it back. Each gesture disables the
 * other until a reply arrives, and the reply handlers turn both back on.
 */
package com.dorvelix.uka.ui.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.Bind;

import com.dorvelix.uka.R;
import com.dorvelix.uka.adapter.UserDetailAdapter;
import com.dorvelix.uka.base.BaseLazyFragment;
import com.dorvelix.uka.bean.UserDetailBean;
import com.dorvelix.uka.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDetailFragment extends BaseLazyFragment {

    /**
     * The adapter is built over this list, so it is only cleared or appended to, never reassigned
     * after lazyLoad.
     */
    private List<UserDetailBean.InfoBean> infoList;
    private UserDetailAdapter userDetailAdapter;
    private int type = 1;

    /**
     * The 1-based number of the page last requested.
     */
    private int page = 1;

    private String uid;


    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.smoothRefreshLayout)
    MaterialSmoothRefreshLayout smoothRefreshLayout;


    public static UserDetailFragment newInstance(int type, String uid) {
        UserDetailFragment contentFragment = new UserDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("uid", uid);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_detail;
    }

    @Override
    protected void lazyLoad() {
        type = getArguments().getInt("type");
        uid = getArguments().getString("uid");
        infoList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        userDetailAdapter = new UserDetailAdapter(infoList);
        mRecyclerView.setAdapter(userDetailAdapter);
        // The empty layout shows while infoList has no items.
        userDetailAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null));
        // page is advanced before the request, and refresh is turned off so a page-1 reload cannot
        // overlap this one.
        userDetailAdapter.setOnLoadMoreListener(() -> {
                    page = page + 1;
                    smoothRefreshLayout.setEnabled(false);
                    requestHelper.getAgencyDetails(page, type, uid, this, this);
                }
                , mRecyclerView);
        initRefreshLayout(smoothRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // Refresh restarts at page 1 and turns off load-more until the reply comes.
                page = 1;
                userDetailAdapter.setEnableLoadMore(false);
                requestHelper.getAgencyDetails(page, type, uid, UserDetailFragment.this, UserDetailFragment.this);
            }
        });
    }

    @Override
    protected void handleSuccess(JSONObject object, String tag, boolean isSuccess) {
        try {
            userDetailAdapter.setEnableLoadMore(true);
            smoothRefreshLayout.setEnabled(true);
            UserDetailBean userDetailBean = JsonUtils.fromJson(object.getString("data"), UserDetailBean.class);
            if (userDetailBean != null) {
                // A page-1 reply replaces the list, and later pages append to it.
                if (page == 1) {
                    infoList.clear();
                }
                if (userDetailBean.getInfo() != null && userDetailBean.getInfo().size() > 0) {
                    infoList.addAll(userDetailBean.getInfo());
                    userDetailAdapter.notifyDataSetChanged();
                    // A short page is taken as the last one. For example, with per_page 10, a
                    // reply of 7 items ends loading, while 10 items allow another page.
                    if (userDetailBean.getInfo().size() < userDetailBean.getPage().getPer_page()) {
                        userDetailAdapter.loadMoreEnd();
                    } else {
                        userDetailAdapter.loadMoreComplete();
                    }
                } else {
                    // An empty page still redraws, which shows the empty view after a page-1
                    // reload, and it ends load-more.
                    userDetailAdapter.notifyDataSetChanged();
                    userDetailAdapter.loadMoreEnd();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleError(String tag, String message, JSONObject object) {
        // Re-enables both gestures so the user can retry after a failure; a failed further page
        // is asked for again.
        if (page > 1) {
            // For example, if page 3 fails, page drops back to 2 and the next load-more asks for
            // page 3 again.
            page--;
        }
        userDetailAdapter.setEnableLoadMore(true);
        smoothRefreshLayout.setEnabled(true);
        // Completing rather than ending lets load-more trigger again.
        userDetailAdapter.loadMoreComplete();
    }

}
