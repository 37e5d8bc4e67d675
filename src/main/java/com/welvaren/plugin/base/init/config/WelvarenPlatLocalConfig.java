/*
 * Extends the base local config with two extra static strings and platform defaults by overriding
 * the base class's hooks for naming the config class, reading its fields and seeding defaults.
 */
package com.welvaren.plugin.base.init.config;

import com.welvaren.base.plugin.base.init.app.AppConfig;
import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.utils.Ut;

import java.io.File;

/**
 * @description 本地配置
 */
public class WelvarenPlatLocalConfig extends WelvarenLocalConfig {
    public static String sCustomerMailName;
    public static String sTwLikeUrl;

    @Override
    protected void loadConfigFields() {
        super.loadConfigFields();
        // Both fields are read by name from configClass, the class named by getConfigClassName,
        // with an empty string as the fallback argument.
        sCustomerMailName = Ut.getStaticStringField(configClass, "customerMailName", "");
        sTwLikeUrl = Ut.getStaticStringField(configClass, "twLikeUrl", "");
    }

    @Override
    protected String getConfigClassName() {
        return "com.lanvelor.fnsdk.platform.FNConfigJP";
    }

    @Override
    protected void initDefaultValues() {
        super.initDefaultValues();
        sAccountSavedPathPrefix = "/welvaren/bin/8/";
        sNewPlat = "0";
        // Joins separator-wrapped segments: a decoded folder, then the app id, then "8", which
        // matches the "8" in the account prefix above.
        sUidSavedPath = File.separator + Ut.decodeBase64ToString("c3NqanN5X2hrL2dhbWU=") + File.separator + AppConfig.getInstance().getAppId() + File.separator + "8";
        sTranslateType = "google";
    }
}
