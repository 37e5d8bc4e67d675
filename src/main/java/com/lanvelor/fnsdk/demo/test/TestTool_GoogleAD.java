/*
 * An ad plugin test group, listed only when its bound plugin class exists. Its single button asks
 * the SDK to show a rewarded ad, and each callback code is turned into a toast.
 */
package com.lanvelor.fnsdk.demo.test;

import android.widget.LinearLayout;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.demo.FNSDK;
import com.lanvelor.fnsdk.demo.ui.TestGroup;
import com.lanvelor.fnsdk.demo.util.DemoToastUtils;
import com.lanvelor.fnsdk.lib.sdk.FNBack;
import com.lanvelor.fnsdk.lib.sdk.FNParam;

/**
 * 【SDK Demo】Google广告插件 测试接口
 * 
 *
 */
class TestTool_GoogleAD extends TestGroup {

	public TestTool_GoogleAD() {
		setBindClass("com.lanvelor.fnsdk.tool.google_ad.FNToolAdapter");
	}

	@Override
	public void onLoadUI(LinearLayout layout) {

		addDivLine("Google广告插件");
		addButton("打开激励广告", "OpenGoogleAd");

	}

	private void OpenGoogleAd() {

		// Sends null params. Codes 100 to 106 mean shown, load failed, reward, show failed,
		// closed, clicked and interaction started; any other code is only logged.
		FNSDK.invoke("func_google_show_reward_ad", null, new FNBack() {

			@Override
			public void onBack(int code, String msg, FNParam data) {
				LogUtil.i("code:" + code + ",msg:" + msg);
				if(code==100){
					DemoToastUtils.toastMsg(getActivity(), "广告开始显示");
				}else
				if(code==101){
					DemoToastUtils.toastMsg(getActivity(), "广告加载失败");
				}else
				if(code==102){
					// Only code 102 reads data. The reward amount and name arrive as strings, so
					// the toast reads, for example, "money:10,name:coins".
					String g_money = data.get("param_google_ad_rewardAmount");
					String g_rewardName = data.get("param_google_ad_rewardName");
					DemoToastUtils.toastMsg(getActivity(), "money:" + g_money + ",name:" + g_rewardName);
				}else
				if(code==103){
					DemoToastUtils.toastMsg(getActivity(), "广告展示失败");
				}else
				if(code==104){
					DemoToastUtils.toastMsg(getActivity(), "广告关闭");
				}else
				if(code==105){
					DemoToastUtils.toastMsg(getActivity(), "广告展被点击");
				}else
				if(code==106){
					DemoToastUtils.toastMsg(getActivity(), "广告开始交互");
				}

			}

		});

	}

}
