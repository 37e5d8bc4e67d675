package com.welvaren.base.plugin.base.utils.ui.component;

import android.content.Context;
import android.widget.TextView;

/**
 * Field label, dark while its field is in use and grey otherwise.
 */
public class LabelTextView extends TextView {

    public LabelTextView(Context context) {
        super(context);
    }

    public void setActive(boolean active) {
        setTextColor(active ? 0xFF393838 : 0xFF9A9A9A);
    }
}
