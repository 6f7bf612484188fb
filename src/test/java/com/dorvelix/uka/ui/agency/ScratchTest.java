package com.dorvelix.uka.ui.agency;

import com.dorvelix.uka.AppDriver;
import com.dorvelix.uka.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    void show(String what) {
        System.out.println("### " + what + ": " + app.top().getClass().getSimpleName() + " " + app.visibleTexts()
                + " toast=" + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void explore() throws Exception {
        AgencySteps.join(app, "13800000001", "");
        AgencySteps.login(app, "13800000001");
        app.click(R.id.rbthree);
        AgencySteps.tap(app, R.id.btn_confirm);
        org.robolectric.shadows.ShadowLog.clear();
        AgencySteps.tap(app, R.id.btn_confirm);
        for (org.robolectric.shadows.ShadowLog.LogItem l : org.robolectric.shadows.ShadowLog.getLogs()) System.out.println("LOG " + l.tag + ": " + l.msg);
        System.out.println("outside " + app.outside);
    }
}
