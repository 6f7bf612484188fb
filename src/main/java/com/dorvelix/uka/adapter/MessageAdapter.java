/*
 * Shows push messages in the shared adapter_message row. bindMessage writes the title, content and
 * creation time and toggles the item_hit marker by read state.
 */
package com.dorvelix.uka.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvelix.uka.R;
import com.dorvelix.uka.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean.ListsBean,BaseViewHolder> {
    public MessageAdapter(List<MessageBean.ListsBean> data) {
        super(R.layout.adapter_message,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.ListsBean item) {
        bindMessage(helper,item);
    }

    protected void bindMessage(BaseViewHolder helper, MessageBean.ListsBean item){
        // setGone shows the marker only when is_read is 0, so unread messages carry it and any
        // other value removes it.
        helper.setText(R.id.item_tittle,item.getPush_title())
                .setText(R.id.item_content,item.getPush_content())
                .setGone(R.id.item_hit, item.getIs_read() == 0)
                .setText(R.id.item_time,item.getCreate_time());
    }
}
