/*
 * Builds a test panel for one channel adapter and changes the adapter's hidden static settings by
 * reflection. The test-server choice is kept as an isTest marker file in external storage.
 * onLoadUI reads that file and copies the result into the adapter's static isTest field. The logo
 * and agreement switches, and the three mini-program inputs, are bound to a VarHolder, and each
 * switch's held value is applied again right after binding. After SDK init finishes, the panel
 * registers a real-name state listener that traces popup requests and dialog open/close events.
 */
package com.lanvelor.fnsdk.demo.test;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.demo.FNSDK;
import com.lanvelor.fnsdk.demo.GlobalEnv;
import com.lanvelor.fnsdk.demo.ui.TestGroup;
import com.lanvelor.fnsdk.lib.sdk.FNBack;
import com.lanvelor.fnsdk.lib.sdk.FNParam;

import java.io.File;
import java.lang.reflect.Field;

/**
 * 【SDK Demo】渠道_4399_平台 测试接口
 * 
 *
 */
public class TestAdapter_4399 extends TestGroup {

	public TestAdapter_4399() {
		setBindClass("com.lanvelor.fnsdk.platform.FNAdapter4399");
	}

	/**
	 * Keys under which the two checkboxes are bound in mSyVarHolder.
	 */
	private final String IS_HIDE_LOGO = "is_hide_logo";
	private final String IS_SHOW_YINSI = "is_show_yinsi";
	/**
	 * Holds the values behind the bound checkboxes and input lines; test_launchWXMiniProgram reads
	 * its three keys from here.
	 */
	private GlobalEnv.VarHolder mSyVarHolder = new GlobalEnv.VarHolder();

