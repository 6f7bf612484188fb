/*
 * Lists transactions with title, amount and time, and marks each one as successful or failed in a
 * fixed colour. convert casts every item to TransactionRecordBean.
 */
package com.dorvelix.uka.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvelix.uka.R;
import com.dorvelix.uka.bean.TransactionRecordBean;

import java.util.List;

public class TransactionRecordAdapter extends BaseQuickAdapter {


    public TransactionRecordAdapter(List data) {
        super(R.layout.adapter_transaction_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (TransactionRecordBean) item);
    }

    /**
     * 绑定数据
     */
    protected void bindItem(BaseViewHolder helper, TransactionRecordBean bean) {

        helper.setText(R.id.item_title,bean.getTitle())
                .setText(R.id.item_price,bean.getMoney())
                .setText(R.id.item_time,bean.getTime());
        // Only a state of exactly 1 counts as success in green. Every other value, such as 0 or 2,
        // shows failure in red.
        if(bean.getState() == 1){
            helper.setText(R.id.item_state,"交易成功")
                    .setTextColor(R.id.item_state, Color.parseColor("#23B714"));
        }else {
            helper.setText(R.id.item_state,"交易失败")
                    .setTextColor(R.id.item_state, Color.parseColor("#EA2910"));
        }
    }

}
