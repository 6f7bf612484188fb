/*
 * Runs the app under Robolectric as a person would, keeping its own stack of activity controllers
 * that mirrors the app's back stack. The constructor starts two local backends and rewrites the
 * app's static base URLs, so it has to run before any screen is launched. Public actions such as
 * start, click, answer and advance end in settle, which calls step over and over. Each step idles
 * the main looper, grants permission requests, pushes activities the top screen started and pops
 * finished ones while delivering their results. close destroys the screens still open and stops
 * both backends.
 */
package com.dorvelix.uka;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.dorvelix.uka.api.ApiUrls;
import com.dorvelix.uka.bean.UserBean;
import com.dorvelix.uka.storage.UserSession;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app under Robolectric the way a person uses it: starts the backend stand-in, points the
 * app at it, launches activities that the app starts, delivers results when they finish, answers
 * permission requests with "allow", taps and types.
 */
public class AppDriver {
    /**
     * Main backend; the constructor makes its URLs the app's API and web bases, and register, call
     * and givePayPassword talk to it.
     */
    public final Backend backend;
    /** A second stand-in instance on this machine, playing the test server of the hidden switch. */
    public final Backend testBackend;
    /**
     * Open screens, top first: push, peek and pop all work at the head, so peek() is always the
     * screen a person sees.
     */
    private final Deque<Entry> stack = new ArrayDeque<>();

    /**
     * One open screen, with the intent and request code that step needs to hand its result back to
     * the screen beneath.
     */
    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        /**
         * -1 for screens opened by start, which get no result; step delivers a result only when
         * this is 0 or more.
         */
        final int requestCode;
        /** Covered by an opaque screen: stopped, restarted when it is on top again. */
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    public AppDriver() {
        backend = Backend.start();
        testBackend = Backend.start();
        // Sets both the current and the upper-case base URL fields, so a read of either one
        // reaches the local backend.
        ApiUrls.apiBaseUrl = ApiUrls.API_BASE_URL = backend.apiBaseUrl();
        ApiUrls.webBaseUrl = ApiUrls.WEB_BASE_URL = backend.webBaseUrl();
        ApiUrls.TEST_API_BASE_URL = testBackend.apiBaseUrl();
        ApiUrls.TEST_WEB_BASE_URL = testBackend.webBaseUrl();
    }

