/*
 * Lazily created singleton that keeps open activities in the order they were added, oldest first.
 * Lookups by canonical class name scan from the newest end. The finish helpers iterate over a copy
 * of the list, because finish() removes each entry while they run. Each entry is removed twice,
 * once by finish() and once by removeActivity from onDestroy; the second removal finds nothing to
 * remove.
 */
package com.dorvelix.uka.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的界面栈：BaseActivity 在 onCreate 时加入、onDestroy 时移除。
 */
public class ActivityStack {

    private static ActivityStack instance;
    /**
     * Order is oldest first, so the last element is the most recently created screen.
     */
    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Adding the same instance again does nothing, so it is never held twice.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * canonicalName is the class's getCanonicalName().
     */
    public boolean containsActivity(String canonicalName) {
        return getActivity(canonicalName) != null;
    }

    /**
     * The most recently added activity of that class, or null.
     */
    public Activity getActivity(String canonicalName) {
        // Walks from the end, so when several instances of one class are open, the newest one
        // wins.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().getCanonicalName().equals(canonicalName)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Finishes every activity except keep (keep may be null: then all are finished).
     */
    public void finishAllExcept(Activity keep) {
        // Iterates over a copy because finish() removes from activities; removing from the live
        // list during a for-each would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            // This is an identity comparison, so only that exact instance is spared.
            if (activity != keep) {
                finish(activity);
            }
        }
    }

    public void finishActivities(Class<?>... classes) {
        for (Activity activity : new ArrayList<>(activities)) {
            for (Class<?> clazz : classes) {
                // Needs an exact class match; a subclass of a listed class is not finished.
                if (activity.getClass() == clazz) {
                    finish(activity);
                    // The activity is already finished, so the remaining classes are not checked.
                    break;
                }
            }
        }
    }

    /**
     * 退出应用：关闭所有界面。
     */
    public void exitApp(Context context) {
        finishAllExcept(null);
    }

    private void finish(Activity activity) {
        // Removed right away, so the stack no longer lists it even before its onDestroy runs.
        activities.remove(activity);
        // Skips activities that are already finishing so that finish() is not called on them
        // twice.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
