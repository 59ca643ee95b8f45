/*
 * Checks that Ads.initToponSdk fetches the config from a local server, hands it to MasterCenter
 * and stores its JSON. It also checks that MasterCenter's private loader still returns a config
 * when the stored text is "null" or empty.
 */
package com.zenbevio.ads;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class MasterCenterTest {

    /** What MasterCenter reads at a restart of the app. */
    private static AdConfigV2 load() throws Exception {
        // Reflection reaches the private static loadAdConfig, and invoke takes null because there
        // is no instance.
        Method load = MasterCenter.class.getDeclaredMethod("loadAdConfig");
        load.setAccessible(true);
        return (AdConfigV2) load.invoke(null);
    }

    @Test
    public void keepsTheFetchedConfigAndFallsBackToDefaults() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HttpServer server = AdConfigTest.serve(app.getPackageName());
        AdConfig.newInstance().setAdConfigApi(new AdConfig(AdConfigTest.base(server)).getAdConfigApi());
        AdConfigV2 before = MasterCenter.getAdConfig();
        Ads.initToponSdk(app);
        // The fetch is asynchronous, so this polls every 100 ms for up to 100 rounds, about 10 s,
        // until the config reference changes.
        for (int i = 0; i < 100 && MasterCenter.getAdConfig() == before; i++) {
            Thread.sleep(100);
        }
        server.stop(0);
        assertTrue(MasterCenter.getAdConfig() != before);
        // An AdConfigV2 with no fields serializes to "{}".
        assertEquals("{}", PreferenceHelper.getString(app, "adConfigV2", ""));
        assertNotNull(load());

        PreferenceHelper.putString(app, "adConfigV2", "null");
        assertNotNull(load());
        PreferenceHelper.putString(app, "adConfigV2", "");
        assertNotNull(load());
    }
}
