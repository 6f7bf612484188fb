/*
 * Tests the gesture lock by drawing on the lock grid with SetSteps.draw. After each step it reads
 * the gesture the backend keeps through User/PersonalCenter, so the screen and the stored value
 * are both checked. Setting, turning off and clearing go through the security menu; unlocking goes
 * through a simulated restart with SetSteps.reopen. A gesture is stored as the dot numbers drawn,
 * in order, so drawing 2, 5, 8, 9 is kept as "2589".
 */
package com.dorvelix.uka.ui.set;

import static com.dorvelix.uka.ui.set.SetSteps.draw;
import static com.dorvelix.uka.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.dorvelix.uka.AppDriver;
import com.dorvelix.uka.R;
import com.dorvelix.uka.storage.PrefsUtils;
import com.dorvelix.uka.ui.MainActivity;
import com.dorvelix.uka.util.IntentNavigator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** J29 gesture lock: set, turn off, forgot; L1 unlock with the gesture at start. */
@RunWith(RobolectricTestRunner.class)
public class GestureJobTest {
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /** What the backend hands the app as gesture_pwd at login. */
    private JSONObject atLogin(String tel) {
        // Logs in straight at the backend with the shared password and returns the data object,
        // which carries the user's id and token.
        return app.call("Login/land", "tel", tel, "password", SetSteps.PASSWORD).getJSONObject("data");
    }

    /** The gesture the backend keeps for the logged-in user (the same user object login returns). */
    private String gesture() {
        // Called as the logged-in user, so it reads the gesture of whoever the driver is logged in
        // as.
        return app.callAs("User/PersonalCenter").getJSONObject("data").getString("gesture_pwd");
    }

    private boolean switchOn() {
        return ((CheckBox) app.view(R.id.cb_set_ss_psd)).isChecked();
    }

    /** J29: set (drawn twice), then turn off with the old pattern; too short, differing and wrong patterns send nothing. */
    @Test
    public void setsAndTurnsOffGesture() {
        String tel = "13800002001";
        SetSteps.newUser(app, tel);
        SetSteps.openSecurity(app);
        app.click(R.id.cb_set_ss_psd);
        assertTrue(app.onScreen("设置手势密码"));

        // Three dots are refused as too simple; four are accepted as the first drawing.
        draw(app, 1, 2, 3);
        assertEquals("您设置的手势太简单了", toast());
        draw(app, 2, 5, 8, 9);
        assertTrue(app.onScreen("请确认手势密码"));
        // The confirming drawing differs in its last dot, so it is refused and the backend gesture
        // stays empty.
        draw(app, 2, 5, 8, 7);
        assertEquals("两次手势设置不一致", toast());
        assertEquals("", gesture());
        draw(app, 2, 5, 8, 9);
        assertEquals("手势密码设置成功", toast());
        assertEquals(NewSettingActivity.class, app.top().getClass());
        assertTrue(switchOn());
        assertEquals("2589", gesture());

        // Tapping the switch while it is on asks for the old pattern before turning it off.
        app.click(R.id.cb_set_ss_psd);
        assertTrue(app.onScreen("请输入原手势密码"));
        // A wrong old pattern leaves the stored gesture in place; the right one clears it and
        // turns the switch off.
        draw(app, 1, 5, 9, 6);
        assertEquals("原手势密码不正确!", toast());
        assertEquals("2589", gesture());
        draw(app, 2, 5, 8, 9);
        assertEquals(NewSettingActivity.class, app.top().getClass());
        assertFalse(switchOn());
        assertEquals("", gesture());
    }

    /** J29 forgot: the login password clears the gesture; a wrong one is the backend's plain failure. */
    @Test
    public void forgotGestureIsClearedWithTheLoginPassword() {
        String tel = "13800002002";
        SetSteps.newUser(app, tel);
        SetSteps.openSecurity(app);
        app.click(R.id.cb_set_ss_psd);
        draw(app, 1, 4, 7, 8);
        draw(app, 1, 4, 7, 8);
        // With a gesture set, the switch opens the check of the old pattern, which is where the
        // forgot link is.
        app.click(R.id.cb_set_ss_psd);

        app.clickText("忘记手势密码?");
        app.type(R.id.pop_et_content, "wrong12");
        app.click(R.id.pop_syxmjhs_right);
        assertEquals("登录密码错误", toast());
        // A wrong login password leaves the gesture screen open and the gesture kept.
        assertEquals(GestureActivity.class, app.top().getClass());
        assertEquals("1478", gesture());

        app.clickText("忘记手势密码?");
        app.type(R.id.pop_et_content, SetSteps.PASSWORD);
        app.click(R.id.pop_syxmjhs_right);
        assertEquals(NewSettingActivity.class, app.top().getClass());
        assertFalse(switchOn());
        assertEquals("", gesture());
    }

    /**
     * L1: with a gesture set, the next start of the app asks for it; a wrong pattern is refused. The
     * lock started with no mode (gesture login, as openActivityCheckingLogin starts it) unlocks too.
     */
    @Test
    public void unlocksWithGestureAtStart() {
        String tel = "13800002003";
        app.register(tel, SetSteps.PASSWORD, "");
        JSONObject user = atLogin(tel);
        // The gesture is set straight at the backend through Login/editPwd with the id and token
        // from a direct login, so the app first sees it at its own login on the next line.
        app.call("Login/editPwd", "uid", user.getString("id"), "token", user.getString("token"),
                "type", "3", "password", "3578", "newPassword", "3578", "newPasswordAgain", "3578");
        app.login(tel, SetSteps.PASSWORD);
        assertEquals(MainActivity.class, app.top().getClass());

        SetSteps.reopen(app);
        // home opened for the logged-in user and kept the stored user record and its token out of
        // the system log
        String record = PrefsUtils.getUserLoginPref(app.app(), "userbean");
        // The token comes from the record the app stored, and every captured log message is
        // searched for it.
        String token = JSONObject.parseObject(record).getString("token");
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg != null && log.msg.contains(token)));
        assertEquals(GestureActivity.class, app.top().getClass());
        // The lock shows the phone number with its middle four digits masked.
        assertTrue(app.onScreen("138****2003"));
        // Differs from the stored 3578 only in the last dot.
        draw(app, 3, 5, 7, 4);
        assertEquals("密码错误请重新输入!", toast());
        assertEquals(GestureActivity.class, app.top().getClass());
        draw(app, 3, 5, 7, 8);
        assertEquals(MainActivity.class, app.top().getClass());

        // Opens the lock again through openActivityCheckingLogin; drawing the stored pattern
        // returns to home on this path too.
        IntentNavigator.openActivityCheckingLogin(app.top(), GestureActivity.class, 102);
        app.settle();
        assertEquals(GestureActivity.class, app.top().getClass());
        draw(app, 3, 5, 7, 8);
        assertEquals(MainActivity.class, app.top().getClass());
    }
}
