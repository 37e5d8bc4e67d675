/*
 * Carries only HttpHelper's exception text; no response arrived, so there is no status code.
 */
package com.welvaren.utils.http.core.error;

/**
 * @description 请求未得到响应（连接、读写失败）
 */
public class HttpError {
    private final String message;

    public HttpError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
