package com.welvaren.base.plugin.base.login;

public class LoginConstants {

    /** The account server's whole reply when the request's time is too far off. */
    public static final String EXPIRED_RESULT = "expired";
}
