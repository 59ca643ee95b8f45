/*
 * Drives MainActivity under Robolectric through a first start, then a pause and stop, then a
 * restart. It checks that SplashAdActivity is launched on the first start and again on return,
 * that leaving launches nothing, and that leaving records the time in Ads.onPauseTime.
 */
package com.zenbevio.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashOnForegroundTest {

    @Test
    public void mainActivityOpensTheSplashAtStartAndOnEachReturn() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // getNextStartedActivity takes the intent off Robolectric's queue, so the null check below
        // sees only what leaving starts.
        assertEquals(SplashAdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Zeroed so that the time check below can pass only if pausing or stopping writes a fresh
        // value.
        Ads.onPauseTime = 0;
        main.pause().stop();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Allows a difference of one because the clock may advance between the write and this
        // read.
        assertTrue(Math.abs(AppUtils.currentTimeSeconds() - Ads.onPauseTime) <= 1);

        main.restart().resume();
        assertEquals(SplashAdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
