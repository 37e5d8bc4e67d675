/*
 * Loads the platform's settings into public statics in a fixed order: resolve the config class,
 * set the app id, let the subclass fill its defaults, then copy the named string fields.
 */
package com.welvaren.base.plugin.base.init.config;

import com.welvaren.base.plugin.base.init.app.AppConfig;
import com.welvaren.base.plugin.base.init.net.SiteConfig;
import com.welvaren.utils.Ut;

/**
 * @description 本地配置：从 getConfigClassName() 指定的类按字段名读取静态字段，缺少时用默认值
 */
public abstract class WelvarenLocalConfig {

    public static String sUserAgreementUrl = "";
    public static String sUserPrivacyUrl = "";
    public static String sRegion = "";
    public static String sLoginTypes = "";
    /**
     * The base class leaves these four null; the login adapter builds its saved-accounts and
     * last-user file names from sAccountSavedPathPrefix and sUidSavedPath.
     */
    public static String sAccountSavedPathPrefix;
    public static String sNewPlat;
    public static String sUidSavedPath;
    public static String sTranslateType;

    /** The config class, null when it is absent. */
    protected Class<?> configClass;

    /**
     * The app id is read first because initDefaultValues builds sUidSavedPath from it.
     */
    public void load() {
        try {
            configClass = Class.forName(getConfigClassName());
        } catch (ClassNotFoundException e) {
            // A missing class is not an error here; the field reads below get a null class.
            configClass = null;
        }
        AppConfig.getInstance().setAppId(Ut.getStaticStringField(configClass, "appId", ""));
        initDefaultValues();
        // Runs after initDefaultValues, so any of these statics the subclass set, such as sRegion,
        // is overwritten.
        loadConfigFields();
    }

    protected abstract String getConfigClassName();

    /** The platform sets the paths and flags. */
    protected void initDefaultValues() {
    }

    protected void loadConfigFields() {
        SiteConfig.sApiSite = Ut.getStaticStringField(configClass, "apiSite", "");
        // The redirect site is set equal to the api site.
        SiteConfig.sRedireceSite = SiteConfig.sApiSite;
        sRegion = Ut.getStaticStringField(configClass, "region", "");
        sLoginTypes = Ut.getStaticStringField(configClass, "loginTypes", "");
        sUserAgreementUrl = Ut.getStaticStringField(configClass, "userAgreementUrl", "");
        sUserPrivacyUrl = Ut.getStaticStringField(configClass, "userPrivacyUrl", "");
    }
}
