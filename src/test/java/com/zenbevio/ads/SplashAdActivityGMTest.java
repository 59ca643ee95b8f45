/*
 * Checks SplashAdActivityGM with the shared splash check and through its failure paths. Static
 * switches on GMSplashAd force no fill or a load timeout.
 */
package com.zenbevio.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityGMTest {

    @Test
    public void loadsShowsRecordsAndClosesOnDismiss() {
        SplashAdActivityTest.assertShowsCountsAndClosesOnDismiss(SplashAdActivityGM.class, () -> SplashAdStats.showCount);
    }

    @Test
    public void loadOrShowFailureClosesAndRecordsOnceStarted() {
        // A start time of now makes each failure below count.
        SplashAdStats.startTime = AppUtils.currentTimeSeconds();
        int fails = SplashAdStats.failCount;
        GMSplashAd.fill = false;
        try {
            SplashAdActivityGM activity = Robolectric.buildActivity(SplashAdActivityGM.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
            assertEquals(fails + 1, SplashAdStats.failCount);
        } finally {
            GMSplashAd.fill = true;
        }

        // The activity is only created; the show failure is fed straight to its listener and
        // counts as the second failure.
        SplashAdActivityGM activity = Robolectric.buildActivity(SplashAdActivityGM.class).create().get();
        activity.adListener.onAdShowFail(new AdError(1, "render failed"));
        assertTrue(activity.isFinishing());
        assertEquals(fails + 2, SplashAdStats.failCount);
    }

    @Test
    public void loadTimeoutCloses() {
        // Makes the load time out instead of answering, and finally resets it.
        GMSplashAd.timeOut = true;
        try {
            SplashAdActivityGM activity = Robolectric.buildActivity(SplashAdActivityGM.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        } finally {
            GMSplashAd.timeOut = false;
        }
    }
}
