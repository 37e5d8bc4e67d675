package com.welvaren.base.plugin.base.utils.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Icon with two states: the icon and the alternate icon, each with its click listener (the alternate one
 * falls back to the icon's). setAlternate switches between them.
 */
public class IconButton extends ImageView {

    private Drawable icon;
    private Drawable alternateIcon;
    private View.OnClickListener listener;
    private View.OnClickListener alternateListener;
    private boolean alternate;

    public IconButton(Context context) {
        super(context);
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                (alternate && alternateListener != null ? alternateListener : listener).onClick(v);
            }
        });
    }

    public void setIcon(Drawable icon, View.OnClickListener listener) {
        this.icon = icon;
        this.listener = listener;
        setAlternate(alternate);
    }

    /**
     * The alternate icon, served by the icon's listener.
     */
    public void setAlternateIcon(Drawable alternateIcon) {
        setAlternateIcon(alternateIcon, null);
    }

    public void setAlternateIcon(Drawable alternateIcon, View.OnClickListener listener) {
        this.alternateIcon = alternateIcon;
        this.alternateListener = listener;
        setAlternate(alternate);
    }

    public void setAlternate(boolean alternate) {
        this.alternate = alternate;
        setImageDrawable(alternate ? alternateIcon : icon);
    }
}
