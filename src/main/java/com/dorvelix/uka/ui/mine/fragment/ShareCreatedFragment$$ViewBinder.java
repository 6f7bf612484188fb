/*
 * Binds six views of the poster-sharing screen into the target fragment's fields by id, and wires
 * a debounced click on the large image to the fragment's onViewClicked. unbind nulls the same six
 * fields.
 */
package com.dorvelix.uka.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

public class ShareCreatedFragment$$ViewBinder<T extends ShareCreatedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, so each of these views
    // must exist. The string only labels the error message.
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.img_share_big, "field 'imgShareBig' and method 'onViewClicked'");
    target.imgShareBig = finder.castView(view, R.id.img_share_big, "field 'imgShareBig'");
    // The listener goes on the same view that was just cast into imgShareBig.
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so quick double
    // taps open the large photo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.shanre_ll_inDetail, "field 'shanreLlInDetail'");
    target.shanreLlInDetail = finder.castView(view, R.id.shanre_ll_inDetail, "field 'shanreLlInDetail'");
    view = finder.findRequiredView(source, R.id.shanre_tv_inDetail_price, "field 'shanreTvInDetailPrice'");
    target.shanreTvInDetailPrice = finder.castView(view, R.id.shanre_tv_inDetail_price, "field 'shanreTvInDetailPrice'");
    view = finder.findRequiredView(source, R.id.shanre_tv_inDetail_time, "field 'shanreTvInDetailTime'");
    target.shanreTvInDetailTime = finder.castView(view, R.id.shanre_tv_inDetail_time, "field 'shanreTvInDetailTime'");
    view = finder.findRequiredView(source, R.id.shanre_tv_inDetail_num, "field 'shanreTvInDetailNum'");
    target.shanreTvInDetailNum = finder.castView(view, R.id.shanre_tv_inDetail_num, "field 'shanreTvInDetailNum'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field after the view is gone keeps the fragment from holding stale view
    // references.
    target.mRecyclerView = null;
    target.imgShareBig = null;
    target.shanreLlInDetail = null;
    target.shanreTvInDetailPrice = null;
    target.shanreTvInDetailTime = null;
    target.shanreTvInDetailNum = null;
  }
}
