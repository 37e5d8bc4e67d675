package com.welvaren.plugin.base.login.view;

import android.content.Context;
import android.view.View;

/**
 * 横屏登陆面板：沿用竖屏的 LoginPanel 视图，高于屏幕的页面缩小到屏幕的高度
 */
public class LandscapeLoginPanel extends LoginPanel {

    public LandscapeLoginPanel(Context context) {
        super(context);
        panelLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Centred in the screen, the page shrinks about its centre to the screen's height.
                float scale = Math.min(1F, (float) ((View) v.getParent()).getHeight() / v.getHeight());
                v.setScaleX(scale);
                v.setScaleY(scale);
            }
        });
    }
}
