/*
 * Connects TransactionRecordActivity's recycler view and refresh layout fields to their views by
 * id in bind. Each lookup is required, so a missing id fails there. Both fields are cleared in
 * unbind so the activity stops holding the views.
 */
package com.dorvelix.uka.ui.mine;

import butterknife.ButterKnife;

import com.dorvelix.uka.R;

public class TransactionRecordActivity$$ViewBinder<T extends TransactionRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    target.smoothRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'"), R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.smoothRefreshLayout = null;
  }
}
