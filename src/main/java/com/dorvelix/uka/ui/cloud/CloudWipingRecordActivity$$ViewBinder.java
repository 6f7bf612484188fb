/*
 * Binds the record list's RecyclerView and its pull-to-refresh layout for
 * CloudWipingRecordActivity. Both lookups are required and cast to the field types.
 */
package com.dorvelix.uka.ui.cloud;

import butterknife.ButterKnife;

import com.dorvelix.uka.R;

public class CloudWipingRecordActivity$$ViewBinder<T extends com.dorvelix.uka.ui.cloud.CloudWipingRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    target.smoothRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'"), R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
  }

  /**
   * Clears both references on unbind.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.smoothRefreshLayout = null;
  }
}
