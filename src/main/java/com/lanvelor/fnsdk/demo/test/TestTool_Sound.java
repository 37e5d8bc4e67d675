/*
 * Demo page that drives a sound-recording plugin by passing command names such as
 * "startRecordVoice" to SsjjFNSDK.invoke. Each method builds a SsjjFNParams, sends it, and logs
 * whatever comes back through its SsjjFNListener. The path typed into the input line is stored in
 * TestAdapter_Global.mAdapterGlobalHolder under KEY_PLUGIN_VOICE_SAVE_PATH. Both recording and
 * playback read it back from there, so they work on the same file. The record listener is
 * registered while the UI is built, and only start, play and finish get buttons.
 */
package com.lanvelor.fnsdk.demo.test;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.demo.ui.TestGroup;

public class TestTool_Sound extends TestGroup {
	/**
	 * Key into the shared global holder: the input line writes it and startRecordVoice and
	 * startPlayVoice read it.
	 */
	private static final String KEY_PLUGIN_VOICE_SAVE_PATH = "plugin_voice_save_path";

	public TestTool_Sound() {
		setBindClass("com.lanvelor.fnsdk.tool.fnsound.FNToolAdapter");
	}

	@Override
	public void onLoadUI(LinearLayout lay) {
		addDivLine("录音插件");
		// Runs during onLoadUI, so the record listener is registered before the page offers any
		// button that starts a recording.
		setRecordVoiceListener();
		// Until the user edits it, the bound value is the default path shown here.
		addInputLine("录音文件保存路径")
				.bindVar(TestAdapter_Global.mAdapterGlobalHolder, KEY_PLUGIN_VOICE_SAVE_PATH)
				.setDefaultText("/sdcard/Music/test1.mp3");
		// The second argument of each addButton call matches the name of a public method declared
		// below, so they have to be renamed together.
		addButton("开始录音", "startRecordVoice");
		addButton("播放录音", "startPlayVoice");
		addButton("完成录音", "finishRecordVoice");
	}

