/*
 * Each construction rebuilds the find-password, temp and third-party login URLs from the api site
 * current at that moment, so SiteConfig.sApiSite must be set first.
 */
package com.welvaren.base.plugin.base.init.net;

/**
 * @description URL请求地址配置：构造时由 SiteConfig.sApiSite 拼出，平台子类补充登录与注册地址
 */
public class UrlConfig {

    public static String sAccountLoginUrl;
    public static String sAccountRegisterUrl;
    public static String sFindPasswordUrl;
    public static String sTempLoginUrl;
    public static String sThirdLoginUrl;
    protected static String sUserAgreementUrl;

    public UrlConfig() {
        sFindPasswordUrl = SiteConfig.sApiSite + "user/entry/findpwd";
        sTempLoginUrl = SiteConfig.sApiSite + "user/entry/temp";
        sThirdLoginUrl = SiteConfig.sApiSite + "user/entry/third";
    }
}
