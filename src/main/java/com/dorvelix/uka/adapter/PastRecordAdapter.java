/*
 * Shows one card per past repayment plan. Each card lists the start date, the total money, the
 * fee, the planned and executed repayment counts, and the bill end date, followed by a status
 * badge whose text, colour and background follow the plan's state string. convert casts each item
 * to NewPreviewProgramBean.DetailedBean, so the list must hold only that type.
 */
package com.dorvelix.uka.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvelix.uka.R;
import com.dorvelix.uka.bean.NewPreviewProgramBean;

import java.util.List;

public class PastRecordAdapter extends BaseQuickAdapter {


    public PastRecordAdapter(List data) {
        super(R.layout.adapter_item_past_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (NewPreviewProgramBean.DetailedBean) item);
    }


    /**
     * 绑定信息
     */
    protected void bindItem(BaseViewHolder helper, NewPreviewProgramBean.DetailedBean nowPlanBean) {
        // The numbers are shown as the bean returns them. With a repayment count of 6 the line
        // reads "自动分期还款：6次".
        helper.setText(R.id.headview_tv_data, nowPlanBean.getStart())
                .setText(R.id.headview_tv_all_price, nowPlanBean.getMoney())
                .setText(R.id.headview_tv_service_charge, "手续费：" + nowPlanBean.getPoundage())
                .setText(R.id.headview_tv_num, "自动分期还款：" + nowPlanBean.getRepaymentNum() + "次")
                .setText(R.id.headview_tv_numed, "已执行：" + nowPlanBean.getImplementNum() + "次")
                .setText(R.id.headview_tv_time_ed, "账单截至：" + nowPlanBean.getEnd());

        // States "0" and "2" use the gray badge and "1" uses the golden one. Any other value shows
        // "已完成" on the golden badge. The state must be non-null because equals is called on it.
        if (nowPlanBean.getState().equals("0")) {
            helper.setText(R.id.item_tv_edit, "未执行")
                    .setTextColor(R.id.item_tv_edit, mContext.getResources().getColor(R.color.gray_9))
                    .setBackgroundRes(R.id.item_tv_edit, R.drawable.bg_23px_gray);

        } else if (nowPlanBean.getState().equals("1")) {
            helper.setText(R.id.item_tv_edit, "执行中")
                    .setTextColor(R.id.item_tv_edit, mContext.getResources().getColor(R.color.label_red))
                    .setBackgroundRes(R.id.item_tv_edit, R.drawable.bg_23px_golden);
        } else if (nowPlanBean.getState().equals("2")) {
            helper.setText(R.id.item_tv_edit, "未完成")
                    .setTextColor(R.id.item_tv_edit, mContext.getResources().getColor(R.color.gray_9))
                    .setBackgroundRes(R.id.item_tv_edit, R.drawable.bg_23px_gray);
        } else {
            helper.setText(R.id.item_tv_edit, "已完成")
                    .setTextColor(R.id.item_tv_edit, mContext.getResources().getColor(R.color.label_red))
                    .setBackgroundRes(R.id.item_tv_edit, R.drawable.bg_23px_golden);
        }

    }
}
