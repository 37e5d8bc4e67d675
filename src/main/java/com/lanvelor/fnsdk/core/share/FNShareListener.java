/*
 * Receives a share outcome; FNShare calls one of these methods per result and passes the item
 * back.
 */
package com.lanvelor.fnsdk.core.share;

public interface FNShareListener {
    void onSucceed(FNShareItem item);

    void onFail(FNShareItem item, String msg);

    void onCancel(FNShareItem item);
}
