/*
 * Shows announcement entries in the shared adapter_message row; convert passes each item to
 * bindAnnouncement, which writes the title, excerpt and time.
 */
package com.dorvelix.uka.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvelix.uka.R;
import com.dorvelix.uka.bean.AnnoincementBean;

import java.util.List;

public class AnnoincementAdapter extends BaseQuickAdapter<AnnoincementBean.ListsBean,BaseViewHolder>{
    public AnnoincementAdapter(List<AnnoincementBean.ListsBean> data) {
        super(R.layout.adapter_message,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnoincementBean.ListsBean item) {
        bindAnnouncement(helper,item);
    }

    protected void bindAnnouncement(BaseViewHolder helper, AnnoincementBean.ListsBean item){
        // Announcements carry no read flag, so item_hit is hidden on every bind, unlike
        // MessageAdapter, which toggles it by is_read.
        helper.setText(R.id.item_tittle,item.getTitle())
                .setText(R.id.item_content,item.getPost_excerpt())
                .setGone(R.id.item_hit,false)
                .setText(R.id.item_time,item.getTime());
    }
}
