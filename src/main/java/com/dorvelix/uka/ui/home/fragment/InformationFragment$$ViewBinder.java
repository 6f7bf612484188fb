/*
 * Binds InformationFragment's nine display views to their fields and sends clicks on four views to
 * the fragment's onViewClicked. Two of those four are also fields: the big number and the eye
 * icon. The left and right containers are looked up only to register a listener and are not
 * stored. Each findRequiredView and castView call takes a description naming the field and, where
 * there is one, the click method, and that text appears in the error when a view is missing or has
 * the wrong type. Every listener is a DebouncingOnClickListener, so rapid repeated taps become one
 * call to onViewClicked. unbind nulls all nine fields. It leaves the listeners on the views, so
 * the fragment must not touch these fields after its view is gone.
 */
package com.dorvelix.uka.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

public class InformationFragment$$ViewBinder<T extends InformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.information_title, "field 'informationTitle'");
    target.informationTitle = finder.castView(view, R.id.information_title, "field 'informationTitle'");
    view = finder.findRequiredView(source, R.id.information_title_plus, "field 'informationTitlePlus'");
    target.informationTitlePlus = finder.castView(view, R.id.information_title_plus, "field 'informationTitlePlus'");
    // The big number is both shown and tappable; a tap can open the income detail screen.
    view = finder.findRequiredView(source, R.id.information_title_num, "field 'informationTitleNum' and method 'onViewClicked'");
    target.informationTitleNum = finder.castView(view, R.id.information_title_num, "field 'informationTitleNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The eye icon toggles whether the values are masked.
    view = finder.findRequiredView(source, R.id.information_title_changge, "field 'informationTitleChangge' and method 'onViewClicked'");
    target.informationTitleChangge = finder.castView(view, R.id.information_title_changge, "field 'informationTitleChangge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.information_title_left, "field 'informationTitleLeft'");
    target.informationTitleLeft = finder.castView(view, R.id.information_title_left, "field 'informationTitleLeft'");
    view = finder.findRequiredView(source, R.id.information_title_left_num, "field 'informationTitleLeftNum'");
    target.informationTitleLeftNum = finder.castView(view, R.id.information_title_left_num, "field 'informationTitleLeftNum'");
    view = finder.findRequiredView(source, R.id.information_title_right, "field 'informationTitleRight'");
    target.informationTitleRight = finder.castView(view, R.id.information_title_right, "field 'informationTitleRight'");
    view = finder.findRequiredView(source, R.id.information_title_right_num1, "field 'informationTitleRightNum1'");
    target.informationTitleRightNum1 = finder.castView(view, R.id.information_title_right_num1, "field 'informationTitleRightNum1'");
    view = finder.findRequiredView(source, R.id.information_title_right_num2, "field 'informationTitleRightNum2'");
    target.informationTitleRightNum2 = finder.castView(view, R.id.information_title_right_num2, "field 'informationTitleRightNum2'");
    // The two containers below are found only to attach the shared click listener.
    view = finder.findRequiredView(source, R.id.information_title_left_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.information_title_right_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Only the nine fields are cleared; nothing is done to the two containers, which have no field.
   */
  @Override public void unbind(T target) {
    target.informationTitle = null;
    target.informationTitlePlus = null;
    target.informationTitleNum = null;
    target.informationTitleChangge = null;
    target.informationTitleLeft = null;
    target.informationTitleLeftNum = null;
    target.informationTitleRight = null;
    target.informationTitleRightNum1 = null;
    target.informationTitleRightNum2 = null;
  }
}
