/*
 * Drives AdManager on a Robolectric MainActivity the way the game does. It checks that the manager
 * attaches itself as a fragment and that the banner lands at the bottom of the content view
 * without telling Unity. It also checks that each full-screen show sends exactly one message to
 * the object given to Init.
 */
package com.zenbevio.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.syrara.ad.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private static long messages() {
        // Counts log lines under the Unity tag that mention Game.AdHandler, which is one line for
        // each message sent to the game.
        return ShadowLog.getLogsForTag("Unity").stream().filter(item -> item.msg.contains("Game.AdHandler")).count();
    }

    @Test
    public void showsEachZoneOnceReadyAndTellsUnityOfFullScreenAds() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdManager manager = AdManager.GetInstance();
        // Lets the pending fragment transaction run so that the lookup by tag can find the
        // manager.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(manager, activity.getFragmentManager().findFragmentByTag("SMGAdManager"));
        manager.Init("Game");

        manager.ShowAd("RewardVideo");
        assertEquals(0, messages());

        assertTrue(AdManager.IsReady("Banner"));
        manager.ShowAd("Banner");
        // Runs the posted UI-thread task that adds and loads the banner.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, messages());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // addContentView appends views, so the banner is the last child of the content frame.
        ATBannerView banner = (ATBannerView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(1, banner.getChildCount());

        manager.ShowAd("RewardVideo");
        manager.ShowAd("Level2");
        assertEquals(2, messages());
        assertTrue(SplashAdActivityTest.logged("ATSDK", "show reward_video"));
        assertTrue(SplashAdActivityTest.logged("ATSDK", "show interstitial Level2"));
    }
}
