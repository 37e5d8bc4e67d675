/*
 * Wraps the find-password panel made by SdkManager's panel factory, builds its views at once, and
 * forwards the listener, page switches and root view to it.
 */
package com.welvaren.base.plugin.base.login.view.forgotpwd;

import android.content.Context;
import android.view.View;

import com.welvaren.base.plugin.base.SdkManager;
import com.welvaren.base.plugin.base.login.panel.findpassword.view.BaseFindPasswordPanel;
import com.welvaren.base.plugin.base.login.ui.action.LoginActionListener;

/**
 * Hosts the find-password panel the factory makes for the screen's orientation.
 */
public class ForgotPwdView {

    private final BaseFindPasswordPanel panel;

    public ForgotPwdView(Context context) {
        panel = SdkManager.getInstance().panelFactory.createFindPasswordPanel(context);
        panel.initView(context);
    }

    public void setViewListener(LoginActionListener listener) {
        panel.callback = listener;
    }

    /**
     * 7 the send page, 8 the sent page.
     */
    public void showPage(int page) {
        // Any value other than 7 shows the sent page.
        panel.switchState(page);
    }

    public View getRootView() {
        // The panel's contentLayout, which initView filled in the constructor.
        return panel.contentLayout;
    }
}
