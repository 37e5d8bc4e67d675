/*
 * Loads MnqInfo on a background thread and then marks it finished. Any Throwable from loading is
 * swallowed, so loadFinished is set and onLoadFinish runs even when loading fails.
 */
package com.lanvelor.fnsdk.core.util;

import android.content.Context;

class MnqInfoLoadThread extends Thread {

    final Context context;
    final MnqInfo info;

    MnqInfoLoadThread(MnqInfo info, Context context) {
        this.info = info;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            info.loadInfo(context);
        } catch (Throwable th) {
        }
        info.loadFinished = true;
        info.onLoadFinish(context);
    }
}
