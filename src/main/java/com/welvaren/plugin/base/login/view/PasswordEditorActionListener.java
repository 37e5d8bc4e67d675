package com.welvaren.plugin.base.login.view;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action key on the password confirms, as the confirm button does.
 */
class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    final LoginPanel panel;

    PasswordEditorActionListener(LoginPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return panel.confirmImage.performClick();
    }
}
