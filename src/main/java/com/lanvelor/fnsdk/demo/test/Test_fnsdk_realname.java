/*
 * Adds a realname/anti-addiction panel bound to "fnsdk" that opens and closes with no inputs or
 * buttons inside.
 */
package com.lanvelor.fnsdk.demo.test;

import android.widget.LinearLayout;

import com.lanvelor.fnsdk.demo.ui.TestGroup;

/**
 * 实名制/防沉迷
 */
public class Test_fnsdk_realname extends TestGroup
{
    public Test_fnsdk_realname()
    {
        setBindClass("fnsdk");
    }

    @Override
    public void onLoadUI(LinearLayout parent)
    {
        addPanelStart("实名制/防沉迷");
        addPanelEnd();
    }
}
