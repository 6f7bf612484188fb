/*
 * Looks up each view the address screen needs by id in the given source and stores it in the
 * matching field of the target activity. The current-location icon and the search button are both
 * wired to the activity's one click handler through debouncing listeners. bind must run before the
 * activity reads those fields, and unbind sets the same five fields back to null afterwards.
 */
package com.dorvelix.uka.ui.address;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.TextureMapView;
import com.dorvelix.uka.R;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mMapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mMapView, "field 'mMapView'");
    // This view is both kept in a field and given a click listener, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.iv_current_poi, "field 'ivCurrentPoi' and method 'onViewClicked'");
    target.ivCurrentPoi = finder.castView(view, R.id.iv_current_poi, "field 'ivCurrentPoi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgs_datouzheng, "field 'imgsDatouzheng'");
    target.imgsDatouzheng = finder.castView(view, R.id.imgs_datouzheng, "field 'imgsDatouzheng'");
    view = finder.findRequiredView(source, R.id.tv_search_city, "field 'tvSearchCity'");
    target.tvSearchCity = finder.castView(view, R.id.tv_search_city, "field 'tvSearchCity'");
    view = finder.findRequiredView(source, R.id.et_search_address, "field 'etSearchAddress'");
    target.etSearchAddress = finder.castView(view, R.id.et_search_address, "field 'etSearchAddress'");
    // The search button is looked up only to attach the listener; no field keeps it, which is why
    // unbind does not clear it.
    view = finder.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mMapView = null;
    target.ivCurrentPoi = null;
    target.imgsDatouzheng = null;
    target.tvSearchCity = null;
    target.etSearchAddress = null;
  }
}
