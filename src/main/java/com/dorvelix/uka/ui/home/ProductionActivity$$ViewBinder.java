/*
 * Connects ProductionActivity's layout to its view fields and its single click handler. bind looks
 * up each view by id in source, casts it to the field's type and stores it on the target. It
 * attaches debounced listeners to five views, and every listener forwards to onViewClicked. unbind
 * nulls the same 19 fields so the activity stops holding its views, but it leaves the listeners
 * set by bind in place. Binding has to run after the layout is inflated, because findRequiredView
 * fails for any id it cannot find.
 */
package com.dorvelix.uka.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;
import com.dorvelix.uka.view.MyButton;
import com.dorvelix.uka.view.MyTextView;

/**
 * ButterKnife finds this binder by the activity's class name plus "$$ViewBinder" and runs it when
 * ButterKnife.bind is called on the activity. The generic bound lets the same binder serve
 * subclasses of ProductionActivity.
 */
public class ProductionActivity$$ViewBinder<T extends ProductionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener call applies to the
        // view found just before it.
        View view;
        // findRequiredView throws when the id is absent from the inflated layout, and the quoted
        // description names the field in that error message.
        view = finder.findRequiredView(source, R.id.item_card_first_month, "field 'itemCardFirstMonth'");
        // castView casts to the field's declared type, so a layout element of another type fails
        // here at bind time rather than at first use.
        target.itemCardFirstMonth = finder.castView(view, R.id.item_card_first_month, "field 'itemCardFirstMonth'");
        view = finder.findRequiredView(source, R.id.item_card_scond_month, "field 'itemCardScondMonth'");
        target.itemCardScondMonth = finder.castView(view, R.id.item_card_scond_month, "field 'itemCardScondMonth'");
        view = finder.findRequiredView(source, R.id.item_img_card_type_right, "field 'itemImgCardTypeRight'");
        target.itemImgCardTypeRight = finder.castView(view, R.id.item_img_card_type_right, "field 'itemImgCardTypeRight'");
        view = finder.findRequiredView(source, R.id.item_img_card_type, "field 'itemImgCardType'");
        target.itemImgCardType = finder.castView(view, R.id.item_img_card_type, "field 'itemImgCardType'");
        view = finder.findRequiredView(source, R.id.item_bank_name, "field 'itemBankName'");
        target.itemBankName = finder.castView(view, R.id.item_bank_name, "field 'itemBankName'");
        view = finder.findRequiredView(source, R.id.item_card_type, "field 'itemCardType'");
        target.itemCardType = finder.castView(view, R.id.item_card_type, "field 'itemCardType'");
        view = finder.findRequiredView(source, R.id.item_card_account, "field 'itemCardAccount'");
        target.itemCardAccount = finder.castView(view, R.id.item_card_account, "field 'itemCardAccount'");
        // This view gets both a field and a click handler, and the description string names both.
        view = finder.findRequiredView(source, R.id.item_btn_repayment, "field 'itemBtnRepayment' and method 'onViewClicked'");
        target.itemBtnRepayment = finder.castView(view, R.id.item_btn_repayment, "field 'itemBtnRepayment'");
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
        // click's re-enable has run on the main thread, and forwards every other click through
        // doClick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // All five handlers call the same onViewClicked, which tells the views
                        // apart by getId().
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.item_ll_background, "field 'item_ll_background'");
        target.item_ll_background = finder.castView(view, R.id.item_ll_background, "field 'item_ll_background'");
        view = finder.findRequiredView(source, R.id.production_tv_start_data, "field 'productionTvStartData'");
        target.productionTvStartData = finder.castView(view, R.id.production_tv_start_data, "field 'productionTvStartData'");
        view = finder.findRequiredView(source, R.id.production_tv_end_data, "field 'productionTvEndData'");
        target.productionTvEndData = finder.castView(view, R.id.production_tv_end_data, "field 'productionTvEndData'");
        view = finder.findRequiredView(source, R.id.production_et_account_price, "field 'productionEtAccountPrice'");
        target.productionEtAccountPrice = finder.castView(view, R.id.production_et_account_price, "field 'productionEtAccountPrice'");
        view = finder.findRequiredView(source, R.id.production_et_card_price, "field 'productionEtCardPrice'");
        target.productionEtCardPrice = finder.castView(view, R.id.production_et_card_price, "field 'productionEtCardPrice'");
        view = finder.findRequiredView(source, R.id.production_tv_change_address, "field 'productionTvChangeAddress' and method 'onViewClicked'");
        target.productionTvChangeAddress = finder.castView(view, R.id.production_tv_change_address, "field 'productionTvChangeAddress'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.item_tv_amount_of_planning, "field 'amountOfPlanning'");
        target.amountOfPlanning = finder.castView(view, R.id.item_tv_amount_of_planning, "field 'amountOfPlanning'");
        view = finder.findRequiredView(source, R.id.item_tv_amount_of_ending, "field 'amountOfEnding'");
        target.amountOfEnding = finder.castView(view, R.id.item_tv_amount_of_ending, "field 'amountOfEnding'");
        view = finder.findRequiredView(source, R.id.item_tv_execute, "field 'tvExecute'");
        target.tvExecute = finder.castView(view, R.id.item_tv_execute, "field 'tvExecute'");
        view = finder.findRequiredView(source, R.id.item_tv_service_charge, "field 'serviceCharge'");
        target.serviceCharge = finder.castView(view, R.id.item_tv_service_charge, "field 'serviceCharge'");
        view = finder.findRequiredView(source, R.id.tv_suggest, "field 'tvSuggest'");
        target.tvSuggest = finder.castView(view, R.id.tv_suggest, "field 'tvSuggest'");
        // start_data, end_data and add_bank_btn_confirm are looked up only to receive click
        // handlers; the activity keeps no field for them.
        view = finder.findRequiredView(source, R.id.production_ll_start_data, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.production_ll_end_data, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.add_bank_btn_confirm, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the 19 fields assigned in bind are cleared, and the three views that only have
        // listeners have nothing to clear.
        target.itemCardFirstMonth = null;
        target.itemCardScondMonth = null;
        target.itemImgCardTypeRight = null;
        target.itemImgCardType = null;
        target.itemBankName = null;
        target.itemCardType = null;
        target.itemCardAccount = null;
        target.itemBtnRepayment = null;
        target.item_ll_background = null;
        target.productionTvStartData = null;
        target.productionTvEndData = null;
        target.productionEtAccountPrice = null;
        target.productionEtCardPrice = null;
        target.productionTvChangeAddress = null;
        target.amountOfPlanning = null;
        target.amountOfEnding = null;
        target.tvExecute = null;
        target.serviceCharge = null;
        target.tvSuggest = null;
    }
}
