package com.bytedance.msdk.api;

/**
 * Part of the GroMore stand-in: the bidding details of one ad source. The stand-in has no bidding,
 * so its queries hand out none of these.
 */
public class GMAdEcpmInfo {
    /**
     * Never set, so getters give 0 or null, unlike GroMore's filled values.
     */
    private int adNetworkPlatformId;
    private String adNetworkRitId;
    private int reqBiddingType;
    private String preEcpm;
    private String levelTag;
    private String errorMsg;

    public int getAdNetworkPlatformId() {
        return adNetworkPlatformId;
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }

    public int getReqBiddingType() {
        return reqBiddingType;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public String getLevelTag() {
        return levelTag;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
