/*
 * When the popup is dismissed, sets the InputFieldView's dropdown button back with
 * setAlternate(false), undoing DropDownClickListener's setAlternate(true).
 */
package com.welvaren.base.plugin.base.utils.ui.component;

import android.widget.PopupWindow;

class DismissListener implements PopupWindow.OnDismissListener {
    final InputFieldView view;

    DismissListener(InputFieldView view) {
        this.view = view;
    }

    @Override
    public void onDismiss() {
        view.dropDownButton.setAlternate(false);
    }
}
