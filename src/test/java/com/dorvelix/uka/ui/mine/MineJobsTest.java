package com.dorvelix.uka.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvelix.uka.AppDriver;
import com.dorvelix.uka.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    @Test
    public void seesPersonalCentre() {
        MineSteps.newUser(app, "13800000101");
        app.backend.addBalance("13800000101", 12.5);
        app.click(R.id.rbfour);
        System.out.println(app.top() + " " + app.visibleTexts());
        assertEquals(NewMineActivity.class, app.top().getClass());
    }
}
