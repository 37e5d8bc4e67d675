/*
 * Adds no behaviour to LandscapeLoginView; its one constructor only hands the context on.
 */
package com.welvaren.plugin.base.login.landscape;

import android.content.Context;

/**
 * 竖屏绑定面板：沿用横屏的 LandscapeLoginView 视图
 */
public class PortraitBindPanel extends LandscapeLoginView {

    public PortraitBindPanel(Context context) {
        super(context);
    }
}
