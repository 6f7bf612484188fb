/*
 * Shows share materials as a title above an image, with ImageLoader loading each bean's image URL
 * into the row. convert casts every item to ShareDetailBean.ImgBean.
 */
package com.dorvelix.uka.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvelix.uka.R;
import com.dorvelix.uka.bean.ShareDetailBean;
import com.dorvelix.uka.util.ImageLoader;

import java.util.List;

public class ShareMaterialAdapter extends BaseQuickAdapter {


    public ShareMaterialAdapter(List data) {
        super(R.layout.adapter_share_material, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (ShareDetailBean.ImgBean) item);
    }

    /**
     * 绑定数据
     */
    protected void bindItem(BaseViewHolder helper, ShareDetailBean.ImgBean bean) {

        // The title and the image come from the same bean, so a recycled row always shows a
        // matching pair.
        helper.setText(R.id.item_material_title, bean.getTitle());
        ImageLoader.loadImage(mContext,
                helper.getView(R.id.item_material_img),
                bean.getImg());

    }

}
