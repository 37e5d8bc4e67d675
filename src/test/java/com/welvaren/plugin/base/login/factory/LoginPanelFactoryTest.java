/*
 * Checks which panel class LoginPanelFactory builds for each of its five panels, once without
 * resource qualifiers and once with "land". In landscape the bind panel is LandscapeLoginView, so
 * the expected class names do not follow the panel names.
 */
package com.welvaren.plugin.base.login.factory;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.welvaren.plugin.base.login.factory.mail.LandscapeFindPasswordPanel;
import com.welvaren.plugin.base.login.factory.mail.PortraitFindPasswordPanel;
import com.welvaren.plugin.base.login.landscape.LandscapeLoginView;
import com.welvaren.plugin.base.login.landscape.PortraitBindPanel;
import com.welvaren.plugin.base.login.logout.LandscapeLogoutView;
import com.welvaren.plugin.base.login.logout.PortraitLogoutView;
import com.welvaren.plugin.base.login.protocol.LandscapeProtocolView;
import com.welvaren.plugin.base.login.protocol.PortraitProtocolView;
import com.welvaren.plugin.base.login.view.LandscapeLoginPanel;
import com.welvaren.plugin.base.login.view.LoginPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LoginPanelFactoryTest {

    /**
     * Expected classes come in the fixed order login, bind, find password, protocol, logout. Each
     * run uses a new factory and the application context. assertEquals on getClass requires the
     * exact class, so a subclass would fail.
     */
    private static void assertPanels(Class<?>... expected) {
        Context context = RuntimeEnvironment.getApplication();
        LoginPanelFactory factory = new LoginPanelFactory();
        assertEquals(expected[0], factory.createLoginPanel(context).getClass());
        assertEquals(expected[1], factory.createBindPanel(context).getClass());
        assertEquals(expected[2], factory.createFindPasswordPanel(context).getClass());
        assertEquals(expected[3], factory.createProtocolPanel(context).getClass());
        assertEquals(expected[4], factory.createLogoutPanel(context).getClass());
    }

    @Test
    public void portraitBuildsThePortraitPanels() {
        assertPanels(LoginPanel.class, PortraitBindPanel.class, PortraitFindPasswordPanel.class,
                PortraitProtocolView.class, PortraitLogoutView.class);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeBuildsTheLandscapePanels() {
        assertPanels(LandscapeLoginPanel.class, LandscapeLoginView.class, LandscapeFindPasswordPanel.class,
                LandscapeProtocolView.class, LandscapeLogoutView.class);
    }
}
