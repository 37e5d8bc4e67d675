/*
 * Screen helpers for orientation, dp-to-pixel conversion and rounded-corner backgrounds.
 * createRoundDrawable uses dp2px to turn each corner radius into pixels.
 */
package com.lanvelor.fnsdk.demo.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class UiUtil {

    static public boolean isLandscape(Context context) {

        // A null context counts as landscape.
        return context == null || context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

    }

    static public void setLandscape(Activity activity, boolean landscape) {

        // The request changes only when it differs. If the requested orientation is not landscape,
        // only a request for landscape has an effect; if it is landscape, only a request for
        // portrait has an effect.
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

            if (landscape) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

        } else {

            if (!landscape) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    static public int dp2px(Context context, float dpVal) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    static public Drawable createRoundDrawable(Context context, int bgColor, float radiusTopLeftDp, float radiusTopRightDp, float radiusBottomRightDp, float radiusBottomLeftDp) {
        // GradientDrawable takes an x and a y radius for each corner, in the order top-left,
        // top-right, bottom-right, bottom-left, so each value appears twice.
        float[] radius = new float[]{radiusTopLeftDp, radiusTopLeftDp, radiusTopRightDp, radiusTopRightDp, radiusBottomRightDp, radiusBottomRightDp, radiusBottomLeftDp, radiusBottomLeftDp};

        for (int i = 0; i < radius.length; i++) {
            radius[i] = dp2px(context, radius[i]);
        }

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(bgColor);
        shape.setCornerRadii(radius);
        return shape;
    }

}
