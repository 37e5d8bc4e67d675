package com.welvaren.base.plugin.base.login.data.model;

/**
 * A saved account of the login panel's list.
 */
public class EmailUser {

    public String account;
    public String password;

    public EmailUser(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
