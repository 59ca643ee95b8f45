/*
 * Checks AdConfig against a local HTTP server. A config file named after the app yields a parsed
 * object, while a server without that file, or a stopped server, yields null. Each test starts a
 * server and stop shuts it down afterwards.
 */
package com.zenbevio.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import configserver.AdConfigServer;

import org.junit.After;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import util.RequestSigner;

public class AdConfigTest {
    private HttpServer server;

    /** Starts the config server stand-in with a folder that holds a config for the given app. */
    static HttpServer serve(String appId) throws Exception {
        Path folder = Files.createTempDirectory("configs");
        Files.writeString(folder.resolve(appId + ".json"), "{}");
        // Port 0 lets the system pick a free port, and base reads the real port back from the
        // bound address.
        return AdConfigServer.start(0, folder);
    }

    static String base(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static AdConfigV2 fetch(AdConfig config) throws Exception {
        CompletableFuture<AdConfigV2> result = new CompletableFuture<>();
        // The callback may fire on another thread, so the future carries its result back; get
        // fails after 10 s if the callback never fires.
        config.getAdConfigV2(result::complete);
        return result.get(10, TimeUnit.SECONDS);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void fetchesTheSignedConfigOrNull() throws Exception {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", RequestSigner.sign(""));
        server = serve("com.smg.bbjjy.hddzmnq.mmy");
        AdConfig config = new AdConfig(base(server));
        assertNotNull(fetch(config));

        HttpServer other = serve("another.app");
        // Keeps the same AdConfig object but gives it an API aimed at a server whose folder holds
        // only another app's file.
        config.setAdConfigApi(new AdConfig(base(other)).getAdConfigApi());
        assertNull(fetch(config));
        other.stop(0);
        assertNull(fetch(config));
    }
}
