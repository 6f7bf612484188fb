/*
 * Shows the invite page with pull-to-refresh: each refresh requests the share index, and
 * handleSuccess parses its "data" into shareCode and loads the background image. The link and
 * agency rows read shareCode to open a WeChat share popup, using its share_url or download_url
 * data respectively, and show a toast while shareCode is still null. The QR-code row opens
 * ShareActivity, and a 101/101 activity result triggers a fresh refresh.
 */
package com.dorvelix.uka.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.ShareCodeBean;
import com.dorvelix.uka.util.ImageLoader;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.PopupHelper;
import com.dorvelix.uka.util.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareInviteActivity extends BaseActivity {


    @Bind(R.id.smoothRefreshLayout)
    MaterialSmoothRefreshLayout smoothRefreshLayout;
    @Bind(R.id.img_invite)
    ImageView imgInvite;
    private PopupWindow shareWindow;
    private ShareCodeBean shareCode;

    @Override
    protected void handleSuccess(JSONObject object, String requestUrl, boolean isOnSuccessWithRefresh) {
        try {
            // If "data" is missing, the JSONException is caught and shareCode keeps its previous
            // value, null before any successful load.
            shareCode = JsonUtils.fromJson(object.getString("data"), ShareCodeBean.class);
            // The placeholder stays in place until the background image has loaded.
            ImageLoader.loadImageWithPlaceholder(mContext, imgInvite, shareCode.getBackgroundimg_url(), R.mipmap.icon_share_hit);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void handleError(String errorCode, String msg, JSONObject response) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setTitle("分享邀请");
    }

    @Override
    protected void initListeners() {
        setupRefreshLayout(smoothRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // Each pull or autoRefresh re-requests the share index; the JSON response is what
                // handleSuccess parses.
                requestHelper.getShareIndex(ShareInviteActivity.this, ShareInviteActivity.this);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike ShareActivity, no null check on data is done; matching codes alone start a
        // refresh.
        if (requestCode == 101 && resultCode == 101) {
            smoothRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_invite;
    }

    @OnClick({R.id.mine_ll_link, R.id.mine_ll_qrcode, R.id.mine_ll_agency})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_ll_link:
                // shareCode stays null until a load has succeeded, so the toast replaces the share
                // popup in that case.
                if (shareCode == null) {
                    PopupHelper.showShortToast(mContext, "网络连接失败,\n请检查你的网络或稍后重试");
                } else {
                    showShareDialog(
                            shareCode.getShare_url().getTitle(),
                            shareCode.getShare_url().getDescribe(),
                            shareCode.getShare_url().getUrl());
                }
                break;
            case R.id.mine_ll_qrcode:
                // Needs no loaded data, so it works before the first refresh completes.
                IntentNavigator.openActivity(this, ShareActivity.class);

                break;
            case R.id.mine_ll_agency:
                if (shareCode == null) {
                    PopupHelper.showShortToast(mContext, "网络连接失败,\n请检查你的网络或稍后重试");
                } else {
                    showShareDialog(
                            shareCode.getDownload_url().getTitle(),
                            shareCode.getDownload_url().getDescribe(),
                            shareCode.getDownload_url().getUrl());
                }
                break;
        }
    }

    private void showShareDialog(String title, String desc, String url) {
        // The returned window is stored because the click lambda dismisses it; the lambda reads
        // shareWindow only when clicked, after this assignment, and each call replaces the
        // previous reference.
        shareWindow = PopupHelper.showSharePopup(
                mContext, true, null,
                (View view) -> {
                    switch (view.getId()) {
                        case R.id.share_tab_one:
                            // The popup is dismissed before sharing starts, so it is already gone
                            // when the user returns.
                            shareWindow.dismiss();
                            // The cast relies on mContext being this activity.
                            ShareHelper.shareLink((Activity) mContext, title, desc, url, SHARE_MEDIA.WEIXIN);
                            break;
                        case R.id.share_tab_two:
                            shareWindow.dismiss();
                            ShareHelper.shareLink((Activity) mContext, title, desc, url, SHARE_MEDIA.WEIXIN_CIRCLE);
                            break;
                    }
                }
        );
    }
}
