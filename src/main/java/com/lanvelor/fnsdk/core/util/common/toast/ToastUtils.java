/*
 * Shows a short toast from any thread by posting it to the main looper. The call returns at once,
 * and the toast appears when the main thread runs the post.
 */
package com.lanvelor.fnsdk.core.util.common.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    // 任意线程可调用，在主线程弹出
    public static void toastMsg(final Context context, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
