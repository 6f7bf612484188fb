/*
 * Shows one material image received as a Serializable ImgBean in the "value" extra. Confirm sends
 * generateShare with the image's id; on success the server's msg is toasted, "refresh_share" is
 * posted so ShareActivity refreshes and returns to its first page, and this screen finishes.
 * initData reads the bean that initViews sets, so initViews must run first.
 */
package com.dorvelix.uka.ui.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.ShareDetailBean;
import com.dorvelix.uka.event.EventBus;
import com.dorvelix.uka.util.ImageLoader;
import com.dorvelix.uka.util.PopupHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareMaterialDetailActivity extends BaseActivity {

    @Bind(R.id.share_img)
    ImageView shareImg;
    ShareDetailBean.ImgBean shareImgBean;

    @Override
    protected void handleSuccess(JSONObject object, String requestUrl, boolean isOnSuccessWithRefresh) {
        try {
            // If "msg" is missing the exception is caught, and the event is still posted and the
            // screen still finishes.
            String msg = object.getString("msg");
            PopupHelper.showShortToast(mContext, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // ShareActivity's subscriber calls notifyDataSetChanged and selects page 0 on this string.
        EventBus.post("refresh_share");
        finish();
    }

    @Override
    protected void handleError(String errorCode, String msg, JSONObject response) {

    }

    @Override
    protected void initData() {

        ImageLoader.loadImage(mContext, shareImg, shareImgBean.getImg());
    }

    @Override
    protected void initViews() {
        hideTitleAndStatusBar();
        // Callers must pass the bean under "value"; initData dereferences it right away to load
        // the image.
        shareImgBean = (ShareDetailBean.ImgBean) getIntent().getExtras().getSerializable("value");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_material_detail;
    }

    @OnClick({R.id.share_left, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_left:
                finish();
                break;
            case R.id.btn_confirm:
                // The loading dialog is shown before the request; on success the screen finishes.
                showLoadingDialog(true);
                requestHelper.generateShare(shareImgBean.getId(), "", "", "",
                        this, this);
                break;
        }
    }


}
