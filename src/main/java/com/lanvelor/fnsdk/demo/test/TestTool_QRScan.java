/*
 * Panel with one button that opens the QR scanner plugin. The scanner opens only after GlobalEnv
 * "hasLogin" equals "true" and FNSDK supports openQRScan, and each result code in the callback is
 * traced.
 */
package com.lanvelor.fnsdk.demo.test;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.lanvelor.fnsdk.demo.FNSDK;
import com.lanvelor.fnsdk.demo.GlobalEnv;
import com.lanvelor.fnsdk.demo.ui.TestGroup;
import com.lanvelor.fnsdk.lib.sdk.FNBack;
import com.lanvelor.fnsdk.lib.sdk.FNParam;

public class TestTool_QRScan extends TestGroup{
	
	public TestTool_QRScan() {
		setBindClass("com.lanvelor.fnsdk.tool.fnscan.FNToolAdapter");
	}

	@Override
	public void onLoadUI(LinearLayout rootView) {
		addDivLine("扫码插件特殊接口");
		addButton("打开扫码", "test_openQRScan");
	}
	
	private void test_openQRScan() {
		String hasLogin = GlobalEnv.get("hasLogin");
		// A null or empty value, or any text other than exactly "true", stops here with a prompt
		// to log in.
		if(TextUtils.isEmpty(hasLogin) || !hasLogin.equals("true")){
			toast("请先登录成功后，再进行扫码登录");
			return;
		}

		// If the action is unsupported, the method ends silently.
		if (FNSDK.isSupport("openQRScan")) {
			FNParam param = new FNParam();
			param.put("callbackInfo","xxxxxxx");

			FNSDK.invoke("openQRScan", param, new FNBack() {

				@Override
				public void onBack(int code, String msg, FNParam param) {
					// Codes other than 1, -1 and -2 are not traced.
					if (code == 1){
						trace("扫码成功");
					} else if (code == -1){
						trace("扫码失败");
					} else if ( code == -2 ){
						trace("扫码取消");
					}
				}
			});
		}
	}
}
