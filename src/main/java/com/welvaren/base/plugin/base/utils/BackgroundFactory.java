/*
 * Static helpers for views built in code: fonts loaded from assets, GradientDrawable backgrounds,
 * and LinearLayout params. The tab and panel builders share gradient, which takes a top-to-bottom
 * two-colour fill and a corner radii array. Every size setter funnels into setLinearParams with
 * its own defaults for weight, gravity and margins.
 */
package com.welvaren.base.plugin.base.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Backgrounds, fonts and layout params. The size setters give LinearLayout params (all these views sit in
 * LinearLayouts); sizes and margins are pixels, radii dp.
 */
public class BackgroundFactory {

    private static final String FONT = "SawarabiGothic-Regular.ttf";

    public static void applyTextStyle(TextView textView) {
        setFont(textView.getContext(), textView, FONT);
    }

    public static void setFont(Context context, TextView textView, String font) {
        // createFromAsset reads the file on each call and throws if the asset is missing.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), font));
    }

    public static Drawable createBackground(String fill, String stroke, int strokeWidth, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        // Color.parseColor accepts forms like #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on anything else.
        drawable.setColor(Color.parseColor(fill));
        drawable.setStroke(strokeWidth, Color.parseColor(stroke));
        // Unlike setRoundBackground, this uses the radius as given, in pixels.
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static void setRoundBackground(View view, String color, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        // The radius is in dp and converted here, e.g. 5dp is 10px at density 2.
        drawable.setCornerRadius(DensityUtils.dip2px(view.getContext(), radiusDp));
        view.setBackground(drawable);
    }

    /** Top-left corner rounded; the colours run top to bottom. */
    public static Drawable createLeftTabBackground(Context context, int startColor, int endColor) {
        // 5dp, e.g. 10px at density 2. The array holds an x and a y radius for each corner, in the
        // order top-left, top-right, bottom-right, bottom-left, so only the first pair is set.
        float r = DensityUtils.dip2px(context, 5);
        return gradient(startColor, endColor, new float[]{r, r, 0, 0, 0, 0, 0, 0});
    }

    /** Top-right corner rounded. */
    public static Drawable createRightTabBackground(Context context, int startColor, int endColor) {
        float r = DensityUtils.dip2px(context, 5);
        // The second pair is the top-right corner.
        return gradient(startColor, endColor, new float[]{0, 0, r, r, 0, 0, 0, 0});
    }

    /** All corners rounded. */
    public static Drawable createPanelBackground(Context context, int startColor, int endColor) {
        float r = DensityUtils.dip2px(context, 5);
        return gradient(startColor, endColor, new float[]{r, r, r, r, r, r, r, r});
    }

    private static Drawable gradient(int startColor, int endColor, float[] radii) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
        drawable.setCornerRadii(radii);
        return drawable;
    }

    public static void setSize(View view, int width, int height) {
        // Weight 0, gravity -1 and zero margins.
        setLinearParams(view, width, height, 0, -1, 0, 0, 0, 0);
    }

    public static void setSizeAndMargins(View view, int width, int height, int left, int top, int right, int bottom) {
        setLinearParams(view, width, height, 0, -1, left, top, right, bottom);
    }

    public static void setGravityParams(View view, int width, int height, int gravity) {
        setLinearParams(view, width, height, 0, gravity, 0, 0, 0, 0);
    }

    public static void setGravityMargins(View view, int width, int height, int gravity, int left, int top, int right, int bottom) {
        setLinearParams(view, width, height, 0, gravity, left, top, right, bottom);
    }

    public static void setLinearParamsWithWeight(View view, int width, int height, int weight) {
        setLinearParams(view, width, height, weight, -1, 0, 0, 0, 0);
    }

    public static void setLinearParamsWithWeight(View view, int width, int height, int weight, int left, int top, int right, int bottom) {
        setLinearParams(view, width, height, weight, -1, left, top, right, bottom);
    }

    /**
     * weight 0 takes no spare room; gravity -1 leaves the parent's gravity.
     */
    public static void setLinearParams(View view, int width, int height, int weight, int gravity, int left, int top, int right, int bottom) {
        // The int weight becomes the float weight; width and height may also be MATCH_PARENT or
        // WRAP_CONTENT.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height, weight);
        params.gravity = gravity;
        params.setMargins(left, top, right, bottom);
        // Replaces any params the view had; an addView call that passes params afterwards would
        // override these.
        view.setLayoutParams(params);
    }
}
