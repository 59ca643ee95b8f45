package com.anythink.core.api;

import android.app.Activity;
import android.util.Log;

/**
 * Part of the TopOn stand-in: a full-screen ad whose show is logged with its format and placement.
 */
public class ATFullScreenAd {
    private final String format;
    private final String placementId;

    protected ATFullScreenAd(String format, String placementId) {
        this.format = format;
        this.placementId = placementId;
    }

    public void show(Activity activity) {
        Log.i(ATSDK.TAG, "show " + format + " " + placementId + " on " + activity.getLocalClassName());
    }
}
