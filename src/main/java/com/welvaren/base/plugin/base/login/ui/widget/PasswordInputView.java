/*
 * Password row on top of InputVerifyView: the field starts masked, and a checkbox added at the
 * row's end swaps the transformation method.
 */
package com.welvaren.base.plugin.base.login.ui.widget;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.welvaren.base.plugin.base.init.lang.LangHelper;

/**
 * Password row; the toggle, when checked, shows the password in clear text.
 */
public class PasswordInputView extends InputVerifyView {

    public final CheckBox passwordToggle;

    public PasswordInputView(Context context) {
        super(context, LangHelper.translate("密碼"));
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordToggle = new CheckBox(context);
        passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows plain text, because HideReturnsTransformationMethod only hides
                // line breaks; unchecked masks it again. The box starts unchecked, so its first
                // state matches the mask set above.
                editText.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            }
        });
        rootLayout.addView(passwordToggle);
    }
}
