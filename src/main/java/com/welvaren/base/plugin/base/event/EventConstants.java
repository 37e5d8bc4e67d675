package com.welvaren.base.plugin.base.event;

/**
 * Event names every platform knows; a platform adds its own in a subclass.
 */
public class EventConstants {

    public static final String ROLE_LOGIN_EVENT = "Role login";
    public static final String PAY_FINISH_EVENT = "Pay finish";
}
