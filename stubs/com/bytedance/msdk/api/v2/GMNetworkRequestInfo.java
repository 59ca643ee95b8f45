package com.bytedance.msdk.api.v2;

/**
 * Part of the GroMore stand-in: the fallback network that a splash load asks.
 */
public class GMNetworkRequestInfo {
    public final String network;
    public final String appId;
    public final String adUnitId;

    public GMNetworkRequestInfo(String network, String appId, String adUnitId) {
        this.network = network;
        this.appId = appId;
        this.adUnitId = adUnitId;
    }
}
