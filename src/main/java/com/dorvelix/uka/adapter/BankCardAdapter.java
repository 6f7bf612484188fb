/*
 * Binds bank cards into one of three layouts, chosen by which constructor is used, and renders
 * them by a mode code stored at construction. bindBankCard first fills the shared header: delete
 * icon, bank name, last four digits, background color and two type icons. It also registers child
 * clicks for the delete and repayment buttons. It then branches on code: 1 shows bill
 * completeness, 2 shows a debit card, and any other value, including the default 0, shows a credit
 * card repayment plan.
 */
package com.dorvelix.uka.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvelix.uka.R;
import com.dorvelix.uka.bean.BankCardBean;
import com.dorvelix.uka.storage.UserSession;

import java.util.List;

public class BankCardAdapter extends BaseQuickAdapter<BankCardBean,BaseViewHolder> {

    /*
    * 1：显示账单状态
    * 2：储蓄卡
    * 其他：信用卡还款计划
    * */
    private int code = 0;

    @Override
    protected void convert(BaseViewHolder helper, BankCardBean item) {
        bindBankCard(helper,item);
    }

    /**
     * Uses layout_new_bank_card and leaves code at 0, so its rows take the credit-plan branch.
     */
    public BankCardAdapter(List<BankCardBean> data) {
        super(R.layout.layout_new_bank_card,data);
    }

    /**
     * Uses layout_bank_card with the caller's mode code.
     */
    public BankCardAdapter(List<BankCardBean> data, int code) {
        super(R.layout.layout_bank_card,data);
        this.code = code;
    }

    /**
     * Uses layout_bank_credit with the caller's mode code.
     */
    public BankCardAdapter(List<BankCardBean> data,int code,int style) {
        super(R.layout.layout_bank_credit,data);
        this.code = code;
    }

    protected void bindBankCard(BaseViewHolder helper, BankCardBean item){
        // The registered clicks reach the host through the adapter's child-click callback with the
        // view id, which is how delete is told apart from repayment. The bgcolor string must be
        // accepted by Color.parseColor, or binding throws. Only the last four characters of the
        // card number are shown, so a number ending in 1234 shows 1234, and a number shorter than
        // four characters throws.
        helper.setVisible(R.id.item_img_del,true)
                .addOnClickListener(R.id.item_img_del)
                .addOnClickListener(R.id.item_btn_repayment)
                .setBackgroundColor(R.id.item_ll_background, Color.parseColor(item.getBgcolor()))
                .setText(R.id.item_bank_name,item.getBank())
                .setText(R.id.item_card_account,item.getCardNumber().substring(item.getCardNumber().length()-4))
                .setImageResource(R.id.item_img_card_type, UserSession.getMipmapResId(mContext,item.getIcon()))
                .setImageResource(R.id.item_img_card_type_right,UserSession.getMipmapResId(mContext,item.getLabel()));

        // Percent is both printed and parsed for the progress bar, so it must be an integer
        // string: 85 prints 85% and fills the bar to 85, while a non-numeric value throws
        // NumberFormatException.
        if (code == 1){
            helper.setText(R.id.item_account_state,"账单完美状态："+item.getPercent()+"%")
                    .setProgress(R.id.pb_lever, Integer.parseInt(item.getPercent()))
                    .setText(R.id.item_card_first_month,item.getBill()+" / ")
                    .setText(R.id.item_card_scond_month," "+item.getRepayment());
            // The repayment button is hidden only for exactly "100". Both branches set it, so
            // recycled rows stay correct.
            if (item.getPercent().equals("100")){
                helper.setVisible(R.id.item_btn_repayment,false);
            }else {
                helper.setVisible(R.id.item_btn_repayment,true);
            }

        }else if(code == 2){
            // A debit card hides the month block and the repayment button but keeps the delete
            // icon that the header made visible.
            helper.setVisible(R.id.item_card_ll_month,false)
                    .setVisible(R.id.item_btn_repayment,false)
                    .setText(R.id.item_card_type,"储蓄卡");
        }else {
            // A credit plan reverses the debit settings: it shows the month block and the
            // repayment button and hides delete. The bill and repayment texts are cut before their
            // last 日, so 5日 shows 5, and a text without 日 makes lastIndexOf return -1, so
            // substring throws. Progress reads implementNum/repaymentNum期, for example 3/12期.
            helper.setVisible(R.id.item_card_ll_month,true)
                    .setVisible(R.id.item_btn_repayment,true)
                    .setVisible(R.id.item_img_del,false)
                    .setText(R.id.item_card_type,"信用卡")
                    .setText(R.id.item_card_first_month,item.getBill().substring(0,item.getBill().lastIndexOf("日")))
                    .setText(R.id.item_card_scond_month,item.getRepayment().substring(0,item.getRepayment().lastIndexOf("日")))
                    .setText(R.id.item_tv_amount_of_planning,item.getMoney()+"元")
                    .setText(R.id.item_tv_amount_of_ending,item.getStill()+"元")
                    .setText(R.id.item_tv_execute,item.getImplementNum()+"/"+item.getRepaymentNum()+"期")
                    .setText(R.id.item_tv_service_charge,item.getPoundage()+"元");

            // State codes 0, 1, 2 and 9 show the tag, each with its own text and color resource.
            // -1 removes the tag with setGone(false), and other codes leave it unchanged; a null
            // state throws in the switch.
            switch (item.getState()){
                case "0":
                    helper.setGone(R.id.item_card_tv_type,true)
                            .setText(R.id.item_card_tv_type,"计划未确认")
                            .setTextColor(R.id.item_card_tv_type,mContext.getResources().getColor(R.color.type_0));
                    break;
                case "1":
                    helper.setGone(R.id.item_card_tv_type,true)
                            .setText(R.id.item_card_tv_type,"计划执行中")
                            .setTextColor(R.id.item_card_tv_type,mContext.getResources().getColor(R.color.type_1));
                    break;
                case "2":
                    helper.setGone(R.id.item_card_tv_type,true)
                            .setText(R.id.item_card_tv_type,"计划已终止")
                            .setTextColor(R.id.item_card_tv_type,mContext.getResources().getColor(R.color.type_2));
                    break;
                case "9":
                    helper.setGone(R.id.item_card_tv_type,true)
                            .setText(R.id.item_card_tv_type,"计划已完成")
                            .setTextColor(R.id.item_card_tv_type,mContext.getResources().getColor(R.color.type_9));
                    break;
                case "-1":
                    helper.setGone(R.id.item_card_tv_type,false);
                    break;
            }

        }

    }
}
