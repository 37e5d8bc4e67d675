/*
 * Masks the password again with PasswordTransformationMethod and returns the clicked IconButton to
 * its main icon, so its next tap reaches the main listener; the clicked view must be an
 * IconButton.
 */
package com.welvaren.base.plugin.base.utils.ui.component;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * The password is shown: hide it again.
 */
class ShowClickListener implements View.OnClickListener {
    final InputFieldView view;

    ShowClickListener(InputFieldView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        ((IconButton) v).setAlternate(false);
    }
}
