// Stand-in for the FN Google ad plug-in (google_ad) and the AdMob network behind it: a rewarded ad is a
// small dialog (100 shown); closing it earns the reward of the ad unit set in the FN settings
// (googleAdRewardAmount / googleAdRewardName; 102) and closes the ad (104).
package com.lanvelor.fnsdk.tool.google_ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.FNPluginAdapter;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;

public class FNToolAdapter extends FNPluginAdapter {

    @Override
    public boolean isSupport(String func) {
        return "func_google_show_reward_ad".equals(func);
    }

    @Override
    public void invoke(final Activity activity, String func, SsjjFNParams params, final SsjjFNListener listener) {
        final SsjjFNParams reward = new SsjjFNParams();
        reward.put("param_google_ad_rewardAmount", FNInfo.getValue("googleAdRewardAmount"));
        reward.put("param_google_ad_rewardName", FNInfo.getValue("googleAdRewardName"));
        new Handler(Looper.getMainLooper()).post(() -> {
            new AlertDialog.Builder(activity).setTitle("Google 激励广告")
                    .setMessage("奖励：" + reward.get("param_google_ad_rewardAmount") + " " + reward.get("param_google_ad_rewardName"))
                    .setCancelable(false)
                    .setPositiveButton("关闭", (dialog, which) -> {
                        listener.onCallback(102, "获得奖励", reward);
                        listener.onCallback(104, "广告关闭", new SsjjFNParams());
                    })
                    .show();
            listener.onCallback(100, "广告开始显示", new SsjjFNParams());
        });
    }
}
