/*
 * One button toggles the saved-account list: it asks the panel whether the list is visible and
 * calls hideEmailList if so, otherwise showEmailList.
 */
package com.welvaren.plugin.base.login.view;

import android.view.View;

/**
 * Opens or closes the saved-account list.
 */
class EmailDropdownClickListener implements View.OnClickListener {
    final LoginPanel panel;

    EmailDropdownClickListener(LoginPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.isEmailListVisible()) {
            panel.hideEmailList();
        } else {
            panel.showEmailList();
        }
    }
}
