/*
 * Declares one endpoint: a form-encoded POST to ad/v2, relative to the base URL, with appid,
 * channel, version and sign fields, parsed into AdConfigV2.
 */
package com.zenbevio.ads;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdConfigApi {

    @FormUrlEncoded
    @POST("ad/v2")
    Call<AdConfigV2> getAdConfigV2(@Field("appid") String appId, @Field("channel") String channel, @Field("version") int version, @Field("sign") String sign);
}
