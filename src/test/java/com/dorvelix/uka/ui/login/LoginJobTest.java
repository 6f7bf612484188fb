/*
 * Exercises the account flows through the real screens: register, log in, reset a forgotten
 * password, log out and change the password. Each flow is checked twice: by toasts and the current
 * screen, and by the backend. stored reads the user JSON the app keeps in its login prefs, and as
 * uses that session to call the backend directly. landCode tries a login over the API, giving 200
 * on success and 0 on rejection. Tests that start at the login screen go through openLogin, which
 * launches the app and waits out the splash.
 */
package com.dorvelix.uka.ui.login;

import static com.dorvelix.uka.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorvelix.uka.AppDriver;
import com.dorvelix.uka.R;
import com.dorvelix.uka.storage.PrefsUtils;
import com.dorvelix.uka.storage.UserSession;
import com.dorvelix.uka.ui.MainActivity;
import com.dorvelix.uka.ui.guide.SplashActivity;
import com.dorvelix.uka.ui.set.ChangePsdActivity;
import com.dorvelix.uka.ui.set.NewSettingActivity;
import com.dorvelix.uka.util.ActivityStack;
import com.dorvelix.uka.util.IntentNavigator;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Account jobs: J4 register, J5 log in, J6 reset a forgotten password, J7 log out, J27 change the password. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    private static final String TEL = "13800000001", PASSWORD = "secret1";
    /**
     * A second account, used as the inviter or as the next user to log in.
     */
    private static final String OTHER = "13900000002";
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    // ---- small steps ----

    private void openLogin() {
        app.launch();
        app.advance(Duration.ofSeconds(4));
        assertEquals(LoginActivity.class, app.top().getClass());
    }

    /** The user object the app stored, or null. */
    private JSONObject stored() {
        // The user JSON saved under "userbean"; the tests compare it whole with PersonalCenter's
        // data.
        return JSON.parseObject(PrefsUtils.getUserLoginPref(app.app(), "userbean"));
    }

    /** The stand-in's reply to a call with this session (id and token). */
    private JSONObject as(JSONObject user, String path, String... keyValues) {
        // Four slots in front for uid and token: as(user, "User/PersonalCenter") sends just those
        // four entries, while adding "page", "1" sends six.
        String[] kv = new String[keyValues.length + 4];
        kv[0] = "uid";
        kv[1] = user.getString("id");
        kv[2] = "token";
        kv[3] = user.getString("token");
        System.arraycopy(keyValues, 0, kv, 4, keyValues.length);
        return app.call(path, kv);
    }

    private int landCode(String tel, String password) {
        // 200 when the backend accepts the pair and 0 when it rejects it, as the tests assert.
        return app.call("Login/land", "tel", tel, "password", password).getIntValue("code");
    }

    // ---- J4 register ----

    @Test
    public void registersWithSmsCodeAndInviteCode() {
        app.register(OTHER, "inviter1", "");
        // The inviter's id is what the register form takes as the invite code.
        String inviteCode = app.call("Login/land", "tel", OTHER, "password", "inviter1").getJSONObject("data").getString("id");
        openLogin();
        app.click(R.id.tv_apply_acount);
        app.type(R.id.et_phone, TEL);
        app.click(R.id.tv_getcode);
        assertEquals("验证码已发送", toast());
        app.type(R.id.et_code, app.backend.lastSms(TEL));
        app.type(R.id.et_new_password, PASSWORD);
        app.type(R.id.et_invite_code, inviteCode);
        app.click(R.id.ck_agreement);
        app.click(R.id.btn_confirm);
        assertTrue(app.onScreen("注册成功"));
        // the dialog closes register and login: the new user is logged in on home
        app.waitFor("home", () -> app.top() instanceof MainActivity);
        assertEquals(TEL, stored().getString("tel"));
        // The stored token is live: PersonalCenter answers 200 to it.
        assertEquals(200, as(stored(), "User/PersonalCenter").getIntValue("code"));
        // the invite code made the new user the inviter's direct member
        JSONObject inviter = app.call("Login/land", "tel", OTHER, "password", "inviter1").getJSONObject("data");
        JSONObject team = as(inviter, "Agency/agencyCenter", "page", "1", "type", "2", "screen", "9").getJSONObject("data");
        // straight is the inviter's count of direct members, now 1.
        assertEquals("1", team.getString("straight"));
        assertEquals(TEL, team.getJSONArray("info").getJSONObject(0).getString("tel"));
    }

    @Test
    public void registerRejectsBadPhoneAndWrongCode() {
        openLogin();
        app.click(R.id.tv_apply_acount);
        app.type(R.id.et_phone, "1380000");
        app.click(R.id.tv_getcode);
        assertEquals("请输入正确的手机号码", toast());
        // A short number is refused before any SMS goes out.
        assertNull(app.backend.lastSms("1380000"));

        app.type(R.id.et_phone, TEL);
        app.click(R.id.tv_getcode);
        String code = app.backend.lastSms(TEL);
        // Types a code certain to differ from the one sent.
        app.type(R.id.et_code, code.equals("000000") ? "111111" : "000000");
        app.type(R.id.et_new_password, PASSWORD);
        app.click(R.id.ck_agreement);
        app.click(R.id.btn_confirm);
        assertEquals("验证码错误", toast());
        assertEquals(RegisterActivity.class, app.top().getClass());
        // Nothing was registered, so a login with these details fails with 0.
        assertEquals(0, landCode(TEL, PASSWORD));
    }

    // ---- the start: Back on the splash ----

    @Test
    public void backOnSplashLeavesTheApp() {
        Activity splash = app.launch();
        assertEquals(SplashActivity.class, splash.getClass());
        // Back finishes the splash before its delay runs out.
        splash.onBackPressed();
        app.advance(Duration.ofSeconds(4));
        assertNull(app.top());
        // home did not open after the splash's delay
        assertNotEquals(new ComponentName(app.app(), MainActivity.class), shadowOf(splash).getNextStartedActivity().getComponent());
    }

    // ---- J5 log in ----

    @Test
    public void logsInWithPhoneAndPassword() {
        app.register(TEL, PASSWORD, "");
        // a gesture set earlier (on another phone) comes back with the login
        JSONObject before = app.call("Login/land", "tel", TEL, "password", PASSWORD).getJSONObject("data");
        // Leaves the gesture 14789 on the account; the login later copies it into gesture_pwd.
        as(before, "Login/editPwd", "type", "3", "password", "", "newPassword", "14789", "newPasswordAgain", "14789");
        openLogin();
        // a second ended-session reply of home, handled as the first: the open login screen serves it
        IntentNavigator.openActivityCheckingLogin(
                ActivityStack.getInstance().getActivity(MainActivity.class.getCanonicalName()), LoginActivity.class, 101);
        app.settle();
        app.logIn(TEL, PASSWORD);
        assertEquals("登录成功", toast());
        assertEquals(MainActivity.class, app.top().getClass());
        // The gesture comes from the login reply, not from anything set on this device.
        assertEquals("14789", UserSession.getLoginValue(app.app(), "gesture_pwd"));
        assertEquals(TEL, UserSession.getAtPresentTelValue(app.app(), "atpresenttel"));
        // the whole user object is stored, with a live session
        JSONObject user = as(stored(), "User/PersonalCenter").getJSONObject("data");
        // The stored user equals PersonalCenter's data field for field.
        assertEquals(user, stored());
    }

    @Test
    public void loginRejectsBadPhoneAndWrongPassword() {
        app.register(TEL, PASSWORD, "");
        openLogin();
        // A number starting with 2 is refused as malformed before any call is made.
        app.logIn("23800000001", PASSWORD);
        assertEquals("请输入正确的手机号码", toast());

        app.logIn(TEL, "wrong-password");
        assertEquals("密码错误", toast());
        assertEquals(0, landCode(TEL, "wrong-password")); // a plain failure, not 101
        assertEquals(LoginActivity.class, app.top().getClass());
        // A failed login stores no user.
        assertNull(stored());
    }

    // ---- J6 reset a forgotten password ----

    @Test
    public void resetsForgottenPasswordBySms() {
        app.register(TEL, PASSWORD, "");
        openLogin();
        app.click(R.id.tv_forget);
        app.type(R.id.et_phone, TEL);
        app.click(R.id.tv_getcode);
        app.type(R.id.et_code, app.backend.lastSms(TEL));
        app.type(R.id.et_new_password, "secret2");
        app.type(R.id.et_confir_password, "secret2");
        app.click(R.id.btn_confirm);
        assertTrue(app.onScreen("修改成功"));
        app.waitFor("login", () -> app.top() instanceof LoginActivity);
        // After the reset, the old password is rejected.
        assertEquals(0, landCode(TEL, PASSWORD));

        app.logIn(TEL, "secret2");
        assertEquals(MainActivity.class, app.top().getClass());
    }

    @Test
    public void resetRejectsShortPasswordAndWrongCode() {
        app.register(TEL, PASSWORD, "");
        openLogin();
        app.click(R.id.tv_forget);
        app.type(R.id.et_phone, TEL);
        app.click(R.id.tv_getcode);
        String code = app.backend.lastSms(TEL);
        app.type(R.id.et_code, code);
        app.type(R.id.et_new_password, "12345");
        app.type(R.id.et_confir_password, "12345");
        app.click(R.id.btn_confirm);
        // A five-character password fails the length rule even with the right code.
        assertEquals("密码长度不能少于6位", toast());

        app.type(R.id.et_code, code.equals("000000") ? "111111" : "000000");
        app.type(R.id.et_new_password, "secret2");
        app.type(R.id.et_confir_password, "secret2");
        app.click(R.id.btn_confirm);
        assertEquals("验证码错误", toast());
        assertEquals(ForgetPsdActivity.class, app.top().getClass());
        // Both refusals left the old password working.
        assertEquals(200, landCode(TEL, PASSWORD));
    }

    // ---- J7 log out ----

    @Test
    public void logsOutAndAnotherUserLogsIn() {
        app.register(TEL, PASSWORD, "");
        app.register(OTHER, "secret2", "");
        app.login(TEL, PASSWORD);
        app.click(R.id.rbfour);
        // cancelling the confirmation keeps the session
        app.click(R.id.mine_ll_exit);
        app.clickText("取消");
        assertEquals(TEL, stored().getString("tel"));

        app.click(R.id.mine_ll_exit);
        app.clickText("确定");
        assertEquals(LoginActivity.class, app.top().getClass());
        assertNull(stored());
        // Logging out clears the gesture to an empty string.
        assertEquals("", UserSession.getLoginValue(app.app(), "gesture_pwd"));
        // the last phone is offered; another phone closes the screens of the one before
        assertEquals(TEL, app.text(R.id.et_phone));
        // A different phone on the same screen ends on MainActivity with that user stored.
        app.logIn(OTHER, "secret2");
        assertEquals(MainActivity.class, app.top().getClass());
        assertEquals(OTHER, stored().getString("tel"));
    }

    // ---- J27 change the login password ----

    private void openChangePassword() {
        // Registers, logs in, then walks tab four, settings and change password.
        app.register(TEL, PASSWORD, "");
        app.login(TEL, PASSWORD);
        app.click(R.id.rbfour);
        app.click(R.id.mine_ll_setting);
        app.click(R.id.mine_ll_change_psd);
    }

    @Test
    public void changesLoginPassword() {
        openChangePassword();
        app.type(R.id.et_password_old, PASSWORD);
        app.type(R.id.et_password_new, "secret3");
        app.type(R.id.et_password_confirm, "secret3");
        app.click(R.id.btn_confirm);
        assertTrue(app.onScreen("修改成功"));
        app.waitFor("settings", () -> app.top() instanceof NewSettingActivity);
        assertEquals(200, landCode(TEL, "secret3"));
        // The old password no longer logs in.
        assertEquals(0, landCode(TEL, PASSWORD));
    }

    @Test
    public void changeRejectsDifferentEntriesAndWrongOldPassword() {
        openChangePassword();
        app.type(R.id.et_password_old, PASSWORD);
        app.type(R.id.et_password_new, "secret3");
        app.type(R.id.et_password_confirm, "secret4");
        app.click(R.id.btn_confirm);
        assertEquals("两次密码输入不一致", toast());

        // Only the old and confirm fields are retyped; the new field still holds secret3, so the
        // pair now matches and only the old password is wrong.
        app.type(R.id.et_password_old, "secret9");
        app.type(R.id.et_password_confirm, "secret3");
        app.click(R.id.btn_confirm);
        assertEquals("原密码错误", toast());
        assertEquals(ChangePsdActivity.class, app.top().getClass());
        // The session stays live after both refusals.
        assertEquals(200, as(stored(), "User/PersonalCenter").getIntValue("code"));
        assertEquals(200, landCode(TEL, PASSWORD));
    }
}