    public void close() {
        // the screens still open go, as when the app's process ends (the app keeps them in a static stack)
        while (!stack.isEmpty()) {
            stack.pop().controller.destroy();
        }
        backend.stop();
        testBackend.stop();
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity, as tapping the app icon does. */
    public Activity launch() {
        // The launcher component comes from the manifest; if the package had none, the intent
        // would be null and push would fail.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    /** Starts an activity of the app directly. */
    public Activity start(Intent intent) {
        // Starting this way gives no result back, and settle then follows whatever the new screen
        // starts, so the screen returned can be a later one than the intent names.
        push(intent, -1);
        settle();
        return top();
    }

    public Activity top() {
        // Null when no screen is open, for example after the last one finished and step popped it.
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    /**
     * Pauses the current top, pushes the new entry and then runs its lifecycle through setup; only
     * afterwards is the screen beneath stopped, unless the new screen's theme is translucent or
     * the screen beneath is already finishing.
     */
    private void push(Intent intent, int requestCode) {
        try {
            // The intent needs an explicit component; a class that cannot be loaded ends the test
            // with an AssertionError.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                stack.peek().controller.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            // Taken before the push, so it is the screen being covered; it is null when this is
            // the first screen.
            Entry below = stack.peek();
            stack.push(new Entry(controller, intent, requestCode));
            // setup drives the new activity through create, start, resume and visible.
            controller.setup();
            // as Android does: the screen beneath an opaque one is stopped
            android.content.res.TypedArray a = controller.get().getTheme()
                    .obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
            // A screen that is already finishing is left running, so step can take it through
            // pause, stop and destroy once, without stopping it twice.
            if (below != null && !a.getBoolean(0, false) && !below.controller.get().isFinishing()) {
                below.controller.stop();
                below.stopped = true;
            }
            a.recycle();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The last permission request answered: the shadow keeps returning its latest request, so
     * comparing by identity keeps one request from being granted again on every round.
     */
    private ShadowActivity.PermissionsRequest answered;

    /** One round: runs what is due on the main looper, then follows activity starts and finishes. */
    private boolean step() {
        // Each round moves the fake clock 100 ms; advance relies on this and calls step once per
        // 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        boolean changed = false;
        Activity top = top();
        if (top != null) {
            ShadowActivity shadow = shadowOf(top);
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            // A request that has not been answered yet is granted in full, with one
            // PERMISSION_GRANTED code per permission asked for.
            if (request != null && request != answered) {
                answered = request;
                // The person taps "allow" on every permission the screen asks for.
                shadowOf(app()).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                // as the system's answer does: the screen may ask again (else Android cancels the next request)
                org.robolectric.util.ReflectionHelpers.setField(Activity.class, top, "mHasCurrentPermissionsRequest", false);
                changed = true;
            }
            // Only one started activity is taken per round; any others are picked up in later
            // rounds, because changed keeps settle going.
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            if (started != null) {
                // Activities of this package go on the stack; anything else, including intents
                // with no component such as a dial intent, is recorded in outside for asked and
                // answer.
                if (started.intent.getComponent() != null
                        && started.intent.getComponent().getPackageName().equals(app().getPackageName())) {
                    push(started.intent, started.requestCode);
                } else {
                    outside.add(started.intent);
                }
                changed = true;
            }
        }
        // Screens closed beneath the top (e.g. by ActivityStack) go without delivering results.
        for (Entry e : new ArrayList<>(stack)) {
            // Goes over a copy, so entries can be removed while iterating; the top is skipped here
            // because the loop below handles it together with its result.
            if (e != stack.peek() && e.controller.get().isFinishing()) {
                stack.remove(e);
                e.controller.destroy();
                changed = true;
            }
        }
        // Unwinds finished screens from the top one at a time, so a chain of screens that finished
        // together is cleared in a single round, each handing its result to the screen beneath.
        while (!stack.isEmpty() && stack.peek().controller.get().isFinishing()) {
            Entry done = stack.pop();
            Activity finished = done.controller.get();
            done.controller.pause().stop().destroy();
            if (!stack.isEmpty()) {
                Activity caller = stack.peek().controller.get();
                // as Android does: restart, then the result, then resume
                if (stack.peek().stopped) {
                    stack.peek().stopped = false;
                    stack.peek().controller.restart();
                }
                // The shadow finds the request code by the intent that started the screen, which
                // is why the entry keeps its intent.
                if (done.requestCode >= 0) {
                    shadowOf(caller).receiveResult(done.intent, shadowOf(finished).getResultCode(),
                            shadowOf(finished).getResultIntent());
                }
                stack.peek().controller.resume();
            }
            changed = true;
        }
        return changed;
    }

    /** Intents for other apps (dialer, settings, browser …) the app tried to open. */
    public final List<Intent> outside = new ArrayList<>();

    /** The latest request to another app (album, crop, dialer…) with this action. */
    public Intent asked(String action) {
        for (int i = outside.size() - 1; i >= 0; i--) {
            if (action.equals(outside.get(i).getAction())) {
                return outside.get(i);
            }
        }
        throw new AssertionError("nothing asked for " + action + ": " + outside);
    }

    /** The other app answers the top screen's request for that action with this result. */
    public void answer(String action, int resultCode, Intent data) {
        // Works only if the top screen started this intent with startActivityForResult, since the
        // shadow looks up the request code by that intent.
        shadowOf(top()).receiveResult(asked(action), resultCode, data);
        settle();
    }

    /** The text of the latest toast. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the app until nothing is in flight and nothing changes for a while (fake clock ~1 s). */
    public void settle() {
        // Ten quiet rounds in a row, each moving the fake clock 100 ms, give about one fake second
        // of calm; any busy round resets the count to zero.
        int quiet = 0;
        // A real-time limit of 20 s; unlike waitFor, running out of time here just returns without
        // failing.
        long deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (quiet < 10 && System.nanoTime() < deadline) {
            // step comes first so that it always runs; the backend and client counts catch replies
            // still on worker threads, which idling the looper alone would miss.
            boolean busy = step() || backend.inFlight() + testBackend.inFlight() > 0 || appRequests() > 0;
            quiet = busy ? 0 : quiet + 1;
            // A short real sleep lets those threads make progress between rounds.
            sleep(5);
        }
    }

    /** Runs the app until the condition holds; fails after a while. */
    public void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                // Lists the visible texts, so a timeout shows which screen the app was stuck on.
                throw new AssertionError("timed out waiting for " + what + "; screen: " + visibleTexts());
            }
            step();
            sleep(5);
        }
        settle();
    }

    /** Lets the fake clock run for the given time (timers, countdowns, splash delays). */
    public void advance(Duration duration) {
        // One step per 100 ms: four seconds give 40 steps and so 4 s of looper time, and settle
        // then adds its own quiet second.
        for (long t = 0; t < duration.toMillis(); t += 100) {
            step();
        }
        settle();
    }

    /** Requests the app's HTTP client has sent and not yet handed back to the screen. */
    private static int appRequests() {
        try {
            java.lang.reflect.Field f = OkGo.class.getDeclaredField("inFlight");
            f.setAccessible(true);
            List<?> calls = (List<?>) f.get(OkGo.getInstance());
            synchronized (calls) {
                return calls.size();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again, so code further up can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }

    // ---- accounts ----

    /** Registers a user straight at the backend (what an earlier visit to the app would have done). */
    public String register(String tel, String password, String inviteCode) {
        return register(backend, tel, password, inviteCode);
    }

    /** Registers a user straight at that stand-in. */
    public String register(Backend on, String tel, String password, String inviteCode) {
        // sendCode with type 1 makes the backend record an SMS code, which lastSms reads back, and
        // returns a verify_list value that register must send back.
        JSONObject sent = call(on, "Login/sendCode", "tel", tel, "type", "1");
        JSONObject reply = call(on, "Login/register", "tel", tel, "verCode", on.lastSms(tel),
                "password", password, "invCode", inviteCode,
                "verify_list", sent.getJSONObject("data").getString("verify_list"));
        // Any reply code other than 200 is a failure, even when the HTTP request itself succeeded.
        if (reply.getIntValue("code") != 200) {
            throw new AssertionError("register failed: " + reply);
        }
        // Returns the phone number, which the callers then use as the account's handle.
        return tel;
    }

    /** Opens the app and logs in on its login screen; ends on the home screen. */
    public void login(String tel, String password) {
        launch();
        // Four fake seconds let the launch screen move on to the login screen before anything is
        // typed.
        advance(Duration.ofSeconds(4));
        logIn(tel, password);
    }

    /** On the login screen: types the phone and password and taps 登录. */
    public void logIn(String tel, String password) {
        type(R.id.et_phone, tel);
        type(R.id.et_password, password);
        click(R.id.btn_confirm);
    }

    /** One plain HTTP GET to the backend, as the app sends it without a session. */
    public JSONObject call(String path, String... keyValues) {
        return call(backend, path, keyValues);
    }

    private static JSONObject call(Backend on, String path, String... keyValues) {
        try {
            StringBuilder q = new StringBuilder();
            // Arguments come in key, value pairs: ("tel","1","type","1") gives ?tel=1&type=1. Only
            // values are URL-encoded, null values are sent as empty, and an odd count throws,
            // which the catch turns into an AssertionError.
            for (int i = 0; i < keyValues.length; i += 2) {
                q.append(i == 0 ? "?" : "&").append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1] == null ? "" : keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(on.apiBaseUrl() + path + q).openConnection();
            // An HTTP error status makes getInputStream throw, which also ends in an
            // AssertionError.
            try (InputStream in = c.getInputStream()) {
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A call to the backend in the session the app has stored (the reply, whatever its code). */
    public JSONObject callAs(String path, String... keyValues) {
        UserBean user = UserSession.getUserBean(app());
        // copyOf adds four empty slots after the caller's pairs, which are then filled with the
        // stored user's uid and token.
        String[] kv = Arrays.copyOf(keyValues, keyValues.length + 4);
        kv[keyValues.length] = "uid";
        kv[keyValues.length + 1] = user.getId();
        kv[keyValues.length + 2] = "token";
        kv[keyValues.length + 3] = user.getToken();
        return call(path, kv);
    }

    /** Sets the stored user's pay password at the backend, as the SMS form of an earlier visit does. */
    public void givePayPassword(String tel, String password) {
        // Type 2 asks for the code for the pay password; its verify_list and the SMS code recorded
        // by the backend are sent on with forgetPass.
        String verify = call("Login/sendCode", "tel", tel, "type", "2").getJSONObject("data").getString("verify_list");
        JSONObject reply = callAs("Login/forgetPass", "type", "2", "tel", tel, "verCode", backend.lastSms(tel),
                "password", password, "newPassword", password, "verify_list", verify);
        if (reply.getIntValue("code") != 200) {
            throw new AssertionError("pay password not set: " + reply);
        }
    }

    // ---- looking at and touching the screen ----

    /** Roots a person sees, front first: popups, dialogs, the top activity. */
    public List<View> roots() {
        // The order is the popup, then dialogs from newest to oldest, then the activity; view and
        // clickText take the first match, so the front-most window wins.
        List<View> roots = new ArrayList<>();
        // Only the latest popup is looked at; an older popup that is still showing is not
        // included.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            roots.add(popup.getContentView());
        }
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                roots.add(dialogs.get(i).getWindow().getDecorView());
            }
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    public <T extends View> T view(int id) {
        for (View root : roots()) {
            View v = root.findViewById(id);
            // A view that exists but is hidden in one root does not count; the search goes on to
            // the roots behind it.
            if (v != null && v.isShown()) {
                @SuppressWarnings("unchecked") T t = (T) v;
                return t;
            }
        }
        throw new AssertionError("no visible view " + app().getResources().getResourceEntryName(id)
                + "; screen: " + visibleTexts());
    }

    public void click(int id) {
        View v = view(id);
        // a radio button or check box reports its change to its group, not as a click
        if (!v.performClick() && !(v instanceof android.widget.CompoundButton)) {
            throw new AssertionError("nothing happened on tapping " + app().getResources().getResourceEntryName(id));
        }
        // Settles after the tap, so any screens, requests or toasts it causes have happened before
        // the test looks.
        settle();
    }

    /** Taps the visible view showing exactly this text. */
    public void clickText(String text) {
        for (View root : roots()) {
            View v = findText(root, text);
            if (v != null) {
                v.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no visible \"" + text + "\"; screen: " + visibleTexts());
    }

    private static View findText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        // Matches only the exact text, whereas onScreen matches any part of a text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View c = v;
            // Climbs to the nearest clickable ancestor, because rows often handle the tap on a
            // container rather than on the text; if none is clickable, the text view itself is
            // returned.
            while (c != null && !c.isClickable() && c.getParent() instanceof View) {
                c = (View) c.getParent();
            }
            return c != null && c.isClickable() ? c : v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void type(int id, String text) {
        EditText edit = view(id);
        // Sets the text without settling, so work posted by text watchers runs at the next settle;
        // a view that is not an EditText throws ClassCastException here.
        edit.setText(text);
    }

    public String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Swipes the list to its end, as a person does to load its next page. */
    public void swipeToEnd(RecyclerView list) {
        // Scrolls to the adapter's last position; once settle lets the list lay itself out, its
        // end is reached.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
    }

    /** Swipes the list back up past its rows, so its footer is bound anew on the next swipe to the end. */
    public void swipeUp(RecyclerView list) {
        // A scroll of 10000 px upwards is taken to be more than the rows of the lists in these
        // tests.
        list.scrollBy(0, -10000);
        settle();
    }

    /** Every visible text on the screen, front first. */
    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        for (View root : roots()) {
            collect(root, texts);
        }
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        // Checks only each view's own visibility while going down the tree, so a hidden parent
        // also hides everything beneath it.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                texts.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), texts);
            }
        }
    }

    /**
     * Matches any part of a visible text, so a short string can also match inside a longer label.
     */
    public boolean onScreen(String text) {
        for (String t : visibleTexts()) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Draws the top activity's window into a PNG file. */
    public void screenshot(File file) throws Exception {
        View decor = top().getWindow().getDecorView();
        // Uses 720 by 1280 when the window has not been laid out and reports a size of zero.
        int w = decor.getWidth() > 0 ? decor.getWidth() : 720;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The file needs a parent directory; a bare file name has none, and this line would then
        // throw.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

}
