/*
 * Shows an exit dialog whose view the subclass builds, and maps its outcomes to the listener: the
 * close button and a back-cancel report onCancel, the exit button reports onComplete with an empty
 * bundle.
 */
package com.welvaren.base.plugin.base.login.dialog.logout.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvaren.base.plugin.base.login.panel.logout.view.BaseLogoutPanel;
import com.welvaren.net.WelvarenDialogListener;

/**
 * The exit view; createView builds it and leaves the close and exit buttons in the fields.
 */
public abstract class BaseLogoutView extends BaseLogoutPanel {

    private final Context context;
    protected ImageView closeButton;
    protected ViewGroup contentLayout;
    protected ImageView exitButton;

    public BaseLogoutView(Context context) {
        this.context = context;
    }

    public abstract ViewGroup createView(Context activity, String url);

    @Override
    public void show(String url, final WelvarenDialogListener listener) {
        // createView must assign closeButton and exitButton, since the listeners below use them
        // right after it returns.
        ViewGroup view = createView(context, url);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss the dialog before reporting to the listener.
                dismiss();
                listener.onCancel();
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onComplete(new Bundle());
            }
        });
        // Leaving the dialog without a button, such as by back, also reports onCancel.
        showView(context, view, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onCancel();
            }
        });
    }
}
