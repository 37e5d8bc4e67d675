/*
 * Builds the login module's five panel kinds (login, logout, bind, find-password and protocol),
 * picking a landscape or portrait class for each from Ut.isScreenLandscape on the given context.
 * Each create method checks the orientation on its own and the factory holds no state. Two panels
 * created on either side of a rotation can therefore differ in layout.
 */
package com.welvaren.plugin.base.login.factory;

import android.content.Context;

import com.welvaren.base.plugin.base.login.panel.factory.BasePanelFactory;
import com.welvaren.base.plugin.base.login.view.panel.base.BaseLoginPanel;
import com.welvaren.plugin.base.login.landscape.LandscapeLoginView;
import com.welvaren.plugin.base.login.landscape.PortraitBindPanel;
import com.welvaren.plugin.base.login.logout.LandscapeLogoutView;
import com.welvaren.plugin.base.login.logout.PortraitLogoutView;
import com.welvaren.plugin.base.login.factory.mail.LandscapeFindPasswordPanel;
import com.welvaren.plugin.base.login.factory.mail.PortraitFindPasswordPanel;
import com.welvaren.plugin.base.login.protocol.LandscapeProtocolView;
import com.welvaren.plugin.base.login.protocol.PortraitProtocolView;
import com.welvaren.plugin.base.login.view.LandscapeLoginPanel;
import com.welvaren.plugin.base.login.view.LoginPanel;
import com.welvaren.utils.Ut;

/**
 * 按屏幕方向生成对应的panel
 */
public class LoginPanelFactory extends BasePanelFactory {

    /**
     * Orientation is read only when a panel is created, so a panel keeps its layout if the screen
     * later rotates. Ask the factory again to get one that matches the new orientation. Whenever
     * isScreenLandscape returns false, the portrait class is built.
     */
    @Override
    public BaseLoginPanel createLoginPanel(Context context) {
        return Ut.isScreenLandscape(context) ? new LandscapeLoginPanel(context) : new LoginPanel(context);
    }

    /**
     * The return types here are fully qualified because these base panel classes are not imported.
     */
    @Override
    public com.welvaren.base.plugin.base.login.panel.logout.view.BaseLogoutPanel createLogoutPanel(Context context) {
        return Ut.isScreenLandscape(context) ? new LandscapeLogoutView(context) : new PortraitLogoutView(context);
    }

    @Override
    public com.welvaren.base.plugin.base.login.panel.bind.view.BaseBindPanel createBindPanel(Context context) {
        // For the bind panel the landscape choice is LandscapeLoginView, so that class has to be a
        // BaseBindPanel subtype for this to compile.
        return Ut.isScreenLandscape(context) ? new LandscapeLoginView(context) : new PortraitBindPanel(context);
    }

    @Override
    public com.welvaren.base.plugin.base.login.panel.findpassword.view.BaseFindPasswordPanel createFindPasswordPanel(Context context) {
        // The choice decides whether the account field can be edited: only the landscape panel
        // calls setEditable(true) in its send state, while the portrait panel sets it to false.
        return Ut.isScreenLandscape(context) ? new LandscapeFindPasswordPanel(context) : new PortraitFindPasswordPanel(context);
    }

    @Override
    public com.welvaren.base.plugin.base.login.panel.protocol.view.BaseProtocolPanel createProtocolPanel(Context context) {
        // The same context goes straight to the chosen constructor, which then owns the panel's
        // views.
        return Ut.isScreenLandscape(context) ? new LandscapeProtocolView(context) : new PortraitProtocolView(context);
    }
}
