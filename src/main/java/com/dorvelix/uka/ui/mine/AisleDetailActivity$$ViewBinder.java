/*
 * Binds the channel detail screen's list and pull-to-refresh layout into an AisleDetailActivity
 * through ButterKnife, and nulls both on unbind.
 */
package com.dorvelix.uka.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorvelix.uka.R;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class AisleDetailActivity$$ViewBinder<T extends AisleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    target.smoothRefreshLayout = finder.castView(view, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
  }

  /**
   * Clears both fields; callbacks that arrive after this would find them null.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.smoothRefreshLayout = null;
  }
}
