package com.welvaren.base.plugin.base.init.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.io.InputStream;

/**
 * Loads images from the assets by file name.
 */
public class ImageAssetLoader {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * null when the asset is missing.
     */
    public static Drawable getDrawable(String assetName) {
        try (InputStream in = sContext.getAssets().open(assetName)) {
            return Drawable.createFromStream(in, assetName);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * An image file given by path; null for an unreadable one.
     */
    public static Drawable getDrawable(Context context, String url) {
        return Drawable.createFromPath(url);
    }

    /**
     * pressed while touched, normal otherwise.
     */
    public static Drawable createStateDrawable(Drawable normal, Drawable pressed) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[0], normal);
        return drawable;
    }
}
