package com.welvaren.base.plugin.base.login.panel.bind.view;

import android.content.Context;

import com.welvaren.base.plugin.base.login.panel.BasePanel;
import com.welvaren.base.plugin.base.login.ui.action.LoginActionListener;

public abstract class BaseBindPanel extends BasePanel {

    /** A temp user who has saved accounts to switch to. */
    public static final int LAYOUT_EXPANDED = 1;
    /** A temp user without saved accounts. */
    public static final int LAYOUT_HIDDEN_AVATAR = 2;
    /** A user already bound: welcome back and confirm. */
    public static final int LAYOUT_COMPACT = 3;

    /**
     * Shows the panel in the given layout; its clicks go to listener, back as the close action.
     */
    public abstract void show(Context context, LoginActionListener listener, int layout);
}