	@Override
	public void onLoadUI(LinearLayout layout) {
		Log.e("===test===", "4399 test");
		addDivLine("4399平台 - 内部测试接口");

		// 外部存储中存在 isTest 文件即表示使用测试服
		boolean isTestFileExist;
		// If storage is not in the mounted state, the switch starts unchecked and the live server
		// is assumed.
		if (Environment.getExternalStorageState().equals("mounted")) {
			String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/isTest";
			isTestFileExist = new File(path).exists();
		} else {
			isTestFileExist = false;
		}
	
		// The last argument sets the initial checked state. Toggling the box opens a confirm
		// dialog that rewrites the marker file and then ends the process.
		CheckBox cbxSyTestServer = addCheckBox("使用sy测试服", new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton check, boolean value) {
				createTestServerFile(value);
				trace("已设置：使用 sy"+(value ? "测试服":"正式服")+"，需重启app才能生效");
			}
		}, isTestFileExist);
		// The adapter's static field does not survive a process restart, so the file-based choice
		// is applied again on every UI load.
		setSyTestServer(cbxSyTestServer.isChecked());
		if(cbxSyTestServer.isChecked()){
			trace("注意：当前使用 sy测试服！");
			trace("注意：当前使用 sy测试服！");
			trace("注意：当前使用 sy测试服！");
		}

		CheckBox cbxHideLogo = addCheckBox("隐藏4399logo", new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton check, boolean value) {
				hideLogo(value);
			}
		}, false);
		// hideLogo is also called directly, so the held state reaches the config even if the box
		// is never toggled.
		mSyVarHolder.bind(IS_HIDE_LOGO, cbxHideLogo);
		hideLogo(mSyVarHolder.get(IS_HIDE_LOGO, false));

		addNextLine();
		mSyVarHolder.bind(IS_SHOW_YINSI, addCheckBox("登录界面显示用户协议和隐私政策", new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton check, boolean value) {
				setLoginViewShowYinSi(value);
			}
		}, false));

		// Follows the same pattern as the logo switch: the held value is applied once when the UI
		// loads.
		setLoginViewShowYinSi(mSyVarHolder.get(IS_SHOW_YINSI, false));

		addDivLine("4399平台 - 特殊接口");

		addPanelStart("打开小助手内容");
		addButton("打开个人中心", "test_showUserCenter");
		addButton("打开论坛", "test_showUserCenter");
		addButton("打开官网", "test_showUserCenter");
		addButton("打开礼包", "test_showUserCenter");
		addButton("打开圈子", "test_showUserCenter");
		addButton("打开客服", "test_showUserCenter");
		addPanelEnd();

		addPanelStart("核芯定制界面");
		addButton("检查是否绑定手机", "test_showUserCenter");
		addPanelEnd();

		addPanelStart("小程序相关");
		// The defaults make a request possible without typing: type "2" (release, per the hint)
		// and an empty path, which the hint says opens the home page.
		addInputLine("小程序id")
				.setInputHint("小程序原始id")
				.setDefaultText("gh_d8ec957f01cb")
				.bindVar(mSyVarHolder, "miniProgramId");
		addNextLine();
		addInputLine("小程序版本")
				.setInputHint("开发版0，体验版1，正式版2")
				.setDefaultText("2")
				.bindVar(mSyVarHolder, "miniProgramType");
		addNextLine();
		addInputLine("小程序子路径")
				.setInputHint("拉起小程序页面的可带参路径，不填默认拉起小程序首页")
				.setDefaultText("")
				.bindVar(mSyVarHolder, "miniProgramPath");
		addButton("打开小程序", "test_launchWXMiniProgram");
		addButton("设置小程序返回app监听", "test_setCallbackWXMiniProgramLaunchAppOnResp");
		addPanelEnd();
	}

	private void test_launchWXMiniProgram() {

		FNParam data = new FNParam();

		// Passes the three held values through as they are; the reply is only logged.
		data.put("miniProgramId", mSyVarHolder.get("miniProgramId"));
		data.put("miniProgramType", mSyVarHolder.get("miniProgramType"));
		data.put("miniProgramPath", mSyVarHolder.get("miniProgramPath"));
		FNSDK.invoke("launchWXMiniProgram", data, new FNBack() {

			@Override
			public void onBack(int code, String msg, FNParam data) {

				LogUtil.i("code:" + code + " msg:" + msg + " data:" + data.toString());
			}

		});

	}

	/**
	 * Registers the return-from-mini-program listener with empty params, and logs every reply.
	 */
	private void test_setCallbackWXMiniProgramLaunchAppOnResp() {

		FNParam data = new FNParam();

		FNSDK.invoke("setCallbackWXMiniProgramLaunchAppOnResp", data, new FNBack() {

			@Override
			public void onBack(int code, String msg, FNParam data) {

				LogUtil.i("code:" + code + " msg:" + msg + " data:" + data.toString());
				if (code == 1) {
					String extraDataStr = data.get("extraData");
				}

			}

		});
	}


	private void test_showUserCenter() {

	}

	/**
	 * Sets HIDE_LOGO_CHANNELS to "all" or "" and forwards the flag to Welvaren.hideLogo by
	 * reflection. Any failure, including a missing class, is swallowed.
	 */
	private void hideLogo(boolean hideLogo) {
		try {
			Class<?> cls4399Config = Class.forName("com.lanvelor.fnsdk.platform.FNConfig4399");
			Field fieldLogo = cls4399Config.getDeclaredField("HIDE_LOGO_CHANNELS");
			fieldLogo.setAccessible(true);
			fieldLogo.set(null,hideLogo?"all":"");

			Class<?> clsSsjj = Class.forName("com.welvaren.net.Welvaren");
			Object ssjj = clsSsjj.getMethod("getInstance").invoke(null);
			clsSsjj.getMethod("hideLogo",boolean.class).invoke(ssjj, hideLogo);

			// This trace appears only when every reflective step succeeded and the logo is being
			// hidden.
			if(hideLogo)
				trace("隐藏4399Logo");
		} catch (Throwable e) {
		}
	}

	/**
	 * Runs whatever the init code is, so the listener is also registered after a failed init.
	 */
	@Override
	public void onFNInitFinish(int code, String msg, FNParam data) {

		test_setCallbackRealNameStateListener();

	}

	private void test_setCallbackRealNameStateListener() {

		FNParam data = new FNParam();
		data.put("isUseSDKRealNameDialog", "true");
		FNSDK.invoke("setCallbackRealNameStateListener", data, new FNBack() {

			@Override
			public void onBack(int code, String msg, FNParam data) {
				// These are local codes compared against the state value; -1 is the default for
				// any key missing from data.
				int ACTION_CLOSE_DIALOG = 6;  //关闭实名弹框
				int ACTION_OPEN_DIALOG = 5;  //打开实名弹框
				Integer FNHttpStateError = -1;
				int debugActionNeedRealNamePop = 101;//需要弹出实名认证弹窗
				int debugActionNeedMobileCheckBigPop = 102;
				int debugActionNeedRealNameSmallPop = 103;
				int debugActionNeedRealNameBigPop = 104;

				// Any code other than 1 that comes with non-null data is treated as a state event.
				if (code == 1) {
					Integer age = data.get("age", FNHttpStateError);
				} else {
					if (data != null) {
						Integer keyLoginMode = data.get("loginMode",FNHttpStateError);
						Integer keyPayMode = data.get("payMode",FNHttpStateError);
						// With the -1 default, a missing state matches no branch, so nothing is
						// traced.
						int state = data.get("state",FNHttpStateError);
						if(state==debugActionNeedRealNamePop)
						{
							Integer mode = data.get("mode",FNHttpStateError);
							trace("需要弹出实名认证弹窗 mode："+mode);
						}
						else if(state!=debugActionNeedMobileCheckBigPop
								&&state != debugActionNeedRealNameSmallPop
								&&state != debugActionNeedRealNameBigPop){
							if(state==ACTION_OPEN_DIALOG)
							{
								trace("sdk界面实名认证弹窗弹出");
							}else if(state==ACTION_CLOSE_DIALOG){
								trace("sdk界面实名认证弹窗关闭");
							}
						}
					}
				}

			}

		});

	}

	/**
	 * If the class or the field is absent, the error is swallowed and the success trace does not
	 * appear.
	 */
	private void setSyTestServer(boolean value) {
		try {
			Class<?> clazz = Class.forName("com.lanvelor.fnsdk.platform.FNAdapter4399");
			Field field = clazz.getDeclaredField("isTest");
			field.setAccessible(true);
			field.setBoolean(null,value);
			if(value)
				trace("当前sy测试服设置成功");
		} catch (Throwable e) {

		}
	}

	/**
	 * Sets LOGIN_SHOW_YINSI and sends the same value as "true" or "false" to Welvaren.setConfig
	 * under is_show_yinsi_xieyi_agree.
	 */
	private void setLoginViewShowYinSi(boolean value) {
		// The whole body shares one catch, so if the config class or field is missing, the
		// setConfig call is skipped as well.
		try {
			Class<?> cls4399Config = Class.forName("com.lanvelor.fnsdk.platform.FNConfig4399");
			Field fieldShowYinSi = cls4399Config.getDeclaredField("LOGIN_SHOW_YINSI");
			fieldShowYinSi.setAccessible(true);
			fieldShowYinSi.setBoolean(null,value);

			Class<?> clsConfig = Class.forName("com.welvaren.net.Welvaren");
			Object ssjj = clsConfig.getMethod("getInstance").invoke(null);
			clsConfig.getMethod("setConfig",String.class,String.class).invoke(ssjj, "is_show_yinsi_xieyi_agree", value+"");

			if(value)
				trace("登录界面显示用户协议和隐私政策");
		} catch (Throwable e) {
		}

	}

	// 创建或删除测试服标记文件，确认后关闭应用以重启生效
	private void createTestServerFile(final boolean isChecked) {
		// Built on this group's context and not cancelable, so the confirm button is the only way
		// out.
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					final String path = Environment.getExternalStorageDirectory()
							.getAbsolutePath() + "/isTest";
					boolean isExist;
					// The marker is created only if absent and deleted only if present, so
					// toggling twice in the same direction changes nothing on disk.
					if (isChecked) {
						isExist = new File(path).exists();
						if (!isExist && new File(path).createNewFile()) {
							Log.e("sdk demo", "切换测试服成功");
						}
					} else {
						isExist = new File(path).exists();
						if (isExist && new File(path).delete()) {
							Log.e("sdk demo", "切换正式服成功");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The process ends even if the file change failed. The new choice takes effect on
				// the next launch, when onLoadUI checks the file again.
				dialog.dismiss();
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		});
		builder.setCancelable(false);
		builder.setMessage("重启生效,确认将关闭应用");
		builder.show();
	}
}
