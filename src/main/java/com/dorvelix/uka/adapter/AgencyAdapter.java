/*
 * Binds each agent entry into an adapter_agency row. convert hands every item to bindAgent, which
 * first styles the row by the item's touch flag and then writes the name and amount.
 */
package com.dorvelix.uka.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvelix.uka.R;
import com.dorvelix.uka.bean.AgencyBean;

import java.util.List;

public class AgencyAdapter extends BaseQuickAdapter<AgencyBean.AgentBean,BaseViewHolder>{
    public AgencyAdapter(List<AgencyBean.AgentBean> data) {
        super(R.layout.adapter_agency,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgencyBean.AgentBean item) {
        bindAgent(helper,item);
    }

    protected void bindAgent(BaseViewHolder helper, AgencyBean.AgentBean item){
        // Both branches set the same four properties, so a recycled row that was touched is fully
        // reset when it shows an untouched item. A touched item gets the red frame, a visible type
        // tag and red text.
        if (item.isTouch()){
            helper.setBackgroundRes(R.id.agency_fl_tab,R.drawable.bg_6px_laber_red)
                    .setVisible(R.id.agency_tv_tab_type,true)
                    .setTextColor(R.id.agency_tv_tab_title,mContext.getResources().getColor(R.color.label_red))
                    .setTextColor(R.id.agency_tv_tab_content,mContext.getResources().getColor(R.color.label_red));
        }else {
            helper.setBackgroundRes(R.id.agency_fl_tab,R.drawable.bg_6px_gray999)
                    .setVisible(R.id.agency_tv_tab_type,false)
                    .setTextColor(R.id.agency_tv_tab_title,mContext.getResources().getColor(R.color.black))
                    .setTextColor(R.id.agency_tv_tab_content,mContext.getResources().getColor(R.color.gray_88));
        }
        // The amount is wrapped in a yuan sign and suffix, so a money value of 12.5 shows as
        // ￥12.5元. This text is the same in both states and is written after the styling.
        helper.setText(R.id.agency_tv_tab_title,item.getName())
                .setText(R.id.agency_tv_tab_content,"￥"+item.getMoney()+"元");
    }
}
