/*
 * Checks SplashAdActivityTO with the shared show check. A load reported as timed out adds nothing
 * to the container, and failures finish the screen but are counted only when
 * SplashAdStats.startTime is set.
 */
package com.zenbevio.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.anythink.core.api.AdError;
import com.smg.bbjjy.hddzmnq.mmy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTOTest {

    @Test
    public void showsRecordsAndClosesOnDismiss() {
        SplashAdActivityTest.assertShowsCountsAndClosesOnDismiss(SplashAdActivityTO.class, () -> SplashAdStats.showCount);
    }

    @Test
    public void timedOutLoadIsNotShownAndFailuresCountOnceStarted() {
        SplashAdActivityTO activity = Robolectric.buildActivity(SplashAdActivityTO.class).create().get();
        // With true the load is treated as timed out, so no ad view is added.
        activity.onAdLoaded(true);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.layout_splash_container)).getChildCount());

        int fails = SplashAdStats.failCount;
        // With a start time of 0 the failure finishes the screen but is not counted.
        SplashAdStats.startTime = 0;
        activity.onNoAdError(new AdError("4001", "no fill"));
        assertEquals(fails, SplashAdStats.failCount);
        assertTrue(activity.isFinishing());

        SplashAdStats.startTime = AppUtils.currentTimeSeconds();
        activity.onAdLoadTimeout();
        // Both the timeout and the no-fill error count, which adds two.
        activity.onNoAdError(new AdError("4001", "no fill"));
        assertEquals(fails + 2, SplashAdStats.failCount);
    }
}
