package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATFullScreenAd;

/**
 * Part of the TopOn stand-in: see ATFullScreenAd.
 */
public class ATNative extends ATFullScreenAd {
    public ATNative(Context context, String placementId) {
        super("native", placementId);
    }
}
