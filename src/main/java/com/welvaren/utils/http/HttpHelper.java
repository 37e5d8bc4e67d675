/*
 * Sends each HttpRequest on its own background thread and posts the outcome to the main thread.
 * execute puts the URL params in the query string and the params in a form body, Base64-wrapping
 * the body when encrypt is set, and always POSTs. Any status code returns as an HttpResponse
 * through onSuccess; only an IOException becomes an HttpError through onFailure.
 */
package com.welvaren.utils.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.welvaren.utils.http.core.error.HttpError;
import com.welvaren.utils.http.core.model.HttpRequest;
import com.welvaren.utils.http.core.model.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * @description HTTP 请求：后台线程发送，结果回到主线程
 */
public class HttpHelper {

    private static final HttpHelper sInstance = new HttpHelper();

    public static HttpHelper getInstance() {
        return sInstance;
    }

    public void enqueue(final HttpRequest request, final HttpCallback callback) {
        // Bound to the main looper rather than the caller's, so callbacks land on the main thread
        // whichever thread calls enqueue.
        final Handler handler = new Handler(Looper.getMainLooper());
        // A new thread per request, so several requests run side by side and their callbacks may
        // arrive in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final HttpResponse response = execute(request);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(response);
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The message is the exception's toString, its class name followed by
                            // its message.
                            callback.onFailure(new HttpError(String.valueOf(e)));
                        }
                    });
                }
            }
        }, "welvaren-http").start();
    }

    private HttpResponse execute(HttpRequest request) throws IOException {
        String url = request.getUrl();
        // Example: urlParams a=1 and b="x y" give "a=1&b=x+y", appended after "?"; an empty map
        // leaves the URL unchanged.
        String query = encode(request.getUrlParams());
        if (query.length() > 0) {
            url += "?" + query;
        }
        String body = encode(request.getParams());
        // encrypt: the whole form body travels Base64-encoded in the one param "data"
        if (request.isEncrypt()) {
            // Example: the body "a=1" encodes to "YT0x", sent as "data=YT0x"; URLEncoder escapes
            // any "+", "/" or "=" in the Base64 text.
            body = "data=" + URLEncoder.encode(Base64.encodeToString(body.getBytes("UTF-8"), Base64.NO_WRAP), "UTF-8");
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // with output the request is a form POST
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // an error status is a response too: the caller checks isSuccessful
            int code = conn.getResponseCode();
            // Error statuses read the error stream, which may be null; the null checks below then
            // give an empty body.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; in != null && (n = in.read(b)) != -1; ) {
                buf.write(b, 0, n);
            }
            if (in != null) {
                in.close();
            }
            // The body is decoded as UTF-8 whatever charset the server declares.
            return new HttpResponse(code, buf.toString("UTF-8"));
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Pairs are joined with "&" in the map's iteration order, which for the builder's
     * LinkedHashMaps is insertion order.
     */
    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
}
