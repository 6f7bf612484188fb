/*
 * Binds the single required photo_view into ShareBigPhotoActivity.photoView and clears it on
 * unbind.
 */
package com.dorvelix.uka.ui.mine;

import android.view.View;

import com.dorvelix.uka.R;

public class ShareBigPhotoActivity$$ViewBinder<T extends ShareBigPhotoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_view, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.photo_view, "field 'photoView'");
  }

  @Override public void unbind(T target) {
    target.photoView = null;
  }
}
