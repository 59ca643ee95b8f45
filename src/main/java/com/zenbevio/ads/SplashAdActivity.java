/*
 * Hosts one AnyThink splash ad in a full-screen container. onCreate binds the container and either
 * shows an ad that is ready at once or starts a load, whose onAdLoaded callback shows it. Each
 * display is reported through Ads.trackAdTimes. A no-ad error may open a native ad before closing,
 * and onDestroy releases the ad object.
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

/**
 * Full-screen splash ad. The activity closes when the ad is dismissed, none is available or the
 * load times out.
 */
public class SplashAdActivity extends FragmentActivity implements ATSplashAdListener {
    private ATSplashAd splashAd;
    private FrameLayout splashContainer;

    private void loadSplashAd() {
        // This activity receives every listener callback below for this placement.
        splashAd = new ATSplashAd(this, "YOUR_SPLASH_PLACEMENT_ID", this);
        if (splashAd.isAdReady()) {
            splashAd.show(this, splashContainer);
        } else {
            splashAd.loadAd();
        }
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
        Log.d("DemoAdSplashAdActivity", "onAdClick");
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo extra) {
        Log.d("DemoAdSplashAdActivity", "onAdDismiss");
        finish();
    }

    @Override
    public void onAdLoadTimeout() {
        Log.d("DemoAdSplashAdActivity", "onAdLoadTimeout");
        finish();
    }

    @Override
    public void onAdLoaded(boolean isTimeout) {
        Log.d("DemoAdSplashAdActivity", "onAdLoaded");
        // isTimeout is not consulted; the ad is shown either way.
        splashAd.show(this, splashContainer);
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        Log.d("DemoAdSplashAdActivity", "onAdShow");
        // Runs on each display callback and passes 1 to Ads.trackAdTimes.
        Ads.trackAdTimes(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashContainer = findViewById(R.id.layout_splash_container);
        loadSplashAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if the activity is destroyed before onCreate reaches loadSplashAd.
        if (splashAd != null) {
            splashAd.onDestory();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes BACK and HOME. Other keys get default handling.
        return (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNoAdError(final AdError errMsg) {
        Log.d("DemoAdSplashAdActivity", "onNoAdError:" + errMsg.getFullErrorInfo());
        // A positive Ads.onPauseTime makes a native ad the fallback before the activity closes.
        if (Ads.onPauseTime > 0) {
            Ads.showNativeAd();
        }
        finish();
    }
}
