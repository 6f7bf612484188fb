/*
 * Looks up the refresh layout and the RecyclerView by id in the given source, casts each one and
 * stores it in the matching activity field; unbind sets both fields back to null.
 */
package com.dorvelix.uka.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorvelix.uka.R;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class PastRecordDetailActivity$$ViewBinder<T extends PastRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so the layout
        // must hold both views.
        view = finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.<MaterialSmoothRefreshLayout>castView(view, R.id.smoothRefreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
