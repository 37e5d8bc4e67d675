/*
 * Checks a provider name against the comma-separated login types list held in the local config.
 */
package com.welvaren.base.plugin.base.config;

import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;

/**
 * The sign-in providers the settings enable (loginTypes, e.g. "google,facebook").
 */
public class LoginTypeConfig {

    private static final LoginTypeConfig sInstance = new LoginTypeConfig();

    public static LoginTypeConfig getInstance() {
        return sInstance;
    }

    public boolean isEnabled(String key) {
        // Wrapping both sides in commas matches whole entries only: with "google,facebook",
        // "google" is true but "goo" is false.
        return ("," + WelvarenLocalConfig.sLoginTypes + ",").contains("," + key + ",");
    }
}
