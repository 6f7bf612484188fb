/*
 * Shows one list of bank cards, either credit or savings, chosen by the int argument that
 * newInstance stores. lazyLoad sets up the list and adapter and registers a pull-to-refresh
 * listener, which asks requestHelper for the matching list with this fragment as callback.
 * handleSuccess replaces the list contents with the parsed response and switches between an
 * empty-state header and the add-card row. Clicks on that row or on the empty header send the user
 * to a bind screen, real-name verification or agency certification, depending on network state and
 * userBean fields. Activity results either drop a deleted card locally or start a refresh, and a
 * refresh_card_bag event on the EventBus also starts one.
 */
package com.dorvelix.uka.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.adapter.BankCardAdapter;
import com.dorvelix.uka.base.BaseLazyFragment;
import com.dorvelix.uka.bean.BankCardBean;
import com.dorvelix.uka.event.Event;
import com.dorvelix.uka.event.EventBus;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.NetworkUtil;
import com.dorvelix.uka.util.PopupHelper;
import com.dorvelix.uka.ui.mine.AgencyActivity;
import com.dorvelix.uka.ui.mine.RealNameSystemActivity;
import com.dorvelix.uka.view.MyLinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>描述：卡包卡片列表</p>
 */

public class MyCardBagFragment extends BaseLazyFragment {

