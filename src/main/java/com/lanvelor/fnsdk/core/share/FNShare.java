/*
 * Singleton that sends a share item through the SDK core. The target name is invoked like any
 * other function, with the item under the object key "shareItem", and the plugin's result code is
 * mapped to success, cancel or failure on the share listener. A target that no plugin claims comes
 * back as -1 and therefore as onFail.
 */
package com.lanvelor.fnsdk.core.share;

import android.app.Activity;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;

/**
 * 分享：把内容交给支持该分享目标(如 "facebook_moments")的插件
 */
public class FNShare {
    private static final FNShare sInstance = new FNShare();

    public static FNShare getInstance() {
        return sInstance;
    }

    // listener 可为 null；插件结果码 1 成功，-2 取消，其他失败
    public void share(Activity activity, String target, final FNShareItem item, final FNShareListener listener) {
        SsjjFNParams params = new SsjjFNParams();
        params.putObj("shareItem", item);
        // A null activity makes the core use the activity from init.
        SsjjFNSDK.getInstance().invoke(activity, target, params, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                // With a null listener the share still happens; only its result is dropped.
                if (listener == null) return;
                if (code == 1) {
                    listener.onSucceed(item);
                } else if (code == -2) {
                    listener.onCancel(item);
                } else {
                    listener.onFail(item, msg);
                }
            }
        });
    }
}
