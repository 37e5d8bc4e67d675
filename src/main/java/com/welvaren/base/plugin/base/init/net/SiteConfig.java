package com.welvaren.base.plugin.base.init.net;

/**
 * Sites set from the local config before UrlConfig is built.
 */
public class SiteConfig {

    /** Account server, ending in "/". */
    public static String sApiSite = "";
    public static String sRedireceSite = "";
}
