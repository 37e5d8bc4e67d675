/*
 * Drives FNBaseActivity under Robolectric the way the demo app starts it, and checks results
 * mostly through the activity's trace list, plus views, GlobalEnv, FNInfo and the clipboard. start
 * brings UiDriver's servers up before setup and settles afterwards; traced is the usual check,
 * true when any trace message contains the given text.
 */
package com.lanvelor.fnsdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.demo.test.Test_fnsdk_captcha;
import com.lanvelor.fnsdk.demo.ui.DivLine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

/** The demo app's jobs, through FNBaseActivity as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class DemoAppTest {

    static FNBaseActivity start() {
        return start(Robolectric.buildActivity(FNBaseActivity.class));
    }

    static FNBaseActivity start(ActivityController<FNBaseActivity> controller) {
        // Started before setup, since setup already runs onCreate and the init that the traces
        // record.
        UiDriver.startServers();
        FNBaseActivity activity = controller.setup().get();
        UiDriver.settle(300);
        return activity;
    }

    static boolean traced(FNBaseActivity activity, String part) {
        // Linear scan over all trace items, stopping at the first match; an empty list gives
        // false.
        for (FNBaseActivity.TraceItem item : activity.getTraceList()) {
            if (item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startShowsTitleAndTracesInit() {
        FNBaseActivity activity = start();
        String title = ((TextView) activity.findViewById(R.id.fn_title)).getText().toString();
        // The title has the form "FN SDK Demo - gid(fngtag), ptag", read from FNInfo after init.
        assertEquals("FN SDK Demo - " + FNInfo.getFNGid() + "(" + FNInfo.getValue("fngtag") + "), " + FNInfo.getFNPTag(), title);
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        for (String part : new String[]{"蜂鸟版本: " + FNSDK.VERSION, "平台SDK版本: ", "onCreate", "调用init",
                "init返回 1, 初始化成功", "init耗时", "getPlatformInfo返回", "fngid", "getDeviceInfo返回", "mnqTag"}) {
            // The part is the failure message, so a failing run names the missing trace.
            assertTrue(part, traced(activity, part));
        }
    }

    @Test
    public void pagesShowBaseFirstEndLast() {
        LinearLayout custom = start().findViewById(R.id.fn_layout_custom);
        assertEquals("蜂鸟基础功能", ((DivLine) custom.getChildAt(0)).tvTitle.getText().toString());
        assertEquals("END", ((DivLine) custom.getChildAt(custom.getChildCount() - 1)).tvTitle.getText().toString());
    }

    @Test
    public void inputsAndCheckboxesKeepTheirValuesAcrossARestart() {
        start();
        UiDriver.type("角色ID", "1001");
        UiDriver.click("初始化后自动登录");
        // The second start reads back what the first stored; with the auto-login box on, it also
        // traces a login call.
        FNBaseActivity again = start();
        assertEquals("1001", GlobalEnv.get(FNKey.FNKEY_roleId));
        assertTrue(GlobalEnv.get(com.lanvelor.fnsdk.demo.test.DemoKey.IS_AUTO_LOGIN_AFTER_INIT, false));
        assertTrue(traced(again, "调用login"));
    }

    @Test
    public void clearEmptiesTheShownListAndLongPressCopies() {
        FNBaseActivity activity = start();
        int before = activity.getTraceList().size();
        UiDriver.click("清屏");
        ListView list = activity.findViewById(R.id.fn_list);
        // After clearing, the list shows only the clear notice while the trace list keeps every
        // item: N items before give 1 shown and N+1 kept.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(before + 1, activity.getTraceList().size());
        assertTrue(traced(activity, "已清屏"));

        // A long press on row 0 copies that row's text, here the clear notice, to the clipboard.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("已清屏", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aTraceFromAnotherThreadReachesTheListOnTheUiThread() throws Exception {
        FNBaseActivity activity = start();
        ListView list = activity.findViewById(R.id.fn_list);
        int shown = list.getAdapter().getCount();
        Thread worker = new Thread(() -> activity.trace("from a worker"));
        worker.start();
        // join makes sure trace has returned before the count is checked.
        worker.join();
        // A trace from another thread is only posted to the UI thread, so the list is unchanged
        // until settle runs the main looper.
        assertEquals(shown, list.getAdapter().getCount());
        UiDriver.settle(0);
        assertEquals(shown + 1, list.getAdapter().getCount());
        assertTrue(traced(activity, "from a worker"));
    }

    @Test
    public void captchaRiskAssessmentSendsTheTypedId() {
        FNBaseActivity activity = start();
        new Test_fnsdk_captcha().loadUI(activity, activity.findViewById(R.id.fn_layout_custom), null);
        UiDriver.click("验证码");
        UiDriver.type("验证码id:", "cap-42");
        UiDriver.click("风险评估");
        // The risk-assessment trace holds the typed id as a JSON field.
        assertTrue(traced(activity, "\"id\": \"cap-42\""));
    }

    @Test
    public void lifecycleReachesTheSdkAndRotationRelaysTheLayout() {
        ActivityController<FNBaseActivity> controller = Robolectric.buildActivity(FNBaseActivity.class);
        FNBaseActivity activity = start(controller);
        // Walks pause, stop, restart, start and resume, each of which must reach the SDK and be
        // traced.
        controller.pause().stop().restart().start().resume();
        for (String call : new String[]{"调用onStart", "调用onResume", "调用onPause", "调用onStop", "调用onRestart"}) {
            assertTrue(call, traced(activity, call));
        }
        Configuration land = new Configuration(activity.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Both the passed configuration and the resources' own are set to landscape, so the
        // activity sees landscape whichever it reads.
        activity.getResources().getConfiguration().orientation = Configuration.ORIENTATION_LANDSCAPE;
        activity.onConfigurationChanged(land);
        // Landscape lays the page out side by side, showing the horizontal divider and hiding the
        // vertical one.
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) activity.findViewById(R.id.fn_layout_all)).getOrientation());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fn_line_for_horizontal).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fn_line_for_vertical).getVisibility());
    }

    @Test
    public void backWithoutAPlatformExitDialogShowsTheDemosOwn() throws Exception {
        FNBaseActivity activity = start();
        Field plugins = SsjjFNSDK.class.getDeclaredField("mPlugins");
        // mPlugins is not visible from this package, so it is opened by reflection; emptying it
        // leaves no platform exit dialog.
        plugins.setAccessible(true);
        ((List<?>) plugins.get(SsjjFNSDK.getInstance())).clear();
        UiDriver.back(activity);
        UiDriver.click("返回游戏");
        // Choosing to return to the game closes the dialog and keeps the activity.
        assertFalse(activity.isFinishing());
        UiDriver.back(activity);
        assertTrue(UiDriver.screenText().contains("退出游戏"));
        UiDriver.click("确定");
        // Confirming the exit releases the SDK, traced as answer 1, and finishes the activity.
        assertTrue(traced(activity, "release返回 1"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void testServerBoxAppliesAtTheNextStart() {
        FNBaseActivity first = start();
        assertFalse(traced(first, "蜂鸟测试服"));
        UiDriver.click("使用蜂鸟测试服（重启生效）");
        // The box only takes effect at the next start, which traces the test-server notice and
        // sets isTestServerFN.
        FNBaseActivity again = start();
        assertTrue(traced(again, "注意：当前使用 蜂鸟测试服！"));
        assertEquals("true", FNInfo.getValue("isTestServerFN"));
    }
}
