package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.anythink.core.api.ATSDK;

import standin.Placeholder;

/**
 * Part of the TopOn stand-in: a banner whose load fills at once with a placeholder strip.
 */
public class ATBannerView extends FrameLayout {
    private String placementId;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        // Adds the strip later and calls no listener, where TopOn reports to a banner listener.
        new Handler(Looper.getMainLooper()).post(() -> {
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            addView(Placeholder.view(getContext(), "Banner " + placementId, 0xFF388E3C), LayoutParams.MATCH_PARENT, height);
            Log.i(ATSDK.TAG, "banner " + placementId + " shown");
        });
    }
}
