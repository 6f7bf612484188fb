/*
 * Helpers for the security-settings tests. newUser registers and logs in, openSecurity walks to
 * the menu, and reopen simulates leaving the app and starting it again. payPasswordIs asks the
 * backend, and draw turns a list of dot numbers into touch events on the gesture grid.
 */
package com.dorvelix.uka.ui.set;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.dorvelix.uka.AppDriver;
import com.dorvelix.uka.R;
import com.dorvelix.uka.api.ApiUrls;
import com.dorvelix.uka.base.AppConstants;
import com.takwolf.android.lock9.Lock9View;

import java.time.Duration;

/** Steps the security-settings tests share. */
final class SetSteps {
    /**
     * Every user made by newUser has this login password; tests also type it into login-password
     * dialogs.
     */
    static final String PASSWORD = "secret1";

    private SetSteps() {
    }

    /** A new user, logged in on the home screen. */
    static void newUser(AppDriver app, String tel) {
        app.register(tel, PASSWORD, "");
        app.login(tel, PASSWORD);
    }

    /** Home → 我的 → 安全设置. */
    static void openSecurity(AppDriver app) {
        app.clickText("我的");
        app.click(R.id.mine_ll_setting);
    }

    /** The person leaves the app (back twice on home) and opens it again later; stored data stays. */
    static void reopen(AppDriver app) {
        // Two backs leave home, so the app is no longer on screen before it is launched again.
        app.top().onBackPressed();
        app.top().onBackPressed();
        app.settle();
        // a new process: the app's static settings start from their first values again
        AppConstants.STATE_FLAG_ONE = AppConstants.JUST_LOGGED_IN = false;
        AppConstants.STATE_FLAG_THREE = AppConstants.OCR_TOKEN_READY = false;
        // The base URLs are set to the test backend's addresses again before the launch.
        ApiUrls.apiBaseUrl = app.backend.apiBaseUrl();
        ApiUrls.webBaseUrl = app.backend.webBaseUrl();
        app.launch();
        // Moves the clock on so that work the launch schedules for later has run before the caller
        // checks the top screen.
        app.advance(Duration.ofSeconds(4));
    }

    /** Whether the backend takes this as the user's pay password. */
    static boolean payPasswordIs(AppDriver app, String password) {
        // True only when the backend answers code 200.
        return app.callAs("Login/checkPwd", "type", "2", "password", password).getIntValue("code") == 200;
    }

    /** A finger drawn over the gesture grid through the dots numbered 1-9 (row by row), then lifted. */
    static void draw(AppDriver app, int... dots) {
        Lock9View grid = app.view(R.id.act_gesture_lock_9_view);
        // Each dot's cell is a third of the grid's width and a third of its height.
        float w = grid.getWidth() / 3f, h = grid.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // The point is the centre of the dot's cell: dot 6 gives column (6 - 1) % 3 = 2 and
            // row (6 - 1) / 3 = 1, so x = 2.5w and y = 1.5h.
            float x = w * ((dots[i] - 1) % 3 + 0.5f), y = h * ((dots[i] - 1) / 3 + 0.5f);
            // All events share the down time t. The first dot is the press, the rest are moves,
            // and the last dot also gets the lift, so a single dot makes a press and a lift, and
            // no dots make no events at all.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            touch(grid, t, action, x, y);
            if (i == dots.length - 1) {
                touch(grid, t, MotionEvent.ACTION_UP, x, y);
            }
        }
        app.settle();
    }

    private static void touch(Lock9View grid, long downTime, int action, float x, float y) {
        // The event time is read fresh for each event, with no meta state; the event is recycled
        // once the grid has handled it.
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        grid.dispatchTouchEvent(e);
        e.recycle();
    }
}
