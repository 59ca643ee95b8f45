package com.anythink.interstitial.api;

import android.content.Context;

import com.anythink.core.api.ATFullScreenAd;

/**
 * Part of the TopOn stand-in: see ATFullScreenAd.
 */
public class ATInterstitial extends ATFullScreenAd {
    public ATInterstitial(Context context, String placementId) {
        super("interstitial", placementId);
    }
}
