/*
 * Fills an adapter_agency_cencer row for each member info entry. convert delegates to bindInfo,
 * which writes the name, phone, time, direct count and team count as plain text. It then labels
 * and colors the level tag from the item's integer level, which is the only part that varies by
 * case.
 */
package com.dorvelix.uka.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvelix.uka.R;
import com.dorvelix.uka.bean.AgencyDetailBean;

import java.util.List;

public class AgencyCencerAdapter extends BaseQuickAdapter<AgencyDetailBean.InfoBean,BaseViewHolder>{
    public AgencyCencerAdapter(List<AgencyDetailBean.InfoBean> data) {
        super(R.layout.adapter_agency_cencer,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgencyDetailBean.InfoBean item) {
        bindInfo(helper,item);
    }

    protected void bindInfo(BaseViewHolder helper, AgencyDetailBean.InfoBean item){
        // The two head counts get fixed prefixes, so a directNum of 3 becomes 直推人数：3 and a
        // groupNum of 10 becomes 团队人数：10.
        helper.setText(R.id.item_title,item.getName())
                .setText(R.id.item_phone,item.getTel())
                .setText(R.id.item_time,item.getTime())
                .setText(R.id.item_zhitui,"直推人数："+item.getDirectNum())
                .setText(R.id.item_team,"团队人数："+item.getGroupNum());
        // Levels 0 to 5 map to the service-provider tiers, plain first and then one to five stars,
        // and -1 is an ordinary user. Any other level sets nothing, so a recycled row keeps the
        // previous item's tag text and color.
        switch (item.getLevel()){
            case 0:
                helper.setText(R.id.item_type,"服务商")
                        .setTextColor(R.id.item_type, Color.parseColor("#191919"));
                break;
            case 1:
                helper.setText(R.id.item_type,"一星服务商")
                .setTextColor(R.id.item_type, Color.parseColor("#DB6E00"));
                break;
            case 2:
                helper.setText(R.id.item_type,"二星服务商")
                        .setTextColor(R.id.item_type, Color.parseColor("#126ae4"));
                break;
            case 3:
                helper.setText(R.id.item_type,"三星服务商")
                        .setTextColor(R.id.item_type, Color.parseColor("#00D3DB"));
                break;
            case 4:
                helper.setText(R.id.item_type,"四星服务商")
                        .setTextColor(R.id.item_type, Color.parseColor("#00DB8B"));
                break;
            case 5:
                helper.setText(R.id.item_type,"五星服务商")
                        .setTextColor(R.id.item_type, Color.parseColor("#FFBF00"));
                break;
            case 6:
                helper.setText(R.id.item_type,"合伙人")
                        .setTextColor(R.id.item_type, Color.parseColor("#D44600"));
                break;
            // Level 7 shows the same label as level 6; only the color tells the two apart.
            case 7:
                helper.setText(R.id.item_type,"合伙人")
                        .setTextColor(R.id.item_type, Color.parseColor("#DB0000"));
                break;
            case -1:
                helper.setText(R.id.item_type,"普通用户")
                        .setTextColor(R.id.item_type, Color.parseColor("#666666"));
                break;
        }
    }
}
