/*
 * Builds one list of test groups when the class is first used, keeping only groups whose bound SDK
 * class exists. It then passes each demo UI load and each SDK init result to those groups in the
 * order they were registered. Groups are created by reflection through their no-arg constructors,
 * and any group that throws while being built is skipped.
 */
package com.lanvelor.fnsdk.demo.test;

import android.app.Activity;
import android.widget.LinearLayout;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.demo.ui.AbsGroup;
import com.lanvelor.fnsdk.demo.ui.TestGroup;
import com.lanvelor.fnsdk.lib.sdk.FNParam;

import java.util.ArrayList;
import java.util.List;

/**
 * sdk demo 主界面功能收录 
 *
 */
public class AllTest {

	/**
	 * Created eagerly, so the constructor's registrations run exactly once.
	 */
	private static final AllTest mInstance = new AllTest();
	
	private List<AbsGroup> mImpls = new ArrayList<AbsGroup>();
	
	public static AllTest getInstance() {
		return mInstance;
	}
	
	/**
	 * Registration order here is the order in which groups appear on screen and receive callbacks.
	 */
	private AllTest() {
		mImpls.clear();
		
		addOverSeasUI();
		
		addClass(TestTool_Sound.class); // 音效
		addClass(TestTool_Voice.class); // 语音
		
		addClass(TestTool_MAX_Ad.class); //MAX广告
						
		addClass(TestTool_QRScan.class); //扫码
		addClass(TestTool_FK.class); //风控插件

		addClass(TestTool_H5Game.class); //H5游戏
	 	addClass(TestTool_GoogleAD.class); //googleAD广告

		// Registered by name, so the demo still builds when this class is absent; a failed lookup
		// is ignored without logging.
		addClass("com.lanvelor.fnsdk.demo.TesterUI");
		
		addClass(Test_fnsdk_end.class); 
		
	}
	
	public void loadUI(Activity parent, LinearLayout layout, AbsGroup.TestLogger logger) {
		
		for (AbsGroup g : mImpls) {
			g.loadUI(parent, layout, logger);
		}
		
	}
	
	public void notifyFNInitFinish(int code, String msg, FNParam data) {
		
		for (AbsGroup g : mImpls) {
			g.onFNInitFinish(code, msg, data);
		}
		
	}
	
	/**
	 * A group whose existBindClass returns false, or whose construction throws, is left out of the
	 * list.
	 */
	public void addClass(Class<? extends TestGroup> c) {
		try {
			TestGroup group = c.newInstance();
			if (group.existBindClass()) {
				mImpls.add(group);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void addClass(String cls) {
		
		try {
			Class<?> loadedClass = Class.forName(cls);
			if (TestGroup.class.isAssignableFrom(loadedClass)) {
				addClass((Class<? extends TestGroup>) loadedClass);
			} else {
				LogUtil.e("自定义类：" + cls + " 有误，未继承 TestGroup！");
			}
		} catch (Exception e) {
		}
	}
	
	private void addOverSeasUI() {
		addClass(Test_fnsdk_base.class);
		addClass(TestAdapter_Global.class);
		addClass(TestTool_HaiwaiEvent.class);
		addClass(TestTool_FirebaseCrashlytics.class);

	}

}
