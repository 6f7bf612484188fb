/*
 * Binds ShareActivity's views by id into its fields and routes clicks on the two tabs and the back
 * control to onViewClicked; unbind releases the field references. Each lookup uses
 * findRequiredView, so a layout missing any of these ids makes binding fail instead of leaving a
 * field null.
 */
package com.dorvelix.uka.ui.mine;

import android.view.View;

import com.dorvelix.uka.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so an error for a missing tab_one
    // reports both bindings that depend on it.
    view = finder.findRequiredView(source, R.id.tab_one, "field 'tabOne' and method 'onViewClicked'");
    target.tabOne = finder.castView(view, R.id.tab_one, "field 'tabOne'");
    // ButterKnife's DebouncingOnClickListener ignores a second tap that arrives before the first
    // has been handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_two, "field 'tabTwo' and method 'onViewClicked'");
    target.tabTwo = finder.castView(view, R.id.tab_two, "field 'tabTwo'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mViewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mViewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.img_share, "field 'imgShare'");
    target.imgShare = finder.castView(view, R.id.img_share, "field 'imgShare'");
    view = finder.findRequiredView(source, R.id.tv_del, "field 'tvDel'");
    target.tvDel = finder.castView(view, R.id.tv_del, "field 'tvDel'");
    view = finder.findRequiredView(source, R.id.share_title, "field 'shareTitle'");
    target.shareTitle = finder.castView(view, R.id.share_title, "field 'shareTitle'");
    view = finder.findRequiredView(source, R.id.share_bootom_1, "field 'shareBootom1'");
    target.shareBootom1 = finder.castView(view, R.id.share_bootom_1, "field 'shareBootom1'");
    view = finder.findRequiredView(source, R.id.share_bootom_2, "field 'shareBootom2'");
    target.shareBootom2 = finder.castView(view, R.id.share_bootom_2, "field 'shareBootom2'");
    // share_left is bound only for its click and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.share_left, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every field that bind assigned so the activity stops holding view references; the click
   * listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.tabOne = null;
    target.tabTwo = null;
    target.mViewPager = null;
    target.imgShare = null;
    target.tvDel = null;
    target.shareTitle = null;
    target.shareBootom1 = null;
    target.shareBootom2 = null;
  }
}
