/*
 * Demo page for captcha commands sent through FNSDK.invoke. The id and appkey inputs are bound
 * into mEnv, and test_showCaptcha stores token and validate there after a successful check.
 * test_captchaSecondVerify reads all four values from mEnv, so a captcha has to pass before the
 * second verification has a token to send.
 */
package com.lanvelor.fnsdk.demo.test;

import android.widget.LinearLayout;

import com.lanvelor.fnsdk.demo.FNSDK;
import com.lanvelor.fnsdk.demo.GlobalEnv;
import com.lanvelor.fnsdk.demo.ui.TestGroup;
import com.lanvelor.fnsdk.lib.sdk.FNBack;
import com.lanvelor.fnsdk.lib.sdk.FNParam;

public class Test_fnsdk_captcha extends TestGroup {
	/**
	 * Per-instance holder rather than static, so token and validate last only as long as this page
	 * object.
	 */
	private GlobalEnv.VarHolder mEnv = new GlobalEnv.VarHolder();
	public Test_fnsdk_captcha() {
		setBindClass("fnsdk");
	}

	@Override
	public void onLoadUI(LinearLayout lay) {
		addPanelStart("验证码");
		// The input line is paired with a button that calls the named method, and its text is
		// bound to the "id" key of mEnv.
		addInputLine("验证码id:","打开验证码","test_showCaptcha").setDefaultText("YOUR_CAPTCHA_ID").bindVar(mEnv,"id");
		addInputLine("二次校验key:","二次校验","test_captchaSecondVerify").setDefaultText("YOUR_CAPTCHA_APPKEY").bindVar(mEnv,"appkey");
		addButton("风险评估", "test_userJudge");
		addPanelEnd();
	}

	private void test_userJudge(){
		FNParam param = new FNParam();
		// 验证码id
		param.put("id", mEnv.get("id"));

		FNSDK.invoke("userJudge", param, new FNBack() {
			@Override
			public void onBack(final int code, String msg, FNParam data) {
				// Only code 1 produces a toast; other codes are silently ignored.
				if(code == 1){
					int is_risky = data.get("is_risky", 0);
					int ttl = data.get("ttl", 0);
					// For example, is_risky 1 and ttl 300 show "true" followed by 300.
					toast( "表示是否有风险:" + (is_risky == 1) + " 评估结果有效时间:" + ttl);
				}
			}
		});
	}

	/**
	 * token and validate come from the last successful test_showCaptcha on this instance.
	 */
	private void test_captchaSecondVerify(){
		FNParam param = new FNParam();
		/** 验证码id 必填 */
		param.put("id", mEnv.get("id"));
		/** 二次校验key 必填 */
		param.put("appkey", mEnv.get("appkey"));
		/** 验证返回的token */
		param.put("token", mEnv.get("token"));
		/** 二次验证参数 */
		param.put("validate", mEnv.get("validate"));

		FNSDK.invoke("captchaSecondVerify", param, new FNBack() {
			@Override
			public void onBack(final int code, String msg, FNParam data) {
				if(code == 1){
					toast( "二次校验成功");
				} else {
					toast( "二次校验失败 msg:" + msg);
				}
			}
		});
	}

	private void test_showCaptcha(){
		FNParam param = new FNParam();
		/** 验证码id 必填 */
		param.put("id", mEnv.get("id"));

		/** 最多尝试验证次数 */
		param.put("tryCount", "3");
		/** 单次超时时间 */
		param.put("timeOut", "5000");
		/** 是否显示验证码右上角x键 */
		param.put("isShowCloseBtn", "false");

		FNSDK.invoke("showCaptcha", param, new FNBack() {
			@Override
			public void onBack(final int code, String msg, FNParam data) {
				if(data != null){
					// A missing state reads as -1 and matches neither branch.
					int state = data.get("state", -1);
					if (state == 0) {// 用户完成验证
						int verifyCode = data.get("verifyCode", -1);// 校验结果

						String rawJson = data.get("rawJson");

						// Only a successful check (verifyCode 0) overwrites token and validate. A
						// failed check leaves the values from an earlier success in place.
						if (verifyCode == 0) {// 校验成功，保存二次校验所需参数
							String token = data.get("token");
							String validate = data.get("validate");// 二次验证参数
							int verifyTimes = data.get("verifyTimes", 0);// 校验次数
							mEnv.put("token", token);
							mEnv.put("validate", validate);
						}
					} else if (state == 102) {// 操作失败

						int verifyCode = data.get("verifyCode", -1);// 校验结果
						int verifyTimes = data.get("verifyTimes", 0);//校验次数
						String rawJson = data.get("rawJson");
					}
				}
			}
		});
	}
}
