/*
 * Binds the views of a MyCardBagFragment layout to its fields and releases them again. bind finds
 * each required view by id in the source through the finder, casts it to the field's type and
 * stores it on the target. The add-card row also gets a click listener that calls the target's
 * onViewClicked. unbind nulls the same five fields.
 */
package com.dorvelix.uka.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

public class MyCardBagFragment$$ViewBinder<T extends MyCardBagFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so a missing or wrongly typed view is reported
    // against that field.
    view = finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.smoothRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.add_card_title_ll, "field 'addCardTitlell' and method 'onViewClicked'");
    target.addCardTitlell = finder.castView(view, R.id.add_card_title_ll, "field 'addCardTitlell'");
    // DebouncingOnClickListener drops repeat clicks that come close together, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
    view = finder.findRequiredView(source, R.id.add_card_title, "field 'addCardTitle'");
    target.addCardTitle = finder.castView(view, R.id.add_card_title, "field 'addCardTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.addCardTitlell = null;
    target.viewEmpty = null;
    target.addCardTitle = null;
  }
}
