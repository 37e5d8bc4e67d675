/*
 * HttpHelper calls onSuccess for every answered request whatever its status, and onFailure only
 * when an IOException stopped it.
 */
package com.welvaren.utils.http;

import com.welvaren.utils.http.core.error.HttpError;
import com.welvaren.utils.http.core.model.HttpResponse;

/**
 * @description 请求回调，在主线程执行
 */
public abstract class HttpCallback {

    public abstract void onSuccess(HttpResponse response);

    public abstract void onFailure(HttpError error);
}