	/**
	 * 设置录音回调监听
	 */
	public void setRecordVoiceListener() {
		SsjjFNParams datas = new SsjjFNParams();
		SsjjFNSDK.getInstance().invoke(getActivity(), "setCallbackRecordVoice", datas, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				// 音量回调过于频繁，不打印
				if(code != 11){
					log(String.format("invoke %s, code=%s, msg=%s, data=%s", "setCallbackRecordVoice", code, msg, data));
				}
				if (code == 10) { //开始录音
				} else if (code == 12) { //录音进度
					data.get("savePath");
					int duration = data.get("duration", 0);
				} else if (code == 11) { //音量回调
					data.get("amplitude", 0);
					// Falls back to 0 when the key is absent, and 0 yields a toast with no bars.
					int amplitudeLevel = data.get("amplitudeLevel", 0);
					LogUtil.i("音量:"+amplitudeLevel);
					StringBuilder sb = new StringBuilder();
					sb.append("音量：");
					// Builds one bar per level, for example level 3 gives "音量：███". A negative
					// level appends nothing and shows only the prefix.
					if(amplitudeLevel >=0){
						for (int i = 0; i < amplitudeLevel;i++){
							sb.append("█");
						}
					}
					// A new toast is shown for every volume event, not only when the level
					// changes.
					toast(sb.toString());
				} else if (code == 13) {
					toast("录音失败");
				} else if (code == 14) {
					toast("录音取消");
				} else if (code == 15) {
					// Timeout event: the fields are read but not kept, and the user only sees the
					// toast.
					String savePath = data.get("savePath");
					int duration = data.get("duration", 0);
					int maxTime = data.get("maxTime", 0);
					toast("录音超时");
				}
			}
		});
	}

	/**
	 * 开始录音
	 */
	public void startRecordVoice() {
		// Every value below is sent as a String, including the numbers.
		SsjjFNParams datas = new SsjjFNParams();
		// 录音文件保存路径
		datas.put("savePath", TestAdapter_Global.mAdapterGlobalHolder.get(KEY_PLUGIN_VOICE_SAVE_PATH));
		// 录音超时时长，单位毫秒
		datas.put("timeOutMs", "30000");
		// 音量波动回调间隔，单位毫秒
		datas.put("getAmplitudePeriod", "100");
		// 最大音量等级
		datas.put("amplitudeMaxLevel", "10");
        // 录音采样率
        datas.put("sampleRate", "8000");
        // amr压缩后的码率
        datas.put("brate", "64");
        // 输出格式
        datas.put("formatType", "2");
		SsjjFNSDK.getInstance().invoke(getActivity(), "startRecordVoice", datas, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				log(String.format("invoke %s, code=%s, msg=%s, data=%s", "startRecordVoice", code, msg, data));
			}
		});
	}

	/**
	 * 完成录音
	 */
	public void finishRecordVoice() {
		SsjjFNParams datas = new SsjjFNParams();
		SsjjFNSDK.getInstance().invoke(getActivity(), "finishRecordVoice", datas, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				log(String.format("invoke %s, code=%s, msg=%s, data=%s", "finishRecordVoice", code, msg, data));
			}
		});
	}

	/**
	 * 取消录音
	 */
	public void cancelRecordVoice() {
		// No button on this page is paired with this method.
		SsjjFNParams datas = new SsjjFNParams();
		SsjjFNSDK.getInstance().invoke(getActivity(), "cancelRecordVoice", datas, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				log(String.format("invoke %s, code=%s, msg=%s, data=%s", "cancelRecordVoice", code, msg, data));
			}
		});
	}

	/**
	 * 是否正在录音
	 */
	public void isRecordingVoice() {
		SsjjFNParams datas = new SsjjFNParams();
		SsjjFNSDK.getInstance().invoke(getActivity(), "isRecordingVoice", datas, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				log(String.format("invoke %s, code=%s, msg=%s, data=%s", "isRecordingVoice", code, msg, data));
			}
		});
	}

	/**
	 * 同步获取录音波动大小(最大32767)
	 */
	public void getRecordVoiceAmplitude() {
		SsjjFNParams datas = new SsjjFNParams();
		SsjjFNSDK.getInstance().invoke(getActivity(), "getRecordVoiceAmplitude", datas, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				log(String.format("invoke %s, code=%s, msg=%s, data=%s", "getRecordVoiceAmplitude", code, msg, data));
				// Scales the raw value linearly with integer division. For example, 16384 * 10 /
				// 32767 truncates to 5 and 32767 gives 10. The unboxing cast requires "amplitude"
				// to hold an Integer.
				if(code == 0){
					// 换算成 0~10 的等级
					int amplitudeLevel = ((Integer) data.getObj("amplitude")) * 10 / 32767;
				}
			}
		});
	}

	/**
	 * 设置播放语音回调监听
	 */
	public void setPlayVoiceListener() {
		SsjjFNParams datas = new SsjjFNParams();
		// This listener is only registered when setPlayVoiceListener itself is called, and
		// onLoadUI never calls it.
		SsjjFNSDK.getInstance().invoke(getActivity(), "setCallbackPlayVoice", datas, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				log(String.format("invoke %s, code=%s, msg=%s, data=%s", "setCallbackPlayVoice", code, msg, data));
				if(code == 2){
					String voicePath = data.get("voicePath");
				}else if(code == 0){
					String voicePath = data.get("voicePath");
				}else if(code == 1){
					String voicePath = data.get("voicePath");
				}else if(code == 3){
					String voicePath = data.get("voicePath");
				}
			}
		});
	}

	/**
	 * 播放语音
	 */
	public void startPlayVoice() {
		SsjjFNParams datas = new SsjjFNParams();
		// 语音文件路径
		datas.put("voicePath", TestAdapter_Global.mAdapterGlobalHolder.get(KEY_PLUGIN_VOICE_SAVE_PATH));
		SsjjFNSDK.getInstance().invoke(getActivity(), "startPlayVoice", datas, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				log(String.format("invoke %s, code=%s, msg=%s, data=%s", "startPlayVoice", code, msg, data));
			}
		});
	}

	/**
	 * 停止播放语音
	 */
	public void stopPlayVoice() {
		SsjjFNParams datas = new SsjjFNParams();
		SsjjFNSDK.getInstance().invoke(getActivity(), "stopPlayVoice", datas, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				log(String.format("invoke %s, code=%s, msg=%s, data=%s", "stopPlayVoice", code, msg, data));
			}
		});
	}

	/**
	 * 是否正在播放语音
	 */
	public void isPlayingVoice() {
		SsjjFNParams datas = new SsjjFNParams();
		SsjjFNSDK.getInstance().invoke(getActivity(), "isPlayingVoice", datas, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				log(String.format("invoke %s, code=%s, msg=%s, data=%s", "isPlayingVoice", code, msg, data));
			}
		});
	}

	public void baiduSpeechToText() {
		SsjjFNParams datas = new SsjjFNParams();
		// Fixed path built from a literal; it ignores the path typed into the input line.
		String path = "/sdcard/Android/data/com.lanvelor.fnsdk.test.tool.fnsound/" + "test.amr";
		datas.put("voicePath", path);
		datas.put("format", "wav");
		datas.put("rate", "8000");
		SsjjFNSDK.getInstance().invoke(getActivity(), "baiduSpeechToText", datas, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				log(String.format("invoke %s, code=%s, msg=%s, data=%s", "baiduSpeechToText", code, msg, data));
				// Code 0 shows the recognised text, with "" as the default. Any other code shows
				// "failed".
				if (code == 0) {
					String text = data.get("text", "");
					Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();

				} else {
					Toast.makeText(getActivity(), "failed", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * 生成一个随机录音文件路径
	 */
	public void createRandomVoicePath() {
		genVoicePath();
	}

	/**
	 * Logs the generated path only on code 0 with non-null data; other results are not logged.
	 */
	private void genVoicePath() {
		SsjjFNParams datas = new SsjjFNParams();
		SsjjFNSDK.getInstance().invoke(getActivity(), "createRandomVoicePath", datas, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if (code == 0 && data != null) {
					String voicePath = data.get("voicePath");
					log("createRandomVoicePath: " + voicePath);
				}
			}
		});
	}

	/**
	 * 清理录音文件夹，day 为保存天数，maxSize 为文件夹大小上限（字节）
	 */
	public void cleanVoiceFiles() {
		SsjjFNParams datas = new SsjjFNParams();
		// Both limits are sent as the string "0".
		datas.put("day", "0");
		datas.put("maxSize", "0");
		SsjjFNSDK.getInstance().invoke(getActivity(), "cleanVoiceFiles", datas, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				log(String.format("invoke %s, code=%s, msg=%s, data=%s", "cleanVoiceFiles", code, msg, data));

			}
		});
	}
	
	/** 获取录音文件夹路径 */
	public void getVoiceFilesDir() {
		SsjjFNParams datas = new SsjjFNParams();
		SsjjFNSDK.getInstance().invoke(getActivity(), "getVoiceFilesDir", datas, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				log(String.format("invoke %s, code=%s, msg=%s, data=%s", "getVoiceFilesDir", code, msg, data));
				if (code == 0 && data != null) {
					String voiceDir = data.get("voiceDir");
				}
			}
		});
	}
	
	/** 获取正在播放语音路径 */
	public void getPlayingVoicePath() {
		SsjjFNSDK.getInstance().invoke(getActivity(), "getPlayingVoicePath", null, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				log(String.format("invoke %s, code=%s, msg=%s, data=%s", "getPlayingVoicePath", code, msg, data));
				if (code == 0 && data != null) {
					String playingVoicePath = data.get("playingVoicePath");
				}
			}
		});
	}

	/**
	 * The "" + msg concatenation turns a null message into the text "null" instead of throwing.
	 */
	private void log(Object msg) {
		Log.i("fnsound", "" + msg);
	}
}
