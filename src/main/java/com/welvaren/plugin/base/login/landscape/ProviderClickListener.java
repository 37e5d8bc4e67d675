/*
 * Maps a tap on a provider button to the matching login action by reading the tag that
 * createProviderGrid set on it, then forwards that action to the view's loginListener with the
 * account-link view as the source.
 */
package com.welvaren.plugin.base.login.landscape;

import android.view.View;

import com.welvaren.base.plugin.base.login.ui.action.LoginActions;

class ProviderClickListener implements View.OnClickListener {
    final LandscapeLoginView owner;

    ProviderClickListener(LandscapeLoginView owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        // Tags are tested with contains in the order official, facebook, google, twitter, apple,
        // and the first match wins. A tag that matches none sends nothing, and so does any tap
        // while loginListener is null.
        String tag = v.getTag().toString();
        if (tag.contains("4399")) {
            if (owner.loginListener != null) {
                owner.loginListener.onClick(LoginActions.accountLinkView(), LoginActions.officialLogin(), false, null);
            }
        } else if (tag.contains("facebook")) {
            if (owner.loginListener != null) {
                owner.loginListener.onClick(LoginActions.accountLinkView(), LoginActions.facebookLogin(), false, null);
            }
        } else if (tag.contains("google")) {
            if (owner.loginListener != null) {
                owner.loginListener.onClick(LoginActions.accountLinkView(), LoginActions.googleLogin(), false, null);
            }
        } else if (tag.contains("twitter")) {
            if (owner.loginListener != null) {
                owner.loginListener.onClick(LoginActions.accountLinkView(), LoginActions.twitterLogin(), false, null);
            }
        }else if (tag.contains("apple")) {
            if (owner.loginListener != null) {
            	owner.loginListener.onClick(LoginActions.accountLinkView(), LoginActions.appleLogin(), false, null);	
            }
        }
    }
}
