/*
 * Keeps the one dialog a panel subclass has open: showView opens it through showInDialog and
 * stores it, dismiss closes and forgets it, and isShowing reads it. showInDialog can also be used
 * on its own.
 */
package com.welvaren.base.plugin.base.login.panel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A panel shown in its own dialog over the game.
 */
public class BasePanel {

    private Dialog dialog;

    protected void showView(Context context, View view, DialogInterface.OnCancelListener onCancel) {
        dialog = showInDialog(context, view, onCancel);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes a second dismiss a no-op and makes isShowing false;
            // Dialog.dismiss never runs the cancel listener, which fires on back.
            dialog = null;
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Shows view centred in a full-screen translucent dialog; the back key cancels it.
     */
    public static Dialog showInDialog(Context context, View view, DialogInterface.OnCancelListener onCancel) {
        // A view can have only one parent, so adding it to the new frame while it is attached
        // elsewhere would throw IllegalStateException.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        LinearLayout frame = new LinearLayout(context);
        frame.setGravity(Gravity.CENTER);
        frame.addView(view);
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(frame);
        dialog.setOnCancelListener(onCancel);
        dialog.show();
        return dialog;
    }
}
