/*
 * Drives the demo's login, switch-user, exit, bind, event and language buttons and checks what
 * reaches the welvaren login adapter and the FN SDK. Each test starts the demo through
 * HWChannelTest.start and clicks through the latest welvaren dialog with UiDriver and
 * WelvarenTests. Results are read in three places: the adapter's private fields (by reflection),
 * the uid GlobalEnv holds, and the activity's trace list or toasts. Those singletons live across
 * the steps of a test, so the order matters: agreeAfter must open the login panel before press can
 * reach it, and the uid in GlobalEnv is cleared before a second login so the wait sees the new
 * value.
 */
package com.lanvelor.fnsdk.demo.test;

import static com.lanvelor.fnsdk.demo.test.HWChannelTest.clickItem;
import static com.lanvelor.fnsdk.demo.test.HWChannelTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.demo.FNBaseActivity;
import com.lanvelor.fnsdk.demo.FNKey;
import com.lanvelor.fnsdk.demo.GlobalEnv;
import com.lanvelor.fnsdk.demo.UiDriver;
import com.welvaren.WelvarenTests;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.panel.BasePanel;
import com.welvaren.base.plugin.base.utils.ui.component.ButtonView;
import com.welvaren.net.Welvaren;
import com.welvaren.third.SignInEntry;
import com.welvaren.third.google.GoogleEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The demo's login, switch user, exit, bind, events, language and region through FNAdapterHW and welvaren. */
@RunWith(RobolectricTestRunner.class)
public class HWJoinTest {

    /**
     * Set by the tests that later read its trace list; the other tests only call start.
     */
    private FNBaseActivity activity;

    /** Clicks a button of the base page, then agrees to the agreement (region ja). */
    static void agreeAfter(String button) {
        // Opens the agreement dialog, so the following lookup searches that dialog.
        UiDriver.click(button);
        // Takes the second ButtonView in tree order of the latest dialog as the agreeing one;
        // settle then lets the login panel appear.
        WelvarenTests.find(ButtonView.class).get(1).performClick();
        UiDriver.settle(100);
    }