    @Bind(R.id.smoothRefreshLayout)
    MaterialSmoothRefreshLayout mRefreshLayout;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.add_card_title_ll)
    MyLinearLayout addCardTitlell;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    @Bind(R.id.add_card_title)
    TextView addCardTitle;

    /**
     * Every branch below treats any code other than CREDIT_CARD_TYPE as the savings list, so
     * SAVINGS_CARD_TYPE is only passed to the adapter.
     */
    private static final int CREDIT_CARD_TYPE = 1;//信用卡 列表
    private static final int SAVINGS_CARD_TYPE = 2;//储蓄卡 列表
    private static final int OTHER_CARD_TYPE = 3;

    //判断 信用卡or储蓄卡 列表
    private int code;

    /**
     * Created in initAdapter and given to cardAdapter; handleSuccess clears and refills it, then
     * notifies the adapter.
     */
    private List<BankCardBean> bankCards;
    private BankCardAdapter cardAdapter;

    private View emptyHeaderView;
    private View footerView;
    /**
     * Set on each item-child click and read in onActivityResult to pick the row to remove.
     */
    private int selectedPosition;//最近点击的条目位置

    /**
     * The position is stored under key "cj" and read back as code in lazyLoad. Passing 1 gives the
     * credit list; any other value gives the savings list.
     */
    public static MyCardBagFragment newInstance(int position) {
        MyCardBagFragment cardBagFragment = new MyCardBagFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cj", position);
        cardBagFragment.setArguments(bundle);
        return cardBagFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_card_bag;
    }

    io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    @Override
    protected void lazyLoad() {
        // This must run before initAdapter and the refresh listener, since both branch on code.
        code = getArguments().getInt("cj");

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//设置线性显示即 列表
        initAdapter();
        initRefreshLayout(mRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean b) {
                // Each refresh resets the add-row label and sends the request; the reply comes
                // back through handleSuccess, keyed by its url.
                if (code == CREDIT_CARD_TYPE) {
                    addCardTitle.setText("添加信用卡");
                    requestHelper.getCreditCardList(MyCardBagFragment.this, MyCardBagFragment.this);
                } else {
                    addCardTitle.setText("添加储蓄卡");
                    requestHelper.getSavingsList(MyCardBagFragment.this, MyCardBagFragment.this);
                }
            }
        });


        // 收到刷新卡包事件时刷新列表
        EventBus.subscribe(String.class, disposables, new EventBus.EventListener() {
            @Override
            public void onEvent(Object s) {
                refreshCardBag((String) s);
            }

            @Override
            public void onError(Event event) {

            }

            // Only the exact string refresh_card_bag acts. autoRefresh runs onRefreshBegin above
            // and so reloads the list; other String events are ignored.
            public void refreshCardBag(String s) {
                if (s.equals("refresh_card_bag")) {
                        mRefreshLayout.autoRefresh();
                }
            }
        });
    }

    @Override
    protected void handleSuccess(JSONObject response, String url, boolean isCache) {
        // The list is emptied before parsing. A JSONException or an unknown url therefore leaves
        // it empty, and the check below shows the empty header.
        viewEmpty.setVisibility(View.GONE);
        bankCards.clear();
        cardAdapter.notifyDataSetChanged();
        switch (url) {
            case "User/getSavings"://储蓄卡列表
                try {
                    // For savings, the "data" field holds the list itself.
                    List<BankCardBean> temp = JsonUtils.parseList(response.getString("data"), BankCardBean.class);
                    // A null or empty parse adds nothing and leaves the list empty.
                    if (temp != null && temp.size() > 0) {
                        bankCards.addAll(temp);
                    }
                    cardAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "User/newgetCreditCard"://信用卡列表
                try {
                    // For credit cards, the list sits one level deeper, under data.creditCard.
                    List<BankCardBean> temp = JsonUtils.parseList((response.getJSONObject("data").getString("creditCard")), BankCardBean.class);
                    if (temp != null && temp.size() > 0) {
                        bankCards.addAll(temp);
                    }
                    cardAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

        // Removing the header before adding it means each empty result adds it afresh rather than
        // on top of an earlier copy. A non-empty result hides the header and shows the add-card
        // row instead.
        if (bankCards.size() == 0) {
            addCardTitlell.setVisibility(View.GONE);
            cardAdapter.removeHeaderView(emptyHeaderView);
            cardAdapter.addHeaderView(emptyHeaderView);
        } else {
            addCardTitlell.setVisibility(View.VISIBLE);
            cardAdapter.removeHeaderView(emptyHeaderView);
        }
    }


    @Override
    protected void handleError(String url, String message, JSONObject jsonObject) {
    }

    /**
     * Builds the adapter over a new bankCards list. The credit adapter gets an extra third
     * argument of 1.
     */
    private void initAdapter() {
        bankCards = new ArrayList<>();
        if (code == CREDIT_CARD_TYPE) {
            cardAdapter = new BankCardAdapter(bankCards, CREDIT_CARD_TYPE, 1);
        } else {
            cardAdapter = new BankCardAdapter(bankCards, SAVINGS_CARD_TYPE);
        }

        cardAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // Stored before navigating, so that a later delete result removes this row.
            selectedPosition = position;
            switch (view.getId()) {
                case R.id.item_btn_repayment:
                    //还款
                    IntentNavigator.openAisleDetail(mContext, cardAdapter.getData().get(position).getCardId(),cardAdapter.getData().get(position).getTel());
                    break;

                case R.id.item_img_del:
                    // Delete opens the matching bind or add screen with arguments 2, 2 and the
                    // card itself.
                    if (code == CREDIT_CARD_TYPE) {//信用卡删除
                        IntentNavigator.openBindCreditCard(mContext, 2, 2, (BankCardBean) adapter.getData().get(position));
                    } else {//储蓄卡删除
                        IntentNavigator.openAddBankCard(getActivity(), 2, 2, (BankCardBean) adapter.getData().get(position));
                    }
                    break;

                default:
                    break;
            }

        });
        // Built once here and reused by handleSuccess and onActivityResult when the list is empty.
        emptyHeaderView = createEmptyView(R.layout.emptyview_credit_add_card, createEmptyClickListener());

        mRecyclerView.setAdapter(cardAdapter);
    }

    private View createEmptyView(int layoutId, View.OnClickListener onClickListener) {
        View view = inflateView(layoutId, createEmptyClickListener());

        TextView emptyViewTitle = (TextView) view.findViewById(R.id.emptyview_title);
        TextView emptyViewHit = (TextView) view.findViewById(R.id.emptyview_hit);

        // The layout id is stored as the tag, which the click listener's switch uses to recognise
        // this view.
        view.setTag(layoutId);
        // The listener set here replaces the one set inside inflateView.
        view.setOnClickListener(onClickListener);

        if (code == CREDIT_CARD_TYPE) {
            emptyViewTitle.setText("您还没有绑定信用卡哦~");
            emptyViewHit.setText("添加信用卡");
        } else {
            emptyViewTitle.setText("您还没有绑定储蓄卡哦~");
            emptyViewHit.setText("添加储蓄卡");
        }

        return view;
    }

    private View inflateView(int layoutId, View.OnClickListener onClickListener) {
        View result;
        // The view is inflated against the RecyclerView's parent for layout params but not
        // attached (false), because the adapter adds it as a header.
        result = getLayoutInflater().inflate(layoutId, (ViewGroup) mRecyclerView.getParent(), false);
        result.setTag(layoutId);
        result.setOnClickListener(onClickListener);
        return result;
    }

    private View.OnClickListener createEmptyClickListener() {
        return view -> {
            // The branches match onViewClicked, so the empty header and the add-card row lead to
            // the same screens.
            switch ((int) view.getTag()) {
                case R.layout.emptyview_credit_add_card://添加信用卡+储蓄卡
                    if (NetworkUtil.isNetworkAvailable(mContext)) {
                        if (userBean.getPayType() == 1 || userBean.getExperience() == 1) {
                            if (userBean.getState() == 1) {
                                if (code == CREDIT_CARD_TYPE) {
                                    IntentNavigator.openBindCreditCard(mContext, 1, 1, null);
                                } else {
                                    IntentNavigator.openAddBankCard(getActivity(), 1, 1, null);
                                }
                            } else {
                                // 实名制
                                IntentNavigator.openActivity(mContext, RealNameSystemActivity.class);
                            }

                        } else if (userBean.getPayType() == -1) {
                            PopupHelper.showShortToast(mContext, "正在审核中。请保持电话畅通，工作人员会尽快与您联系！");
                        } else {
                            // 认证代理商
                            IntentNavigator.openActivity(mContext, AgencyActivity.class);
                        }
                    }
                    break;
                default:
                    break;
            }
        };
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //删除信用卡+ 储蓄卡 后更新
        if (data != null && requestCode == 2 && resultCode == 101) {
            // The row is dropped locally without a new request. If it was the last card, the empty
            // state is restored the same way handleSuccess does it.
            cardAdapter.remove(selectedPosition);
            if (bankCards.size() == 0) {
                addCardTitlell.setVisibility(View.GONE);
                cardAdapter.addHeaderView(emptyHeaderView);
            }
        }

        // Request code 101 with result 101 and a data intent reloads the whole list from the
        // server instead.
        if (data != null && requestCode == 101 && resultCode == 101) {
            mRefreshLayout.autoRefresh();
        }
    }

    @OnClick(R.id.add_card_title_ll)
    public void onViewClicked() {
        // Nothing happens when no network is available. With network: payType 1 or experience 1
        // leads to the bind screen if state is 1, and to real-name verification otherwise.
        // Otherwise, payType -1 shows the under-review toast, and anything else opens agency
        // certification. For example, payType 0 and experience 0 opens AgencyActivity, while
        // payType -1 with experience 1 still takes the first branch.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            if (userBean.getPayType() == 1 || userBean.getExperience() == 1) {
                if (userBean.getState() == 1) {
                    if (code == CREDIT_CARD_TYPE) {
                        IntentNavigator.openBindCreditCard(mContext, 1, 1, null);
                    } else {
                        IntentNavigator.openAddBankCard(getActivity(), 1, 1, null);
                    }
                } else {
                    // 实名制
                    IntentNavigator.openActivity(mContext, RealNameSystemActivity.class);
                }

            } else if (userBean.getPayType() == -1) {
                PopupHelper.showShortToast(mContext, "正在审核中。请保持电话畅通，工作人员会尽快与您联系！");
            } else {
                // 认证代理商
                IntentNavigator.openActivity(mContext, AgencyActivity.class);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the EventBus.subscribe in lazyLoad, which was made through this same
        // disposables holder.
        disposables.clear();
    }


}
