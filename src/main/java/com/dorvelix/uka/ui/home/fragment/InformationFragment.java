/*
 * Shows one summary card for the home screen, whose layout depends on a HomeBean.InformationBean
 * passed in through newInstance. Type 0 always shows masked plan figures. Type 1 shows plan
 * amounts, and type 2 shows yesterday's income, referred agents and total income. For types 1 and
 * 2 an eye icon shows or masks the values according to a stored preference. Tapping the eye flips
 * the flag, saves it and posts a "refresh_home" event instead of redrawing the card. Tapping the
 * number or either side container opens the income or agency screen, but only for type 2 and when
 * the network is available. Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.dorvelix.uka.ui.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseFragment;
import com.dorvelix.uka.bean.HomeBean;
import com.dorvelix.uka.event.EventBus;
import com.dorvelix.uka.storage.UserSession;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.NetworkUtil;
import com.dorvelix.uka.ui.mine.AgencyCencerActivity;
import com.dorvelix.uka.ui.mine.IncomeDetailActivity;

import org.json.JSONObject;

public class InformationFragment extends BaseFragment {

    @Bind(R.id.information_title)
    TextView informationTitle;
    @Bind(R.id.information_title_plus)
    TextView informationTitlePlus;
    @Bind(R.id.information_title_num)
    TextView informationTitleNum;
    @Bind(R.id.information_title_changge)
    ImageView informationTitleChangge;
    @Bind(R.id.information_title_left)
    TextView informationTitleLeft;
    @Bind(R.id.information_title_left_num)
    TextView informationTitleLeftNum;
    @Bind(R.id.information_title_right)
    TextView informationTitleRight;
    @Bind(R.id.information_title_right_num1)
    TextView informationTitleRightNum1;
    @Bind(R.id.information_title_right_num2)
    TextView informationTitleRightNum2;

    /**
     * Loaded from UserSession in initView and flipped by the eye icon. It is read once per
     * initData pass.
     */
    private boolean valuesHidden;
    /**
     * Restored from the "cj" argument in initView; initData and the click handler both depend on
     * it.
     */
    private HomeBean.InformationBean information;

    /**
     * The bean travels in the arguments Bundle under "cj", which initView reads back.
     */
    public static InformationFragment newInstance(HomeBean.InformationBean information) {
        InformationFragment mInformationFragment = new InformationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cj", information);
        mInformationFragment.setArguments(bundle);
        return mInformationFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    protected void initView() {
        // False shows the real values with icon_eyes_open, true masks them as "****" with
        // icon_eyes.
        valuesHidden = UserSession.isMyInfoHidden(mContext);
        information = (HomeBean.InformationBean) getArguments().getSerializable("cj");

    }

    @Override
    protected void initData() {
        // Only types 0, 1 and 2 are handled; any other type leaves the layout's default texts and
        // visibility.
        switch (information.getType()) {
            case 0:
                informationTitle.setText("计划还款/元");
                informationTitleLeft.setText("执行计划/个");
                informationTitleRight.setText("还款期数/期");
                //设置值
                informationTitleNum.setText("****");
                informationTitleLeftNum.setText("****");
                informationTitleRightNum2.setText("****");
                informationTitleRightNum1.setText("");
                informationTitlePlus.setVisibility(View.GONE);
                informationTitleChangge.setVisibility(View.GONE);
                break;
            case 1:
                informationTitle.setText("计划还款/元");
                informationTitleLeft.setText("执行计划/个");
                informationTitleRight.setText("还款期数/期");
                informationTitlePlus.setVisibility(View.GONE);
                // In type 1 the first right-hand number is drawn in red.
                informationTitleRightNum1.setTextColor(getResources().getColor(R.color.label_red));
                informationTitleChangge.setVisibility(View.VISIBLE);
                if (!valuesHidden) {
                    informationTitleChangge.setImageResource(R.mipmap.icon_eyes_open);
                    //设置值
                    informationTitleNum.setText(information.getMiddle());
                    informationTitleLeftNum.setText(information.getLeft());
                    // With right1 "3" and right2 "12", the right-hand side reads "3" in red
                    // followed by "/12".
                    informationTitleRightNum1.setText(information.getRight1());
                    informationTitleRightNum2.setText("/" + information.getRight2());
                } else {
                    informationTitleChangge.setImageResource(R.mipmap.icon_eyes);
                    //设置值
                    informationTitleNum.setText("****");
                    informationTitleLeftNum.setText("****");
                    informationTitleRightNum2.setText("****");
                    // The red part is emptied so that only "****" shows on the right.
                    informationTitleRightNum1.setText("");
                }
                break;
            case 2:
                informationTitle.setText("昨日收益/元");
                informationTitleLeft.setText("推荐代理/人");
                informationTitleRight.setText("累计收益/元");
                // In type 2 the first right-hand number is white and holds only the plus sign.
                informationTitleRightNum1.setTextColor(getResources().getColor(R.color.white));
                informationTitleChangge.setVisibility(View.VISIBLE);
                if (!valuesHidden) {
                    informationTitleChangge.setImageResource(R.mipmap.icon_eyes_open);
                    //设置值
                    informationTitleNum.setText(information.getMiddle());
                    informationTitleLeftNum.setText(information.getLeft());
                    // With right "88.00", the right-hand side reads "+ 88.00".
                    informationTitleRightNum1.setText("+");
                    informationTitleRightNum2.setText(" " + information.getRight());
                    informationTitlePlus.setVisibility(View.VISIBLE);
                } else {
                    informationTitleChangge.setImageResource(R.mipmap.icon_eyes);
                    //设置值
                    informationTitleNum.setText("****");
                    // The plus sign next to the title is hidden while the values are masked.
                    informationTitlePlus.setVisibility(View.GONE);
                    informationTitleLeftNum.setText("****");
                    informationTitleRightNum2.setText("****");
                    informationTitleRightNum1.setText("");
                }
                break;
        }
    }

    @Override
    protected void handleSuccess(JSONObject response, String flag, boolean isFromCache) {

    }

    @Override
    protected void handleError(String code, String msg, JSONObject originalResponse) {

    }

    /**
     * Binds the fields to the view returned by the base class, so the fields are ready when the
     * base class goes on to initView and initData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the base class has torn down the view.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.information_title_changge, R.id.information_title_left_ll, R.id.information_title_num, R.id.information_title_right_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only a type 2 card navigates, and only while the network is available. The number
            // and the right container both open income details.
            case R.id.information_title_num:
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    if (information.getType() == 2) {
                        IntentNavigator.openActivity(mContext, IncomeDetailActivity.class);
                    }

                }
                break;
            case R.id.information_title_left_ll:
                // The left container opens the agency centre for type 2 only.
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    if (information.getType() == 2) {
                        IntentNavigator.openActivity(mContext, AgencyCencerActivity.class);
                    }

                }
                break;
            case R.id.information_title_right_ll:
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    if (information.getType() == 2) {
                        IntentNavigator.openActivity(mContext, IncomeDetailActivity.class);
                    }
                }
                break;
            case R.id.information_title_changge:
                // Flips the mask flag and saves it with UserSession under "my_info_show". The card
                // is not redrawn here; a new value only shows after a listener for the
                // "refresh_home" event rebuilds the screen.
                valuesHidden = !valuesHidden;
                UserSession.setLoginFlag(mContext, "my_info_show", valuesHidden);
                EventBus.post("refresh_home");
                break;
        }
    }

}
