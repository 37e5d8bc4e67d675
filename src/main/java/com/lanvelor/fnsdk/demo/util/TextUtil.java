/*
 * Small text helpers: one formats milliseconds as seconds, others pretty-print SDK parameters as
 * indented JSON, copy text to the clipboard, and turn an exception's stack trace into a string.
 */
package com.lanvelor.fnsdk.demo.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.lanvelor.fnsdk.lib.sdk.FNParam;

import java.io.PrintWriter;
import java.io.StringWriter;

public class TextUtil {

	static public String msToStr(long ms) {
		return msToStr(ms, 2);
	}

	static public String msToStr(long ms, int decimalPlace) {

		// For example, 1234 ms with two places gives "1.23" followed by the seconds suffix.
		// String.format uses the default locale, so the decimal separator can be a comma.
		return String.format("%." + decimalPlace + "f秒", ms / 1000d);
	}

	static public String prettyJsonString(String jsonStr){
		return paramToPrettyString(new FNParam(jsonStr));
	}

	static public String paramToPrettyString(FNParam param){

		// A null param gives the string "null". If the conversion throws, the compact toJson form
		// is returned instead of the 4-space indented one.
		if(param != null){
			try {
				return param.toJsonObject().toString(4);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// param为空或格式化异常, 返回原始json字符串
		return param == null ? param + "" : param.toJson();
	}

	static public void copyToClipboard(Context context, String text) {

		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// "FN" is the clip's label, not its content.
		ClipData clipData = ClipData.newPlainText("FN", text);// 普通文本类型
		cm.setPrimaryClip(clipData);
	}
	
	static public String exceptionToString(Exception e)
	{
		// A null exception gives the text "null"; otherwise the result is the full printed trace,
		// including causes.
		if(e == null)
			return "null";
		
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		
		return sw.toString();
	}
}
