/*
 * Copies AnnouncementFragment's mRecyclerView and smoothRefreshLayout out of its layout on bind
 * and sets both back to null on unbind. Bind must therefore run before the fragment touches either
 * field.
 */
package com.dorvelix.uka.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvelix.uka.R;

public class AnnouncementFragment$$ViewBinder<T extends AnnouncementFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, and the message names this
    // field; castView then gives the view as the field's type.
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
