/*
 * Only afterTextChanged acts: after every change to the watched text, typed or set in code,
 * InputFieldView recomputes the clean button's visibility, while the other two callbacks do
 * nothing.
 */
package com.welvaren.base.plugin.base.utils.ui.component;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the clean button while the field holds text.
 */
class TextChangeWatcher implements TextWatcher {
    final InputFieldView view;

    TextChangeWatcher(InputFieldView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        view.updateCleanVisibility();
    }
}
