package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

import standin.Placeholder;

/**
 * Part of the TopOn stand-in: a load fills at once; a show puts a placeholder in the container,
 * reports the show, and reports a dismiss when its countdown ends.
 */
public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        handler.post(() -> {
            ready = true;
            // Always a fill with no timeout; TopOn can instead report onAdLoadTimeout or
            // onNoAdError, which this stub never calls.
            listener.onAdLoaded(false);
        });
    }

    public void show(Activity activity, ViewGroup container) {
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        Placeholder.splash(container, "Splash " + placementId, handler,
                () -> listener.onAdDismiss(info, new ATSplashAdExtraInfo()));
        listener.onAdShow(info);
    }

    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
    }
}
