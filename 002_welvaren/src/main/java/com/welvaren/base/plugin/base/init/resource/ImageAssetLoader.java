package com.welvaren.base.plugin.base.init.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;

import com.welvaren.utils.Ut;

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
     * An image file given by path or file: url; null for an empty or unreadable one.
     */
    public static Drawable getDrawable(Context context, String url) {
        return Ut.isStringEmpty(url) ? null : Drawable.createFromPath(Uri.parse(url).getPath());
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
