/*
 * Checks the failure paths of the Google and VK sign-in callbacks, then one full VK sign-in. begin
 * starts the activity and opens a login with result, so the callbacks have a pending call, which
 * must stay unfinished while they fail. The VK success is routed through thirdLogin and Welvaren's
 * onActivityResult with VkEntry's request code.
 */
package com.welvaren.plugin.base.login;

import static com.welvaren.WelvarenTests.await;
import static com.welvaren.WelvarenTests.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.welvaren.WelvarenTests.Result;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.net.Welvaren;
import com.welvaren.third.SignInEntry;
import com.welvaren.third.data.ThirdResult;
import com.welvaren.third.vk.VkEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {

    private static final String FAILED = "ログインに失敗しました。もう一度ログインしてください";

    private Activity activity;
    private PlatLoginAdapter adapter;
    private Result result;

    private void begin() throws Exception {
        activity = start("");
        adapter = (PlatLoginAdapter) BaseLoginAdapterImpl.getInstance();
        result = new Result();
        adapter.login(activity, result);
    }

    @Test
    public void googleCallbackBranches() throws Exception {
        begin();
        GoogleLoginCallback callback = new GoogleLoginCallback(adapter);
        // Code 0 with no ThirdResult shows no toast at all.
        callback.onCallback(0, "", null);
        assertNull(ShadowToast.getTextOfLatestToast());
        // A nonzero code fails with the shared toast.
        callback.onCallback(1, "cancelled", null);
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Code 0 with an empty ThirdResult also fails, and none of these calls finishes the
        // pending login.
        callback.onCallback(0, "", new ThirdResult());
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        assertFalse(result.done());
    }

    @Test
    public void vkCallbackBranches() throws Exception {
        begin();
        VkLoginCallback callback = new VkLoginCallback(adapter);
        // Code -1 fails even though a token is present.
        callback.onCallback(-1, "", new ThirdResult().put("vkLoginToken", "t"));
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Code 0 also fails when only vkUserId is given.
        callback.onCallback(0, "", new ThirdResult().put("vkUserId", "7"));
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());

        // The account "4711" comes back in the intent extra, and the login finishes with type "vk"
        // and a user name of "vk" followed by that account.
        adapter.thirdLogin(activity, "vk");
        Welvaren.getInstance().onActivityResult(VkEntry.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra(SignInEntry.EXTRA_ACCOUNT, "4711"));
        await(result::done);
        assertEquals("vk", result.values.getString("type"));
        assertEquals("vk4711", result.values.getString("user_name"));
    }
}
