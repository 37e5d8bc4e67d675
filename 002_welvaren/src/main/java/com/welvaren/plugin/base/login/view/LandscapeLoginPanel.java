package com.welvaren.plugin.base.login.view;

import android.content.Context;

/**
 * 横屏登陆面板：沿用竖屏的 LoginPanel 视图
 */
public class LandscapeLoginPanel extends LoginPanel {

    public LandscapeLoginPanel(Context context) {
        super(context);
    }
}
