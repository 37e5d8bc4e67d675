/*
 * Turns a tap on one of the landscape view's fixed buttons into a switch-account, confirm or close
 * action, sent to the view's loginListener with the account-link view as the source.
 */
package com.welvaren.plugin.base.login.landscape;

import android.view.View;

import com.welvaren.base.plugin.base.login.ui.action.LoginActions;

class LoginClickListener implements View.OnClickListener {
    final LandscapeLoginView owner;

    LoginClickListener(LandscapeLoginView owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        // The switch icon and the avatar image send the same action, and a tap does nothing while
        // loginListener is null.
        if (v == owner.switchAccountIcon || v == owner.avatarImage) {
            if (owner.loginListener != null) {
                owner.loginListener.onClick(LoginActions.accountLinkView(), LoginActions.switchAccount(), false, null);
            }
        } else if (v == owner.confirmButton) {
            if (owner.loginListener != null) {
                owner.loginListener.onClick(LoginActions.accountLinkView(), LoginActions.confirmLogin(), false, null);
            }
        } else if (v == owner.closeButton) {
            if (owner.loginListener != null) {
                owner.loginListener.onClick(LoginActions.accountLinkView(), LoginActions.close(), false, null);
            }
        }
    }
}
