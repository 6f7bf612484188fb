/*
 * Attaches GestureActivity's three view fields to the views found by id in the source, and sends
 * clicks on the two text views to the activity's onClick through debouncing listeners. bind must
 * run before the activity touches these fields, and unbind nulls them so the activity no longer
 * holds the views.
 */
package com.dorvelix.uka.ui.set;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvelix.uka.R;

public class GestureActivity$$ViewBinder<T extends GestureActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.act_gesture_lock_9_view, "field 'actGestureLock9View'");
        target.actGestureLock9View = finder.castView(view, R.id.act_gesture_lock_9_view, "field 'actGestureLock9View'");
        // The view found here gets both the field and the click listener, so the field and the
        // click source are the same view.
        view = finder.findRequiredView(source, R.id.act_gesture_forget, "field 'actGestureForget' and method 'onClick'");
        target.actGestureForget = finder.castView(view, R.id.act_gesture_forget, "field 'actGestureForget'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.act_gesture_forget2, "field 'actGestureForget2' and method 'onClick'");
        target.actGestureForget2 = finder.castView(view, R.id.act_gesture_forget2, "field 'actGestureForget2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on the views.
        target.actGestureLock9View = null;
        target.actGestureForget = null;
        target.actGestureForget2 = null;
    }
}
