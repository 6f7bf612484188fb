/*
 * Shows the images returned by the same shareState request as a three-column grid, and a tap opens
 * that image's detail screen. lazyLoad builds the adapter and then requests; handleSuccess
 * replaces the grid with the reply's img list.
 */
package com.dorvelix.uka.ui.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.dorvelix.uka.R;
import com.dorvelix.uka.adapter.ShareMaterialAdapter;
import com.dorvelix.uka.base.BaseLazyFragment;
import com.dorvelix.uka.bean.ShareDetailBean;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.IntentNavigator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareMaterialFragment extends BaseLazyFragment {

    private ShareMaterialAdapter materialAdapter;
    private List<ShareDetailBean.ImgBean> imgList = new ArrayList<>();
    private int code;

    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    /**
     * The code is stored under "cj", which lazyLoad reads back; both share fragments use this key.
     */
    public static ShareMaterialFragment newInstance(int code) {

        ShareMaterialFragment contentFragment = new ShareMaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cj", code);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material;
    }


    @Override
    protected void lazyLoad() {
        code = getArguments().getInt("cj");
        /**
         * 资料图片
         */
        imgList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        materialAdapter = new ShareMaterialAdapter(imgList);
        mRecyclerView.setAdapter(materialAdapter);
        //点击资料详情
        materialAdapter.setOnItemClickListener((adapter, view, position) ->
                IntentNavigator.openShareMaterialDetail(mContext, (ShareDetailBean.ImgBean) materialAdapter.getData().get(position)));
        // The request is sent only after the adapter and click listener exist, so the reply can be
        // shown at once.
        showLoadingDialog(false);
        requestHelper.shareState(code, this, this);
    }

    @Override
    protected void handleSuccess(JSONObject object, String tag, boolean isSuccess) {
        // The tag is not checked, so every successful reply is read as data.img. A null or empty
        // list leaves the grid as it was, and a reply without data or img throws a JSONException
        // that is only printed.
        try {
            JSONObject jsonObject = object.getJSONObject("data");
            List<ShareDetailBean.ImgBean> list = JsonUtils.parseList(jsonObject.getString("img"), ShareDetailBean.ImgBean.class);
            if (list != null && list.size() > 0) {
                materialAdapter.setNewData(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleError(String tag, String message, JSONObject object) {

    }

}
