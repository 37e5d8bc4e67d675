/*
 * InputVerifyView calls onAction with itself; whichever field it is, the panel's saved-account
 * list is hidden.
 */
package com.welvaren.plugin.base.login.view;

import com.welvaren.base.plugin.base.login.ui.widget.InputVerifyView;

/**
 * Typing in either field closes the saved-account list.
 */
class InputActionListener implements InputVerifyView.OnActionListener {
    final LoginPanel panel;

    InputActionListener(LoginPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAction(InputVerifyView view) {
        panel.hideEmailList();
    }
}
