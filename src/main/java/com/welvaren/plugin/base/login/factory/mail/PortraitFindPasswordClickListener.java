/*
 * Dispatches clicks from the portrait find-password panel to its callback, matching the clicked
 * view against the back, send and resend button fields by reference. Back reports the
 * back-to-login action when the panel is in state 7 and otherwise switches it to state 7. Send and
 * resend each build a parameter set of the trimmed account text and the login type.
 */
package com.welvaren.plugin.base.login.factory.mail;

import android.view.View;

import com.welvaren.net.SsjjHaiWaiParams;

class PortraitFindPasswordClickListener implements View.OnClickListener {
    final PortraitFindPasswordPanel panel;

    PortraitFindPasswordClickListener(PortraitFindPasswordPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // A missing callback turns every click into a no-op, including the back button.
        if (panel.callback != null) {
            if (v == panel.backButton) {
                // 状态为7时返回上一界面，否则切回状态7
                if (panel.getState() == 7) {
                    panel.callback.onClick(com.welvaren.base.plugin.base.login.ui.action.LoginActions.findPasswordPanel(), com.welvaren.base.plugin.base.login.ui.action.LoginActions.backToLogin(), false, null);
                } else {
                    panel.switchState(7);
                }
            } else if (v == panel.sendMailButton) {
                SsjjHaiWaiParams params = new SsjjHaiWaiParams();
                params.add("userName", panel.loginForm.accountInput.getText().toString().trim());
                params.addObj("loginType", panel.loginType);
                panel.callback.onClick(com.welvaren.base.plugin.base.login.ui.action.LoginActions.findPasswordPanel(), com.welvaren.base.plugin.base.login.ui.action.LoginActions.sendMail(), false, params);
            } else if (v == panel.resendMailButton) {
                // The account input is hidden in the sent state but still holds the name shown in
                // the send state, so resend submits that name.
                SsjjHaiWaiParams params = new SsjjHaiWaiParams();
                params.add("userName", panel.loginForm.accountInput.getText().toString().trim());
                params.addObj("loginType", panel.loginType);
                panel.callback.onClick(com.welvaren.base.plugin.base.login.ui.action.LoginActions.findPasswordPanel(), com.welvaren.base.plugin.base.login.ui.action.LoginActions.resendMail(), false, params);
            }
        }
    }
}
