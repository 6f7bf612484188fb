/*
 * Home tab that loads index data and shows its carousel entries in an XBanner and its news entries
 * as rows in a UPMarqueeView. It also routes four shortcut tiles through onViewClicked. initView
 * sends the first getIndex request, and initData subscribes to String events so a later event can
 * repeat that request while no carousel data has arrived. handleSuccess fills carouselList and
 * journalismList, and the banner adapter and both item-click listeners read these fields by
 * position when they run, so each list must stay aligned with the views built from it. Banner
 * autoplay follows onResume and onStop.
 */
package com.dorvelix.uka.ui.home.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseFragment;
import com.dorvelix.uka.bean.IndexBean;
import com.dorvelix.uka.event.EventBus;
import com.dorvelix.uka.event.Event;
import com.dorvelix.uka.util.ImageLoader;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.NetworkUtil;
import com.dorvelix.uka.util.PopupHelper;
import com.dorvelix.uka.ui.home.CreditCardManagerActivity;
import com.dorvelix.uka.view.UPMarqueeView;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.CompositeDisposable;

public class OneFragment extends BaseFragment {
    @Bind(R.id.banner)
    XBanner banner;
    @Bind(R.id.one_tv_upview)
    UPMarqueeView one_tv_upview;
    @Bind(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;
    /**
     * This instance is the key passed to EventBus.subscribe in initData, and its clear() is
     * called in onDestroyView, so keep one instance for the fragment's lifetime.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Replaced by a new list on each successful response. buildNoticeViews and the marquee click
     * listener index it the same way.
     */
    List<IndexBean.JournalismBean> journalismList = new ArrayList<>();
    List<View> noticeViews = new ArrayList<>();
    /**
     * Refilled in place by handleSuccess. The banner adapter and click listener read it at the
     * moment they run, so they see the latest entries.
     */
    List<IndexBean.CarouselBean> carouselList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_one;
    }

    @Override
    protected void initView() {
        configRefreshLayout(smoothRefreshLayout);
        // Shows the loading dialog and requests index data, passing this fragment for both
        // callback parameters of getIndex.
        showLoadingDialog(false);
        requestHelper.getIndex(this, this);
    }

    @Override
    protected void initData() {
        // The disposables instance groups this subscription so onDestroyView can drop it. Only
        // events of type String reach onEvent.
        EventBus.subscribe(String.class, disposables, new EventBus.EventListener() {
            @Override
            public void onEvent(Object event) {
                onRefreshRequested((String) event);
            }

            // Any String event triggers this and the text is ignored. It refetches only while no
            // carousel data has arrived.
            public void onRefreshRequested(String text) {
                // Example: after a response with three carousel entries the size is 3 and the
                // event is ignored. Before any response, or when the server returned no entries,
                // the request is sent again.
                if (carouselList == null || carouselList.size() == 0) {
                    showLoadingDialog(false);
                    requestHelper.getIndex(OneFragment.this, OneFragment.this);
                }
            }

            @Override
            public void onError(Event error) {
            }
        });
    }


    @Override
    protected void handleSuccess(JSONObject response, String tag, boolean cached) {
        try {
            // A missing "data" key throws JSONException here, before either list is touched, so
            // the banner and marquee keep their earlier contents.
            IndexBean bean = JsonUtils.fromJson(response.getString("data"), IndexBean.class);
            // The list is refilled, so a second successful response does not repeat banner entries.
            carouselList.clear();
            carouselList.addAll(bean.getCarousel());
            // setData receives the list itself. The adapter below loads each slide's image from
            // carouselList by position, with FIT_XY scaling.
            banner.setData(carouselList, null);
            banner.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoader.loadImage(mContext, (ImageView) view, carouselList.get(position).getImg());
                }

            });
            banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, int position) {
                    IntentNavigator.openWebView(mContext, carouselList.get(position).getTitle(), carouselList.get(position).getType());
                }
            });
            journalismList = new ArrayList<>();
            journalismList.addAll(bean.getJournalism());
            //最新新闻提醒
            buildNoticeViews();
            // buildNoticeViews refills noticeViews, so row i matches journalismList entry i.
            one_tv_upview.setViews(noticeViews);
            // The listener reads the field at click time, so after a refresh it resolves positions
            // against the newest journalismList.
            one_tv_upview.setOnItemClickListener(new UPMarqueeView.OnMarqueeClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    IntentNavigator.openWebView(mContext,
                            journalismList.get(position).getTitle(), journalismList.get(position).getUrl());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleError(String errorCode, String message, JSONObject json) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay is tied to visibility: it starts on every resume and stops on stop.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // releases the subscription registered in initData
        disposables.clear();
    }


    @OnClick({R.id.one_ll_swiping_card, R.id.one_ll_card_manager, R.id.one_ll_supermaket, R.id.one_ll_buycar})
    public void onViewClicked(View view) {
        // All four tiles share this handler, and the switch picks the action by view id. The card
        // manager, supermaket and buycar tiles do nothing here when NetworkUtil.isNetworkAvailable
        // returns false.
        switch (view.getId()) {
            case R.id.one_ll_swiping_card:
                // Shows a preview edit dialog with a fixed string and a listener that does
                // nothing.
                PopupHelper.showPreviewEditDialog(mContext, "第一次", v -> {
                });
                break;
            case R.id.one_ll_card_manager:
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    IntentNavigator.openActivity(mContext, CreditCardManagerActivity.class);
                }
                break;
            case R.id.one_ll_supermaket:
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    PopupHelper.showShortToast(mContext, "攻城狮正在快马加鞭，请耐心等待！");
                }
                break;
            case R.id.one_ll_buycar:
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    PopupHelper.showShortToast(mContext, "攻城狮正在快马加鞭，请耐心等待！");
                }
                break;
        }
    }

    /**
     * Clears noticeViews first so row i stays matched to journalismList entry i. Each row is
     * inflated without a parent and filled with the entry's classX and title. A null title fails
     * at toString.
     */
    private void buildNoticeViews() {
        noticeViews.clear();
        for (int i = 0; i < journalismList.size(); i++) {
            LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_home_toutiao, null);
            TextView type = (TextView) ll.findViewById(R.id.one_tv_type);
            TextView welfare = (TextView) ll.findViewById(R.id.one_tv_welfare);
            type.setText(journalismList.get(i).getClassX());
            welfare.setText(journalismList.get(i).getTitle().toString());
            noticeViews.add(ll);
        }
    }


}
