package com.welvaren.utils.http.core.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @description 请求模型：URL 参数进查询串，params 进表单 body；encrypt 时 body 整体 Base64 后作为 data 参数发送
 */
public class HttpRequest {

    public enum Method {
        POST
    }

    private final Method method;
    private final String url;
    private final Map<String, String> params;
    private final Map<String, String> urlParams;
    private final boolean encrypt;

    private HttpRequest(Builder builder) {
        method = builder.method;
        url = builder.url;
        params = builder.params;
        urlParams = builder.urlParams;
        encrypt = builder.encrypt;
    }

    public Method getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The live body map: values put here after build() are sent too.
     */
    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public static class Builder {
        private Method method = Method.POST;
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, String> urlParams = new LinkedHashMap<>();
        private boolean encrypt;

        public Builder method(Method method) {
            this.method = method;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder addUrlParam(String key, String value) {
            urlParams.put(key, value);
            return this;
        }

        public Builder encrypt(boolean encrypt) {
            this.encrypt = encrypt;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
