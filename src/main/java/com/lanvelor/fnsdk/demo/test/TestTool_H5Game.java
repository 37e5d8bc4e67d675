/*
 * Builds a test panel for a WebView mini-game plugin, tied to an adapter class given by name. Two
 * checkboxes are bound into GlobalEnv under isFullScreen and isNeeCommonParam, and the game URL
 * input is bound into the panel's own mEnv. The show handlers read those values back, turn the
 * booleans into "true"/"false" strings, call FNSDK and log the "state" returned in the callback.
 */
package com.lanvelor.fnsdk.demo.test;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.demo.FNSDK;
import com.lanvelor.fnsdk.demo.GlobalEnv;
import com.lanvelor.fnsdk.demo.ui.TestGroup;
import com.lanvelor.fnsdk.lib.sdk.FNBack;
import com.lanvelor.fnsdk.lib.sdk.FNParam;

public class TestTool_H5Game extends TestGroup {
	
	/**
	 * Per-panel variable store, kept apart from GlobalEnv; the URL input writes "gameUrl" here and
	 * test_showH5Game reads it back.
	 */
	private GlobalEnv.VarHolder mEnv = new GlobalEnv.VarHolder();
	
	public TestTool_H5Game (){
		setBindClass("com.lanvelor.fnsdk.tool.h5game.FNToolAdapter");
	}

	@Override
	public void onLoadUI(LinearLayout rootView) {
		addDivLine("webView小游戏插件");

		// The listener does nothing; the checkbox state is reached only through the GlobalEnv
		// binding, under the same key the show methods read with a default of true.
		GlobalEnv.bind("isFullScreen", addCheckBox("WebView是否全屏", new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			}
		}));
		GlobalEnv.bind("isNeeCommonParam", addCheckBox("是否附加公共参数", new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			}
		}));
		addNextLine();
		
		// The only reference to each test_ method in this code is the name string passed here, so
		// a rename must change both.
		addButton("检查游戏中心", "test_checkShowH5GameCenter");
		addButton("打开游戏中心", "test_showH5GameCenter");
		
		addInputLine("gameUrl", "直接打开游戏", "test_showH5Game")
				.setDefaultText("http://cocos-games.fir.show/games/0000086-tyt-2.4.4/index.html")
				.bindVar(mEnv, "gameUrl");
		
		addButton("清除游戏缓存", "test_releaseH5Game");
	}

	private void test_checkShowH5GameCenter() {
		FNSDK.invoke("checkShowH5GameCenter", new FNParam(), new FNBack() {
			@Override
			public void onBack(int code, String msg, FNParam param) {
				if (param != null) {
					// A missing "state" yields -99, so only an explicit 0 logs "show"; every other
					// value, including -99, logs "hide".
					int state = param.get("state", -99);
					if (state == 0) {
						LogUtil.i("显示小游戏中心");
					} else {
						LogUtil.i("隐藏小游戏中心");
					}
				}
			}
		});
	}

	private void test_showH5GameCenter() {
		FNParam param = new FNParam();
		// Concatenating with "" turns the boolean into the text "true" or "false"; with no bound
		// value the default true is sent.
		param.put("isFullScreen", "" + GlobalEnv.get("isFullScreen", true));			// 是否全屏显示( true or false )
		param.put("isNeeCommonParam",
				"" + GlobalEnv.get("isNeeCommonParam", true)); // 是否需要公共参数

		FNSDK.invoke("showH5GameCenter", param, new FNBack() {
			@Override
			public void onBack(int code, String msg, FNParam param) {

				if (param != null) {
					int state = param.get("state", -99);
					// A state of -1 and any value other than 0 are ignored; only 0 is logged.
					if (state==-1){
					}else if (state==0){
						LogUtil.i("隐藏小游戏中心");
					}
				}

			}
		});
	}

	private void test_showH5Game() {
		FNParam param = new FNParam();
		param.put("isFullScreen", "" + GlobalEnv.get("isFullScreen", true));			// 是否全屏显示( true or false )
		param.put("isNeeCommonParam",
				"" + GlobalEnv.get("isNeeCommonParam", true)); // 是否需要公共参数
		// The URL is whatever text is in the input line, which starts out filled with the default
		// game address.
		param.put("url", mEnv.get("gameUrl"));		// 游戏网址

		FNSDK.invoke("showH5Game", param, new FNBack() {

			@Override
			public void onBack(int code, String msg, FNParam param) {
				if (param != null) {
					int state = param.get("state", -99);
					LogUtil.i("state : " + state +" code:" + code + " msg: " + msg);
				}
			}
		});
	}
	
	private void test_releaseH5Game() {
		// Sent with no parameters and no callback, so its result is not observed.
		FNSDK.invoke("releaseH5Game");
	}
}
