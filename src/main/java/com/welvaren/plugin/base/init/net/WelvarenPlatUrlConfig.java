/*
 * Sets the login, register and user-agreement URLs each time the config is constructed.
 */
package com.welvaren.plugin.base.init.net;

import com.welvaren.base.plugin.base.init.net.SiteConfig;
import com.welvaren.base.plugin.base.init.net.UrlConfig;

/**
 * @description URL请求地址配置
 */
public class WelvarenPlatUrlConfig extends UrlConfig {
    public WelvarenPlatUrlConfig() {
        // These URLs are concatenated once, here, so SiteConfig.sApiSite must already hold its
        // value before this constructor runs.
        sAccountLoginUrl = SiteConfig.sApiSite + "user/entry/login";
        sAccountRegisterUrl = SiteConfig.sApiSite + "user/entry/register";
        sUserAgreementUrl = "https://privacy.example/terms/";
    }
}
