/*
 * Uses the same adapter_aisle row and the same limit and rate text as AisleAdapter, but instead of
 * toggling widgets it rewrites the item_tv_dredge label. For status 1, valid 0 shows 已开通 and valid
 * 1 shows 立即开通, each in its own color.
 */
package com.dorvelix.uka.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvelix.uka.R;
import com.dorvelix.uka.bean.AisleBean;

import java.util.List;

public class AisleDetailAdapter extends BaseQuickAdapter<AisleBean,BaseViewHolder> {
    public AisleDetailAdapter(List<AisleBean> data) {
        super(R.layout.adapter_aisle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AisleBean item) {
        bindAisleDetail(helper,item);
    }

    protected void bindAisleDetail(BaseViewHolder helper, AisleBean item){
        helper.setText(R.id.item_img_aisle,item.getAlias())
                .setText(R.id.item_img_explain,"单笔限额" + item.getOne_quota()+"元 单日限额"+item.getDay_quota()+"元")
                .setText(R.id.item_img_rate,"费率："+item.getRate()+"%+"+item.getFixed_rate()+"元");
        // Only status 1 combined with valid 0 or 1 touches the label. Any other combination leaves
        // what the layout or a recycled row set, and a null status or valid throws in the string
        // switch.
        switch (item.getStatus()){
            case "1":
                switch (item.getValid()){
                    case "0":
                        helper.setText(R.id.item_tv_dredge,"已开通")
                                .setTextColor(R.id.item_tv_dredge, Color.parseColor("#09C276"));
                        break;
                    case "1":
                        helper.setText(R.id.item_tv_dredge,"立即开通")
                                .setTextColor(R.id.item_tv_dredge, Color.parseColor("#DC0000"));
                        break;
                }
                break;
        }
    }
}
