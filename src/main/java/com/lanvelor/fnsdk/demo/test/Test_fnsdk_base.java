/*
 * Builds one demo page on TestGroup: role inputs are bound to global variables, product inputs to
 * a holder that outlives the page, and two checkboxes to demo flags in GlobalEnv. When init
 * finishes, the page logs in by itself if the auto-login flag is set. login and switchUser share
 * one result handler.
 */
package com.lanvelor.fnsdk.demo.test;

import android.widget.LinearLayout;

import com.lanvelor.fnsdk.demo.FNKey;
import com.lanvelor.fnsdk.demo.FNSDK;
import com.lanvelor.fnsdk.demo.GlobalEnv;
import com.lanvelor.fnsdk.demo.ui.TestGroup;
import com.lanvelor.fnsdk.lib.sdk.FNBack;
import com.lanvelor.fnsdk.lib.sdk.FNParam;

/**
 * 蜂鸟基础功能：登录、切换账号、角色与商品信息、测试服开关。
 * The uid of a successful login goes into GlobalEnv under FNKEY_uid, with "hasLogin", for the other pages.
 */
public class Test_fnsdk_base extends TestGroup {

    /** Product inputs; static, so other pages read them through getInputProductInfo. */
    private static GlobalEnv.VarHolder mProductHolder = new GlobalEnv.VarHolder();

    @Override
    public void onLoadUI(LinearLayout layout) {
        addDivLine("蜂鸟基础功能");
        addButton("登录", "login");
        addButton("切换账号", "switchUser");

        addInputLine("角色ID").bindGlobalVar(FNKey.FNKEY_roleId);
        addInputLine("角色名").bindGlobalVar(FNKey.FNKEY_roleName);
        addInputLine("区服ID").bindGlobalVar(FNKey.FNKEY_serverId);

        addInputLine("商品ID").bindVar(mProductHolder, FNKey.FNKEY_productId);
        addInputLine("商品名").bindVar(mProductHolder, FNKey.FNKEY_productName);
        addInputLine("价格").bindVar(mProductHolder, FNKey.FNKEY_price);

        GlobalEnv.bind(DemoKey.IS_FN_TEST_SERVER, addCheckBox("使用蜂鸟测试服（重启生效）", null));
        GlobalEnv.bind(DemoKey.IS_AUTO_LOGIN_AFTER_INIT, addCheckBox("初始化后自动登录", null));
    }

    public static FNParam getInputProductInfo() {
        return mProductHolder.toParam();
    }

    @Override
    public void onFNInitFinish(int code, String msg, FNParam extras) {
        // The flag defaults to false when never set, so auto-login is opt-in. The init code is not
        // checked, so this also runs after a failed init.
        if (GlobalEnv.get(DemoKey.IS_AUTO_LOGIN_AFTER_INIT, false)) {
            login();
        }
    }

    public void login() {
        // Through the core, a successful login starts online-time reporting before mLoginBack
        // runs.
        FNSDK.invoke("login", new FNParam(), mLoginBack);
    }

    public void switchUser() {
        FNSDK.invoke("switchUser", new FNParam(), mLoginBack);
    }

    /**
     * Failures leave the stored uid and hasLogin unchanged, so a failed switchUser keeps the
     * previous account's values.
     */
    private final FNBack mLoginBack = new FNBack() {
        @Override
        public void onBack(int code, String msg, FNParam data) {
            if (code == 1) {
                // Stores whatever uid the result carries, which is null if the data has none.
                GlobalEnv.put(FNKey.FNKEY_uid, data.get(FNKey.FNKEY_uid));
                GlobalEnv.put("hasLogin", "true");
            }
        }
    };
}
