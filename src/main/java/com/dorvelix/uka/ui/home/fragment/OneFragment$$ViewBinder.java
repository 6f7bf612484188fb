/*
 * Connects OneFragment to its inflated layout. bind looks up three required views and stores them
 * in the fragment's banner, marquee and refresh-layout fields. It then attaches one listener to
 * each of four shortcut tiles, and every listener forwards to onViewClicked, which tells the tiles
 * apart by view id. unbind clears only the three fields, so the tile listeners stay on their
 * views.
 */
package com.dorvelix.uka.ui.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

public class OneFragment$$ViewBinder<T extends com.dorvelix.uka.ui.home.fragment.OneFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // member in that failure. castView then casts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.one_tv_upview, "field 'one_tv_upview'");
    target.one_tv_upview = finder.castView(view, R.id.one_tv_upview, "field 'one_tv_upview'");
    view = finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    target.smoothRefreshLayout = finder.castView(view, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    view = finder.findRequiredView(source, R.id.one_ll_card_manager, "method 'onViewClicked'");
    // The debouncing listener drops rapid repeat clicks before doClick forwards the view to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.one_ll_swiping_card, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.one_ll_supermaket, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.one_ll_buycar, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.banner = null;
    target.one_tv_upview = null;
    target.smoothRefreshLayout = null;
  }
}
