/*
 * Binds payment channel entries into adapter_aisle rows. bindAisle writes the alias, limits and
 * rate text. It then picks which of two widgets to show, the open prompt or the select icon, from
 * three string flags read in order: status, then valid, then default_channel.
 */
package com.dorvelix.uka.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvelix.uka.R;
import com.dorvelix.uka.bean.AisleBean;

import java.util.List;

public class AisleAdapter extends BaseQuickAdapter<AisleBean,BaseViewHolder>{
    public AisleAdapter(List<AisleBean> data) {
        super(R.layout.adapter_aisle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AisleBean item) {
        bindAisle(helper,item);
    }

    protected void bindAisle(BaseViewHolder helper, AisleBean item){
        // The rate text joins a percentage and a fixed fee, so rate 0.6 and fixed_rate 2 give
        // 费率：0.6%+2元.
        helper.setText(R.id.item_img_aisle,item.getAlias())
                .setText(R.id.item_img_explain,"单笔限额"+item.getOne_quota()+"元 单日限额"+item.getDay_quota()+"元")
                .setText(R.id.item_img_rate,"费率："+item.getRate()+"%+"+item.getFixed_rate()+"元");
        // setGone(id, true) shows a view and false removes it, so status 0 hides both widgets.
        // Statuses other than 0 and 1 change nothing, and because the flags are switched on as
        // Strings, a null flag throws.
        switch (item.getStatus()){
            case "0":
                helper.setGone(R.id.item_tv_dredge,false)
                        .setGone(R.id.item_img_select,false);
                break;
            case "1":
                // With status 1, valid 1 shows only the open prompt and valid 0 shows only the
                // select icon.
                switch (item.getValid()){
                    case "1":
                        helper.setGone(R.id.item_tv_dredge,true)
                                .setGone(R.id.item_img_select,false);
                        break;
                    case "0":
                        helper.setGone(R.id.item_tv_dredge,false)
                                .setGone(R.id.item_img_select,true);
                        // The checked icon marks the default channel and the unchecked icon marks
                        // the others; any other value leaves the icon as it was.
                        switch (item.getDefault_channel()){
                            case "1":
                                helper.setImageResource(R.id.item_img_select, R.mipmap.icon_cp_yes);
                                break;
                            case "0":
                                helper.setImageResource(R.id.item_img_select, R.mipmap.icon_cp_no);
                                break;
                        }
                        break;
                }
                break;
        }
    }
}
