/*
 * A single static slot holds the latest toast. Each show cancels that toast, shows a new one, and
 * schedules a cancel after the requested time on the main thread.
 */
package com.dorvelix.uka.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast shown for a given time; a new one replaces the one still on screen.
 */
public class ToastUtil {

    /**
     * Static, so all ToastUtil instances share it and replace one another's toasts.
     */
    private static Toast current;

    /**
     * durationMs up to 2000 uses the short toast, longer the long one; it is cancelled after
     * durationMs (a toast cannot stay longer than the long duration).
     */
    public void show(Context context, String text, int durationMs) {
        if (current != null) {
            current.cancel();
        }
        // The application context is used so the toast does not keep the activity alive.
        final Toast toast = Toast.makeText(context.getApplicationContext(), text,
                durationMs <= 2000 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        current = toast;
        toast.show();
        // Cancels this toast only, not whatever is current by then. Example: 1500 ms uses the
        // short toast and cancels it after 1.5 s.
        new Handler(Looper.getMainLooper()).postDelayed(toast::cancel, durationMs);
    }
}
