package com.zenbevio.ads;

/**
 * The ad config that the server answers, parsed by Gson.
 */
public class AdConfigV2 {
}
