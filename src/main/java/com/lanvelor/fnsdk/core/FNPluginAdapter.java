/*
 * Base type for plugins that the SDK core creates by reflection. The core sends a function name to
 * the first plugin whose isSupport accepts it and then calls invoke; the other hooks do nothing by
 * default.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.content.Intent;

/**
 * 平台适配器与工具插件的基类，SDK 按配置里的类名加载（子类需有 public 无参构造）
 */
public abstract class FNPluginAdapter {
    protected Activity mActivity;

    public void init(Activity activity, SsjjFNParams initParams) {
        mActivity = activity;
    }

    public abstract boolean isSupport(String func);

    public abstract void invoke(Activity activity, String func, SsjjFNParams params, SsjjFNListener listener);

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void release() {}
}
