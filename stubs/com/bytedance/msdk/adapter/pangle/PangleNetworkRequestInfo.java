package com.bytedance.msdk.adapter.pangle;

import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

/**
 * Part of the GroMore stand-in: see GMNetworkRequestInfo.
 */
public class PangleNetworkRequestInfo extends GMNetworkRequestInfo {
    public PangleNetworkRequestInfo(String appId, String adUnitId) {
        super("pangle", appId, adUnitId);
    }
}
