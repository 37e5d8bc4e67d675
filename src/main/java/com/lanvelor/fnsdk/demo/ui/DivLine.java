/*
 * Inflates a divider row with a title into this LinearLayout; the constructor inflates the layout,
 * caches its title view, then sets the text, and setTitle returns the view for chaining.
 */
package com.lanvelor.fnsdk.demo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvelor.fnsdk.demo.R;

public class DivLine extends LinearLayout
{
    public TextView tvTitle;

    /**
     * setTitle must come after init, because tvTitle exists only once the layout is inflated.
     */
    public DivLine(Context context, String title)
    {
        super(context);

        init();
        setTitle(title);
    }

    private void init()
    {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Passing this as root attaches the inflated views as children of this DivLine, so
        // findViewById below can locate the title.
        layoutInflater.inflate(R.layout.fnsdk_demo_div_line, this);

        tvTitle = findViewById(R.id.fn_div_line_title);
    }

    public DivLine setTitle(String text)
    {
        tvTitle.setText(text);

        return this;
    }
}
