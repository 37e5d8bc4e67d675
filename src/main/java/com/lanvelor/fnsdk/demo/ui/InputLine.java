/*
 * A horizontal row made of a label, a weighted edit field and a button, with setters that return
 * the row so calls can be chained. The edit field's TextWatcher forwards every change to an
 * optional listener. This includes changes made in code through setInput and setDefaultText.
 * Variable binding hands the edit field to a GlobalEnv holder under a name, which defaults to the
 * label text.
 */
package com.lanvelor.fnsdk.demo.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvelor.fnsdk.demo.GlobalEnv;
import com.lanvelor.fnsdk.demo.util.UiUtil;

import java.util.List;

/**
 * 输入文本框
 */
public class InputLine extends LinearLayout
{
    /**
     * Public so that callers can adjust the label, field and button directly.
     */
    public TextView tv;
    public EditText edt;
    public Button   btn;

    private OnTextChangeListener mOnTextChangeListener = null;

    public InputLine(Context context, String txt, String btnTxt, View.OnClickListener btnClick)
    {
        super(context);

        tv = new TextView(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        tv.setText(txt);

        edt = new EditText(context);
        lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = UiUtil.dp2px(context, 5);
        // With weight 1, the field takes the width left over after the label and the button.
        lp.weight = 1;
        edt.setLayoutParams(lp);

        btn = new Button(context);
        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = UiUtil.dp2px(context, 5);
        btn.setLayoutParams(lp);
        btn.setText(btnTxt);
        // Tagging the button with its row lets a shared click listener find which InputLine was
        // clicked.
        btn.setTag(this);
        btn.setOnClickListener(btnClick);

        addView(tv);
        addView(edt);
        addView(btn);

        // The edit field is hidden together with the label, so a row with a blank label shows only
        // its button.
        tv.setVisibility(isEmpty(txt) ? GONE : VISIBLE);
        edt.setVisibility(isEmpty(txt) ? GONE : VISIBLE);
        btn.setVisibility(isEmpty(btnTxt) ? GONE : VISIBLE);

        edt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The listener is read on every change, so setting it after construction still
                // works. Changes made before it is set are not reported.
                if (mOnTextChangeListener != null)
                {
                    mOnTextChangeListener.onTextChange(InputLine.this, s);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
    }

    private boolean isEmpty(String txt)
    {
        // Trims first, so a label of "  " counts as empty and hides the label and the field.
        return txt == null || txt.trim().length() == 0;
    }

    public InputLine setInputHint(CharSequence txt)
    {
        edt.setHint(txt);
        return this;
    }

    public InputLine setInput(CharSequence txt)
    {
        edt.setText(txt);
        return this;
    }

    public String getInput()
    {
        return edt.getText().toString();
    }

    public InputLine setDefaultText(CharSequence txt)
    {
        // The field is filled only while blank. For example, "" or "  " becomes "bb-king", but "x"
        // is kept.
        String input = edt.getText().toString();
        if (isEmpty(input))
        {
            edt.setText(txt);
        }

        return this;
    }

    public InputLine setEnableButton(boolean enable)
    {
        btn.setEnabled(enable);
        return this;
    }

    public InputLine bindGlobalVar(String name)
    {
        GlobalEnv.bind(name, edt);

        return this;
    }

    public InputLine bindVar(GlobalEnv.VarHolder holder)
    {
        // Uses the label as the variable name. For example, the label "my金额" binds under "my金额".
        return bindVar(holder, tv.getText().toString());
    }

    public InputLine bindVar(GlobalEnv.VarHolder holder, String varName)
    {
        holder.bind(varName, edt);

        return this;
    }

    public InputLine setOnTextChangeListener(OnTextChangeListener onTextChangeListener)
    {
        mOnTextChangeListener = onTextChangeListener;
        return this;
    }


    public interface OnTextChangeListener
    {
        void onTextChange(InputLine input, CharSequence newText);
    }


    public InputLine setDropText(List<String> items)
    {
        return this;
    }
}
