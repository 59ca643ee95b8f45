/*
 * Static entry points that start the ad SDK, fetch and store the server ad config, and show
 * splash, banner and full-screen ads. Each show finds the current activity through MainApplication
 * and posts its view work to that activity's UI thread. The full-screen ads are built with the
 * Context saved by initToponSdk, so initToponSdk must be called first.
 */
package com.zenbevio.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATFullScreenAd;
import com.anythink.core.api.ATSDK;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.nativead.api.ATNative;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.google.gson.Gson;

/**
 * The ad facade. Unity calls AdManager from its own thread, so view work is handed to the UI
 * thread of the current activity.
 */
public class Ads {
    /**
     * Unix time in seconds at which the app last went to the background, 0 before that.
     */
    public static long onPauseTime = 0;
    /**
     * Running total of splash shows; trackAdTimes adds to it.
     */
    public static int adTimes = 0;
    private static Context context;

    public static void initToponSdk(Context context) {
        Ads.context = context;
        ATSDK.init(context, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");
        // The config arrives through a callback, and a null result leaves both the stored copy and
        // MasterCenter's config as they were.
        AdConfig.newInstance().getAdConfigV2(new AdConfig.ResultCallback<AdConfigV2>() {
            @Override
            public void onResult(AdConfigV2 result) {
                if (result != null) {
                    // Saves the config as Gson JSON under "adConfigV2", where MasterCenter can
                    // read it back at the next start.
                    PreferenceHelper.putString(Ads.context, "adConfigV2", new Gson().toJson(result));
                    MasterCenter.setAdConfig(result);
                }
            }
        });
    }

    private static Activity currentActivity() {
        return ((MainApplication) MainApplication.getContext()).getCurrentActivity();
    }

    public static void showSplash() {
        Activity activity = currentActivity();
        activity.startActivity(new Intent(activity, SplashAdActivity.class));
    }

    public static void setLastSplashTime(long time) {
        // Stores the given time as the background time. When no splash ad is filled,
        // SplashAdActivity shows a native ad only if this value is not 0.
        onPauseTime = time;
    }

    public static void trackAdTimes(int times) {
        adTimes += times;
    }

    public static void displayBanner() {
        final Activity activity = currentActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ATBannerView bannerView = new ATBannerView(activity);
                bannerView.setPlacementId("YOUR_BANNER_PLACEMENT_ID");
                // addContentView puts the banner on top of the existing content, at full width and
                // anchored to the bottom of the frame.
                activity.addContentView(bannerView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                bannerView.loadAd();
            }
        });
    }

    /**
     * Used by all three full-screen ads: show runs on the UI thread with the activity that was
     * current when the call was made.
     */
    private static void show(final ATFullScreenAd ad) {
        final Activity activity = currentActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.show(activity);
            }
        });
    }

    public static void showRewardVideo() {
        show(new ATRewardVideoAd(context, "YOUR_REWARD_VIDEO_PLACEMENT_ID"));
    }

    /**
     * The zone name from Unity is used directly as the placement id, for example "Level2" in the
     * tests.
     */
    public static void showInterstitial(String zoneId) {
        show(new ATInterstitial(context, zoneId));
    }

    public static void showNativeAd() {
        show(new ATNative(context, "YOUR_NATIVE_PLACEMENT_ID"));
    }
}
