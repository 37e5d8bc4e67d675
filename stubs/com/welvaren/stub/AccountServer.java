package com.welvaren.stub;

import com.lanvelor.fnsdk.platform.FNConfigJP;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the welvaren account server (login, register, temp login, third-party login, find password,
 * bind, mail collection, account cancel) on this machine: JDK HTTP server at the api site of the settings
 * (FNConfigJP.apiSite), users kept in memory. Wire protocol: README.
 * Replies {"code":"0","content":{uid,user_name,type}} or {"code":"n","content":"message"}; the raw text
 * "expired" when the request's time param is more than 600 s off.
 */
public class AccountServer implements HttpHandler {
    private static HttpServer sServer;

    private final String prefix;
    private final Map<String, User> byName = new HashMap<>();
    private final Map<String, User> byDevice = new HashMap<>();
    private final Map<String, User> byThird = new HashMap<>();
    private int nextUid = 100001;

    static class User {
        final String uid;
        String name;
        String pwd;
        String type;
        String email;

        User(String uid, String name, String pwd, String type) {
            this.uid = uid;
            this.name = name;
            this.pwd = pwd;
            this.type = type;
        }
    }

    private AccountServer(String prefix) {
        this.prefix = prefix;
    }

    /** Starts the server once per JVM; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (sServer != null) {
            return;
        }
        URL site = new URL(FNConfigJP.apiSite);
        String path = site.getPath();
        HttpServer server = HttpServer.create(new InetSocketAddress(site.getHost(), site.getPort()), 0);
        server.createContext(path, new AccountServer(path));
        server.start();
        sServer = server;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String reply;
        int status = HttpURLConnection.HTTP_OK;
        Map<String, String> params = parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        if (params.containsKey("data")) {
            String form = decode(params.get("data"));
            params = parse(form == null ? "" : form);
        }
        String endpoint = ex.getRequestURI().getPath().substring(prefix.length());
        try {
            reply = expired(params.get("time")) ? "expired" : answer(endpoint, params);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (reply == null) {
            status = HttpURLConnection.HTTP_NOT_FOUND;
            reply = "";
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static boolean expired(String time) {
        if (time == null) {
            return false;
        }
        try {
            return Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(time)) > 600;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /** null for an unknown endpoint. */
    private synchronized String answer(String endpoint, Map<String, String> params) throws JSONException {
        String name = str(params, "user_name");
        String pwd = str(params, "user_pwd");
        switch (endpoint) {
            case "user/entry/login": {
                User u = byName.get(name);
                if (u == null || u.pwd == null || !u.pwd.equals(pwd)) {
                    return text("1", "ユーザー名またはパスワードが違います");
                }
                return ok(u);
            }
            case "user/entry/register": {
                if (name.isEmpty() || pwd.isEmpty()) {
                    return text("3", "ユーザー名とパスワードを入力してください");
                }
                if (byName.containsKey(name)) {
                    return text("2", "このユーザー名は既に使われています");
                }
                String tmp = params.get("tmp_user_name");
                if (tmp == null) {
                    User u = newUser(name, pwd, "normal");
                    byName.put(name, u);
                    return ok(u);
                }
                // 绑定：临时账号改为正式账号，uid 不变
                User u = byName.get(tmp);
                if (u == null || !"temp".equals(u.type)) {
                    return text("4", "仮アカウントが見つかりません");
                }
                byName.remove(tmp);
                byDevice.values().remove(u);
                u.name = name;
                u.pwd = pwd;
                u.type = "normal";
                byName.put(name, u);
                return ok(u);
            }
            case "user/entry/temp": {
                String device = str(params, "device_id");
                User u = device.isEmpty() ? null : byDevice.get(device);
                if (u == null) {
                    u = newUser(null, null, "temp");
                    u.name = "guest" + u.uid;
                    byName.put(u.name, u);
                    if (!device.isEmpty()) {
                        byDevice.put(device, u);
                    }
                }
                return ok(u);
            }
            case "user/entry/third": {
                String type = str(params, "type");
                String account = decode(str(params, "token"));
                if ("google".equals(type) && account != null && account.contains("@")) {
                    return ok(thirdUser("google", account, account));
                }
                if ("facebook".equals(type) && account != null && !account.isEmpty()) {
                    return ok(thirdUser("facebook", account, account));
                }
                String vkId = str(params, "vk_user_id");
                if ("vk".equals(type) && !vkId.isEmpty() && vkId.equals(account)) {
                    return ok(thirdUser("vk", vkId, "vk" + vkId));
                }
                return text("3", "認証に失敗しました");
            }
            case "user/entry/findpwd": {
                User u = byName.get(str(params, "email"));
                if (u == null || !"normal".equals(u.type)) {
                    return text("5", "このメールアドレスは登録されていません");
                }
                return text("0", "パスワード再設定のメールを送信しました");
            }
            case "user/entry/email": {
                User u = byUid(str(params, "uid"));
                if (u == null) {
                    return text("1", "ユーザーが見つかりません");
                }
                if (!str(params, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return text("3", "メールアドレスが正しくありません");
                }
                u.email = str(params, "email");
                return ok(u);
            }
            case "user/entry/cancel": {
                User u = byUid(str(params, "uid"));
                if (u == null) {
                    return text("1", "ユーザーが見つかりません");
                }
                byName.values().remove(u);
                byDevice.values().remove(u);
                byThird.values().remove(u);
                return ok(u);
            }
            default:
                return null;
        }
    }

    private User byUid(String uid) {
        for (Map<String, User> users : Arrays.asList(byName, byThird)) {
            for (User u : users.values()) {
                if (u.uid.equals(uid)) {
                    return u;
                }
            }
        }
        return null;
    }

    private User thirdUser(String type, String id, String name) {
        User u = byThird.get(type + ":" + id);
        if (u == null) {
            u = newUser(name, null, type);
            byThird.put(type + ":" + id, u);
        }
        return u;
    }

    private User newUser(String name, String pwd, String type) {
        return new User(String.valueOf(nextUid++), name, pwd, type);
    }

    private static String ok(User u) throws JSONException {
        JSONObject content = new JSONObject().put("uid", u.uid).put("user_name", u.name).put("type", u.type);
        return new JSONObject().put("code", "0").put("content", content).toString();
    }

    private static String text(String code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("content", msg).toString();
    }

    /** Base64 text (the encrypted body, the stand-in sign-in tokens) decoded; null when it is not Base64. */
    private static String decode(String token) {
        try {
            return new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String str(Map<String, String> params, String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> map = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) {
                continue;
            }
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }
}
