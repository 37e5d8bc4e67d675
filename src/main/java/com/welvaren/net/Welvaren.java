package com.welvaren.net;

import android.app.Activity;
import android.content.Intent;

import com.welvaren.base.plugin.base.Region;
import com.welvaren.base.plugin.base.SdkManager;
import com.welvaren.base.plugin.base.init.lang.LangHelper;

import java.util.Map;

/**
 * Entry point of the welvaren SDK. init first; every flow reports to its WelvarenDialogListener.
 */
public class Welvaren {

    private static final Welvaren sInstance = new Welvaren();

    public static Welvaren getInstance() {
        return sInstance;
    }

    /**
     * Loads the settings (FNConfigJP), the region and the language, and creates the plugin's classes.
     */
    public void init(Activity activity) {
        SdkManager.getInstance().init(activity);
    }

    /**
     * Agreement (Japan, Korea), then a silent temp login when the last user was a temp user, else the
     * login panel.
     */
    public void login(Activity activity, WelvarenDialogListener listener) {
        SdkManager.getInstance().loginAdapter.login(activity, listener);
    }

    /**
     * Agreement (Japan), then the login panel.
     */
    public void switchUser(Activity activity, WelvarenDialogListener listener) {
        SdkManager.getInstance().loginAdapter.switchUser(activity, listener);
    }

    /**
     * The bind panel for the logged-in user; binding a temp account keeps its uid.
     */
    public void bindTempAccount(Activity activity, WelvarenDialogListener listener) {
        SdkManager.getInstance().loginAdapter.bindTempAccount(activity, listener);
    }

    /**
     * The exit view: exit gives onComplete, close and back give onCancel.
     */
    public void showExitDialog(Activity activity, WelvarenDialogListener listener) {
        SdkManager.getInstance().panelFactory.createLogoutPanel(activity).show("", listener);
    }

    /**
     * Hands sign-in results (Google, Facebook, VK) to the login adapter.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SdkManager.getInstance().loginAdapter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stores the language ("jp", ...) and switches the texts to it.
     */
    public void selectLanguage(Activity activity, String language) {
        SdkManager.getInstance().language.selectLanguage(activity, language);
    }

    public String getLanguage() {
        return LangHelper.getLanguage();
    }

    /**
     * The region ("ja", "ko", ...): the stored one, else the configured one.
     */
    public String getRegion() {
        return Region.getRegion();
    }

    /**
     * Hands the event to the plugin's event behavior (names in EventConstants, PlatEventConstants).
     */
    public void logEvent(String eventName, Map<String, String> values) {
        SdkManager.getInstance().eventAdapter.getEventBehavior().logEvent(eventName, values);
    }
}
