/*
 * Renders filter options as item_filtrate titles. bindFiltrate sets the title, colors it by the
 * item's type, and gives it the bg_10px_pink background when the status flag is set. Selection
 * therefore shows by changing an item's status and rebinding its row.
 */
package com.dorvelix.uka.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvelix.uka.R;
import com.dorvelix.uka.bean.FiltrateBean;

import java.util.List;

public class FiltrateAdapter extends BaseQuickAdapter<FiltrateBean,BaseViewHolder>{
    public FiltrateAdapter(List<FiltrateBean> data) {
        super(R.layout.item_filtrate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FiltrateBean item) {
        bindFiltrate(helper,item);
    }

    protected void bindFiltrate(BaseViewHolder helper, FiltrateBean item){
        helper.setText(R.id.item_title,item.getTitle());
        // Types 0 and 9 share one color and types 1 to 5 each have their own. Any other type keeps
        // whatever text color the view already had.
        switch (item.getType()){
            case 0:
                helper.setTextColor(R.id.item_title, Color.parseColor("#333333"));
                break;
            case 1:
                helper.setTextColor(R.id.item_title,Color.parseColor("#FF8000"));
                break;
            case 2:
                helper.setTextColor(R.id.item_title,Color.parseColor("#126AE4"));
                break;
            case 3:
                helper.setTextColor(R.id.item_title,Color.parseColor("#00D3DB"));
                break;
            case 4:
                helper.setTextColor(R.id.item_title,Color.parseColor("#00DB8B"));
                break;
            case 5:
                helper.setTextColor(R.id.item_title,Color.parseColor("#FFBF00"));
                break;
            case 9:
                helper.setTextColor(R.id.item_title,Color.parseColor("#333333"));
                break;
        }
        // Unselected rows get a transparent color resource as their background, which clears a
        // highlight left on a recycled view.
        if (item.isStatus()){
            helper.setBackgroundRes(R.id.item_title,R.drawable.bg_10px_pink);
        }else {
            helper.setBackgroundRes(R.id.item_title,R.color.transparent_100);
        }
    }
}
