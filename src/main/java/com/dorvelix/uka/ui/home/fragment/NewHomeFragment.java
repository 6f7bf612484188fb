/*
 * Builds the home screen: a pull-to-refresh list of choice items whose header holds an information
 * ViewPager with arrows, a horizontal recommendation list, an image banner, a scrolling message
 * strip and a row of entry tiles. `initView` first decides whether to prompt for a fingerprint,
 * gesture or new security password, then creates the backing lists and the header. `initData`
 * wires pull-to-refresh to `requestHelper.getIndex` and subscribes to String events.
 * `handleSuccess` fills every header section and list in place from the index response, so the
 * adapters built during `initView` must exist before any response arrives. A hidden tap sequence
 * on the recommendation image swaps `ApiUrls` between production and test addresses and refreshes.
 */
package com.dorvelix.uka.ui.home.fragment;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dorvelix.uka.R;
import com.dorvelix.uka.adapter.FragmentListPagerAdapter;
import com.dorvelix.uka.adapter.HomeAdapter;
import com.dorvelix.uka.adapter.HomeRecommendAdapter;
import com.dorvelix.uka.base.AppConstants;
import com.dorvelix.uka.base.BaseFragment;
import com.dorvelix.uka.bean.HomeBean;
import com.dorvelix.uka.event.Event;
import com.dorvelix.uka.event.EventBus;
import com.dorvelix.uka.api.ApiUrls;
import com.dorvelix.uka.storage.UserSession;
import com.dorvelix.uka.ui.MainActivity;
import com.dorvelix.uka.ui.mine.NewMineActivity;
import com.dorvelix.uka.ui.set.FingerprintActivity;
import com.dorvelix.uka.ui.set.GestureActivity;
import com.dorvelix.uka.ui.set.NewSettingActivity;
import com.dorvelix.uka.util.ActivityStack;
import com.dorvelix.uka.util.ImageLoader;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.NetworkUtil;
import com.dorvelix.uka.util.PopupHelper;
import com.dorvelix.uka.view.UPMarqueeView;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

