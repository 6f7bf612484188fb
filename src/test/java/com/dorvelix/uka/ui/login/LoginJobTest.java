package com.dorvelix.uka.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvelix.uka.AppDriver;
import com.dorvelix.uka.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    @Test
    public void logsInWithPhoneAndPassword() {
        app.register("13800000001", "secret1", "");
        app.login("13800000001", "secret1");
        System.out.println(app.top() + " " + app.visibleTexts());
        assertEquals(MainActivity.class, app.top().getClass());
    }
}
