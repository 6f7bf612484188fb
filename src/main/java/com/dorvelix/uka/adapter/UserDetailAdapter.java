/*
 * Lists users with name, phone and time, plus a user-type label whose text and colour come from an
 * integer level. convert casts every item to UserDetailBean.InfoBean.
 */
package com.dorvelix.uka.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvelix.uka.R;
import com.dorvelix.uka.bean.UserDetailBean;

import java.util.List;

public class UserDetailAdapter extends BaseQuickAdapter {


    public UserDetailAdapter(List data) {
        super(R.layout.adapter_user_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (UserDetailBean.InfoBean) item);
    }

    /**
     * 绑定数据
     */
    protected void bindItem(BaseViewHolder helper, UserDetailBean.InfoBean bean) {
        helper.setText(R.id.item_title,bean.getName())
                .setText(R.id.item_phone,bean.getTel())
                .setText(R.id.item_time,bean.getTime());

        // Levels -1 through 7 each set a text and a colour. Levels 6 and 7 share the label "合伙人"
        // but use different colours. For any other level no case matches, so item_type keeps the
        // text and colour its recycled view had before.
        switch (bean.getLevel()) {
            case -1:
                helper.setText(R.id.item_type,"普通用户")
                        .setTextColor(R.id.item_type, Color.parseColor("#666666"));
                break;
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
            case 7:
                helper.setText(R.id.item_type,"合伙人")
                        .setTextColor(R.id.item_type, Color.parseColor("#DB0000"));
                break;

        }
    }

}