//新的首页
public class NewHomeFragment extends BaseFragment {
    /**
     * Assigned by the view binder before `initView` uses it; pulling it down calls
     * `requestHelper.getIndex`.
     */
    @Bind(R.id.smoothRefreshLayout)
    MaterialSmoothRefreshLayout mRefreshLayout;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Holds the EventBus subscription made in `initData` and is cleared in `onDestroyView`.
     */
    io.reactivex.disposables.CompositeDisposable disposables=new io.reactivex.disposables.CompositeDisposable();
    /**
     * The same object is given to `homeAdapter`, so `handleSuccess` must clear and refill it
     * rather than assign a new list, or the adapter would keep showing the old one.
     */
    private List<HomeBean.ChoiceBean> choiceList;
    /**
     * The same object is given to `recommendAdapter` and is refilled in place by `handleSuccess`
     * for the same reason.
     */
    private List<HomeBean.CarouselBean> carouselList;
    /**
     * Row views shown by `marqueeView`, rebuilt from scratch by `setJournalismMessages` on each
     * index response.
     */
    List<View> messageViews=new ArrayList<>();
    /**
     * Passed to `setNotDoAnimationCount` on both the choice adapter and the recommendation
     * adapter.
     */
    private int notAnimatedCount=3;
    private HomeAdapter homeAdapter;
    private HomeRecommendAdapter recommendAdapter;
    private ViewPager viewPager;
    private View leftArrow,rightArrow;
    private XBanner banner;
    private UPMarqueeView marqueeView;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * The same list object that `pagerAdapter` holds; `handleSuccess` clears and refills it, then
     * calls `notifyDataSetChanged`.
     */
    List<Fragment> fragments;
    private MainActivity mainActivity;
    private AlertDialog securityDialog;
    Dialog redPackageDialog,redPackageResultDialog;
    /**
     * One request code shared by the fingerprint, gesture and settings launches.
     */
    private final int REQUEST_CODE=1002;
    private boolean reloadIndexOnStart;//接口请求报错，需要再次请求
    private int clickCount=0;//点击切换连接地址次数
    private boolean onProductionServer=true;//为true时当前连接正式服务器，可切换至测试服
    private long lastClickTime=0;  //上一次按钮点击事件(毫秒数)
    /**
     * Text for the switch dialog, chosen from `onProductionServer` before the flag flips.
     */
    private String switchServerMessage;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    /**
     * The security prompt runs only when the cached user has a non-empty token. A stored
     * fingerprint password is checked before a gesture one, and each screen opens only if it is
     * not already in `ActivityStack`. The dialog branch is reached whenever neither earlier branch
     * matched, including when a password is stored but its screen is already on the stack. The
     * lists are created before `initRecyclerView` because the adapters keep these exact objects.
     */
    @Override
    protected void initView() {
        if(!TextUtils.isEmpty(userBean.getToken())){
            if(!TextUtils.isEmpty(UserSession.getLoginValue(mContext,"finger_pwd")) && !ActivityStack.getInstance().containsActivity(FingerprintActivity.class.getCanonicalName())){
                // JUST_LOGGED_IN skips a single prompt and is cleared, so the next initView
                // prompts again.
                if(AppConstants.JUST_LOGGED_IN){
                    AppConstants.JUST_LOGGED_IN=false;
                }else{
                    IntentNavigator.openFingerprint(mContext, 1,REQUEST_CODE);
                }
            }else if(!TextUtils.isEmpty(UserSession.getLoginValue(mContext,"gesture_pwd")) && !ActivityStack.getInstance().containsActivity(GestureActivity.class.getCanonicalName())){
                if(AppConstants.JUST_LOGGED_IN){
                    AppConstants.JUST_LOGGED_IN=false;
                }else{
                    IntentNavigator.openGesture(mContext, 10,REQUEST_CODE);
                }
            }else{
                // Kept in `securityDialog` so the "refresh_home_set" event can dismiss it;
                // confirming does nothing when no network is available.
                securityDialog= PopupHelper.showConfirmDialog(mContext, "您尚未设置安全密码，是否设置？", (dialog, which) -> {
                    if(NetworkUtil.isNetworkAvailable(mContext)){
                        IntentNavigator.openActivityCheckingLogin(mContext,NewSettingActivity.class,REQUEST_CODE);
                    }
                });
            }
        }
        // Assumes the host is `MainActivity`; `handleSuccess` and the event handler call its title
        // and icon methods.
        mainActivity = (MainActivity) getActivity();
        choiceList=new ArrayList<>();
        carouselList=new ArrayList<>();
        initRecyclerView();
    }
    /**
     * Pulling to refresh passes this fragment as both arguments to `getIndex`. Events arrive as
     * Object and are cast to String to match the String.class subscription. The three keys are
     * tested with separate ifs, so an unknown key does nothing.
     */
    @Override
    protected void initData() {
        //下拉刷新
        initRefreshLayout(mRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean b) {
                requestHelper.getIndex(NewHomeFragment.this, NewHomeFragment.this);
            }
        });
        EventBus.subscribe(String.class, disposables, new EventBus.EventListener() {
            @Override
            public void onError(Event event) {

            }
            @Override
            public void onEvent(Object o) {
                handleEvent((String) o);
            }
            public void handleEvent(String s) {
                if (s.equals("refresh_home")) {
                    // `pagerAdapter` exists only after `initView` has built the header, so this
                    // assumes the event comes after `initView`.
                    pagerAdapter.notifyDataSetChanged();
                }
                if (s.equals("refresh_home_msg")) {  //显示有新消息的图标
                    mainActivity.setRightBackgroundResource(R.mipmap.icon_message_on);
                }
                if(s.equals("refresh_home_set")){//关闭设置安全密码的弹窗
                    if(securityDialog!=null){
                        if(securityDialog.isShowing()){
                            securityDialog.dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * Dispatches on `endPoint`, and any endpoint not listed is ignored. For the index response,
     * the title and message icon are set first. Each section is then replaced only when the
     * response carries a non-empty list, so a missing or empty section leaves the current content
     * on screen. A `JSONException` stops parsing partway, and whatever was already applied stays.
     */
    @Override
    protected void handleSuccess(JSONObject rootObj, String endPoint, boolean isCache) {
        switch (endPoint){
            case "Index/index":
                // The title shows the test label whenever onProductionServer is false, which means the
                // test URLs are in use.
                if(!onProductionServer){
                    mainActivity.setTitleMode("临时测试服",true);
                }else{
                    mainActivity.setTitleMode("",true);
                }
                try {
                    HomeBean homeBean=JsonUtils.fromJson(rootObj.getString("data"),HomeBean.class);
                    // Copies the experience value into the cached user and writes the whole user
                    // back to `UserSession` as JSON.
                    userBean.setExperience(homeBean.getExperience());
                    UserSession.setUserBean(mContext, JsonUtils.toJson(userBean));
                    // Only the value 1 shows the new-message icon; any other value resets it to
                    // the plain icon.
                    if(homeBean.getUnread_message()==1){
                        mainActivity.setRightBackgroundResource(R.mipmap.icon_message_on);
                    }else{
                        mainActivity.setRightBackgroundResource(R.mipmap.icon_message);
                    }
                    if(homeBean.getInformation()!=null && homeBean.getInformation().size()>0){
                        // Every `InformationFragment` is rebuilt on each response, not reused.
                        fragments.clear();
                        for(HomeBean.InformationBean bean:homeBean.getInformation()){
                            fragments.add(InformationFragment.newInstance(bean));
                        }
                        // With two or more pages, the arrows follow the current page: page 0 shows
                        // only the right arrow and any other page only the left. A single page
                        // hides both.
                        if(fragments.size()>1){
                            if(viewPager.getCurrentItem()==0){
                                leftArrow.setVisibility(View.GONE);
                                rightArrow.setVisibility(View.VISIBLE);
                            }else{
                                leftArrow.setVisibility(View.VISIBLE);
                                rightArrow.setVisibility(View.GONE);
                            }
                        }else{
                            leftArrow.setVisibility(View.GONE);
                            rightArrow.setVisibility(View.GONE);
                        }
                        pagerAdapter.notifyDataSetChanged();
                    }
                    // Any non-zero value shows the dialog. Tapping it closes the dialog, shows
                    // loading and requests the red package; the amount is handled in the
                    // "User/redPackage" case below.
                    if(homeBean.getRedpackage()!=0){
                        redPackageDialog= PopupHelper.showPackageGetDialog(mContext, view -> {
                            redPackageDialog.dismiss();
                            //请求服务器拆红包
                            showLoadingDialog(true);
                            requestHelper.getRedPackage(this,this);
                        });
                    }
                    if(homeBean.getJournalism()!=null && homeBean.getJournalism().size()>0){
                        setJournalismMessages(homeBean.getJournalism());
                    }
                    if(homeBean.getBanner()!=null && homeBean.getBanner().size()>0){
                        setBanners(homeBean.getBanner());
                    }
                    if(homeBean.getCarousel()!=null && homeBean.getCarousel().size()>0){
                        // Refilled in place so `recommendAdapter`, which holds this list, sees the
                        // new items.
                        carouselList.clear();
                        carouselList.addAll(homeBean.getCarousel());
                        recommendAdapter.notifyDataSetChanged();
                    }
                    if(homeBean.getChoice()!=null && homeBean.getChoice().size()>0){
                        choiceList.clear();
                        choiceList.addAll(homeBean.getChoice());
                        homeAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "User/redPackage":
                try {
                    // Reads `data.money` as a string for the result dialog; tapping that dialog
                    // closes it and opens `NewMineActivity`.
                    String snatchAmount=rootObj.getJSONObject("data").getString("money");
                    redPackageResultDialog=PopupHelper.showPackageSaveDialog(mContext, snatchAmount, view -> {
                        redPackageResultDialog.dismiss();
                       IntentNavigator.openActivity(mContext,NewMineActivity.class);
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Only the index endpoint is handled: its failure sets `reloadIndexOnStart` so the next
     * `onStart` asks again. Errors from any other endpoint, including the red package request,
     * fall through with no action.
     */
    @Override
    protected void handleError(String endPoint, String message, JSONObject rootObj) {
        switch (endPoint) {
            case "Index/index":{
                reloadIndexOnStart=true;
                break;
            }
        }
    }
    /**
     * Must run after `choiceList` exists. The header is built before `setAdapter`, which also
     * creates the ViewPager, the recommendation adapter, the banner and the marquee that
     * `handleSuccess` later writes to. Item clicks read title and URL from the adapter's own data
     * at the clicked position.
     */
    private void initRecyclerView(){
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        homeAdapter=new HomeAdapter(choiceList);
        homeAdapter.openLoadAnimation();
        homeAdapter.setNotDoAnimationCount(notAnimatedCount);
        homeAdapter.addHeaderView(createHeaderView(R.layout.headview_home_tab_one,createHeaderClickListener()));
        mRecyclerView.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener((adapter, view, position) -> {
            IntentNavigator.openWebView(mContext,homeAdapter.getData().get(position).getTitle(),homeAdapter.getData().get(position).getUrl());
        });
    }
    /**
     * `recommendAdapter` is created here, during header construction, so it stays null until
     * `initView` has run.
     */
    private void initRecommendRecycler(RecyclerView recyclerView){
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        recommendAdapter=new HomeRecommendAdapter(carouselList);
        recommendAdapter.openLoadAnimation();
        recommendAdapter.setNotDoAnimationCount(notAnimatedCount);
        recyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            IntentNavigator.openWebView(mContext, recommendAdapter.getData().get(position).getTitle(),recommendAdapter.getData().get(position).getUrl());
        });
    }
    /**
     * Inflates against the RecyclerView's parent for layout parameters without attaching;
     * `addHeaderView` attaches it. `viewPager` is looked up before `initViewPager` uses it. The
     * arrows are looked up afterwards, which works because the page listener reads them only when
     * a page is selected.
     */
    private View createHeaderView(int viewResId, View.OnClickListener headClickListener) {
        View view = getLayoutInflater().inflate(viewResId, (ViewGroup) mRecyclerView.getParent(), false);
        viewPager = view.findViewById(R.id.headview_home_tab_viewpager);
        initViewPager();
        RecyclerView recyclerView = view.findViewById(R.id.headview_recylerview);
        initRecommendRecycler(recyclerView);
        banner=view.findViewById(R.id.headview_home_xbanner);
        marqueeView=view.findViewById(R.id.headview_home_tv_upview);
        leftArrow=view.findViewById(R.id.headview_img_left);
        rightArrow=view.findViewById(R.id.headview_img_right);
        // The first tap after a gap of 800 ms or more only records the time and sets the count to
        // 0; each later tap within 800 ms of the previous one adds one. With quick taps, taps 7 to
        // 9 toast 3, 2 and 1 remaining. The tenth tap reaches 9, resets the count and shows the
        // dialog. One slow tap restarts the sequence.
        view.findViewById(R.id.headview_recomment_img).setOnClickListener(v->{//连续点击9次切换服务器
            long nowTime=System.currentTimeMillis();
            if(nowTime - lastClickTime < 800){
                lastClickTime=nowTime;
                clickCount++;
                if(clickCount>=6&&clickCount<9){
                    PopupHelper.showShortToast(mContext,"再点击"+(9-clickCount)+"次切换服务器");
                }
                if(clickCount==9){
                    clickCount=0;
                    if(onProductionServer){
                        switchServerMessage="切换至临时测试服，重新进入APP将进入正式服务器";
                    }else{
                        switchServerMessage="切换至正式服务器";
                    }
                    new AlertDialog.Builder(mContext)
                            .setTitle("系统提示：")
                            .setMessage(switchServerMessage)
                            .setNegativeButton("取消", (dialog, which) -> {
                            })
                            .setPositiveButton("确定", (dialog, which) -> {
                                // onProductionServer still holds the current mode here, so a true value
                                // means the app is on the production server and is now switching
                                // to the test one. The flag flips only after the URLs are set, and
                                // only when the user confirms.
                                if(onProductionServer){
                                    ApiUrls.apiBaseUrl=ApiUrls.TEST_API_BASE_URL;
                                    ApiUrls.webBaseUrl=ApiUrls.TEST_WEB_BASE_URL;
                                }else{
                                    ApiUrls.apiBaseUrl=ApiUrls.API_BASE_URL;
                                    ApiUrls.webBaseUrl=ApiUrls.WEB_BASE_URL;
                                }
                                onProductionServer=!onProductionServer;
                                // Starts a refresh so the home data is fetched again after the
                                // base URLs have changed.
                                mRefreshLayout.autoRefresh(true);
                            })
                            .setCancelable(false)
                            .show();
                }
            }else{
                clickCount=0;
                lastClickTime=nowTime;
            }
        });
        // One shared listener serves both arrows and every entry tile, dispatching on view id.
        view.findViewById(R.id.headview_img_left).setOnClickListener(headClickListener);
        view.findViewById(R.id.headview_img_right).setOnClickListener(headClickListener);
        view.findViewById(R.id.headview_home_ll_card_keeper).setOnClickListener(headClickListener);
        view.findViewById(R.id.headview_home_ll_card_cloud).setOnClickListener(headClickListener);
        view.findViewById(R.id.headview_home_ll_u_account).setOnClickListener(headClickListener);
        view.findViewById(R.id.headview_home_ll_find_investigation).setOnClickListener(headClickListener);
        view.findViewById(R.id.headview_home_ll_computers).setOnClickListener(headClickListener);
        view.findViewById(R.id.headview_home_ll_more).setOnClickListener(headClickListener);//更多
        view.findViewById(R.id.headview_home_ll_more_course).setOnClickListener(headClickListener);//更多课程
        return view;
    }
    //更多信息滚动
    private void setJournalismMessages(List<HomeBean.JournalismBean> list) {
        messageViews.clear();
        for (int i = 0; i < list.size(); i++) {
            // Inflated with no parent, so the layout's root layout parameters are not applied at
            // this point.
            LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_home_message, null);
            ((TextView) layout.findViewById(R.id.message_title)).setText(list.get(i).getTitle());
            messageViews.add(layout);
        }
        marqueeView.setViews(messageViews);
        marqueeView.setOnItemClickListener((position, view) -> {
            if (!TextUtils.isEmpty(list.get(position).getUrl())) {
                IntentNavigator.openWebView(mContext, list.get(position).getTitle(), list.get(position).getUrl());
            }
        });
    }
    //广告轮播
    private void setBanners(List<HomeBean.BannerBean> list){
        // Each banner page loads its image from the same list at its position with center crop. A
        // tap opens that entry's URL in a web view with no title, only when the URL is non-empty.
        banner.setData(list,null);
        banner.setmAdapter((banners, model, view, position) -> {
            ((ImageView)view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadImage(mContext,(ImageView)view,list.get(position).getImg());
        });
        banner.setOnItemClickListener((banners, position) -> {
            if(!TextUtils.isEmpty(list.get(position).getUrl())){
                IntentNavigator.openWebView(mContext,"",list.get(position).getUrl());
            }
        });
    }
    /**
     * Five entry tiles only show a please-wait toast, and only when the network is available;
     * offline they do nothing. The arrows jump straight to page 0 or page 1, so they move only
     * between the first two pages.
     */
    private View.OnClickListener createHeaderClickListener() {
        return v -> {
            switch (v.getId()) {
                case R.id.headview_home_ll_card_cloud:
                    IntentNavigator.routeCloudWiping(mContext);
                    break;
                case R.id.headview_home_ll_card_keeper:
                    IntentNavigator.routeCreditCardManager(mContext);
                    break;
                case R.id.headview_home_ll_computers:
                    if(NetworkUtil.isNetworkAvailable(mContext)){
                        PopupHelper.showShortToast(mContext,"攻城狮正在快马加鞭，请耐心等待！");
                    }
                    break;
                case R.id.headview_home_ll_find_investigation:
                    if(NetworkUtil.isNetworkAvailable(mContext)){
                        PopupHelper.showShortToast(mContext,"攻城狮正在快马加鞭，请耐心等待！");
                    }
                    break;
                case R.id.headview_home_ll_more:
                    if(NetworkUtil.isNetworkAvailable(mContext)){
                        PopupHelper.showShortToast(mContext,"攻城狮正在快马加鞭，请耐心等待！");
                    }
                    break;
                case R.id.headview_home_ll_more_course:
                    if(NetworkUtil.isNetworkAvailable(mContext)){
                        PopupHelper.showShortToast(mContext,"攻城狮正在快马加鞭，请耐心等待！");
                    }
                    break;
                case R.id.headview_home_ll_u_account:
                    if(NetworkUtil.isNetworkAvailable(mContext)){
                        PopupHelper.showShortToast(mContext,"攻城狮正在快马加鞭，请耐心等待！");
                    }
                    break;
                case R.id.headview_img_left:
                    viewPager.setCurrentItem(0,true);
                    break;
                case R.id.headview_img_right:
                    viewPager.setCurrentItem(1,true);
                    break;
            }
        };
    }
    /**
     * `fragments` is created here and given to the adapter on the child fragment manager, so later
     * refills need only `notifyDataSetChanged`. On selection, page 0 shows the right arrow only
     * when there are at least two pages and page 1 shows only the left arrow. Any higher page
     * leaves the arrows as they were.
     */
    private void initViewPager(){
        fragments=new ArrayList<>();
        pagerAdapter=new FragmentListPagerAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0:
                        if(fragments.size()>1){
                            leftArrow.setVisibility(View.GONE);
                            rightArrow.setVisibility(View.VISIBLE);
                        }else{
                            leftArrow.setVisibility(View.GONE);
                            rightArrow.setVisibility(View.GONE);
                        }

                        break;
                    case 1:
                        leftArrow.setVisibility(View.VISIBLE);
                        rightArrow.setVisibility(View.GONE);
                        break;

                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }
    /**
     * When `STATE_FLAG_THREE` is set, it is cleared first so the check runs once per setting. The
     * inner if has no braces around it and is the outer if's whole body. The dialog therefore
     * appears only when neither password is usable, each counting as absent when it is empty or
     * its screen is already in `ActivityStack`.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(AppConstants.STATE_FLAG_THREE){
            AppConstants.STATE_FLAG_THREE=false;
            if(TextUtils.isEmpty(UserSession.getLoginValue(mContext,"finger_pwd")) || ActivityStack.getInstance().containsActivity(FingerprintActivity.class.getCanonicalName()))
                if(TextUtils.isEmpty(UserSession.getLoginValue(mContext,"gesture_pwd")) || ActivityStack.getInstance().containsActivity(GestureActivity.class.getCanonicalName())){
                    //未设置密码
                    securityDialog= PopupHelper.showConfirmDialog(mContext, "您尚未设置安全密码，是否设置？", (dialog, which) -> {
                        if(NetworkUtil.isNetworkAvailable(mContext)){
                            IntentNavigator.openActivityCheckingLogin(mContext,NewSettingActivity.class,REQUEST_CODE);
                        }
                    });
                }
        }
        // onResume always sets reloadIndexOnStart. The first onStart comes before any resume, so it only
        // re-requests after an error, but every later onStart requests the home data again.
        if(reloadIndexOnStart){
            //重新请求首页数据
            requestHelper.getIndex(this, this);
        }
    }

    /**
     * Marks the index for reload on the next `onStart` and resumes banner auto-play, which
     * `onStop` pauses; `banner` exists only once `initView` has built the header.
     */
    @Override
    public void onResume() {
        super.onResume();
        reloadIndexOnStart=true;
        banner.startAutoPlay();
    }
    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    /**
     * `clear` disposes the event subscription so later events no longer reach this view, yet
     * leaves the container usable if `initData` subscribes again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }
}
