/*
 * Starts the app from its icon once, for a person to look at: it lets the fake clock run (4 s, or
 * the launch.seconds system property), then prints the top activity's class and its visible texts
 * and writes a PNG of its window. NATIVE graphics mode lets the screenshot draw real pixels, and
 * close in finally stops both backends even when a step fails.
 */
package com.dorvelix.uka;

import android.app.Activity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start for a person: `mvn -q test -Dtest=Launch` starts the backend stand-in, taps the app icon
 * (allowing the permissions the splash screen asks for), waits past the splash, prints the texts on the
 * screen it reaches and writes target/launch.png. `-Dlaunch.seconds=N` keeps the app running N seconds
 * (fake clock) before the picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            System.out.println("Backend stand-in: " + driver.backend.apiBaseUrl()
                    + " (SMS codes are printed as \"SMS to <tel>: <code>\")");
            driver.launch();
            // Long.getLong reads the system property and falls back to 4 when it is absent or not
            // a number.
            driver.advance(Duration.ofSeconds(Long.getLong("launch.seconds", 4)));
            Activity top = driver.top();
            System.out.println("Screen: " + (top == null ? "(none)" : top.getClass().getName()));
            for (String text : driver.visibleTexts()) {
                System.out.println("  " + text);
            }
            if (top != null) {
                File png = new File("target/launch.png");
                driver.screenshot(png);
                System.out.println("Picture: " + png.getAbsolutePath());
            }
        } finally {
            driver.close();
        }
    }
}
