package com.welvaren.base.plugin.base.manager;

import android.view.View;

import com.welvaren.base.plugin.base.config.LoginTypeConfig;

import java.util.Map;

/**
 * Takes a panel's provider buttons by provider key and shows only those LoginTypeConfig enables.
 */
public class LoginViewRegistry {

    private static final LoginViewRegistry sInstance = new LoginViewRegistry();

    public static LoginViewRegistry getInstance() {
        return sInstance;
    }

    public void registerLoginViews(Map<String, View> views) {
        for (Map.Entry<String, View> entry : views.entrySet()) {
            entry.getValue().setVisibility(LoginTypeConfig.getInstance().isEnabled(entry.getKey()) ? View.VISIBLE : View.GONE);
        }
    }
}
