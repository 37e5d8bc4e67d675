package com.welvaren.plugin.base.login.view;

import android.view.View;

import com.welvaren.base.plugin.base.login.view.panel.base.BaseLoginPanel;

/**
 * A tap on the tab strip beside the tab images switches between the login and register pages.
 */
class TabClickListener implements View.OnClickListener {
    final LoginPanel panel;

    TabClickListener(LoginPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.getPage() == BaseLoginPanel.PAGE_LOGIN) {
            panel.showPage(BaseLoginPanel.PAGE_REGISTER);
        } else if (panel.getPage() == BaseLoginPanel.PAGE_REGISTER) {
            panel.showPage(BaseLoginPanel.PAGE_LOGIN);
        }
    }
}
