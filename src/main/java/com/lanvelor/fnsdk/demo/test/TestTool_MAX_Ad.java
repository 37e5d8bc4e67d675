/*
 * Test panel for the MAX ad plugin. It stores the entered ad unit ID in GlobalEnv under
 * MAX_UNIT_AD_ID, with a default already filled in. Loading and playing are separate steps:
 * loadRewardAd starts a load, and OpenMAXRewardAd asks whether the video is loaded, then shows it
 * only on code 0. These calls go through SsjjFNSDK with the current activity, and code 0 counts as
 * success.
 */
package com.lanvelor.fnsdk.demo.test;

import android.widget.LinearLayout;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.demo.GlobalEnv;
import com.lanvelor.fnsdk.demo.ui.TestGroup;

class TestTool_MAX_Ad extends TestGroup {
    /**
     * GlobalEnv key shared by the input line and both ad calls.
     */
    public static final String MAX_UNIT_AD_ID = "max_unit_ad";

    public TestTool_MAX_Ad () {
        setBindClass("com.lanvelor.fnsdk.tool.ad_max.FNToolAdapter");
    }

	@Override
	public void onLoadUI(LinearLayout rootView) {
		addDivLine("MAX广告插件");
		addInputLine("输入MAX广告单元ID").setDefaultText("9351f1793126c945").bindGlobalVar(MAX_UNIT_AD_ID);
        addButton("加载聚合激励广告", "loadRewardAd");
		addButton("打开MAX激励广告","OpenMAXRewardAd");
	}

	/**
	 * 加载激励视频广告
	 */
	private void loadRewardAd(){
        // If the action is unsupported, nothing happens and no message is shown.
        if (SsjjFNSDK.getInstance().isSurportFunc("fnadv_loadVideoAD")) {
			SsjjFNParams params = new SsjjFNParams();
			params.put("AdUnitID", GlobalEnv.get(MAX_UNIT_AD_ID));
			SsjjFNSDK.getInstance().invoke(getActivity(), "fnadv_loadVideoAD", params, new SsjjFNListener() {
				@Override
				public void onCallback(int code, String msg, SsjjFNParams params) {
					// Code 0 means only that the load has started; readiness is checked later
					// through fnadv_hasLoadedVideo.
					if(code==0){
						toast("加载广告开始");
					}else{
						toast("加载广告错误");
					}
				}
			});
		}
	}
	//------------------------------------激励广告相关-----------------------------------------------------
	private void OpenMAXRewardAd(){
		if (SsjjFNSDK.getInstance().isSurportFunc("fnadv_hasLoadedVideo")) {
			SsjjFNParams params = new SsjjFNParams();
			params.put("AdUnitID", GlobalEnv.get(MAX_UNIT_AD_ID));
			SsjjFNSDK.getInstance().invoke(getActivity(), "fnadv_hasLoadedVideo", params, new SsjjFNListener() {
				@Override
				public void onCallback(int code, String msg, SsjjFNParams params) {
					if(code==0){
						toast("加载广告完成，开始播放");

						if (SsjjFNSDK.getInstance().isSurportFunc("fnadv_showVideoAD")) {
							// The params passed here is the callback's own argument, which shadows
							// the outer params that holds AdUnitID.
							SsjjFNSDK.getInstance().invoke(getActivity(), "fnadv_showVideoAD", params, new SsjjFNListener() {
								@Override
								public void onCallback(int code, String msg, SsjjFNParams params) {
									if(code==0){
										toast("视频播放成功，发放奖励");
									}else {
										toast("视频播放失败");
									}
								}
							});
						}
					}else{
						toast("广告加载未完成");
					}
				}
			});
		}
	}

}
