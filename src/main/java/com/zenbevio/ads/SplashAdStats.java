/*
 * Static counters that the splash activities add to; they reset only when the process restarts.
 */
package com.zenbevio.ads;

/**
 * Counts splash ad shows and failures.
 */
public class SplashAdStats {
    public static long startTime = 0;
    public static int showCount = 0;
    public static int failCount = 0;

    public static void recordShow(int times) {
        showCount += times;
    }

    public static void recordFail() {
        failCount++;
    }
}
