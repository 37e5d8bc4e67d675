/*
 * Checks in landscape that the panel from bindTempAccount lays itself out by account state. For a
 * temp user with no saved mails, the avatar area is invisible and closing cancels. Once a mail
 * user is saved, the avatar shows and the confirm button is detached. After a mail login, the
 * confirm button is attached, the avatar area is removed, and confirming returns that user's uid.
 */
package com.welvaren.plugin.base.login.landscape;

import static com.welvaren.WelvarenTests.await;
import static com.welvaren.WelvarenTests.newMail;
import static com.welvaren.WelvarenTests.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.welvaren.WelvarenTests;
import com.welvaren.WelvarenTests.Result;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.data.model.EmailUser;
import com.welvaren.net.Welvaren;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class BindPanelTest {

    private Activity activity;

    /**
     * priDoLogin registers result before tempLogin runs, so the temp login finishes result, which
     * await then waits for.
     */
    private Result tempLogin() throws Exception {
        Result result = new Result();
        BaseLoginAdapterImpl.getInstance().init(activity);
        BaseLoginAdapterImpl.getInstance().priDoLogin(activity, result);
        BaseLoginAdapterImpl.getInstance().tempLogin(activity);
        await(result::done);
        return result;
    }

    /**
     * Each call asks for a new bind, then reads the panel back from the adapter's mBindPanel
     * field.
     */
    private LandscapeLoginView bind(Result result) throws Exception {
        Welvaren.getInstance().bindTempAccount(activity, result);
        return WelvarenTests.adapterField("mBindPanel");
    }

    @Test
    public void layoutsFollowTheUser() throws Exception {
        activity = start("");
        tempLogin();
        Result closed = new Result();
        LandscapeLoginView view = bind(closed);
        assertEquals(View.INVISIBLE, view.avatarLayout.getVisibility());
        view.closeButton.performClick();
        assertTrue(closed.cancelled);

        // Adds a saved mail user straight to the list, without any request.
        BaseLoginAdapterImpl.getInstance().getEmailUserList().add(new EmailUser(newMail(), "pw"));
        view = bind(new Result());
        assertEquals(View.VISIBLE, view.avatarLayout.getVisibility());
        assertNull(view.confirmButton.getParent());

        Result user = new Result();
        // Registering a new mail after priDoLogin leaves a logged-in mail user, which switches the
        // panel to its confirm layout.
        BaseLoginAdapterImpl.getInstance().priDoLogin(activity, user);
        BaseLoginAdapterImpl.getInstance().accountRegister(false, newMail(), "pw");
        await(user::done);
        Result confirmed = new Result();
        view = bind(confirmed);
        assertNotNull(view.confirmButton.getParent());
        assertNull(view.avatarLayout.getParent());
        view.confirmButton.performClick();
        assertEquals(user.values.getString("uid"), confirmed.values.getString("uid"));
    }
}
