package com.anythink.core.api;

/**
 * Part of the TopOn stand-in: what was shown.
 */
public class ATAdInfo {
    public final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{" + placementId + "}";
    }
}
