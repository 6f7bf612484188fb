/*
 * Lists cloud quick-pay transaction records in adapter_transaction_record rows. convert calls
 * bindRecord, which writes the name, price and time and then maps the integer state to a status
 * word and color.
 */
package com.dorvelix.uka.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvelix.uka.R;
import com.dorvelix.uka.bean.CloudSwipingRecordBean;

import java.util.List;

public class CloudRecordAdapter extends BaseQuickAdapter<CloudSwipingRecordBean.ListBean,BaseViewHolder> {
    public CloudRecordAdapter(List<CloudSwipingRecordBean.ListBean> data) {
        super(R.layout.adapter_transaction_record,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudSwipingRecordBean.ListBean item) {
        bindRecord(helper,item);
    }

    /**
     * 云闪刷
     */
    protected void bindRecord(BaseViewHolder helper, CloudSwipingRecordBean.ListBean item){
        helper.setText(R.id.item_title,item.getName())
                .setText(R.id.item_price, item.getPrice())
                .setText(R.id.item_time,item.getTime());

        // State 9 is success, states 0, 2 and 4 share the failure label, and 1 is in progress. Any
        // other state sets nothing, so a recycled row keeps its previous status text and color.
        switch (item.getState()){
            case 9:
                helper.setText(R.id.item_state,"交易成功")
                        .setTextColor(R.id.item_state, Color.parseColor("#23B714"));
                break;
            case 0:
            case 2:
            case 4:
                helper.setText(R.id.item_state,"交易失败")
                        .setTextColor(R.id.item_state, Color.parseColor("#EA2910"));
                break;
            case 1:
                helper.setText(R.id.item_state,"交易进行中")
                        .setTextColor(R.id.item_state,Color.parseColor("#F2B100"));
                break;
        }
    }
}
