package com.zenbevio.ads;

import g.l;
import g.m;
import g.n;
import util.RequestSigner;

public class AdConfig extends n {

    public interface ResultCallback<T> {
        void onResult(T result);
    }

    private static AdConfig instance = null;

    private AdConfigApi adConfigApi = null;

    /**
     * The base URL is given to the inherited builder before the API object is obtained from it.
     * Requests from this instance resolve against that URL.
     */
    public AdConfig(String baseUrl) {
        m.b_2 builder = this.retrofitBuilder;
        builder.c(baseUrl);
        adConfigApi = builder.e().d(AdConfigApi.class);
    }

    /**
     * Created on the first call and reused afterward. The constructor stays public, so other
     * instances with other base URLs can still be made.
     */
    public static AdConfig newInstance() {
        if (instance == null) {
            instance = new AdConfig("https://adconfig.example");
        }
        return instance;
    }

    public AdConfigApi getAdConfigApi() {
        return adConfigApi;
    }

    /**
     * Every outcome reaches the callback with either a non-null result or null, so callers must
     * treat null as "no config". A null callback is allowed and just drops the outcome.
     */
    private<T> g.d_2<T> call(ResultCallback<T> callback) {
        g.d_2<T> call = new g.d_2<T>() {
            @Override
            public void a(g.b_2<T> call, Throwable t) {
                // The throwable is only printed here, and the callback gets null.
                t.printStackTrace();
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void b(g.b_2<T> call, l<T> response) {
                if (response.f().body() == null) {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                } else {
                    T ret = response.a();
                    if (ret != null) {
                        if (callback != null) {
                            callback.onResult(ret);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                }
            }
        };
        return call;
    }

    public void getAdConfigV2(ResultCallback<AdConfigV2> callback) {
        String appId = "com.smg.bbjjy.hddzmnq.mmy";
        String channel = "hddzmnqmmy";
        int version = 142;
        // The request is signed over the concatenation of app id, channel and version
        String sign = RequestSigner.sign(appId + channel + version);
        g.b_2<AdConfigV2> call = adConfigApi.getAdConfigV2(appId, channel, version, sign);
        call.a(this.call(callback));
    }

    /**
     * Calls made after this use the new API object. Earlier calls are not affected.
     */
    public void setAdConfigApi(AdConfigApi adConfigApi) {
        this.adConfigApi = adConfigApi;
    }
}
