package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import util.RequestSigner;

/**
 * Stand-in for the ad config server, on this machine: POST /ad/v2 with the form fields appid,
 * channel, version and sign answers the JSON file named after the app id in the config folder.
 * A missing field answers 400, a wrong sign 403, an app with no file 404.
 */
public class AdConfigServer {

    public static HttpServer start(int port, Path configFolder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/ad/v2", exchange -> answer(exchange, configFolder));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path configFolder) throws IOException {
        Map<String, String> form = new HashMap<>();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        String appId = form.get("appid");
        String channel = form.get("channel");
        String version = form.get("version");
        String sign = form.get("sign");
        byte[] body = new byte[0];
        int status;
        if (!"POST".equals(exchange.getRequestMethod()) || appId == null || channel == null || version == null || sign == null) {
            status = 400;
        } else if (!sign.equals(RequestSigner.sign(appId + channel + version))) {
            status = 403;
        } else if (Files.isRegularFile(configFolder.resolve(appId + ".json"))) {
            status = 200;
            body = Files.readAllBytes(configFolder.resolve(appId + ".json"));
        } else {
            status = 404;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("ad config server on http://127.0.0.1:" + args[0] + "/ad/v2, configs in " + args[1]);
    }
}
