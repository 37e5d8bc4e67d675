package com.lanvelor.fnsdk.demo.test;

import android.widget.LinearLayout;

import com.lanvelor.fnsdk.demo.ui.TestGroup;

/**
 * 【SDK Demo】FN客户端风控插件 测试接口
 * 
 *
 */
public class TestTool_FK extends TestGroup {

	/**
	 * Adds only a heading, and only when com.lanvelor.fnsdk.tool.fk.FNToolAdapter exists.
	 */
	public TestTool_FK() {
		setBindClass("com.lanvelor.fnsdk.tool.fk.FNToolAdapter");
	}

	@Override
	public void onLoadUI(LinearLayout layout) {

		addDivLine("风控插件");

	}

}
