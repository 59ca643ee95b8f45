/*
 * Fetches the ad configuration over Retrofit. The constructor builds an AdConfigApi from the
 * inherited retrofitBuilder, and newInstance lazily keeps one shared object. getAdConfigV2 signs
 * fixed app parameters, sends the request without blocking, and passes the parsed AdConfigV2 to a
 * ResultCallback. Every failure path hands the callback null instead of an error.
 */
package com.zenbevio.ads;

import app.core.base.BaseApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.RequestSigner;

public class AdConfig extends BaseApi {

    public interface ResultCallback<T> {
        void onResult(T result);
    }

    /**
     * Set on the first newInstance call and reused afterwards; the public constructor can still
     * create separate objects with other base URLs.
     */
    private static AdConfig instance = null;

    private AdConfigApi adConfigApi = null;

    public AdConfig(String baseUrl) {
        adConfigApi = retrofitBuilder.baseUrl(baseUrl).build().create(AdConfigApi.class);
    }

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
     * Adapts a ResultCallback to Retrofit's Callback. Only a non-null parsed body reaches onResult
     * as a value. A network failure, a missing raw body or a null parsed body all deliver null,
     * and a null callback is skipped in every branch.
     */
    private<T> Callback<T> call(ResultCallback<T> callback) {
        return new Callback<T>() {
            @Override
            public void onFailure(Call<T> call, Throwable t) {
                t.printStackTrace();
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Retrofit's body() is also null for non-2xx responses, so HTTP errors end up as
                // null too.
                if (response.raw().body() == null) {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                } else {
                    T ret = response.body();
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
    }

    public void getAdConfigV2(ResultCallback<AdConfigV2> callback) {
        String appId = "com.smg.bbjjy.hddzmnq.mmy";
        String channel = "hddzmnqmmy";
        int version = 142;
        // The request is signed over the concatenation of app id, channel and version
        String sign = RequestSigner.sign(appId + channel + version);
        Call<AdConfigV2> call = adConfigApi.getAdConfigV2(appId, channel, version, sign);
        // enqueue returns at once; the result arrives later through the adapter built by call().
        call.enqueue(this.call(callback));
    }

    /**
     * Replaces the service used by later getAdConfigV2 calls, keeping the base URL chosen at
     * construction out of the picture.
     */
    public void setAdConfigApi(AdConfigApi adConfigApi) {
        this.adConfigApi = adConfigApi;
    }
}
