package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.Placeholder;

/**
 * Part of the GroMore stand-in: a load fills at once from the fallback network; a show puts a
 * placeholder in the container, reports the show, and reports a dismiss when its countdown ends.
 * There is no bidding and no cache, so those queries answer empty.
 */
public class GMSplashAd {
    /**
     * Whether loads fill, and whether they time out; only a test changes them, to see a load fail.
     */
    public static boolean fill = true;
    public static boolean timeOut;
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> adLoadInfoList = new ArrayList<>();
    private TTSplashAdListener listener;
    private GMNetworkRequestInfo network;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash adSlot, GMNetworkRequestInfo info, GMSplashAdLoadCallback callback) {
        handler.post(() -> {
            if (timeOut) {
                callback.onAdLoadTimeout();
                return;
            }
            adLoadInfoList.add(info.network + ":" + info.adUnitId + (fill ? " filled" : " no fill"));
            if (!fill) {
                callback.onSplashAdLoadFail(new AdError(20005, "no fill"));
                return;
            }
            network = info;
            callback.onSplashAdLoadSuccess();
        });
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return Collections.emptyList();
    }

    /**
     * Null here, where GroMore gives the winning source's bidding details after a load.
     */
    public GMAdEcpmInfo getBestEcpm() {
        return null;
    }

    public List<GMAdEcpmInfo> getCacheList() {
        return Collections.emptyList();
    }

    public void showAd(ViewGroup container) {
        Placeholder.splash(container, "Splash " + adUnitId + " (" + network.network + ")", handler,
                () -> listener.onAdDismiss());
        listener.onAdShow();
    }

    public String getAdNetworkPlatformId() {
        return network.network;
    }

    public String getAdNetworkRitId() {
        return network.adUnitId;
    }

    public String getPreEcpm() {
        return null;
    }

    public List<String> getAdLoadInfoList() {
        return adLoadInfoList;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
