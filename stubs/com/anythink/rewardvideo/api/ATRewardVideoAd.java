package com.anythink.rewardvideo.api;

import android.content.Context;

import com.anythink.core.api.ATFullScreenAd;

/**
 * Part of the TopOn stand-in: see ATFullScreenAd.
 */
public class ATRewardVideoAd extends ATFullScreenAd {
    public ATRewardVideoAd(Context context, String placementId) {
        super("reward_video", placementId);
    }
}
