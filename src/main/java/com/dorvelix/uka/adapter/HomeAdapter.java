/*
 * Binds home-page course entries. bindChoice writes the title and time and loads the cover image
 * through ImageLoader. It then turns the item's comma-separated type string into up to two tag
 * views, each styled by setTypeTag from a code. Every branch sets the visibility of both tag
 * views.
 */
package com.dorvelix.uka.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvelix.uka.R;
import com.dorvelix.uka.bean.HomeBean;
import com.dorvelix.uka.util.ImageLoader;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeBean.ChoiceBean, BaseViewHolder> {

    public HomeAdapter(List<HomeBean.ChoiceBean> data) {
        super(R.layout.adapter_item_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.ChoiceBean item) {
        bindChoice(helper,item);
    }

    protected void bindChoice(BaseViewHolder helper, HomeBean.ChoiceBean item){
        helper.setText(R.id.item_home_course,item.getTitle())
                .setText(R.id.item_home_time,item.getTime());
        ImageView imageView = helper.getView(R.id.item_home_img);
        ImageLoader.loadImage(mContext,imageView,item.getImg());

        // The null check comes first because contains would throw on null; a null type then falls
        // through to isEmpty, which hides both tags.
        if (item.getType() != null && item.getType().contains(",")){
            helper.setVisible(R.id.item_home_tab1,true)
                    .setVisible(R.id.item_home_tab2,true);
            // Only the first two parts are used, so "1,3" gives 热门 and 财商学员 and "1,2,4" drops the
            // 4. String.split drops trailing empty parts, so "1," yields one element and split[1]
            // throws.
            String[] split = item.getType().split(",");
            setTypeTag(helper,split[0],R.id.item_home_tab1);
            setTypeTag(helper,split[1],R.id.item_home_tab2);
        }else if (TextUtils.isEmpty(item.getType())){
            helper.setVisible(R.id.item_home_tab1,false)
                    .setVisible(R.id.item_home_tab2,false);
        }else{
            // A single code such as "3" shows only the first tag.
            helper.setVisible(R.id.item_home_tab1,true)
                    .setVisible(R.id.item_home_tab2,false);
            setTypeTag(helper,item.getType(),R.id.item_home_tab1);
        }
    }

    /**
     * Unknown codes, including "", leave the tag's text and style as they were; a null code throws
     * in the switch.
     */
    private void setTypeTag(BaseViewHolder helper,String code,int id){
        switch (code){
            case "1":
                helper.setText(id,"热门")
                        .setTextColor(id,mContext.getResources().getColor(R.color.label_red))
                        .setBackgroundRes(id,R.mipmap.label_red);
                break;
            case "2":
                helper.setText(id,"投资理念")
                        .setTextColor(id,mContext.getResources().getColor(R.color.label_blue))
                        .setBackgroundRes(id,R.mipmap.label_blue);
                break;
            case "3":
                helper.setText(id,"财商学员")
                        .setTextColor(id,mContext.getResources().getColor(R.color.label_azure))
                        .setBackgroundRes(id,R.mipmap.label_azure);
                break;
            case "4":
                helper.setText(id,"资产配置")
                        .setTextColor(id,mContext.getResources().getColor(R.color.label_purple))
                        .setBackgroundRes(id,R.mipmap.label_purple);
                break;
            case "5":
                helper.setText(id,"投资策略")
                        .setTextColor(id,mContext.getResources().getColor(R.color.label_orange))
                        .setBackgroundRes(id,R.mipmap.label_orange);
                break;
        }
    }
}
