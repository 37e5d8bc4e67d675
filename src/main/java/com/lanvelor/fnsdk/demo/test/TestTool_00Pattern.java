/*
 * Template for a plugin test group, listed only when its bound plugin class exists. It shows a
 * heading and one button named after test_emptyFunc, which sends a single key/value pair through
 * the generic SDK invoke and ignores the reply.
 */
package com.lanvelor.fnsdk.demo.test;

import android.widget.LinearLayout;

import com.lanvelor.fnsdk.demo.FNSDK;
import com.lanvelor.fnsdk.demo.ui.TestGroup;
import com.lanvelor.fnsdk.lib.sdk.FNBack;
import com.lanvelor.fnsdk.lib.sdk.FNParam;

/**
 * 【SDK Demo】插件_xxxxx_平台 测试接口
 * 
 *
 */
public class TestTool_00Pattern extends TestGroup {

	public TestTool_00Pattern() {
		setBindClass("com.lanvelor.fnsdk.tool.xxxxx.FNToolAdapter");
	}

	@Override
	public void onLoadUI(LinearLayout layout) {

		addDivLine("xxx插件");
		addButton("测试按钮", "test_emptyFunc");

	}

	private void test_emptyFunc() {

		FNParam data = new FNParam();
		data.put("key1", "value1");

		FNSDK.invoke("xxx", data, new FNBack() {

			@Override
			public void onBack(int code, String msg, FNParam data) {

			}

		});

	}

}
