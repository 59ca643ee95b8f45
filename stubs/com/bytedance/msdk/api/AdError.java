package com.bytedance.msdk.api;

/**
 * Part of the GroMore stand-in (com.bytedance.msdk.*): why a load or show failed.
 */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
