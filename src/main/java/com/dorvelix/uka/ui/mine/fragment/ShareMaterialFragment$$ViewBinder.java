/*
 * Assigns the required RecyclerView to the fragment's mRecyclerView on bind and nulls it on
 * unbind; findRequiredView throws if the id is missing.
 */
package com.dorvelix.uka.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvelix.uka.R;

public class ShareMaterialFragment$$ViewBinder<T extends ShareMaterialFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
