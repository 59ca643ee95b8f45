package com.bytedance.msdk.adapter.gdt;

import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

/**
 * Part of the GroMore stand-in: see GMNetworkRequestInfo.
 */
public class GdtNetworkRequestInfo extends GMNetworkRequestInfo {
    public GdtNetworkRequestInfo(String appId, String adUnitId) {
        super("gdt", appId, adUnitId);
    }
}
