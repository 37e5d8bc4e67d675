/*
 * A channel test group that adds only a section heading, and is listed only when its bound adapter
 * class exists.
 */
package com.lanvelor.fnsdk.demo.test;

import android.widget.LinearLayout;

import com.lanvelor.fnsdk.demo.ui.TestGroup;

/**
 * 【SDK Demo】渠道_360_平台 测试接口
 * 
 *
 */
public class TestAdapter_Qihoo extends TestGroup {

	public TestAdapter_Qihoo() {
		setBindClass("com.lanvelor.fnsdk.platform.FNAdapterQihoo");
	}

	@Override
	public void onLoadUI(LinearLayout layout) {

		addDivLine("360平台特殊接口");

	}

	private void test_showUserCenter() {

	}

}
