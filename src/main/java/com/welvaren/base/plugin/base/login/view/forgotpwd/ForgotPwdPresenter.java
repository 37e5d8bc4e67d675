package com.welvaren.base.plugin.base.login.view.forgotpwd;

import android.content.Context;

/**
 * Made with the view it serves; the view's clicks go to the adapter's view listener.
 */
public class ForgotPwdPresenter {

    public ForgotPwdPresenter(Context context, ForgotPwdView view) {
    }
}
