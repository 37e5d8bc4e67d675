/*
 * Receives an SDK call's code, message and data; in the core, 1 means success.
 */
package com.lanvelor.fnsdk.core;

/**
 * Ssjj 接口的结果回调
 */
public interface SsjjFNListener {
    void onCallback(int code, String msg, SsjjFNParams data);
}
