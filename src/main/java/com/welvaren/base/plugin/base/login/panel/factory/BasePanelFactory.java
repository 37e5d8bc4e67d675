/*
 * Abstract factory for five panel kinds: login, logout, bind, find-password and agreement. A
 * concrete subclass picks the implementations, and ForgotPwdView reaches one through SdkManager's
 * panelFactory.
 */
package com.welvaren.base.plugin.base.login.panel.factory;

import android.content.Context;

import com.welvaren.base.plugin.base.login.panel.bind.view.BaseBindPanel;
import com.welvaren.base.plugin.base.login.panel.findpassword.view.BaseFindPasswordPanel;
import com.welvaren.base.plugin.base.login.panel.logout.view.BaseLogoutPanel;
import com.welvaren.base.plugin.base.login.panel.protocol.view.BaseProtocolPanel;
import com.welvaren.base.plugin.base.login.view.panel.base.BaseLoginPanel;

/**
 * Makes the platform's panels; each call makes a new one.
 */
public abstract class BasePanelFactory {

    public abstract BaseLoginPanel createLoginPanel(Context context);

    public abstract BaseLogoutPanel createLogoutPanel(Context context);

    public abstract BaseBindPanel createBindPanel(Context context);

    public abstract BaseFindPasswordPanel createFindPasswordPanel(Context context);

    public abstract BaseProtocolPanel createProtocolPanel(Context context);
}
