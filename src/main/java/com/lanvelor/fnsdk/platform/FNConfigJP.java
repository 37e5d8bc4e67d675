package com.lanvelor.fnsdk.platform;

/**
 * Settings of the welvaren JP platform (hw1-jp). WelvarenLocalConfig and WelvarenPlatLocalConfig read
 * these static fields by name; the account server replacement takes its address from apiSite.
 */
public class FNConfigJP {
    public static String appId = "1001";
    /** Account server; SiteConfig.sApiSite + "user/entry/login" etc. */
    public static String apiSite = "http://localhost:18901/";
    /** "ja" and "ko" show the agreement before login. */
    public static String region = "ja";
    /** Sign-in providers whose buttons show. */
    public static String loginTypes = "google,facebook";
    public static String userAgreementUrl = "https://privacy.example/terms/";
    public static String userPrivacyUrl = "https://privacy.example/privacy/";
    public static String customerMailName = "support@welvaren.example";
    public static String twLikeUrl = "https://twitter.example/welvaren_jp";
}
