/*
 * Each call goes to the core singleton. Callbacks are wrapped so the game receives an FNParam
 * holding both the string and the object entries. init takes its activity from the object entry
 * "activity". invoke always passes a null activity, so the core uses the activity from init.
 */
package com.lanvelor.fnsdk.lib.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;

/**
 * FN 接口：静态入口，全部交给 SsjjFNSDK，结果码原样返回
 */
public class FNSDK {

    public static void init(FNParam param, FNBack back) {
        // The activity must be stored with putObj under "activity"; a string entry with that name
        // is not seen, and a missing one gives null.
        SsjjFNSDK.getInstance().init((Activity) param.getObj("activity"), param, toListener(back));
    }

    public static void release(FNParam param, FNBack back) {
        invoke("release", param, back);
    }

    public static boolean isSupport(String funcName) {
        return SsjjFNSDK.getInstance().isSurportFunc(funcName);
    }

    // args 与 cb 可为 null
    public static Object invoke(String func, FNParam args, FNBack cb) {
        SsjjFNSDK.getInstance().invoke(null, func, args, toListener(cb));
        // Always null; results arrive only through cb.
        return null;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        SsjjFNSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    // 以下生命周期没有插件需要
    public static void onNewIntent(Intent intent) {
    }

    public static void onResume() {
    }

    public static void onStart() {
    }

    public static void onRestart() {
    }

    public static void onPause() {
    }

    public static void onStop() {
    }

    public static void onDestroy() {
    }

    public static Activity getActivity() {
        return SsjjFNSDK.getInstance().getActivity();
    }

    public static Context getContext() {
        // The activity from init, typed as Context; null before init.
        return getActivity();
    }

    private static SsjjFNListener toListener(final FNBack back) {
        // A null back stays null, and invoke in the core then substitutes its do-nothing listener.
        if (back == null) return null;
        return new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                back.onBack(code, msg, toFNParam(data));
            }
        };
    }

    // 插件返回的 SsjjFNParams 转成 FNParam
    private static FNParam toFNParam(SsjjFNParams data) {
        FNParam param = new FNParam();
        // Both maps are copied key by key; each object value is put as the same reference, so the
        // objects themselves are shared.
        for (String key : data.keys()) param.put(key, data.get(key));
        for (String key : data.objKeys()) param.putObj(key, data.getObj(key));
        return param;
    }
}
