/*
 * Static steps the agency, share and withdraw tests build on, each acting on an AppDriver the
 * caller owns. join creates a user and reads their id from a direct login call. login and tap
 * drive screens, and tap first moves the driver's clock on. lastLog, page and shownPage read back
 * what the app logged or shows, with page relying on shownPage to find the visible pager child.
 */
package com.dorvelix.uka.ui.agency;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvelix.uka.AppDriver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/** Steps the agency, share and withdraw tests share. */
final class AgencySteps {
    /**
     * Every user these steps create gets this one password, so join's API login and the screen
     * login both use it.
     */
    static final String PASSWORD = "secret1";

    private AgencySteps() {
    }

    /** Registers a user invited with inviteCode ("" for none); returns their own invite code (the user id). */
    static String join(AppDriver app, String tel, String inviteCode) {
        app.register(tel, PASSWORD, inviteCode);
        // Logging in over the API is the only way join learns the id, which later users pass as
        // their invite code.
        return app.call("Login/land", "tel", tel, "password", PASSWORD).getJSONObject("data").getString("id");
    }

    /** Logs in on the login screen and closes the new user's red packet: ends on the home screen. */
    static void login(AppDriver app, String tel) {
        app.login(tel, PASSWORD);
        if (app.onScreen("拆红包")) {
            app.clickText("关闭");
        }
    }

    /** A tap at a person's pace: these screens drop a tap within a second of the last (uptime clock). */
    static void tap(AppDriver app, int id) {
        app.advance(Duration.ofSeconds(1));
        app.click(id);
    }

    static void back(AppDriver app) {
        app.top().onBackPressed();
        app.settle();
    }

    /** The app's (or a library's) last log line under this tag, e.g. "throw": what the share stand-in reported. */
    static String lastLog(String tag) {
        String last = null;
        // Every entry is scanned and the match overwritten each time, so the newest message wins;
        // null comes back when no entry carries the tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals(tag)) {
                last = item.msg;
            }
        }
        return last;
    }

    /** Texts on the page the pager shows now (its scroll animation does not run here: found by position). */
    static List<String> page(AppDriver app, int pagerId) {
        List<String> texts = new ArrayList<>();
        collect(shownPage(app, pagerId), texts);
        return texts;
    }

    /** The page the pager shows now. */
    static View shownPage(AppDriver app, int pagerId) {
        ViewPager pager = app.view(pagerId);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // A pager lays page n out at left n × width, e.g. item 2 of a 1080-wide pager starts
            // at 2160, so the matching child is the current page even though no scroll ran.
            if (child.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return child;
            }
        }
        throw new AssertionError("the pager shows no page");
    }

    private static void collect(View v, List<String> texts) {
        // A hidden or gone view is skipped with its whole subtree, so text inside invisible
        // children never reaches the list.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
