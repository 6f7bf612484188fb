/*
 * Finds the refresh layout and list view in the past-records layout, casts them into the target's
 * fields, and clears both fields on unbind.
 */
package com.dorvelix.uka.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorvelix.uka.R;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class PastRecordActivity$$ViewBinder<T extends PastRecordActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so a
    // renamed view fails at bind time.
    view = finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.smoothRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; nothing else is detached.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
