package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the TopOn ad SDK (com.anythink.*): plain ads that fill at once and show
 * placeholders; nothing is fetched.
 */
public class ATSDK {
    public static final String TAG = "ATSDK";

    public static void init(Context context, String appId, String appKey) {
        Log.i(TAG, "init " + appId + " for " + context.getPackageName());
    }
}
