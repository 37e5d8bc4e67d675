/*
 * Singleton emulator probe. init starts the load thread with the application context, so no
 * activity is kept. loadInfo turns the Build fields into a comma-separated list of matched marker
 * words, and getMnqTag joins the load thread before reading that list. The tag is volatile, so a
 * value written on the load thread is visible to the threads that read it.
 */
package com.lanvelor.fnsdk.core.util;

import android.content.Context;
import android.os.Build;

import com.lanvelor.fnsdk.core.LogUtil;

/**
 * 模拟器(mnq)信息：在 MnqInfoLoadThread 上根据 Build 字段算出模拟器标记
 */
public class MnqInfo {

    // Build 字段里出现这些词即视为模拟器
    private static final String[] MARKS = {"generic", "goldfish", "ranchu", "vbox86", "genymotion", "nox", "bluestacks"};

    private static final MnqInfo sInstance = new MnqInfo();

    volatile boolean loadFinished;
    private volatile String mnqTag = "";
    private Thread mLoadThread;

    public static MnqInfo getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mLoadThread = new MnqInfoLoadThread(this, context.getApplicationContext());
        mLoadThread.start();
    }

    void loadInfo(Context context) {
        // The fields are joined with "|" and lowercased, so matching ignores case. Example: a
        // fingerprint containing "generic" and hardware "ranchu" give "generic,ranchu", in MARKS
        // order.
        String all = (Build.FINGERPRINT + "|" + Build.MODEL + "|" + Build.MANUFACTURER + "|" + Build.BRAND
                + "|" + Build.HARDWARE + "|" + Build.PRODUCT).toLowerCase();
        StringBuilder tag = new StringBuilder();
        for (String mark : MARKS) {
            if (all.contains(mark)) {
                // A comma goes only between entries; no match leaves the tag "".
                tag.append(tag.length() == 0 ? "" : ",").append(mark);
            }
        }
        mnqTag = tag.toString();
    }

    void onLoadFinish(Context context) {
        LogUtil.i("模拟器信息加载完成, mnqTag: " + mnqTag);
    }

    // 加载未完成时最多等 1 秒
    public String getMnqTag() {
        try {
            // join returns as soon as the thread ends, or at once if it already has; on timeout
            // the current value, possibly still "", is returned. mLoadThread is set only by init,
            // so init must run first. An interrupt while waiting is swallowed.
            mLoadThread.join(1000);
        } catch (InterruptedException e) {
        }
        return mnqTag;
    }
}
