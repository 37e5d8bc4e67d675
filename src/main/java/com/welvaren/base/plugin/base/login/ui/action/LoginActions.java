/*
 * Int codes for the login panels' click callbacks. Two panel ids are returned by methods, and
 * there are eleven action codes, 11 to 21, each with a getter that returns its constant. Panel ids
 * and actions don't overlap, so a listener can switch on either.
 */
package com.welvaren.base.plugin.base.login.ui.action;

/**
 * Panel ids and actions handed to LoginActionListener.
 */
public class LoginActions {

    public static final int SWITCH_ACCOUNT = 11;
    public static final int CONFIRM_LOGIN = 12;
    public static final int CLOSE = 13;
    public static final int OFFICIAL_LOGIN = 14;
    public static final int FACEBOOK_LOGIN = 15;
    public static final int GOOGLE_LOGIN = 16;
    public static final int TWITTER_LOGIN = 17;
    public static final int APPLE_LOGIN = 18;
    public static final int BACK_TO_LOGIN = 19;
    public static final int SEND_MAIL = 20;
    public static final int RESEND_MAIL = 21;

    public static int accountLinkView() {
        // Panel id that BaseLoginFrameView sends, paired with close(), when back cancels the bind
        // panel.
        return 1;
    }

    public static int findPasswordPanel() {
        return 2;
    }

    public static int switchAccount() {
        // These getters return the same values as the constants, so either form may be used in a
        // comparison.
        return SWITCH_ACCOUNT;
    }

    public static int confirmLogin() {
        return CONFIRM_LOGIN;
    }

    public static int close() {
        return CLOSE;
    }

    public static int officialLogin() {
        return OFFICIAL_LOGIN;
    }

    public static int facebookLogin() {
        return FACEBOOK_LOGIN;
    }

    public static int googleLogin() {
        return GOOGLE_LOGIN;
    }

    public static int twitterLogin() {
        return TWITTER_LOGIN;
    }

    public static int appleLogin() {
        return APPLE_LOGIN;
    }

    public static int backToLogin() {
        return BACK_TO_LOGIN;
    }

    public static int sendMail() {
        return SEND_MAIL;
    }

    public static int resendMail() {
        return RESEND_MAIL;
    }
}
