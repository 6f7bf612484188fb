/*
 * Adapts the home data's carousel list. convert passes each entry to bindCarousel, which hands the
 * entry's img value and the adapter's context to ImageLoader for the item_recomment_img view.
 */
package com.dorvelix.uka.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvelix.uka.R;
import com.dorvelix.uka.bean.HomeBean;
import com.dorvelix.uka.util.ImageLoader;

import java.util.List;

/**
 * Carousel row that shows only an image, loaded through the same loadImage as the choice
 * list.
 */
public class HomeRecommendAdapter extends BaseQuickAdapter<HomeBean.CarouselBean,BaseViewHolder> {

    public HomeRecommendAdapter(List<HomeBean.CarouselBean> data) {
        super(R.layout.adapter_home_recommend,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.CarouselBean item) {
        bindCarousel(helper,item);
    }

    protected void bindCarousel(BaseViewHolder helper, HomeBean.CarouselBean item){
        // The image view is looked up on every bind, and loading or replacing the image on a
        // recycled row is left entirely to ImageLoader.
        ImageView imageView = helper.getView(R.id.item_recomment_img);
        ImageLoader.loadImage(mContext,imageView,item.getImg());
    }
}
