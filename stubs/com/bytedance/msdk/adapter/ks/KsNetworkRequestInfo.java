package com.bytedance.msdk.adapter.ks;

import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

/**
 * Part of the GroMore stand-in: see GMNetworkRequestInfo.
 */
public class KsNetworkRequestInfo extends GMNetworkRequestInfo {
    public KsNetworkRequestInfo(String appId, String adUnitId) {
        super("ks", appId, adUnitId);
    }
}
