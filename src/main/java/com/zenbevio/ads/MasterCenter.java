/*
 * Holds the process-wide AdConfigV2 in a static field, filled once from stored JSON when the class
 * loads. setAdConfig only replaces the in-memory value and writes nothing back to preferences.
 */
package com.zenbevio.ads;

import com.google.gson.Gson;

public class MasterCenter {

    private static AdConfigV2 adConfig = loadAdConfig();

    /**
     * An empty preference string skips parsing. A null parse result is also replaced by an empty
     * AdConfigV2, so getAdConfig returns non-null until setAdConfig stores null.
     */
    private static AdConfigV2 loadAdConfig() {
        AdConfigV2 adConfigV2 = null;
        String adConfigStr = PreferenceHelper.getString(MainApplication.getContext(), "adConfigV2", "");
        if (adConfigStr.length() > 0) {
            Gson gson = new Gson();
            adConfigV2 = gson.fromJson(adConfigStr, AdConfigV2.class);
        }

        if (adConfigV2 == null) {
            adConfigV2 = new AdConfigV2();
        }

        return adConfigV2;
    }

    public static AdConfigV2 getAdConfig() {
        return adConfig;
    }

    public static void setAdConfig(AdConfigV2 adConfig) {
        MasterCenter.adConfig = adConfig;
    }
}
