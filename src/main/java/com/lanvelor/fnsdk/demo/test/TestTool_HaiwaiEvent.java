/*
 * Panel that fires overseas event-log calls through FNSDK. Each handler first calls
 * checkFuncSupport, which alerts and stops the handler when the action is unsupported. Payment and
 * role logs build an FNParam from product info and GlobalEnv role values. The custom event reads
 * eventName, which is bound by the input line. getAfUid requests the same action twice: once with
 * a typed FNBack, and once by reflection through a dynamic proxy whose handler is FNBackProxy.
 */
package com.lanvelor.fnsdk.demo.test;

import android.widget.LinearLayout;

import com.lanvelor.fnsdk.core.util.common.toast.ToastUtils;
import com.lanvelor.fnsdk.demo.FNKey;
import com.lanvelor.fnsdk.demo.FNSDK;
import com.lanvelor.fnsdk.demo.GlobalEnv;
import com.lanvelor.fnsdk.demo.ui.TestGroup;
import com.lanvelor.fnsdk.lib.sdk.FNBack;
import com.lanvelor.fnsdk.lib.sdk.FNParam;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class TestTool_HaiwaiEvent extends TestGroup{
	
	public TestTool_HaiwaiEvent() {
	}
	
	@Override
	public void onLoadUI(LinearLayout view) {
		addButton("购买成功日志", "logPayFinish");
		addButton("角色登录日志", "logRoleLogin");
		
		// Binds the typed text to the global "eventName", the key that logEventLog reads.
		addInputLine("事件名", "发送自定义事件", "logEventLog").bindGlobalVar("eventName");
		
		addButton("获取afUid", "getAfUid");
		addButton("设置customerUserId", "setCustomerUserId");
	}

	public void logPayFinish() {
		if (!checkFuncSupport("func_logPayFinish")) {
			return;
		}
		
		FNParam param = new FNParam();
		// Only the amount comes from the product inputs; the order id and the currency code "USD"
		// are fixed.
		param.put("param_pay_money", Test_fnsdk_base.getInputProductInfo().get("price"));
		param.put("param_pay_orderid", "685123181512567231561");
		param.put("param_pay_currencycode", "USD");
		FNSDK.invoke("func_logPayFinish", param);
	}
	
	//角色登录日志
	public void logRoleLogin() {
		if (!checkFuncSupport("hw_api_logRoleLoginLog")) {
			return;
		}
		
		FNParam param = new FNParam();
		param.put("hw_param_log_roleName", GlobalEnv.get(FNKey.FNKEY_roleName));
		param.put("hw_param_log_roleId", 	GlobalEnv.get(FNKey.FNKEY_roleId));
		FNSDK.invoke("hw_api_logRoleLoginLog", param);
	}
	
	public void logEventLog() {
		if (!checkFuncSupport("hw_api_logEventLog")) {
			return;
		}
		
		FNParam param = new FNParam();
		param.put("hw_param_logEventName", GlobalEnv.get("eventName"));
		FNSDK.invoke("hw_api_logEventLog", param);
	}
	
	public void getAfUid() {
		if (!checkFuncSupport("hw_api_getAfUid")) {
			return;
		}
		
		FNSDK.invoke("hw_api_getAfUid", new FNParam(), new FNBack() {
			
			@Override
			public void onBack(int code, String msg, FNParam param) {
				// Code 1 is treated as success, and only then is "hw_param_afUid" read; any other
				// code toasts a failure.
				if (code == 1) {
					String afUid = param.get("hw_param_afUid");
					ToastUtils.toastMsg(getActivity(), "afuid: " + afUid);
				} else {
					ToastUtils.toastMsg(getActivity(), "afuid获取失败");
				}
			}
		});
		// Second request for the same action, made entirely by reflection. The method
		// invoke(String, FNParam, FNBack) is looked up and called with a null param and a proxy
		// that implements FNBack. Any exception is printed and swallowed.
		FNBackProxy backProxy = new FNBackProxy();
		try {
			Class<?> fnBackClass = Class.forName("com.lanvelor.fnsdk.lib.sdk.FNBack");
			Object proxyInstance = Proxy.newProxyInstance(getActivity().getClassLoader(), new Class[]{ fnBackClass }, backProxy);
			Class<?> fnSdkClass = Class.forName("com.lanvelor.fnsdk.lib.sdk.FNSDK");
			Class<?> fnParamClass = Class.forName("com.lanvelor.fnsdk.lib.sdk.FNParam");
			fnSdkClass.getMethod("invoke", 
					 new Class[]{ String.class, fnParamClass, fnBackClass })
					.invoke(fnSdkClass, "hw_api_getAfUid", null, proxyInstance);
		
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setCustomerUserId() {
		if (!checkFuncSupport("hw_api_setCustomerUserId")) {
			return;
		}
		
		FNParam param = new FNParam();
		param.put("hw_param_customerUserId", "xxxxxxxxxxx");	//customerUserId
		FNSDK.invoke("hw_api_setCustomerUserId", param);
	}
	
	/**
	 * Handles only calls named onBack and returns null for every call. On code 1 it reads the
	 * afUid from args[2] by calling FNParam.get(String) through reflection. Unlike the typed
	 * callback, it shows nothing on other codes.
	 */
	private class FNBackProxy implements InvocationHandler{

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			
			if("onBack".equals(method.getName())) {
				// The int code arrives boxed, so it is checked as an Integer before unboxing.
				if (args[0] instanceof Integer) {
					int code = (Integer) args[0];
					if (code == 1) {
						try {
							String afUid = (String)Class.forName("com.lanvelor.fnsdk.lib.sdk.FNParam").getMethod("get", String.class)
									.invoke(args[2], "hw_param_afUid");
							ToastUtils.toastMsg(getActivity(), "afuid: " + afUid);
						}catch(Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			
			return null;
		}
		
	}
	
	/**
	 * Returns true when FNSDK supports the key. Otherwise it alerts with the key and returns
	 * false, so callers return before invoking.
	 */
	private boolean checkFuncSupport(String key) {
		if (!FNSDK.isSupport(key)) {
			alert("不支持该方法：" + key);
			return false;
		}
		
		return true;
	}
	
}
