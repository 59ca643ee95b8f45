package com.zenbevio.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.smg.bbjjy.hddzmnq.mmy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityGMTest {

    @Test
    public void loadsShowsRecordsAndClosesOnDismiss() {
        int shows = SplashAdStats.showCount;
        SplashAdActivityGM activity = Robolectric.buildActivity(SplashAdActivityGM.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.layout_splash_container)).getChildCount());
        assertEquals(shows + 1, SplashAdStats.showCount);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadOrShowFailureClosesAndRecordsOnceStarted() {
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

        SplashAdActivityGM activity = Robolectric.buildActivity(SplashAdActivityGM.class).create().get();
        activity.adListener.onAdShowFail(new AdError(1, "render failed"));
        assertTrue(activity.isFinishing());
        assertEquals(fails + 2, SplashAdStats.failCount);
    }
}
