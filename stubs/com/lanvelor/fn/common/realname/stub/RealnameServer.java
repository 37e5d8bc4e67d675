/*
 * Stand-in for the FN realname (anti-addiction, 防沉迷) server: answers "record_online_time" on
 * localhost, adding each report's seconds to the user's online time for the day. Address: the
 * "realnameUrl" of the FN settings file (src/main/assets/fnsdk_config.json).
 */
package com.lanvelor.fn.common.realname.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs a local HTTP server at the host and port of the realnameUrl in the settings file; its
 * record_online_time handler adds each request's time seconds to a total kept per uid and day and
 * replies with that total as JSON, and start does nothing once the server exists.
 */
public class RealnameServer {
    static final String SETTINGS_FILE = "src/main/assets/fnsdk_config.json";

    private static HttpServer sServer;
    // uid + 日期 -> 当天在线秒数
    private static final Map<String, Long> sOnlineTime = new HashMap<>();

    public static synchronized void start() {
        if (sServer != null) return;
        try {
            URL url = new URL(new JSONObject(new String(Files.readAllBytes(Paths.get(SETTINGS_FILE)), StandardCharsets.UTF_8)).getString("realnameUrl"));
            sServer = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        } catch (Exception e) {
            throw new IllegalStateException("realname server: " + e, e);
        }
        sServer.createContext("/record_online_time", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                String uid = q.get("uid");
                String reply;
                if (uid.isEmpty()) {
                    reply = "{\"code\":-1,\"msg\":\"uid为空\"}";
                } else {
                    long total;
                    synchronized (sOnlineTime) {
                        total = sOnlineTime.merge(uid + "_" + LocalDate.now(), Long.parseLong(q.getOrDefault("time", "0")), Long::sum);
                    }
                    reply = "{\"code\":1,\"msg\":\"\",\"data\":{\"time\":" + System.currentTimeMillis() + ",\"online_time\":" + total + "}}";
                }
                byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        sServer.start();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return q;
    }
}
