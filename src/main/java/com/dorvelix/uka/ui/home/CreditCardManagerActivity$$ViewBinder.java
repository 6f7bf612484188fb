package com.dorvelix.uka.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;
import com.dorvelix.uka.view.MyLinearLayout;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class CreditCardManagerActivity$$ViewBinder<T extends CreditCardManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mRefreshLayout = (MaterialSmoothRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'"), R.id.smoothRefreshLayout, "field 'mRefreshLayout'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
        // One lookup serves both the field and the onViewClicked handler.
        // DebouncingOnClickListener drops rapid repeat taps.
        View view = (View) finder.findRequiredView(source, R.id.credit_ll_addcard, "field 'creditLlAddcard' and method 'onViewClicked'");
        target.creditLlAddcard = (MyLinearLayout) finder.castView(view, R.id.credit_ll_addcard, "field 'creditLlAddcard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.creditLlAddcard = null;
    }
}
