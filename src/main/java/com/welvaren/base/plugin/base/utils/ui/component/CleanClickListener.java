/*
 * Click handler that clears the text of the InputFieldView it was made for.
 */
package com.welvaren.base.plugin.base.utils.ui.component;

import android.view.View;

class CleanClickListener implements View.OnClickListener {
    final InputFieldView view;

    CleanClickListener(InputFieldView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setText("");
    }
}
