/*
 * Builds the find-password panel's account row in code: a TextView label and a single-line field
 * in a vertically centred LinearLayout. setEditable locks or unlocks the field.
 */
package com.welvaren.base.plugin.base.login.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.init.lang.LangHelper;

/**
 * Account row of the find-password panel: the name label, then the account field.
 */
public class LoginForm {

    public final LinearLayout rootView;
    public final TextView accountText;
    /** The name label, hidden where the account is shown fixed. */
    public final View nameLayout;
    public final EditText accountInput;

    public LoginForm(Context context) {
        rootView = new LinearLayout(context);
        rootView.setGravity(Gravity.CENTER_VERTICAL);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        accountText = new TextView(context);
        accountText.setText(LangHelper.translate("帳號"));
        // Same object as accountText, so hiding nameLayout hides the label.
        nameLayout = accountText;
        accountInput = new EditText(context);
        accountInput.setBackground(null);
        accountInput.setSingleLine();
        rootView.addView(accountText);
        // Zero width with weight 1 lets the field take the width the label leaves.
        rootView.addView(accountInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public void setEditable(boolean editable) {
        // Clearing both flags keeps the field from gaining focus by key or touch; its text can
        // still be set in code.
        accountInput.setFocusable(editable);
        accountInput.setFocusableInTouchMode(editable);
    }
}
