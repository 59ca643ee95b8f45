package com.bytedance.msdk.api.splash;

import com.bytedance.msdk.api.AdError;

/**
 * Part of the GroMore stand-in: what a shown splash ad reports.
 */
public interface TTSplashAdListener {
    void onAdShow();

    void onAdShowFail(AdError adError);

    void onAdClicked();

    void onAdDismiss();

    void onAdSkip();
}
