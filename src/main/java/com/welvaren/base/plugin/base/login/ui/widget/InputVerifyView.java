/*
 * Builds a single-line labelled input row in code and reports text edits. The constructor lays out
 * the label and the field in a vertically centred LinearLayout. It then hooks a TextWatcher that
 * marks the row edited and, when a listener is set, passes the row to it. Subclasses append their
 * own views to rootLayout after the field.
 */
package com.welvaren.base.plugin.base.login.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.utils.DensityUtils;
import com.welvaren.base.plugin.base.utils.ui.component.LabelTextView;

/**
 * One input row of the login panel: label, then the field.
 */
public class InputVerifyView {

    public static int LINE_COLOR = 0xFFE9E9E9;
    /** Row height in dp. */
    public static int ITEM_HEIGHT = 40;

    public interface OnActionListener {
        /** The field's text changed. */
        void onAction(InputVerifyView view);
    }

    public final LinearLayout rootLayout;
    public final TextView labelView;
    public final EditText editText;
    /** Set whenever the text changes. */
    public boolean edited;
    private OnActionListener actionListener;

    public InputVerifyView(Context context, String label) {
        rootLayout = new LinearLayout(context);
        rootLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Row height is ITEM_HEIGHT converted at this moment, e.g. 40dp is 80px at density 2;
        // changing ITEM_HEIGHT later leaves rows already built unchanged.
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, ITEM_HEIGHT)));
        labelView = new LabelTextView(context);
        labelView.setText(label);
        rootLayout.addView(labelView);
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setSingleLine();
        // The size is given as pixels already scaled by density, so the system font-scale setting
        // does not enlarge it as sp would.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 14));
        // Width 0 with weight 1 gives the field all the width that the label and any later views
        // leave.
        rootLayout.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                edited = true;
                // also runs while the row is built, before the listener is set
                if (actionListener != null) {
                    actionListener.onAction(InputVerifyView.this);
                }
            }
        });
    }

    public void setOnActionListener(OnActionListener listener) {
        actionListener = listener;
    }
}
