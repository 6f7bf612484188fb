/*
 * Tests the fingerprint lock under Robolectric with a shadowed FingerprintManager. device() adds a
 * key-store provider, turns on the fingerprint system feature and marks the sensor present before
 * each test. Each test then decides whether fingers are enrolled and makes authentication succeed
 * or fail through the shadow. Results are checked on the screen, on the settings switch and in the
 * stored login value finger_pwd, which reads "" while off and "成功" once on.
 */
package com.dorvelix.uka.ui.set;

import static com.dorvelix.uka.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.provider.Settings;
import android.widget.CheckBox;

import com.dorvelix.uka.AppDriver;
import com.dorvelix.uka.R;
import com.dorvelix.uka.storage.UserSession;
import com.dorvelix.uka.ui.MainActivity;

import device.DeviceKeyStore;

import java.security.Security;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/** L2 fingerprint: enable and disable in the security menu, unlock at start. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintJobTest {
    private final AppDriver app = new AppDriver();
    private ShadowFingerprintManager sensor;

    @Before
    public void device() {
        Security.addProvider(new DeviceKeyStore());
        shadowOf(app.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        // The shadow behind the app's FingerprintManager; the tests set enrollment and
        // authentication results through it.
        sensor = Shadow.extract(app.app().getSystemService(FingerprintManager.class));
        // Hardware is present in every test, but no finger is enrolled until a test sets it.
        sensor.setIsHardwareDetected(true);
    }

    @After
    public void close() {
        app.close();
        // Security providers are registered for the whole process, so the one added in device() is
        // removed once the app is closed, and the next test adds it again.
        Security.removeProvider("AndroidKeyStore");
    }

    private boolean switchOn() {
        return ((CheckBox) app.view(R.id.cb_set_fingerprint)).isChecked();
    }

    private String fingerPwd() {
        return UserSession.getLoginValue(app.app(), "finger_pwd");
    }

    /** 安全设置 → fingerprint switch → a finger the sensor knows. */
    private void enableInMenu() {
        // Callers must mark fingers enrolled first; without them the switch opens the add-a-finger
        // prompt instead of the check that authenticationSucceeds answers.
        SetSteps.openSecurity(app);
        app.click(R.id.cb_set_fingerprint);
        sensor.authenticationSucceeds();
        app.settle();
    }

    /** L2 enable: with no finger enrolled the screen sends the person to the system settings; an unknown finger is refused. */
    @Test
    public void enablesFingerprint() {
        SetSteps.newUser(app, "13800003001");
        SetSteps.openSecurity(app);
        // No finger is enrolled yet, so the switch shows a prompt instead of starting a check.
        app.click(R.id.cb_set_fingerprint);
        assertTrue(app.onScreen("您还没有录入指纹，请在系统设置中添加指纹"));
        app.clickText("去设置");
        // The last intent sent outside the app is the system settings action, while the app itself
        // stays on the menu with the switch off.
        assertEquals(Settings.ACTION_SETTINGS, app.outside.get(app.outside.size() - 1).getAction());
        assertEquals(NewSettingActivity.class, app.top().getClass());
        assertFalse(switchOn());

        sensor.setHasEnrolledFingerprints(true);
        app.click(R.id.cb_set_fingerprint);
        assertTrue(app.onScreen("请验证指纹"));
        // A failed finger keeps the check screen open and stores nothing.
        sensor.authenticationFails();
        app.settle();
        assertTrue(app.onScreen("指纹验证失败，请重试"));
        assertEquals(FingerprintActivity.class, app.top().getClass());
        assertEquals("", fingerPwd());

        sensor.authenticationSucceeds();
        app.settle();
        assertEquals(NewSettingActivity.class, app.top().getClass());
        assertTrue(switchOn());
        assertEquals("成功", fingerPwd());
    }

    /** L2 disable with the login password (Login/checkPwd); a wrong one is the backend's plain failure. */
    @Test
    public void disablesFingerprintWithTheLoginPassword() {
        sensor.setHasEnrolledFingerprints(true);
        SetSteps.newUser(app, "13800003002");
        enableInMenu();
        // With fingerprint on, the switch opens the fingerprint screen, where the login-password
        // choice opens a password dialog.
        app.click(R.id.cb_set_fingerprint);
        app.clickText("使用登录密码");
        app.type(R.id.pop_et_content, "wrong12");
        app.click(R.id.pop_syxmjhs_right);
        assertEquals("登录密码错误", toast());
        // A wrong password keeps fingerprint on and the screen open.
        assertEquals(FingerprintActivity.class, app.top().getClass());
        assertEquals("成功", fingerPwd());

        app.clickText("使用登录密码");
        app.type(R.id.pop_et_content, SetSteps.PASSWORD);
        app.click(R.id.pop_syxmjhs_right);
        assertEquals(NewSettingActivity.class, app.top().getClass());
        assertFalse(switchOn());
        assertEquals("", fingerPwd());
    }

    /** L2 unlock: with fingerprint on, the next start of the app asks for a finger before home. */
    @Test
    public void unlocksWithFingerprintAtStart() {
        sensor.setHasEnrolledFingerprints(true);
        SetSteps.newUser(app, "13800003003");
        enableInMenu();
        // Two backs leave the security screens for home, which is where reopen starts from.
        app.top().onBackPressed();
        app.settle();
        app.top().onBackPressed();
        app.settle();
        assertEquals(MainActivity.class, app.top().getClass());

        SetSteps.reopen(app);
        // After the restart the fingerprint screen comes before home; a failed finger keeps it
        // there, and a good one lets home through.
        assertEquals(FingerprintActivity.class, app.top().getClass());
        assertTrue(app.onScreen("使用账号登录"));
        sensor.authenticationFails();
        app.settle();
        assertTrue(app.onScreen("指纹验证失败，请重试"));
        sensor.authenticationSucceeds();
        app.settle();
        assertEquals(MainActivity.class, app.top().getClass());
    }
}
