/*
 * Base of the find-password panel. The constructor makes contentLayout, the subclass fills it in
 * initView, and switchState records the state and redraws. ForgotPwdView drives it and hands it
 * its callback.
 */
package com.welvaren.base.plugin.base.login.panel.findpassword.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvaren.base.plugin.base.login.ui.action.LoginActionListener;

/**
 * Find-password panel with two states: 7 send the mail, 8 the mail is sent.
 */
public abstract class BaseFindPasswordPanel {

    protected final Context mContext;
    public final RelativeLayout contentLayout;
    /** Takes back, send and resend. */
    public LoginActionListener callback;
    public String loginType;
    /**
     * Zero until the first switchState.
     */
    private int state;

    public BaseFindPasswordPanel(Context context) {
        mContext = context;
        contentLayout = new RelativeLayout(context);
        // MATCH_PARENT on both axes, so the content fills whatever LinearLayout holds it.
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public abstract void initView(Context context);

    protected abstract void showSendMailState();

    protected abstract void showMailSentState();

    public int getState() {
        return state;
    }

    public void switchState(int state) {
        this.state = state;
        // Only 7 picks the send page; any other value, 8 or not, shows the sent page.
        if (state == 7) {
            showSendMailState();
        } else {
            showMailSentState();
        }
    }
}
