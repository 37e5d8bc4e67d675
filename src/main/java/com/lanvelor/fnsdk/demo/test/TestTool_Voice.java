package com.lanvelor.fnsdk.demo.test;

import android.widget.LinearLayout;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.util.common.toast.ToastUtils;
import com.lanvelor.fnsdk.demo.FNKey;
import com.lanvelor.fnsdk.demo.GlobalEnv;
import com.lanvelor.fnsdk.demo.ui.TestGroup;

/**
 * Demo page for the voice upload/download plugin. mVoiceCode is static, so it is shared by all
 * instances. It is empty until an upload succeeds, and the download sends whatever it last held.
 */
public class TestTool_Voice extends TestGroup {
	private static final String KEY_PLUGIN_VOICE_LANGUAGE = "plugin_voice_language";
	private static final String KEY_PLUGIN_VOICE_UPLOAD_PATH = "plugin_voice_upload_path";
	private static final String KEY_PLUGIN_VOICE_DOWNLOAD_PATH = "plugin_voice_download_path";

	// vcode
	private static String mVoiceCode = "";

	public TestTool_Voice() {
		setBindClass("com.lanvelor.fnsdk.tool.voice.FNToolAdapter");
	}

	@Override
	public void onLoadUI(LinearLayout lay) {
		addDivLine("语音上传下载插件");
		addButton("上传录音", "test_uploadVoice");
		addButton("下载录音", "test_downloadVoice");

		addInputLine("输入上传语音文件路径").bindVar(TestAdapter_Global.mAdapterGlobalHolder, KEY_PLUGIN_VOICE_UPLOAD_PATH)
				.setDefaultText("/sdcard/");
		addInputLine("输入语音文下载保存路径").bindVar(TestAdapter_Global.mAdapterGlobalHolder, KEY_PLUGIN_VOICE_DOWNLOAD_PATH)
				.setDefaultText("/sdcard/Music/111.mp3");
		addInputLine("输入语言").bindVar(TestAdapter_Global.mAdapterGlobalHolder, KEY_PLUGIN_VOICE_LANGUAGE)
				.setDefaultText("en");
	}

	private void test_uploadVoice() {
		// 设置模拟的登录数据
		String loginResultData = "{\"code\":1,\"msg\":\"登录验证成功\", \"content\":{\"uid\":\"123\",\"name\":\"999\",\"ext\":{\"fntoken\":\"111111111\"}}}";
		// This must run before the upload invoke below, so that the call goes out with this login
		// data.
		SsjjFNSDK.getInstance().setOauthData(getActivity(), loginResultData);

		// 开始上传录音 params
		SsjjFNParams params = new SsjjFNParams();
		params.add("voicePath", TestAdapter_Global.mAdapterGlobalHolder.get(KEY_PLUGIN_VOICE_UPLOAD_PATH));
		params.add("roleId", GlobalEnv.get(FNKey.FNKEY_roleName));
		params.add("serverId", GlobalEnv.get(FNKey.FNKEY_serverId));
		params.add("lang", TestAdapter_Global.mAdapterGlobalHolder.get(KEY_PLUGIN_VOICE_LANGUAGE));

		// 开始上传录音
		SsjjFNSDK.getInstance().invoke(getActivity(), "uploadVoice", params, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if (code == 0) { // 上传成功
					mVoiceCode = data.get("vcode");
					LogUtil.i("\n");
					showMsg("上传成功：\n[vcode]: " + mVoiceCode);
				} else { // 上传失败
					LogUtil.i("\n");
					// A failed upload keeps the code of the last successful one for a later download.
					showMsg("上传失败:" + data.get("vcode") + ",msg:" + msg);
				}
			}
		});
	}

	private void test_downloadVoice() {
		SsjjFNParams params = new SsjjFNParams();
		params.add("savePath", TestAdapter_Global.mAdapterGlobalHolder.get(KEY_PLUGIN_VOICE_DOWNLOAD_PATH));
		// This is the vcode from the most recent successful upload or download, or "" if neither has
		// succeeded yet.
		params.add("vcode", mVoiceCode);
		params.add("serverId", GlobalEnv.get(FNKey.FNKEY_serverId));

		SsjjFNSDK.getInstance().invoke(getActivity(), "downloadVoice", params, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if (code == 0) { // 下载成功
					mVoiceCode = data.get("vcode");
					String savePath = data.get("savePath");
					showMsg("下载成功：\n[vcode]: " + mVoiceCode + "\n\n[savePath]: " + savePath);
				} else { // 下载失败
					showMsg("下载失败：\n"+msg);
				}
				// This runs after either branch, so the url is logged for both success and
				// failure.
				String url = data.get("url");
				LogUtil.i("\n[url]: " + url + "\n");
			}
		});
	}

	private void showMsg(String msg) {
		LogUtil.i(msg);
		// The prefix marks toasts that come from this demo rather than from the SDK.
		ToastUtils.toastMsg(getContext(), "【demo】" + msg);
	}
}
