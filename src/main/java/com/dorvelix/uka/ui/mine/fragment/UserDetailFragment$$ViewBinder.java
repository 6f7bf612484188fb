/*
 * Binds the RecyclerView and the MaterialSmoothRefreshLayout into the fragment's fields by id and
 * nulls both on unbind; findRequiredView throws if either id is missing from the layout.
 */
package com.dorvelix.uka.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvelix.uka.R;

public class UserDetailFragment$$ViewBinder<T extends UserDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    target.smoothRefreshLayout = finder.castView(view, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.smoothRefreshLayout = null;
  }
}
