/*
 * Shows the entries of a repayment plan. Each row has an ordinal title, a price, a time and a
 * status label on item_tv_edit. The label is visible only when the adapter was built with edit set
 * to true, and it is registered for the adapter's child-click callback. convert casts each item to
 * PreviewProgramBean.PlanBean.
 */
package com.dorvelix.uka.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvelix.uka.R;
import com.dorvelix.uka.bean.PreviewProgramBean;

import java.util.List;

public class ProgramAdapter extends BaseQuickAdapter {


    /**
     * Stays false when the one-argument constructor is used, so the status label is hidden.
     */
    private boolean editable;

    public ProgramAdapter(List data) {
        super(R.layout.item_program, data);
    }

    public ProgramAdapter(List data, boolean edit) {
        super(R.layout.item_program, data);
        this.editable = edit;
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (PreviewProgramBean.PlanBean) item);
    }


    /**
     * 绑定信息
     */
    protected void bindItem(BaseViewHolder helper, PreviewProgramBean.PlanBean nowPlanBean) {

        if (editable) {
            helper.setVisible(R.id.item_tv_edit, true);
        } else {
            helper.setVisible(R.id.item_tv_edit, false);
        }

        // The child-click registration happens even while the label is hidden. The title uses the
        // raw adapter position, so a row at position 3 reads "第3次".
        helper.addOnClickListener(R.id.item_tv_edit)
                .setText(R.id.item_tv_title, "第" + helper.getAdapterPosition()+ "次")
                .setText(R.id.item_tv_price, "￥" + nowPlanBean.getPrice())
                .setText(R.id.item_tv_time, nowPlanBean.getTime());
        // The order here differs from the other adapters: "0" is 未完成 in gray, "1" is 已完成, "2" is
        // 执行中, and any other value is 终止, all three on the golden badge. The state must be
        // non-null.
        if (nowPlanBean.getState().equals("0")) {
            helper.setText(R.id.item_tv_edit, "未完成")
                    .setBackgroundRes(R.id.item_tv_edit, R.drawable.bg_23px_gray)
                    .setTextColor(R.id.item_tv_edit, mContext.getResources().getColor(R.color.gray_9));
        } else if (nowPlanBean.getState().equals("1")) {
            helper.setText(R.id.item_tv_edit, "已完成")
                    .setBackgroundRes(R.id.item_tv_edit, R.drawable.bg_23px_golden)
                    .setTextColor(R.id.item_tv_edit, mContext.getResources().getColor(R.color.label_red));
        } else if (nowPlanBean.getState().equals("2")) {
            helper.setText(R.id.item_tv_edit, "执行中")
                    .setBackgroundRes(R.id.item_tv_edit, R.drawable.bg_23px_golden)
                    .setTextColor(R.id.item_tv_edit, mContext.getResources().getColor(R.color.label_red));
        } else {
            helper.setText(R.id.item_tv_edit, "终止")
                    .setBackgroundRes(R.id.item_tv_edit, R.drawable.bg_23px_golden)
                    .setTextColor(R.id.item_tv_edit, mContext.getResources().getColor(R.color.label_red));
        }

    }
}
