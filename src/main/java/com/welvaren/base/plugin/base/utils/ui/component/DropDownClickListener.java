package com.welvaren.base.plugin.base.utils.ui.component;

import android.view.View;

/**
 * Opens the item list and turns the arrow up; DismissListener turns it back.
 */
class DropDownClickListener implements View.OnClickListener {
    final InputFieldView view;

    DropDownClickListener(InputFieldView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.showDropDown();
        view.dropDownButton.setAlternate(true);
    }
}
