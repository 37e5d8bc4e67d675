/*
 * Wraps its Builder instead of copying it, so every getter reads the builder's current fields and
 * a later Builder call changes requests already built. Params go to the form body and urlParams to
 * the query string, both in insertion order.
 */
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

    private final Builder builder;

    private HttpRequest(Builder builder) {
        this.builder = builder;
    }

    public String getUrl() {
        return builder.url;
    }

    /**
     * The live body map: values put here after build() are sent too.
     */
    public Map<String, String> getParams() {
        return builder.params;
    }

    public Map<String, String> getUrlParams() {
        return builder.urlParams;
    }

    public boolean isEncrypt() {
        return builder.encrypt;
    }

    public static class Builder {
        private String url;
        /**
         * A repeated key keeps its first position but takes the newest value.
         */
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, String> urlParams = new LinkedHashMap<>();
        private boolean encrypt;

        /** POST is the only method. */
        public Builder method(Method method) {
            // The argument is ignored; leaving method out changes nothing.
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

        /**
         * Each build shares this builder, so requests from one builder share their maps.
         */
        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
