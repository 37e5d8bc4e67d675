/*
 * Account input row with a dropdown arrow added. It reuses InputVerifyView's label and field,
 * loads both arrow icons once, and starts by showing the closed one.
 */
package com.welvaren.base.plugin.base.login.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvaren.base.plugin.base.init.lang.LangHelper;
import com.welvaren.base.plugin.base.init.resource.ImageAssetLoader;
import com.welvaren.base.plugin.base.utils.DensityUtils;

/**
 * Account row with the button of the saved-account list (expandIcon while closed, collapseIcon while open).
 */
public class EmailInputView extends InputVerifyView {

    public final ImageView dropdownButton;
    public final Drawable expandIcon;
    public final Drawable collapseIcon;

    public EmailInputView(Context context) {
        super(context, LangHelper.translate("帳號"));
        expandIcon = ImageAssetLoader.getDrawable("btn_down.png");
        collapseIcon = ImageAssetLoader.getDrawable("btn_up.png");
        dropdownButton = new ImageView(context);
        dropdownButton.setImageDrawable(expandIcon);
        // A 24dp square, e.g. 48px at density 2.
        int size = DensityUtils.dip2px(context, 24);
        // Added after the weighted field, so it sits at the row's right edge.
        rootLayout.addView(dropdownButton, new LinearLayout.LayoutParams(size, size));
    }
}
