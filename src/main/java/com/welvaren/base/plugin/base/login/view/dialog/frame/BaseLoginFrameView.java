/*
 * Base of the bind panel. show stores the listener, has the subclass build its views with
 * buildContent, and lets one of three layout methods arrange rootLayout. It then opens rootLayout
 * in a dialog through BasePanel. Back in that dialog is reported to the listener as a close click.
 */
package com.welvaren.base.plugin.base.login.view.dialog.frame;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvaren.base.plugin.base.login.panel.bind.view.BaseBindPanel;
import com.welvaren.base.plugin.base.login.ui.action.LoginActionListener;
import com.welvaren.base.plugin.base.login.ui.action.LoginActions;

/**
 * The account-link (bind) panel; buildContent makes the views, a layout method places them.
 */
public abstract class BaseLoginFrameView extends BaseBindPanel {

    protected Context context;
    /** The card; the layout methods size it. */
    protected final RelativeLayout rootLayout;
    protected RelativeLayout.LayoutParams rootLayoutParams;
    public LoginActionListener loginListener;

    public BaseLoginFrameView(Context context) {
        this.context = context;
        rootLayout = new RelativeLayout(context);
        // LinearLayout params because showInDialog places the card inside a LinearLayout frame.
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public abstract void buildContent(Context context);

    protected abstract void showExpandedLayout();

    protected abstract void showHiddenAvatarLayout();

    protected abstract void showCompactLayout();

    @Override
    public void show(Context context, final LoginActionListener listener, int layout) {
        // Stored before buildContent so the views built there can send their clicks through it.
        loginListener = listener;
        buildContent(context);
        if (layout == LAYOUT_EXPANDED) {
            showExpandedLayout();
        } else if (layout == LAYOUT_HIDDEN_AVATAR) {
            showHiddenAvatarLayout();
        } else {
            showCompactLayout();
        }
        showView(context, rootLayout, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Sends panel id 1 with action 13, auto false and no params; dismiss does not send
                // it.
                listener.onClick(LoginActions.accountLinkView(), LoginActions.close(), false, null);
            }
        });
    }
}
