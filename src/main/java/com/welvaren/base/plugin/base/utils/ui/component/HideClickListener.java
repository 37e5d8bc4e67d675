/*
 * Shows the password plainly with HideReturnsTransformationMethod and puts the clicked IconButton
 * in its alternate state, so its next tap reaches the alternate listener if one is set.
 */
package com.welvaren.base.plugin.base.utils.ui.component;

import android.text.method.HideReturnsTransformationMethod;
import android.view.View;

/**
 * The password is hidden: show it in clear text.
 */
class HideClickListener implements View.OnClickListener {
    final InputFieldView view;

    HideClickListener(InputFieldView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.inputField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        ((IconButton) v).setAlternate(true);
    }
}
