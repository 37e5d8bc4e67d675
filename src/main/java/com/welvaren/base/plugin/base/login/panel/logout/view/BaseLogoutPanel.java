package com.welvaren.base.plugin.base.login.panel.logout.view;

import com.welvaren.base.plugin.base.login.panel.BasePanel;
import com.welvaren.net.WelvarenDialogListener;

public abstract class BaseLogoutPanel extends BasePanel {

    /**
     * The exit view with the content image url (empty: the default image). Exit gives onComplete; close and
     * back give onCancel.
     */
    public abstract void show(String url, WelvarenDialogListener listener);
}
