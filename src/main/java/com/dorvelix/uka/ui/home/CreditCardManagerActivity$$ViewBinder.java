/*
 * Binds CreditCardManagerActivity's three view fields from the layout by id and wires the add-card
 * view to onViewClicked. unbind clears the same three fields. findRequiredView throws when an id
 * is absent, and the field name is included in the message.
 */
package com.dorvelix.uka.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

public class CreditCardManagerActivity$$ViewBinder<T extends CreditCardManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'"), R.id.smoothRefreshLayout, "field 'mRefreshLayout'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
        View view = finder.findRequiredView(source, R.id.credit_ll_addcard, "field 'creditLlAddcard' and method 'onViewClicked'");
        target.creditLlAddcard = finder.castView(view, R.id.credit_ll_addcard, "field 'creditLlAddcard'");
        // DebouncingOnClickListener ignores further clicks until the current one has been posted,
        // so a quick double tap calls onViewClicked once.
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
