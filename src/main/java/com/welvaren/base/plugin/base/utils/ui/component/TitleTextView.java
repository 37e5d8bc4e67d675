/*
 * Styling is set once in the constructor, purple text and the default bold typeface; a later
 * setTextColor or setTypeface call replaces it.
 */
package com.welvaren.base.plugin.base.utils.ui.component;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Panel title: bold, in the title purple.
 */
public class TitleTextView extends TextView {

    public TitleTextView(Context context) {
        super(context);
        setTextColor(0xFFA972C5);
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}
