package com.welvaren.base.plugin.base;

import android.app.Activity;

import com.welvaren.base.plugin.base.event.BaseEventAdapterImpl;
import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.base.plugin.base.init.resource.ImageAssetLoader;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.panel.factory.BasePanelFactory;

/**
 * Creates the plugin's classes by name and holds them.
 */
public class SdkManager {

    /** The plugin (hw1-jp in this build) keeps its classes under this package. */
    private static final String PLUGIN_PACKAGE = "com.welvaren.plugin.base.";

    private static SdkManager sInstance;

    public BaseLanguage language;
    public BasePanelFactory panelFactory;
    public BaseLoginAdapterImpl loginAdapter;
    public BaseEventAdapterImpl eventAdapter;

    /**
     * The shared manager, an instance of the plugin's PlatSdkManager.
     */
    public static SdkManager getInstance() {
        if (sInstance == null) {
            sInstance = (SdkManager) newPluginObject("PlatSdkManager");
        }
        return sInstance;
    }

    private static Object newPluginObject(String name) {
        try {
            return Class.forName(PLUGIN_PACKAGE + name).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("welvaren plugin class " + name, e);
        }
    }

    /**
     * The local config comes first: the url config reads the api site it loads, the region its default.
     */
    public void init(Activity activity) {
        ImageAssetLoader.init(activity);
        ((WelvarenLocalConfig) newPluginObject("init.config.WelvarenPlatLocalConfig")).load();
        newPluginObject("init.net.WelvarenPlatUrlConfig");
        Region.init(activity);
        language = (BaseLanguage) newPluginObject("PlatLanguage");
        language.init(activity);
        panelFactory = (BasePanelFactory) newPluginObject("login.factory.LoginPanelFactory");
        loginAdapter = (BaseLoginAdapterImpl) newPluginObject("login.PlatLoginAdapter");
        eventAdapter = (BaseEventAdapterImpl) newPluginObject("event.PlatEventAdapter");
    }
}
