/*
 * Wires UserDetailActivity's views to its fields by id and attaches its click handlers, then nulls
 * every bound field in unbind. Clicks go through DebouncingOnClickListener, which ignores taps
 * that come right after one it has just handled. The call icon calls the no-argument
 * onViewClicked. The director, direct-drive and team containers call onViewClicked(View), which
 * picks a pager page from the clicked view's id. The direct-drive and team containers get only a
 * listener and no field, so unbind has nothing of theirs to clear.
 */
package com.dorvelix.uka.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

public class UserDetailActivity$$ViewBinder<T extends UserDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Reused for each view that needs a listener, whether or not it is also kept as a field.
    View view;
    target.userDetailTvHead = finder.castView((View) finder.findRequiredView(source, R.id.user_detail_tv_head, "field 'userDetailTvHead'"), R.id.user_detail_tv_head, "field 'userDetailTvHead'");
    target.userDetailTvName = finder.castView((View) finder.findRequiredView(source, R.id.user_detail_tv_name, "field 'userDetailTvName'"), R.id.user_detail_tv_name, "field 'userDetailTvName'");
    target.userDetailTvLever = finder.castView((View) finder.findRequiredView(source, R.id.user_detail_tv_lever, "field 'userDetailTvLever'"), R.id.user_detail_tv_lever, "field 'userDetailTvLever'");
    target.userDetailTvTel = finder.castView((View) finder.findRequiredView(source, R.id.user_detail_tv_tel, "field 'userDetailTvTel'"), R.id.user_detail_tv_tel, "field 'userDetailTvTel'");
    target.userDetailTvReferrerName = finder.castView((View) finder.findRequiredView(source, R.id.user_detail_tv_referrer_name, "field 'userDetailTvReferrerName'"), R.id.user_detail_tv_referrer_name, "field 'userDetailTvReferrerName'");
    target.userDetailTvReferrerTel = finder.castView((View) finder.findRequiredView(source, R.id.user_detail_tv_referrer_tel, "field 'userDetailTvReferrerTel'"), R.id.user_detail_tv_referrer_tel, "field 'userDetailTvReferrerTel'");
    target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    // The description names both the field and the method, so a missing id reports both uses in
    // its error.
    view = (View) finder.findRequiredView(source, R.id.user_detail_img_call, "field 'userDetailImgCall' and method 'onViewClicked'");
    target.userDetailImgCall = finder.castView(view, R.id.user_detail_img_call, "field 'userDetailImgCall'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClickView) {
        // The call icon starts the permission flow in the activity rather than dialling here.
        target.onViewClicked();
      }
    });
    target.userDetailDirectDrive = finder.castView((View) finder.findRequiredView(source, R.id.user_detail_directDrive, "field 'userDetailDirectDrive'"), R.id.user_detail_directDrive, "field 'userDetailDirectDrive'");
    // Indicator bars are kept as plain View with no cast, since the activity only changes their
    // visibility.
    target.viewOne = (View) finder.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    target.userDetailTeam = finder.castView((View) finder.findRequiredView(source, R.id.user_detail_team, "field 'userDetailTeam'"), R.id.user_detail_team, "field 'userDetailTeam'");
    target.viewTwo = (View) finder.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    target.viewThree = (View) finder.findRequiredView(source, R.id.view_three, "field 'viewThree'");
    // The director container is also kept as a field, because handleSuccess changes its visibility.
    view = (View) finder.findRequiredView(source, R.id.user_detail_director_ll, "field 'userDetailDirectorLl' and method 'onViewClicked'");
    target.userDetailDirectorLl = finder.castView(view, R.id.user_detail_director_ll, "field 'userDetailDirectorLl'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View doClickView
      ) {
        target.onViewClicked(doClickView);
      }
    });
    // The toolbar and empty placeholder are bound so a successful reply can swap which one is
    // visible.
    target.toolbar_ll = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_ll, "field 'toolbar_ll'"), R.id.toolbar_ll, "field 'toolbar_ll'");
    target.viewEmpty = finder.castView((View) finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'"), R.id.view_empty, "field 'viewEmpty'");
    // Looked up only to attach a listener; no field keeps this view.
    view = (View) finder.findRequiredView(source, R.id.user_detail_directDrive_ll, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View doClickView
      ) {
        target.onViewClicked(doClickView);
      }
    });
    // Team container, like direct-drive, routes its id to the same onViewClicked(View) switch.
    view = (View) finder.findRequiredView(source, R.id.user_detail_team_ll, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View doClickView
      ) {
        target.onViewClicked(doClickView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here; the listeners stay attached to the views
    // themselves.
    target.userDetailTvHead = null;
    target.userDetailTvName = null;
    target.userDetailTvLever = null;
    target.userDetailTvTel = null;
    target.userDetailTvReferrerName = null;
    target.userDetailTvReferrerTel = null;
    target.viewpager = null;
    target.userDetailImgCall = null;
    target.userDetailDirectDrive = null;
    target.viewOne = null;
    target.userDetailTeam = null;
    target.viewTwo = null;
    target.viewThree = null;
    target.userDetailDirectorLl = null;
    target.toolbar_ll = null;
    target.viewEmpty = null;
  }
}
