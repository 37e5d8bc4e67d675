/*
 * Template showing the shape of a test page: a bound class set in the constructor, a panel opened
 * and closed in onLoadUI, and a private method that fills an FNParam and passes it to FNSDK.invoke
 * with an FNBack callback.
 */
package com.lanvelor.fnsdk.demo.test;

import android.widget.LinearLayout;

import com.lanvelor.fnsdk.demo.FNSDK;
import com.lanvelor.fnsdk.demo.ui.TestGroup;
import com.lanvelor.fnsdk.lib.sdk.FNBack;
import com.lanvelor.fnsdk.lib.sdk.FNParam;

/**
 * 测试页面模板：使用addPanelStart添加标题，addPanelEnd收尾。addInputLine一般用于输入参数，addButton用于执行方法
 */
public class Test_fnsdk_00pattern extends TestGroup {
	public Test_fnsdk_00pattern() {
		//设置绑定类
		setBindClass("fnsdk");
	}

	@Override
	public void onLoadUI(LinearLayout lay) {
		//添加面板1
		addPanelStart("接口模块描述");
		// Inputs and buttons for the module go between addPanelStart and addPanelEnd.
		addPanelEnd();
	}
	
	private void test_emptyFunc() {
        FNParam param = new FNParam();
        param.put("key1", "value1");
        
        // "xxx" is the command name and gets replaced per interface.
        FNSDK.invoke("xxx", param, new FNBack() {

            @Override
            public void onBack(int code, String msg, FNParam data) {

            }
        });
    }
}
