/*
 * Holds the splash check shared by all three splash activities and tests SplashAdActivity itself.
 * With no fill it closes, and it shows a native ad only when Ads.onPauseTime records a trip to the
 * background. A load timeout also closes it.
 */
package com.zenbevio.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;
import com.smg.bbjjy.hddzmnq.mmy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.function.IntSupplier;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {

    /**
     * True if any log line under the tag contains the text; other tests use it to confirm ad SDK
     * calls.
     */
    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    /**
     * The splash screen loads, shows the ad in its container, counts the show once, swallows Back
     * and Home, and closes when the ad is dismissed.
     */
    static void assertShowsCountsAndClosesOnDismiss(Class<? extends Activity> type, IntSupplier shows) {
        // The caller picks the counter a show goes to, for example Ads.adTimes here and
        // SplashAdStats.showCount for the GM and TO screens.
        int before = shows.getAsInt();
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Runs the queued load and show so that the ad view is in the container before anything is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.layout_splash_container)).getChildCount());
        assertEquals(before + 1, shows.getAsInt());
        // A return of true means the key was consumed, so Back and Home leave the splash open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, null));
        assertFalse(activity.isFinishing());

        // Three seconds of looper time reach the ad's dismissal, which finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsCountsAndClosesOnDismiss() {
        assertShowsCountsAndClosesOnDismiss(SplashAdActivity.class, () -> Ads.adTimes);
    }

    @Test
    public void noAdClosesAndShowsTheNativeAdOnlyAfterTheBackground() {
        // 0 means the app has not been to the background, so no native ad follows the missing
        // splash.
        Ads.onPauseTime = 0;
        SplashAdActivity first = Robolectric.buildActivity(SplashAdActivity.class).create().get();
        first.onNoAdError(new AdError("4001", "no fill"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isFinishing());
        assertFalse(logged("ATSDK", "show native"));

        // With a background time of now, the same error is followed by a native ad show.
        Ads.onPauseTime = AppUtils.currentTimeSeconds();
        Robolectric.buildActivity(SplashAdActivity.class).create().get().onNoAdError(new AdError("4001", "no fill"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("ATSDK", "show native YOUR_NATIVE_PLACEMENT_ID"));
    }

    @Test
    public void loadTimeoutCloses() {
        SplashAdActivity activity = Robolectric.buildActivity(SplashAdActivity.class).create().get();
        activity.onAdLoadTimeout();
        assertTrue(activity.isFinishing());
    }
}
