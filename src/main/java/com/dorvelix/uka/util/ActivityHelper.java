/*
 * Keeps a per-instance record of the last accepted tap and compares each new tap against it on the
 * uptime clock, so each screen needs its own ActivityHelper.
 */
package com.dorvelix.uka.util;

import android.os.SystemClock;

/**
 * Per-screen guard against double taps.
 */
public class ActivityHelper {

    private static final long MIN_CLICK_INTERVAL = 1000;
    // Starts one interval back so the first tap always passes, even on a clock that starts near 0.
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * True when called again within a second of the last accepted call; the caller then drops
     * the tap.
     */
    public boolean isFastClick() {
        // Uptime is counted since boot and does not jump when the user changes the wall clock.
        long now = SystemClock.uptimeMillis();
        // Example: last accepted tap at 5000 ms and a call at 5800 gives 800 < 1000, so the tap is
        // rejected; lastClickTime stays unchanged, so rejected taps do not push the window further
        // out.
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
