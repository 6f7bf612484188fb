/*
 * Shows a grid of share images, each with a selection marker. In delete mode a per-item checkbox
 * appears. When it is toggled, the bean's delete flag is updated and the Activity's select-all
 * checkbox cb_set_ss_psd is set to match whether every bean is now flagged. mContext must be an
 * Activity, because the select-all box is looked up through it.
 */
package com.dorvelix.uka.adapter;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvelix.uka.R;
import com.dorvelix.uka.bean.ShareDetailBean;
import com.dorvelix.uka.util.ImageLoader;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter {

    /**
     * Overwritten on each bind, so it holds only the checkbox of the row bound most recently.
     */
    CheckBox delCheckBox;//编辑状态下的删除选项选中框
    /**
     * The same list that was given to the superclass, so isAllSelected scans exactly the adapter's
     * items.
     */
    List<ShareDetailBean.ImgBean> data;

    public ShareAdapter(List data) {
        super(R.layout.adapter_share, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (ShareDetailBean.ImgBean) item);
    }

    /**
     * 绑定数据
     */

    protected void bindItem(final BaseViewHolder helper, final ShareDetailBean.ImgBean bean) {

        ImageLoader.loadImage(mContext, helper.getView(R.id.item_share_img), bean.getImg());
        if (bean.isSelect()) {
            helper.setVisible(R.id.item_share_sectet, true);
        } else {
            helper.setVisible(R.id.item_share_sectet, false);
        }

        // The delete checkbox is shown only for beans whose isdel flag is set; otherwise the else
        // branch hides it.
        if (bean.isdel()) {
            delCheckBox = helper.getView(R.id.item_cb_del);//编辑状态才会出现
            final CheckBox allCheckBox = (CheckBox) ((Activity) mContext).findViewById(R.id.cb_set_ss_psd);
            helper.setVisible(R.id.item_cb_del, true);

            // 复用的条目仍挂着上一个条目的监听，先移除再设置选中状态
            delCheckBox.setOnCheckedChangeListener(null);
            // The checkbox's state comes from the bean, because a recycled view keeps the last
            // row's checked state.
            if (bean.isdelSelect()) {
                delCheckBox.setChecked(true);
            } else {
                delCheckBox.setChecked(false);

            }


            // Each toggle writes the flag back to this bean and then recomputes the select-all box
            // from the whole list.
            delCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //刷新对应的条目状态
                    if (isChecked) {
                        bean.setIsdelSelect(true);

                    } else {
                        bean.setIsdelSelect(false);
                    }
                    //判断是不是所有的都选中了
                    if(isAllSelected()){
                        allCheckBox.setChecked(true);
                    }else {
                        allCheckBox.setChecked(false);
                    }


                }
            });

        } else {
            helper.setVisible(R.id.item_cb_del, false);
        }

    }

    /**
     * Returns false at the first bean that is not flagged and true otherwise. With three beans and
     * one unflagged it returns false, and an empty list returns true.
     */
    private boolean isAllSelected() {
            for(int i=0 ;i<data.size();i++){
                if(!data.get(i).isdelSelect()){
                    return false;
                }
            }
        return true;
    }

}
