/*
 * Shows a splash ad through the anythink SDK, with the activity as its own listener. loadAndShowAd
 * shows a ready ad at once or starts a load, and onAdLoaded shows the ad unless the load was
 * flagged as a timeout. No fill, timeout and dismissal each call finish. Failures count in
 * SplashAdStats only while startTime is positive, and every onAdShow counts a show.
 */
package com.zenbevio.ads;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.smg.bbjjy.hddzmnq.mmy.R;

public class SplashAdActivityTO extends FragmentActivity implements ATSplashAdListener {

    private FrameLayout splashContainer;
    private ATSplashAd splashAd;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashContainer = findViewById(R.id.layout_splash_container);
        loadAndShowAd();
    }

    private void loadAndShowAd() {
        // Passing this as the listener routes all SDK events to the override methods below.
        splashAd = new ATSplashAd(this, "YOUR_TOPON_SPLASH_PLACEMENT_ID", this);
        // If an ad for the placement is already ready, it is shown at once and no load is started.
        if (splashAd.isAdReady()) {
            splashAd.show(this, splashContainer);
        } else {
            splashAd.loadAd();
        }
    }

    protected void onDestroy() {
        super.onDestroy();

        if (splashAd != null) {
            // Releases the SDK ad when the activity goes away; the null check covers destruction
            // before loadAndShowAd ran.
            splashAd.onDestory();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) { return true; }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onAdLoaded(boolean isTimeout) {
        Log.d("SMGAdSplashAdActivity", "onAdLoaded");

        // A load reported as timed out is not shown, so the ad cannot appear after the timeout
        // path has already finished the activity.
        if (!isTimeout) {
            splashAd.show(this, splashContainer);
        }
    }

    @Override
    public void onNoAdError(AdError adError) {
        // No fill logs the full error text, records a failure when startTime is positive, and
        // closes the splash.
        Log.d("SMGAdSplashAdActivity", "onNoAdError:" + adError.getFullErrorInfo());
        if (SplashAdStats.startTime > 0) {
            SplashAdStats.recordFail();
        }
        finish();
    }

    @Override
    public void onAdShow(ATAdInfo adInfo) {
        Log.d("SMGAdSplashAdActivity", "onAdShow");

        SplashAdStats.recordShow(1);
    }

    @Override
    public void onAdClick(ATAdInfo adInfo) {
        Log.d("SMGAdSplashAdActivity", "onAdClick");
    }

    /**
     * Dismissal closes the activity without touching SplashAdStats.
     */
    @Override
    public void onAdDismiss(ATAdInfo adInfo, ATSplashAdExtraInfo splashAdExtraInfo) {
        Log.d("SMGAdSplashAdActivity", "onAdDismiss");
        finish();
    }

    /**
     * Unlike the load timeout in SplashAdActivityGM, this timeout counts as a failure when
     * startTime is positive.
     */
    @Override
    public void onAdLoadTimeout() {
        Log.d("SMGAdSplashAdActivity", "onAdLoadTimeout");
        if (SplashAdStats.startTime > 0) {
            SplashAdStats.recordFail();
        }
        finish();
    }
}
