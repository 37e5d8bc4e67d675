// Stand-in for the FN MAX ad plug-in (ad_max) and the AppLovin MAX network behind it: loading a unit
// makes one rewarded video ready; showing it plays a small "ad" dialog and answers 0 (reward) when closed.
package com.lanvelor.fnsdk.tool.ad_max;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.lanvelor.fnsdk.core.FNPluginAdapter;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class FNToolAdapter extends FNPluginAdapter {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Set<String> mLoaded = new HashSet<>();

    @Override
    public boolean isSupport(String func) {
        return Arrays.asList("fnadv_loadVideoAD", "fnadv_hasLoadedVideo", "fnadv_showVideoAD").contains(func);
    }

    @Override
    public void invoke(final Activity activity, final String func, SsjjFNParams params, final SsjjFNListener listener) {
        final String unit = params.get("AdUnitID");
        final SsjjFNParams data = new SsjjFNParams();
        data.put("AdUnitID", unit);
        mHandler.post(() -> {
            if (unit == null || unit.isEmpty()) {
                listener.onCallback(1, "AdUnitID 为空", data);
            } else if ("fnadv_loadVideoAD".equals(func)) {
                // Loading here succeeds at once and makes no network request, unlike AppLovin MAX,
                // where a rewarded ad loads asynchronously and the load can fail, for example when
                // no ad is available.
                mLoaded.add(unit);
                listener.onCallback(0, "开始加载", data);
            } else if (!mLoaded.contains(unit)) {
                listener.onCallback(1, "广告未加载：" + unit, data);
            } else if ("fnadv_hasLoadedVideo".equals(func)) {
                listener.onCallback(0, "广告已加载", data);
            } else {
                mLoaded.remove(unit);
                new AlertDialog.Builder(activity).setTitle("MAX 激励视频").setMessage("广告单元：" + unit)
                        .setCancelable(false)
                        .setPositiveButton("关闭", (dialog, which) -> listener.onCallback(0, "发放奖励", data))
                        .show();
            }
        });
    }
}
