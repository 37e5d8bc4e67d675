/*
 * Closing page of the demo list; it only adds a divider labeled END.
 */
package com.lanvelor.fnsdk.demo.test;

import android.widget.LinearLayout;

import com.lanvelor.fnsdk.demo.ui.TestGroup;

/**
 * 最后一页：结束分隔线。
 */
public class Test_fnsdk_end extends TestGroup {

    @Override
    public void onLoadUI(LinearLayout layout) {
        addDivLine("END");
    }
}
