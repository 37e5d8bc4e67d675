/*
 * Shows the agreement dialog and routes its buttons. show stores the listener, has the subclass
 * build rootLayout and the buttons in initView, then opens them through BasePanel.showView with a
 * cancel hook that reports a disagree. The terms and privacy buttons open the subclass's urls in a
 * viewer and leave the dialog up; the other buttons close it and report.
 */
package com.welvaren.base.plugin.base.login.dialog.protocol.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.welvaren.base.plugin.base.login.agreement.AgreementListener;
import com.welvaren.base.plugin.base.login.panel.protocol.view.BaseProtocolPanel;

/**
 * The agreement view; initView builds it into rootLayout. Terms and describe open the agreement and privacy
 * pages, agree and disagree close it.
 */
public abstract class BaseProtocolView extends BaseProtocolPanel {

    private final Context context;
    protected LinearLayout rootLayout;
    protected View termsButton;
    protected View describeButton;
    protected View agreeButton;
    protected View disagreeButton;
    private AgreementListener listener;

    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Buttons are matched by identity, so initView must assign these fields to the very
            // views it gives clickListener.
            if (v == termsButton) {
                open(getUserAgreementUrl());
            } else if (v == describeButton) {
                open(getUserPrivacyUrl());
            } else {
                // dismiss does not run the cancel hook, so agree reports only onAgree; any view
                // other than the four listed also lands here and reports onDisagree.
                dismiss();
                if (v == agreeButton) {
                    listener.onAgree();
                } else {
                    listener.onDisagree();
                }
            }
        }
    };

    public BaseProtocolView(Context context) {
        this.context = context;
    }

    protected abstract String getUserAgreementUrl();

    protected abstract String getUserPrivacyUrl();

    protected abstract void initView(Context context);

    @Override
    public void show(final AgreementListener listener) {
        this.listener = listener;
        initView(context);
        showView(context, rootLayout, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onDisagree();
            }
        });
    }

    private void open(String url) {
        // Uri.parse does not check the url; with no app to handle it, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