    /** Clicks a view the login panel keeps in a field (its buttons are pictures). */
    static void press(String field) throws Exception {
        // Null until the adapter has shown a panel, so this only works after agreeAfter has opened
        // the login page.
        Object panel = WelvarenTests.adapterField("mLoginPanel");
        // getDeclaredField sees only the class's own fields, so the loop climbs superclasses until
        // one declares the field; the catch below moves on to the next superclass.
        for (Class<?> c = panel.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                ((View) f.get(panel)).performClick();
                // Lets the click's posted work run before the caller's next step.
                UiDriver.settle(100);
                return;
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
    }

    /**
     * Types into the first two EditTexts of the latest dialog, mail first and password second.
     */
    private static void typeAccount(String mail, String password) {
        List<EditText> edits = WelvarenTests.find(EditText.class);
        edits.get(0).setText(mail);
        edits.get(1).setText(password);
        // The tests rely on this Done action on the password field to submit the form, as the
        // keyboard's done key would.
        edits.get(1).onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Substring match over the activity's trace messages, so "login返回 1" matches any trace that
     * contains it.
     */
    private static boolean traced(FNBaseActivity activity, String part) {
        for (FNBaseActivity.TraceItem item : activity.getTraceList()) {
            if (item.msg.contains(part)) return true;
        }
        return false;
    }

    static String loggedInUid() throws Exception {
        // Waits until welvaren's stored reply and the demo's GlobalEnv agree on the uid; the null
        // check comes first because userValue gives null before any login.
        WelvarenTests.await(() -> userValue("uid") != null && userValue("uid").equals(GlobalEnv.get(FNKey.FNKEY_uid)));
        return userValue("uid");
    }

    /** A value of welvaren's reply for the user it logged in (uid, user_name, type), null before a login. */
    private static String userValue(String key) {
        try {
            // mUserValues is the Bundle the adapter keeps from welvaren's reply, null until a
            // login has completed.
            Bundle values = WelvarenTests.adapterField("mUserValues");
            return values == null ? null : values.getString(key);
        } catch (Exception e) {
            // Rethrown unchecked so that userValue can be called inside the BooleanSupplier lambda
            // passed to await, which cannot throw checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void registerFromLoginThenSwitchUserRefusesAWrongPassword() throws Exception {
        activity = HWChannelTest.start();
        String mail = WelvarenTests.newMail();
        agreeAfter("登录");
        // Switches the login panel to its registration tab; submitting there both registers and
        // logs in.
        press("registerTab");
        typeAccount(mail, "pw1");
        String uid = loggedInUid();
        assertEquals("normal", userValue("type"));
        assertTrue(traced(activity, "login返回 1"));
        // the FN SDK reports the user's online time to the realname server and applies the reply
        Field taskField = SsjjFNSDK.class.getDeclaredField("mChenMiTask");
        taskField.setAccessible(true);
        Object task = taskField.get(SsjjFNSDK.getInstance());
        Field serverTime = task.getClass().getDeclaredField("serverTime");
        serverTime.setAccessible(true);
        WelvarenTests.await(() -> {
            try {
                return serverTime.getLong(task) > 0;
            } catch (IllegalAccessException e) {
                // getLong throws a checked exception, and the lambda cannot, so it is wrapped.
                throw new RuntimeException(e);
            }
        });
        Field recordKey = task.getClass().getDeclaredField("recordKey");
        recordKey.setAccessible(true);
        assertEquals(uid, recordKey.get(task));

        // Without clearing it, loggedInUid would return at once on the old, equal uid instead of
        // waiting for the second login.
        GlobalEnv.put(FNKey.FNKEY_uid, "");
        agreeAfter("切换账号");
        typeAccount(mail, "wrong");
        // Waits for the wrong-password toast; the uid must stay empty and the panel stay open.
        WelvarenTests.await(() -> "ユーザー名またはパスワードが違います".equals(toast()));
        assertEquals("", GlobalEnv.get(FNKey.FNKEY_uid));
        BasePanel panel = WelvarenTests.adapterField("mLoginPanel");
        assertTrue(panel.isShowing());
        typeAccount(mail, "pw1");
        assertEquals(uid, loggedInUid());
        assertEquals(mail, userValue("user_name"));
        assertEquals(mail, BaseLoginAdapterImpl.sCurrentUserName);
        assertFalse(panel.isShowing());
        assertTrue(traced(activity, "switchUser返回 1"));
    }

    @Test
    public void googleSignInResultReachesTheLoginThroughTheActivity() throws Exception {
        activity = HWChannelTest.start();
        agreeAfter("登录");
        press("googleButton");
        // Feeds a Google sign-in result to the activity with GoogleEntry's request code, so it
        // must reach the login through the activity's result handling; the account extra becomes
        // the user name.
        shadowOf(activity).callOnActivityResult(GoogleEntry.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra(SignInEntry.EXTRA_ACCOUNT, "g@example.jp"));
        loggedInUid();
        assertEquals("google", userValue("type"));
        assertEquals("g@example.jp", BaseLoginAdapterImpl.getInstance().getUserInfo().userName);
    }

    @Test
    public void backShowsTheExitViewCloseStaysExitReleases() {
        activity = HWChannelTest.start();
        UiDriver.back(activity);
        // The first ImageView of the exit view; the trace shows showExitDialog returning -2 while
        // the activity keeps running.
        WelvarenTests.find(ImageView.class).get(0).performClick();
        UiDriver.settle(100);
        assertTrue(traced(activity, "showExitDialog返回 -2"));
        assertFalse(activity.isFinishing());
        UiDriver.back(activity);
        List<ImageView> buttons = WelvarenTests.find(ImageView.class);
        // The last ImageView of the exit view; this one releases the SDK and finishes the
        // activity.
        buttons.get(buttons.size() - 1).performClick();
        UiDriver.settle(100);
        assertFalse(WelvarenTests.dialog().isShowing());
        assertTrue(traced(activity, "release返回 1"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bindGivesTheTempAccountAMailKeepingItsUid() throws Exception {
        activity = HWChannelTest.start();
        agreeAfter("登录");
        // Logs in with a temporary account, whose uid the bind must keep.
        press("tryButton");
        String uid = loggedInUid();
        UiDriver.click("绑定账号");
        // Clicks every ImageView whose tag is "4399" to open the bind form.
        for (ImageView button : WelvarenTests.find(ImageView.class)) {
            if ("4399".equals(button.getTag())) button.performClick();
        }
        String mail = WelvarenTests.newMail();
        typeAccount(mail, "pw");
        WelvarenTests.await(() -> String.valueOf(toast()).startsWith("【demo】bind success"));
        // The pattern needs a run of digits for the timestamp, the temporary uid as suid, and
        // exactly 32 lowercase hex characters as suidSignStr; the toast itself is the failure
        // message.
        assertTrue(toast(), toast().matches("【demo】bind success, userName: " + mail + " , timestamp: \\d+ , suid: " + uid + " , suidSignStr: [0-9a-f]{32}"));
        assertEquals("normal", userValue("type"));
    }

    @Test
    public void eachEventButtonReachesTheEventBehaviour() {
        HWChannelTest.start();
        UiDriver.type("价格", "6.99");
        UiDriver.type("角色名", "hero");
        UiDriver.type("角色ID", "r1");
        UiDriver.click("购买成功日志");
        UiDriver.click("角色登录日志");
        UiDriver.click("源点新手引导日志");
        UiDriver.type("事件名", "open_shop");
        UiDriver.click("发送自定义事件");
        List<String> records = new ArrayList<>();
        // Keeps only the "event: " lines logged under the "welvaren" tag and cuts off that
        // 7-character prefix.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("welvaren")) {
            if (item.msg.startsWith("event: ")) records.add(item.msg.substring(7));
        }
        // Compares only the last four records, so event lines logged earlier (for example during
        // start) do not matter; the order is pay, role login, guide, custom event.
        assertEquals("[Pay finish {param_pay_money=6.99, param_pay_orderid=1111111}, Role login {hw_param_log_roleName=hero, "
                        + "hw_param_log_roleId=r1}, Finish guide {}, open_shop {hw_param_logEventName=open_shop}]",
                records.subList(records.size() - 4, records.size()).toString());
    }

    @Test
    public void languageChoiceIsUsedAndRegionReportsIt() {
        HWChannelTest.start();
        UiDriver.click("选择语言");
        clickItem("en——英语");
        assertEquals("【demo】Switch lang success", toast());
        assertEquals("en", Welvaren.getInstance().getLanguage());
        // The region toast reports the language just chosen, en, next to location US and country
        // ja.
        UiDriver.click("获取当前地区信息");
        assertEquals("【demo】location:US, country:ja, lang:en", toast());
    }
}
