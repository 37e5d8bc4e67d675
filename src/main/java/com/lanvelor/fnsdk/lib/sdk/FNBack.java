/*
 * Results of the static FNSDK entry, delivered as FNParam copies of the core's data.
 */
package com.lanvelor.fnsdk.lib.sdk;

/**
 * FN 接口的结果回调
 */
public interface FNBack {
    void onBack(int code, String msg, FNParam data);
}
