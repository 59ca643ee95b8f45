package com.zenbevio.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;
import com.smg.bbjjy.hddzmnq.mmy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTOTest {

    @Test
    public void showsRecordsAndClosesOnDismiss() {
        int shows = SplashAdStats.showCount;
        SplashAdActivityTO activity = Robolectric.buildActivity(SplashAdActivityTO.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.layout_splash_container)).getChildCount());
        assertEquals(shows + 1, SplashAdStats.showCount);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void timedOutLoadIsNotShownAndFailuresCountOnceStarted() {
        SplashAdActivityTO activity = Robolectric.buildActivity(SplashAdActivityTO.class).create().get();
        activity.onAdLoaded(true);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.layout_splash_container)).getChildCount());

        int fails = SplashAdStats.failCount;
        SplashAdStats.startTime = 0;
        activity.onNoAdError(new AdError("4001", "no fill"));
        assertEquals(fails, SplashAdStats.failCount);
        assertTrue(activity.isFinishing());

        SplashAdStats.startTime = AppUtils.currentTimeSeconds();
        activity.onAdLoadTimeout();
        activity.onNoAdError(new AdError("4001", "no fill"));
        assertEquals(fails + 2, SplashAdStats.failCount);
    }
}
