/*
 * Holds one process-wide app id, empty until the local config load sets it through setAppId.
 */
package com.welvaren.base.plugin.base.init.app;

public class AppConfig {

    private static final AppConfig sInstance = new AppConfig();

    private String appId = "";

    public static AppConfig getInstance() {
        return sInstance;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
