/*
 * Shows the signed-in user's profile: account, name, balances, avatar and a verification badge,
 * filled from the inherited `user` in initData. Taps go through onViewClicked. Some rows open
 * other screens, and the avatar opens a PhotoPicker whose chosen path is uploaded. The upload
 * reply arrives in handleSuccess under "User/headpic", which shows the new image and saves the
 * updated user through UserSession. Activity and permission results are passed to photoPicker
 * first, so initListeners must have created it before those callbacks arrive. A result with data
 * for request code 9000 switches the screen to the verified look.
 */
package com.dorvelix.uka.ui.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.storage.UserSession;
import com.dorvelix.uka.util.ImageLoader;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.PhotoPicker;
import com.dorvelix.uka.util.PopupHelper;
import com.dorvelix.uka.view.CircleImageView;
import com.dorvelix.uka.view.MyLinearLayout;
import com.dorvelix.uka.view.MyRelativeLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class MineActivity extends BaseActivity {
    @Bind(R.id.touxiang)
    CircleImageView headImag;
    @Bind(R.id.mine_tv_account)
    TextView mineTvAccount;
    @Bind(R.id.mine_tv_name)
    TextView mineTvName;
    @Bind(R.id.mine_tv_content)
    TextView mineTvContent;
    @Bind(R.id.mine_tv_use_price)
    TextView mineTvUsePrice;
    @Bind(R.id.mine_tv_all_price)
    TextView mineTvAllPrice;
    @Bind(R.id.mine_ll_my_cardbag)
    MyLinearLayout mineLlMyCardbag;
    @Bind(R.id.mine_tv_is_authentication)
    TextView mineTvIsAuthentication;
    @Bind(R.id.mine_ll_authentication)
    MyRelativeLayout mineLlAuthentication;
    @Bind(R.id.mine_ll_code)
    MyLinearLayout mineLlCode;
    @Bind(R.id.mine_ll_agency)
    MyLinearLayout mineLlAgency;
    @Bind(R.id.mine_ll_deal_cencer)
    MyLinearLayout mineLlDealCencer;
    @Bind(R.id.mine_ll_fen_detail)
    MyLinearLayout mineLlFenDetail;

    @Override
    protected void handleSuccess(JSONObject response, String url, boolean isJsonArray) {
        // Only the avatar upload reply is acted on; any other url falls through with no effect.
        switch (url) {
            case "User/headpic":
                try {
                    // Expects a body like {"msg":..., "data":{"headpic":...}}. If a key is
                    // missing, the JSONException skips the toast, image update and save that
                    // follow.
                    String headPic = response.getJSONObject("data").getString("headpic");
                    PopupHelper.showShortToast(mContext, response.getString("msg"));
                    ImageLoader.loadImage(mContext,headImag,headPic);
                    // The user object is changed before it is serialized, so the stored JSON
                    // carries the new image path.
                    user.setImg(headPic);
                    UserSession.setUserBean(mContext, JsonUtils.toJson(user));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void handleError(String url, String err_msg, JSONObject response) {

    }

    @Override
    protected void initData() {
        mineTvAccount.setText("账号：" + user.getId());
        mineTvName.setText("姓名：" + user.getName());
        mineTvUsePrice.setText("￥" + user.getMoney());
        mineTvAllPrice.setText("￥" + user.getCumulativeTotal());
        ImageLoader.loadImage(mContext, headImag, user.getImg());

        // State 3 only sets the avatar's text and leaves the badge as the layout defines it.
        // States 4 and 1 clear that text and give the badge the "no" background with its own
        // label. Any other state changes neither.
        if (user.getState() == 3) {
            headImag.setText("已认证");

        } else if (user.getState() == 4) {
            headImag.setText("");
            mineTvIsAuthentication.setBackgroundResource(R.drawable.bg_14px_authentication_no);
            mineTvIsAuthentication.setText("未认证");
        } else if (user.getState() == 1) {
            headImag.setText("");
            mineTvIsAuthentication.setBackgroundResource(R.drawable.bg_14px_authentication_no);
            mineTvIsAuthentication.setText("未激活");
        }
    }

    @Override
    protected void initViews() {
        setTitle("个人中心");
    }

    /**
     * Stays null until initListeners runs, and the click and result callbacks dereference it
     * without a check.
     */
    private PhotoPicker photoPicker;
    @Override
    protected void initListeners() {
        photoPicker = new PhotoPicker(mContext);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    @OnClick({R.id.mine_img_set,R.id.touxiang, R.id.mine_ll_my_cardbag, R.id.mine_ll_authentication, R.id.mine_ll_code, R.id.mine_ll_agency, R.id.mine_ll_deal_cencer, R.id.mine_ll_fen_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_img_set:
                IntentNavigator.openActivity(this, SettingActivity.class);
                break;
            case R.id.touxiang:
                // The picker hands back the chosen image. The upload reply comes back through
                // handleSuccess under "User/headpic".
                photoPicker.showPopup((path)->{
                    showLoadingDialog(false);
                    requestHelper.uploadHeadPic(path,this,this);
                });
                break;
            case R.id.mine_ll_my_cardbag:
                IntentNavigator.openActivity(this, MyCardBagActivity.class);
                break;
            case R.id.mine_ll_authentication:
                // Request code 9000 is the value onActivityResult checks to apply the verified
                // state.
                IntentNavigator.openActivityCheckingLogin(this, RealNameSystemActivity.class,9000);
                break;
            case R.id.mine_ll_code:
                // This row and the three below only show the same toast and open nothing.
                PopupHelper.showShortToast(mContext, "攻城狮正在快马加鞭，请耐心等待！");

                break;
            case R.id.mine_ll_agency:
                PopupHelper.showShortToast(mContext, "攻城狮正在快马加鞭，请耐心等待！");

                break;
            case R.id.mine_ll_deal_cencer:
                PopupHelper.showShortToast(mContext, "攻城狮正在快马加鞭，请耐心等待！");

                break;
            case R.id.mine_ll_fen_detail:
                PopupHelper.showShortToast(mContext, "攻城狮正在快马加鞭，请耐心等待！");

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker sees every result first, whatever the request code.
        photoPicker.handleActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result for 9000 counts; resultCode is not checked.
        if (data != null&&requestCode==9000){
            headImag.setText("已认证");
            mineTvIsAuthentication.setBackgroundResource(R.drawable.bg_14px_authentication);
            mineTvIsAuthentication.setText("已认证");
            mineLlAuthentication.setTouch(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        photoPicker.onPermissionResult(requestCode,permissions,grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
