package com.welvaren.base.plugin.base.login.data.model;

/**
 * The logged-in user; type is normal, temp, google or vk.
 */
public class UserInfo {

    public final String userName;
    public final String type;

    public UserInfo(String userName, String type) {
        this.userName = userName;
        this.type = type;
    }
}
