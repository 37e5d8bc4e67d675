/*
 * Puts one test plugin, PayPlugin, into the SDK's plugin list and checks how FNSDK and FNShare
 * route calls and which codes come back. The back listener appends code then data for each answer,
 * so results index 0 and 2 hold the first and second answers' codes. setUp empties the singleton's
 * list first, because it outlives each test.
 */
package com.lanvelor.fnsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanvelor.fnsdk.core.share.FNShare;
import com.lanvelor.fnsdk.core.share.FNShareFactory;
import com.lanvelor.fnsdk.core.share.FNShareItem;
import com.lanvelor.fnsdk.core.share.FNShareListener;
import com.lanvelor.fnsdk.lib.sdk.FNBack;
import com.lanvelor.fnsdk.lib.sdk.FNParam;
import com.lanvelor.fnsdk.lib.sdk.FNSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SsjjFNSDKTest {

    /** Supports "pay" and "fb_moments"; answers with the code in "code" (default -2). */
    static class PayPlugin extends FNPluginAdapter {
        SsjjFNParams lastParams;
        boolean released;

        @Override
        public boolean isSupport(String func) {
            return "pay".equals(func) || "fb_moments".equals(func);
        }

        @Override
        public void invoke(Activity activity, String func, SsjjFNParams params, SsjjFNListener listener) {
            lastParams = params;
            SsjjFNParams ret = new SsjjFNParams();
            // Example: money "6" gives orderId "o-6".
            ret.put("orderId", "o-" + params.get("money"));
            // The code comes from the "code" param, -2 when absent; "7" answers 7.
            listener.onCallback(params.get("code", -2), func, ret);
        }

        @Override
        public void release() {
            released = true;
        }
    }

    private final PayPlugin plugin = new PayPlugin();
    private final List<Object> results = new ArrayList<>();
    private final FNBack back = new FNBack() {
        @Override
        public void onBack(int code, String msg, FNParam data) {
            results.add(code);
            results.add(data);
        }
    };

    @Before
    public void setUp() {
        // Cleared before adding, so this plugin is the only one that can answer.
        SsjjFNSDK.getInstance().mPlugins.clear();
        SsjjFNSDK.getInstance().mPlugins.add(plugin);
    }

    @Test
    public void functionGoesToTheSupportingPluginAndCodePassesThrough() {
        FNParam param = new FNParam();
        param.put("money", "6");
        param.put("code", "7");
        assertTrue(FNSDK.isSupport("pay"));
        FNSDK.invoke("pay", param, back);
        // The very FNParam object reaches the plugin, not a copy.
        assertSame(param, plugin.lastParams);
        assertEquals(7, results.get(0));
        assertEquals("o-6", ((FNParam) results.get(1)).get("orderId"));
    }

    @Test
    public void unsupportedIsMinusOneAndExitDialogWithoutPluginIsTwo() {
        assertFalse(FNSDK.isSupport("login"));
        // A null param is accepted for an unsupported call, which answers -1.
        FNSDK.invoke("login", null, back);
        FNSDK.invoke("showExitDialog", new FNParam(), back);
        assertEquals(-1, results.get(0));
        // Index 2 is the second answer's code: showExitDialog with no supporting plugin answers 2.
        assertEquals(2, results.get(2));
    }

    @Test
    public void releaseReleasesThePluginsThenAnswersOne() {
        FNSDK.release(new FNParam(), back);
        assertTrue(plugin.released);
        assertEquals(1, results.get(0));
        // After release the plugin list no longer offers pay.
        assertFalse(FNSDK.isSupport("pay"));
    }

    @Test
    public void shareHandsTheItemToThePluginAndMapsTheCode() {
        final List<String> got = new ArrayList<>();
        FNShareListener listener = new FNShareListener() {
            public void onSucceed(FNShareItem i) { got.add("ok"); }
            public void onFail(FNShareItem i, String msg) { got.add("fail " + msg); }
            public void onCancel(FNShareItem i) { got.add("cancel"); }
        };
        FNShareItem item = FNShareFactory.createText("hi");
        // The share params carry no "code", so the plugin answers -2, which share reports as
        // onCancel.
        FNShare.getInstance().share(null, "fb_moments", item, listener);
        FNShare.getInstance().share(null, "line_moments", item, listener);
        assertSame(item, plugin.lastParams.getObj("shareItem"));
        assertEquals("cancel", got.get(0));
        // An unsupported target fails with "not supported: " plus its name.
        assertEquals("fail not supported: line_moments", got.get(1));
    }

    @Test
    public void initLoadsTheSettingsAndAnswersInitState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FNParam param = new FNParam();
        // init takes the Activity under the "activity" key.
        param.putObj("activity", activity);
        FNSDK.init(param, back);
        FNSDK.invoke("setCallbackInitState", new FNParam(), back);
        assertEquals(1, results.get(0));
        // init loads the gid from the settings, here 1001.
        assertEquals("1001", FNInfo.getFNGid());
        // The second answer, from setCallbackInitState, gives 1 after a successful init although
        // PayPlugin does not support that function.
        assertEquals(1, results.get(2));
    }
}
