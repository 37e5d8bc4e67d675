package com.welvaren.base.plugin.base.utils.ui.component;

import android.content.Context;
import android.view.View;

/**
 * A button drawn entirely by its background image.
 */
public class ButtonView extends View {

    public ButtonView(Context context) {
        super(context);
    }
}
