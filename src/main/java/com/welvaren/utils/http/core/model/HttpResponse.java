/*
 * Status code and body text; isSuccessful holds only for 2xx, so 204 counts but 302 or 404 do not,
 * though both still arrive through onSuccess.
 */
package com.welvaren.utils.http.core.model;

/**
 * @description 响应模型：HTTP 状态码与 body 文本
 */
public class HttpResponse {
    private final int code;
    private final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public String getBody() {
        return body;
    }
}
