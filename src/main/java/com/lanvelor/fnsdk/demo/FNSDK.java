/*
 * Wraps the library's static FNSDK entry points of the same names so that the demo logs every call
 * and its outcome. Most wrappers first write a trace line through FNBaseActivity.instance and then
 * forward to com.lanvelor.fnsdk.lib.sdk.FNSDK. Methods that take a callback wrap the caller's
 * FNBack, so the library's result is traced before it is passed on. init also times the round trip
 * from the call to its callback.
 */
package com.lanvelor.fnsdk.demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanvelor.fnsdk.demo.util.TextUtil;
import com.lanvelor.fnsdk.lib.sdk.FNBack;
import com.lanvelor.fnsdk.lib.sdk.FNParam;

public class FNSDK
{
    public static String VERSION = "3.1.8.55.1"; // 版本号

    /**
     * Logging is skipped silently while FNBaseActivity.instance is null, but the wrapped library
     * call still goes ahead.
     */
    public static void trace(String log) {
        if (FNBaseActivity.instance != null) {
            FNBaseActivity.instance.trace(log);
        }
    }

    public static void init(FNParam param, final FNBack callback) {
        trace("调用init");

        // The start time is taken before the library call so that the callback can measure the
        // whole wait until the result arrives, formatted by TextUtil.msToStr(end - start).
        final long start = System.currentTimeMillis();
        com.lanvelor.fnsdk.lib.sdk.FNSDK.init(param, new FNBack() {
            @Override
            public void onBack(int code, String info, FNParam args) {
                // args may be null here, which is why "null" is printed instead of calling toJson
                // on it.
                trace("init返回 " + code + ", " + info + ", " + (args == null ? "null" : args.toJson()));
                long end = System.currentTimeMillis();
                String costTime = TextUtil.msToStr(end - start);
                trace("init耗时: " + costTime + "\n");
                // The caller's callback is optional. When it is null, the result is only traced.
                if (callback != null) {
                    callback.onBack(code, info, args);
                }
            }
        });
    }

    public static void release(FNParam param, final FNBack callback) {
        trace("调用release");

        com.lanvelor.fnsdk.lib.sdk.FNSDK.release(param, new FNBack() {
            @Override
            public void onBack(int code, String info, FNParam args) {
                trace("release返回 " + code + ", " + info + ", " + (args == null ? "null" : args.toJson()));
                if (callback != null) {
                    callback.onBack(code, info, args);
                }
            }
        });
    }

    /**
     * Returns the library's answer unchanged; the trace line only records it.
     */
    public static boolean isSupport(String method) {
        boolean isSupport = com.lanvelor.fnsdk.lib.sdk.FNSDK.isSupport(method);
        trace(method + "方法是否支持：" + isSupport);
        return isSupport;
    }

    /**
     * Shorthand overloads that pass null for the args and callback they omit.
     */
    public static Object invoke(String method) {
        return invoke(method, null, null);
    }

    public static Object invoke(String method, FNParam args) {
        return invoke(method, args, null);
    }

    public static Object invoke(final String method, FNParam args, final FNBack callback) {
        // With null args nothing is appended, so the trace line holds only the prefix and the
        // method name.
        String additionInfo = args == null ? "" : (", " + TextUtil.paramToPrettyString(args));
        trace("调用" + method + additionInfo);

        // If no callback is given, null reaches the library instead of a tracing wrapper, so the
        // results of such calls are never traced.
        FNBack _callback = callback == null ? null : new FNBack() {
            @Override
            public void onBack(int code, String info, FNParam args) {
                trace(method + "返回 " + code + ", " + info + ", " + TextUtil.paramToPrettyString(args));
                if (callback != null) {
                    callback.onBack(code, info, args);
                }
            }
        };
        // The library's return value is handed back as is to the caller.
        return com.lanvelor.fnsdk.lib.sdk.FNSDK.invoke(method, args, _callback);

    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        trace("调用onActivityResult " + requestCode + ", " + resultCode + ", " + data);
        com.lanvelor.fnsdk.lib.sdk.FNSDK.onActivityResult(requestCode, resultCode, data);
    }

    public static void onNewIntent(Intent data) {
        trace("调用onNewIntent " + data);
        com.lanvelor.fnsdk.lib.sdk.FNSDK.onNewIntent(data);
    }

    public static void onResume() {
        trace("调用onResume");
        com.lanvelor.fnsdk.lib.sdk.FNSDK.onResume();
    }

    public static void onStart() {
        trace("调用onStart");
        com.lanvelor.fnsdk.lib.sdk.FNSDK.onStart();
    }

    public static void onRestart() {
        trace("调用onRestart");
        com.lanvelor.fnsdk.lib.sdk.FNSDK.onRestart();
    }

    public static void onPause() {
        trace("调用onPause");
        com.lanvelor.fnsdk.lib.sdk.FNSDK.onPause();
    }

    public static void onStop() {
        trace("调用onStop");
        com.lanvelor.fnsdk.lib.sdk.FNSDK.onStop();
    }

    public static void onDestroy() {
        trace("调用onDestroy");
        com.lanvelor.fnsdk.lib.sdk.FNSDK.onDestroy();
    }

    /**
     * getActivity and getContext forward without writing a trace line, unlike the other wrappers.
     */
    public static Activity getActivity() {
        return com.lanvelor.fnsdk.lib.sdk.FNSDK.getActivity();
    }

    public static Context getContext() {
        return com.lanvelor.fnsdk.lib.sdk.FNSDK.getContext();
    }

}
