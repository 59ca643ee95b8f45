package com.zenbevio.ads;

import g.t.l;

public interface AdConfigApi {

    /**
     * The sign parameter must be computed from the other three values sent with it.
     */
    @g.t.d_2
    @l("ad/v2")
    g.b_2<AdConfigV2> getAdConfigV2(@g.t.b_2("appid") String appId, @g.t.b_2("channel") String channel, @g.t.b_2("version") int version, @g.t.b_2("sign") String sign);
}
