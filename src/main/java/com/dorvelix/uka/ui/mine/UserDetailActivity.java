/*
 * Shows one user's profile, referrer, counts of direct and team members, and a pager of member
 * lists, and lets the viewer phone the user. initViews reads the type and id extras, and
 * initListeners sets up the pager indicator and sends the getAgencyDetails request with them.
 * handleSuccess fills the header and builds two or three UserDetailFragment pages from the reply.
 * Tab clicks and swipes keep the pager and the three indicator bars in step. Tapping the call icon
 * starts a runtime CALL_PHONE request whose outcome lands in callPhone, showPermissionDenied or
 * showPermissionRationale.
 */
package com.dorvelix.uka.ui.mine;

import android.Manifest;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.adapter.FragmentListPagerAdapter;
import com.dorvelix.uka.base.AppConstants;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.UserDetailBean;
import com.dorvelix.uka.util.ImageLoader;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.ui.mine.fragment.UserDetailFragment;
import com.dorvelix.uka.view.MyImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The CALL_PHONE flow is started by onViewClicked and its result is forwarded by
 * onRequestPermissionsResult, both through CallPhonePermissions.
 */
@RuntimePermissions
public class UserDetailActivity extends BaseActivity {
    @Bind(R.id.user_detail_tv_head)
    CircleImageView userDetailTvHead;
    @Bind(R.id.user_detail_tv_name)
    TextView userDetailTvName;
    @Bind(R.id.user_detail_tv_lever)
    TextView userDetailTvLever;
    @Bind(R.id.user_detail_tv_tel)
    TextView userDetailTvTel;
    @Bind(R.id.user_detail_tv_referrer_name)
    TextView userDetailTvReferrerName;
    @Bind(R.id.user_detail_tv_referrer_tel)
    TextView userDetailTvReferrerTel;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.user_detail_img_call)
    MyImageView userDetailImgCall;
    @Bind(R.id.user_detail_directDrive)
    TextView userDetailDirectDrive;
    @Bind(R.id.view_one)
    View viewOne;
    @Bind(R.id.user_detail_team)
    TextView userDetailTeam;
    @Bind(R.id.view_two)
    View viewTwo;
    @Bind(R.id.view_three)
    View viewThree;
    @Bind(R.id.user_detail_director_ll)
    LinearLayout userDetailDirectorLl;
    @Bind(R.id.toolbar_ll)
    LinearLayout toolbar_ll;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;

    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Pager pages in tab order: direct drive, team, then director only for levels 6 and 7.
     */
    List<Fragment> fragments;
    /**
     * This value is never changed in this class, so every getAgencyDetails request sends 1.
     */
    private int page = 1;
    /**
     * User id from the "id" extra, sent with the request and passed to every page.
     */
    private String uid;
    /**
     * Read from the "type" extra and sent unchanged with the request.
     */
    private int type = 1;
    /**
     * Set when the call icon is tapped and cleared in the next onStop, so onStop can tell whether
     * leaving the screen followed a call attempt.
     */
    private boolean callPending;

    @Override
    protected void handleSuccess(JSONObject object, String msg, boolean fromCache) {
        try {
            UserDetailBean bean = JsonUtils.fromJson(object.getString("data"), UserDetailBean.class);
            if (bean != null) {
                // The reply is expected to carry both user and master objects; each is read
                // without a null check.
                ImageLoader.loadImage(mContext, userDetailTvHead, bean.getUser().getHeadpic());
                userDetailTvName.setText(bean.getUser().getName());
                userDetailTvTel.setText(bean.getUser().getU_tel());
                // Level picks the label prefix and colour, e.g. level 2 shows "二星服务商  " plus the
                // attestation in #126ae4; any value outside -1..7 keeps the previous text and
                // colour.
                switch (bean.getUser().getLevel()) {
                    case -1:
                        userDetailTvLever.setText("普通用户  " + bean.getUser().getAttestation());
                        userDetailTvLever.setTextColor(Color.parseColor("#666666"));
                        break;
                    case 0:
                        userDetailTvLever.setText("服务商  " + bean.getUser().getAttestation());
                        userDetailTvLever.setTextColor(Color.parseColor("#191919"));
                        break;
                    case 1:
                        userDetailTvLever.setText("一星服务商  " + bean.getUser().getAttestation());
                        userDetailTvLever.setTextColor(Color.parseColor("#DB6E00"));
                        break;
                    case 2:
                        userDetailTvLever.setText("二星服务商  " + bean.getUser().getAttestation());
                        userDetailTvLever.setTextColor(Color.parseColor("#126ae4"));
                        break;
                    case 3:
                        userDetailTvLever.setText("三星服务商  " + bean.getUser().getAttestation());
                        userDetailTvLever.setTextColor(Color.parseColor("#00D3DB"));
                        break;
                    case 4:
                        userDetailTvLever.setText("四星服务商  " + bean.getUser().getAttestation());
                        userDetailTvLever.setTextColor(Color.parseColor("#00DB8B"));
                        break;
                    case 5:
                        userDetailTvLever.setText("五星服务商  " + bean.getUser().getAttestation());
                        userDetailTvLever.setTextColor(Color.parseColor("#FFBF00"));
                        break;
                    case 6:
                        userDetailTvLever.setText("合伙人  " + bean.getUser().getAttestation());
                        userDetailTvLever.setTextColor(Color.parseColor("#D44600"));
                        break;
                    case 7:
                        userDetailTvLever.setText("董事  " + bean.getUser().getAttestation());
                        userDetailTvLever.setTextColor(Color.parseColor("#DB0000"));
                        break;
                    default:
                        break;
                }
                userDetailTvReferrerName.setText(bean.getMaster().getName());
                userDetailTvReferrerTel.setText(bean.getMaster().getU_tel());
                userDetailDirectDrive.setText("直推人数：" + bean.getStraight());
                userDetailTeam.setText("团队人数：" + bean.getTeamNum());

                // The toolbar appears and the empty placeholder hides only once a reply has
                // parsed; a failed request leaves the placeholder showing.
                toolbar_ll.setVisibility(View.VISIBLE);
                viewEmpty.setVisibility(View.GONE);

                fragments = new ArrayList<>();
                // Arguments 2, 1 and 3 go to pages 0, 1 and 2, the same order as the tabs in
                // onViewClicked(View).
                fragments.add(UserDetailFragment.newInstance(2, uid));
                fragments.add(UserDetailFragment.newInstance(1, uid));

                // Levels 6 and 7 add a third page and show its tab; for other levels the tab keeps
                // the visibility the layout gives it and index 2 has no page.
                if (bean.getUser().getLevel() == 6 || bean.getUser().getLevel() == 7) {
                    userDetailDirectorLl.setVisibility(View.VISIBLE);
                    fragments.add(UserDetailFragment.newInstance(3, uid));
                }

                // A new adapter on each reply replaces any earlier set of pages.
                pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
                viewpager.setAdapter(pagerAdapter);
                // Keeps all two or three pages alive, so moving between tabs does not rebuild
                // them.
                viewpager.setOffscreenPageLimit(fragments.size());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Errors change nothing on screen, so the empty placeholder stays visible.
     */
    @Override
    protected void handleError(String type, String message, JSONObject jsonObject) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setTitle("用户详情");
        // The screen must be opened with extras; a missing "type" gives 0 from getInt, and a
        // missing "id" leaves uid null.
        type = this.getIntent().getExtras().getInt("type");
        uid = this.getIntent().getExtras().getString("id");
    }

    @Override
    protected void initListeners() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab clicks also arrive here, because setCurrentItem fires onPageSelected, so the
                // indicator follows both swipes and clicks.
                switch (position) {
                    case 0:
                        selectIndicator(viewOne);
                        break;
                    case 1:
                        selectIndicator(viewTwo);
                        break;
                    case 2:
                        selectIndicator(viewThree);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Sent once while listeners are set, using the type and uid read in initViews.
        requestHelper.getAgencyDetails(page, type, uid, UserDetailActivity.this, UserDetailActivity.this);
    }

    /**
     * Moves the pager with a smooth scroll; the indicator is updated by onPageSelected, not here.
     */
    private void setCurrentPage(int position) {
        viewpager.setCurrentItem(position, true);
    }

    /**
     * Hides all three bars before showing the chosen one, so exactly one stays visible.
     */
    private void selectIndicator(View view) {
        viewOne.setVisibility(View.INVISIBLE);
        viewTwo.setVisibility(View.INVISIBLE);
        viewThree.setVisibility(View.INVISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_detail;
    }

    @OnClick(R.id.user_detail_img_call)
    public void onViewClicked() {
        // Marked before the request so the next onStop, which runs once the dialer or another
        // screen covers this one, sees the attempt.
        callPending = true;
        CallPhonePermissions.requestCallPhone(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result on so the helper can go on to callPhone or showPermissionDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CallPhonePermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.CALL_PHONE)
    void callPhone() {
        // Dials whatever number the tel field shows, which is the loaded user's number only after
        // handleSuccess has run.
        IntentNavigator.dialPhone(mContext, userDetailTvTel.getText().toString());
    }

    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void showPermissionDenied() {
        // The dialog can't be dismissed by tapping outside, so the user must pick cancel or open
        // the app settings to grant the permission.
        new AlertDialog.Builder(this)
                .setTitle(R.string.notifyTitle)
                .setMessage(R.string.notifyMsg)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {

                })
                .setPositiveButton(R.string.setting, (dialog, which) -> IntentNavigator.openAppSettings(this))
                .setCancelable(false)
                .show();
    }

    @OnShowRationale(Manifest.permission.CALL_PHONE)
    void showPermissionRationale(final PermissionRequest request) {
        // proceed() lets the pending request go on to the system prompt once the user acknowledges
        // it.
        new AlertDialog.Builder(this)
                .setMessage("必要权限请通过")
                .setPositiveButton("知道了", (dialog, which) -> request.proceed())
                .show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is cleared only when this stop followed a call tap, and callPending is reset
        // either way so later stops don't repeat it.
        if (callPending) {
            AppConstants.STATE_FLAG_ONE = false;
        }
        callPending = false;
    }

    /**
     * The director tab can reach index 2 only when the third page was added in handleSuccess.
     */
    @OnClick({R.id.user_detail_directDrive_ll, R.id.user_detail_director_ll, R.id.user_detail_team_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_detail_directDrive_ll:
                // The animated move fires onPageSelected, which then moves the indicator bar.
                setCurrentPage(0);
                break;
            case R.id.user_detail_team_ll:
                setCurrentPage(1);
                break;
            case R.id.user_detail_director_ll:
                setCurrentPage(2);
                break;
        }
    }
}
