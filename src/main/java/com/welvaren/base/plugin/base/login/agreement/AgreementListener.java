/*
 * Callback for the user's answer to the agreement prompt.
 */
package com.welvaren.base.plugin.base.login.agreement;

public interface AgreementListener {

    void onAgree();

    void onDisagree();
}
