/*
 * Checks that a login or switchUser call can be held behind a two-button agreement panel,
 * depending on the string passed to start. With "ja" both calls show the panel, with "ko" only
 * login does, and with "en" login goes straight to the form. The form is recognised by its two
 * EditText fields and the panel by protocolShown. In the "ja" case the two image links must open
 * FNConfigJP's agreement and privacy URLs, refusing must fail the pending call with its exact
 * message, and agreeing must lead to the form.
 */
package com.welvaren.plugin.base.login;

import static com.welvaren.WelvarenTests.find;
import static com.welvaren.WelvarenTests.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanvelor.fnsdk.platform.FNConfigJP;
import com.welvaren.WelvarenTests.Result;
import com.welvaren.base.plugin.base.utils.ui.component.ButtonView;
import com.welvaren.net.Welvaren;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    /** The protocol panel's buttons: disagree first, then agree. */
    private static boolean protocolShown() {
        return find(ButtonView.class).size() == 2;
    }

    @Test
    public void japanGatesLoginAndSwitchUser() throws Exception {
        Activity activity = start("ja");
        Result login = new Result();
        Welvaren.getInstance().login(activity, login);
        assertTrue(protocolShown());
        // getNextStartedActivity removes the intent it returns from Robolectric's queue, so each
        // assertion checks only the link just clicked.
        find(ImageView.class).get(0).performClick();
        assertEquals(FNConfigJP.userAgreementUrl, shadowOf(activity).getNextStartedActivity().getDataString());
        find(ImageView.class).get(1).performClick();
        assertEquals(FNConfigJP.userPrivacyUrl, shadowOf(activity).getNextStartedActivity().getDataString());
        // Refusing ends the pending login through its error callback, not a cancel, and with this
        // exact message.
        find(ButtonView.class).get(0).performClick();
        assertEquals("do not agree protocol，login failed", login.error.getMessage());

        Result change = new Result();
        Welvaren.getInstance().switchUser(activity, change);
        find(ButtonView.class).get(0).performClick();
        assertEquals("do not agree protocol，switch failed", change.error.getMessage());

        // After a refusal the panel comes back on the next login, and pressing the agree button
        // then opens the two-field form.
        Welvaren.getInstance().login(activity, new Result());
        find(ButtonView.class).get(1).performClick();
        assertEquals(2, find(EditText.class).size());
    }

    @Test
    public void koreaGatesOnlyLogin() throws Exception {
        Activity activity = start("ko");
        Welvaren.getInstance().login(activity, new Result());
        assertTrue(protocolShown());
        // No button is pressed after login, yet switchUser reaches the two-field form, so with
        // "ko" switchUser is not held back.
        Welvaren.getInstance().switchUser(activity, new Result());
        assertEquals(2, find(EditText.class).size());
    }

    @Test
    public void otherRegionsLogInWithoutTheAgreement() throws Exception {
        Activity activity = start("en");
        Welvaren.getInstance().login(activity, new Result());
        assertEquals(2, find(EditText.class).size());
    }
}
