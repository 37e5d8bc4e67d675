/*
 * Receives one third-party sign-in outcome: a code, a message and the values in result.
 */
package com.welvaren.third.callback;

import com.welvaren.third.data.ThirdResult;

/**
 * @description 第三方登录结果回调，code 0 为成功
 */
public interface ThirdCallback {
    void onCallback(int code, String msg, ThirdResult result);
}
