/*
 * Wires FeedbackActivity's layout to its fields and clicks. bind looks up each required view by id
 * in the source, casts it into the matching field, and attaches click listeners that all forward
 * to onViewClicked. unbind nulls the four view fields again.
 */
package com.dorvelix.uka.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error raised when the id is absent or the view
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.feedback_type_img_one, "field 'feedbackTypeImgOne'");
    target.feedbackTypeImgOne = finder.castView(view, R.id.feedback_type_img_one, "field 'feedbackTypeImgOne'");
    view = finder.findRequiredView(source, R.id.feedback_type_img_two, "field 'feedbackTypeImgTwo'");
    target.feedbackTypeImgTwo = finder.castView(view, R.id.feedback_type_img_two, "field 'feedbackTypeImgTwo'");
    view = finder.findRequiredView(source, R.id.deedback_advice, "field 'deedbackAdvice'");
    target.deedbackAdvice = finder.castView(view, R.id.deedback_advice, "field 'deedbackAdvice'");
    view = finder.findRequiredView(source, R.id.feedback_phone, "field 'feedbackPhone'");
    target.feedbackPhone = finder.castView(view, R.id.feedback_phone, "field 'feedbackPhone'");
    // The two type rows and the confirm button share one handler, which tells them apart by the
    // clicked view's id.
    view = finder.findRequiredView(source, R.id.feedback_type_one, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap on confirm does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_type_two, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.feedbackTypeImgOne = null;
    target.feedbackTypeImgTwo = null;
    target.deedbackAdvice = null;
    target.feedbackPhone = null;
  }
}
