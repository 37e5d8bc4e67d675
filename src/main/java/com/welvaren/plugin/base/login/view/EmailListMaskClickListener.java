package com.welvaren.plugin.base.login.view;

import android.view.View;

/**
 * A tap beside the open list closes it.
 */
class EmailListMaskClickListener implements View.OnClickListener {
    final LoginPanel panel;

    EmailListMaskClickListener(LoginPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.hideEmailList();
    }
}
