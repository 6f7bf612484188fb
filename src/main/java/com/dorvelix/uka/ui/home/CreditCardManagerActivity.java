/*
 * Lists the user's credit cards in a pull-to-refresh RecyclerView and routes taps to the
 * plan-making, repayment, add-card and delete-card screens. Each refresh calls
 * requestHelper.getCreditCardList. handleSuccess then rebuilds cardList from the response's "data"
 * field, loads the header image and switches between emptyView and the bottom add button. A
 * "refresh_card_bag" string on EventBus, or a matching result from a child screen, triggers
 * autoRefresh. A delete result removes the card at selectedPosition without reloading the list.
 * The adapter is built on cardList, so the list is changed in place rather than replaced.
 */
package com.dorvelix.uka.ui.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.adapter.BankCardAdapter;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.BankCardBean;
import com.dorvelix.uka.bean.CardBagBean;
import com.dorvelix.uka.event.EventBus;
import com.dorvelix.uka.event.Event;
import com.dorvelix.uka.util.ImageLoader;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.view.MyLinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardManagerActivity extends BaseActivity {

    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.smoothRefreshLayout)
    MaterialSmoothRefreshLayout mRefreshLayout;
    @Bind(R.id.credit_ll_addcard)
    MyLinearLayout creditLlAddcard;

    /**
     * Holds the EventBus subscription made in initListeners and is cleared in onDestroy.
     */
    io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private ImageView headImageView;
    private TextView warmPromptView;
    private View emptyView;
    private View hitFooterView, addCardFooterView;

    private BankCardAdapter adapter;
    private List<BankCardBean> cardList;
    /**
     * Set by every item-child click, and read when the delete screen returns, to decide which row
     * to remove.
     */
    private int selectedPosition;

    private static final int ACTION_ADD_CARD = 1;       // 添加银行卡
    private static final int ACTION_DELETE_CARD = 2;    // 删除银行卡
    private static final int ACTION_REFRESH = 3;

    @Override
    protected void handleSuccess(JSONObject response, String method, boolean isFromCache) {
        try {
            // The list is cleared first, so a response without cards, or a JSONException below,
            // leaves the list empty.
            cardList.clear();
            adapter.notifyDataSetChanged();
            CardBagBean cardBagBean = JsonUtils.fromJson(response.getString("data"), CardBagBean.class);
            ImageLoader.loadImage(mContext, headImageView, cardBagBean.getImg());
            // A null or empty creditCard list adds nothing, which leads into the empty branch
            // below.
            if (cardBagBean.getCreditCard() != null && cardBagBean.getCreditCard().size() > 0) {
                cardList.addAll(cardBagBean.getCreditCard());
                adapter.notifyDataSetChanged();
            }
            if (cardList.size() == 0) {
                creditLlAddcard.setVisibility(View.GONE);
                // The view is removed before it is added, so repeated empty refreshes never add
                // emptyView twice. Index 1 places it after the add-card header at index 0.
                adapter.removeHeaderView(emptyView);
                adapter.addHeaderView(emptyView, 1);
            } else {
                creditLlAddcard.setVisibility(View.VISIBLE);
                adapter.removeHeaderView(emptyView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleError(String error_code, String message, JSONObject res) {

    }

    @Override
    protected void initData() {
        cardList = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        // Every pull-to-refresh reloads the card bag, and handleSuccess receives the answer.
        setupRefreshLayout(mRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isSuccess) {
                requestHelper.getCreditCardList(CreditCardManagerActivity.this, CreditCardManagerActivity.this);
            }
        });
    }

    @OnClick(R.id.credit_ll_addcard)
    public void onViewClicked() {
        IntentNavigator.openBindCreditCard(mContext, ACTION_ADD_CARD, ACTION_ADD_CARD, null);
    }

    @Override
    protected void initViews() {
        setTitle("信用卡管家");
    }

    @Override
    protected void initListeners() {
        // Only String events are delivered here, so the cast in onEvent holds. Any string other
        // than "refresh_card_bag" is ignored.
        EventBus.subscribe(String.class, disposables, new EventBus.EventListener() {
            @Override
            public void onEvent(Object o) {
                refreshIfMatches((String) o);
            }

            public void refreshIfMatches(String event) {
                if (event.equals("refresh_card_bag")) {
                    mRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void onError(Event event) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_card_manager;
    }

    private void initAdapter() {
        adapter = new BankCardAdapter(cardList);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // A state of "-1" goes to the make-plan screen and any other state opens repayment;
            // getState must not be null here.
            if (cardList.get(position).getState().equals("-1")) {
                IntentNavigator.openProduction(this, (BankCardBean) adapter.getData().get(position));
            } else {
                IntentNavigator.openNewRepayment(mContext, (BankCardBean) adapter.getData().get(position),null);
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position is stored before the switch, so it is available when the delete screen
            // returns its result.
            selectedPosition=position;
            switch (view.getId()) {
                case R.id.item_btn_repayment:
                    if (cardList.get(position).getState().equals("-1")) {
                        IntentNavigator.openProduction(this, (BankCardBean) adapter.getData().get(position));
                    } else {
                        IntentNavigator.openNewRepayment(mContext, (BankCardBean) adapter.getData().get(position),null);
                    }
                    break;
                case R.id.item_img_del:
                    IntentNavigator.openBindCreditCard(mContext, ACTION_DELETE_CARD, ACTION_DELETE_CARD, (BankCardBean) adapter.getData().get(position));
                    break;
            }
        });
        // The header at index 0 also creates headImageView, which handleSuccess later fills. Its
        // click case does nothing.
        adapter.addHeaderView(createFooterView(R.layout.headview_credit_add_card, createAddCardListener()), 0);

        emptyView = createFooterView(R.layout.emptyview_credit_add_card, createAddCardListener());
        hitFooterView=createFooterView(R.layout.footview_credit_add_card_hit,createAddCardListener());
        addCardFooterView=createFooterView(R.layout.footview_credit_add_card,createAddCardListener());

        mRecyclerView.setAdapter(adapter);
    }


    private View createFooterView(int layoutId, View.OnClickListener listener) {
        // Inflating against the parent gives the view correct layout params, and false keeps it
        // detached so the adapter can attach it.
        View v = getLayoutInflater().inflate(layoutId, (ViewGroup) mRecyclerView.getParent(), false);
        // 布局id作为tag，点击时据此区分
        v.setTag(layoutId);
        // headImageView and warmPromptView are captured only when their own layouts are inflated.
        if (layoutId == R.layout.headview_credit_add_card)
            headImageView = (ImageView) v.findViewById(R.id.headview_img);
        if (layoutId == R.layout.footview_credit_add_card_hit)
            warmPromptView = (TextView) v.findViewById(R.id.hit_warmPrompt);

        v.setOnClickListener(listener);
        return v;
    }

    private View.OnClickListener createAddCardListener() {
        return v -> {
            // The tag was stored as a boxed layout id, so the cast unboxes it. The header and the
            // hit footer have no action on click.
            switch ((int) v.getTag()) {
                case R.layout.headview_credit_add_card:
                    break;
                case R.layout.emptyview_credit_add_card:
                    IntentNavigator.openBindCreditCard(mContext, ACTION_ADD_CARD, ACTION_ADD_CARD, null);
                    break;
                case R.layout.footview_credit_add_card:
                    IntentNavigator.openBindCreditCard(mContext, ACTION_ADD_CARD, ACTION_ADD_CARD, null);
                    break;
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request and result code 101 and non-null data reloads the whole list from
        // the server.
        if (data != null && requestCode == 101 && resultCode == 101) {
            mRefreshLayout.autoRefresh();
        }
        // A successful delete removes only the selected row locally, without asking the server
        // again.
        if (data != null && requestCode == ACTION_DELETE_CARD && resultCode == 101) {
            adapter.remove(selectedPosition);
            // Deleting the last card shows emptyView and hides the bottom button, the same state
            // handleSuccess sets.
            if (cardList.size()==0){
                adapter.addHeaderView(emptyView, 1);
                creditLlAddcard.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing after super ends the EventBus subscription, so no refresh is triggered on a
        // destroyed screen.
        disposables.clear();
    }
}
