package com.lanvelor.fnsdk.demo.test;

/**
 * 存放 demo 中使用的全局 key
 * 
 */
public class DemoKey {

	/** 是否为fn的测试服 */
	public static final String IS_FN_TEST_SERVER = "isFNTestServer";

	/** 是否在初始化后自动登录 */
	public static final String IS_AUTO_LOGIN_AFTER_INIT = "isAutoLoginAfterInit";
	
	/** 是否为yd的测试服 */
	public static final String IS_YD_TEST_SERVER = "isYDTestServer";
	
	
}
