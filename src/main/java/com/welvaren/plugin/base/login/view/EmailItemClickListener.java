package com.welvaren.plugin.base.login.view;

import android.view.View;

/**
 * A row fills in its account and closes the list.
 */
class EmailItemClickListener implements View.OnClickListener {
    final LoginPanel panel;

    EmailItemClickListener(LoginPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.showSelectedEmail(((LoginPanel.EmailItemHolder) v.getTag()).selectedEmail);
        panel.hideEmailList();
    }
}
