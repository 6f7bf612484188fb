/*
 * Binds a sectioned list of repayment entries. Header rows show an amount and a time, and content
 * rows show an execution state as an icon, a label and a colour, together with a title, a fee and
 * a time. BaseSectionQuickAdapter sends header rows to convertHead and all other rows to convert.
 * Both cast the row to MySection and hand it to bindHead or bindContent, so every item in the list
 * must be a MySection.
 */
package com.dorvelix.uka.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.dorvelix.uka.R;
import com.dorvelix.uka.bean.MySection;

import java.util.List;

public class NewProgramAdapter extends BaseSectionQuickAdapter {


    public NewProgramAdapter(List data) {
        super(R.layout.item_new_program_content, R.layout.item_new_program_head, data);

    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity section) {
        bindHead(helper, (MySection) section);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindContent(helper, (MySection) item);

    }

    /**
     * 绑定头部
     */
    protected void bindHead(BaseViewHolder helper, MySection mySection) {

        helper.setText(R.id.item_head_price, "还款：￥" + mySection.header)
                .setText(R.id.item_head_time, mySection.getTime());
        // Only the header at adapter position 1 hides emptyview_view, and every other header shows
        // it. Both branches are needed because a recycled view keeps the visibility it had for its
        // last row.
        if (helper.getAdapterPosition() == 1) {
            helper.setVisible(R.id.emptyview_view, false);
        } else {
            helper.setVisible(R.id.emptyview_view, true);
        }

    }

    /**
     * 绑定内容
     */
    protected void bindContent(BaseViewHolder helper, MySection mySection) {

        // The state string picks the icon, label and colour: "0" and "1" share the gray icon and
        // text, and "2" uses the unexecuted icon. Any other value, including an unexpected one,
        // falls through to the success style. The state must not be null, since equals is called
        // on it.
        if (mySection.t.getState().equals("0")) {
            helper.setImageResource(R.id.item_img_type, R.mipmap.icon_notime)
                    .setText(R.id.item_tv_type, "未执行")
                    .setTextColor(R.id.item_tv_type, mContext.getResources().getColor(R.color.gray_9));
        } else if (mySection.t.getState().equals("1")) {
            helper.setImageResource(R.id.item_img_type, R.mipmap.icon_notime)
                    .setText(R.id.item_tv_type, "执行中")
                    .setTextColor(R.id.item_tv_type, mContext.getResources().getColor(R.color.gray_9));
        } else if (mySection.t.getState().equals("2")) {
            helper.setImageResource(R.id.item_img_type, R.mipmap.icon_unexecuted)
                    .setText(R.id.item_tv_type, "未成功")
                    .setTextColor(R.id.item_tv_type, mContext.getResources().getColor(R.color.bindCreditCard));
        } else {
            helper.setImageResource(R.id.item_img_type, R.mipmap.icon_succeed)
                    .setText(R.id.item_tv_type, " 成 功 ")
                    .setTextColor(R.id.item_tv_type, mContext.getResources().getColor(R.color.label_red));
        }

        // The title joins type and price; for example, type "A" and price "100" give "A（￥100）".
        helper.setText(R.id.item_tv_title, mySection.t.getType() + "（￥" + mySection.t.getPrice() + "）")
                .setText(R.id.item_tv_content, "手续费￥" + mySection.t.getBrokerage())
                .setText(R.id.item_tv_time, mySection.t.getTime());


    }

}
