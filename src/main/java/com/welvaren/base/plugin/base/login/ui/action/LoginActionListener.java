package com.welvaren.base.plugin.base.login.ui.action;

import com.welvaren.net.SsjjHaiWaiParams;

/**
 * Clicks of the bind and find-password panels, as LoginActions values.
 */
public interface LoginActionListener {

    /**
     * @param viewId the sending panel
     * @param action what was clicked
     * @param auto   true when no tap started it (the panels always pass false)
     * @param params the action's data, or null
     */
    void onClick(int viewId, int action, boolean auto, SsjjHaiWaiParams params);
}
