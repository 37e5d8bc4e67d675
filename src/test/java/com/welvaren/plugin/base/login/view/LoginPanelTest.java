/*
 * Drives the login panel held in the adapter's mLoginPanel, mostly opened through switchUser. The
 * tests cover the saved-account dropdown, the login and register tabs, the agreement tick box, the
 * try button with a later silent login, and Facebook sign-in through onActivityResult. They also
 * cover button placement in landscape and how the recovery dialog is filled. switchUser replaces
 * the result field that register and the tests await, so each await follows the latest panel.
 */
package com.welvaren.plugin.base.login.view;

import static com.welvaren.WelvarenTests.await;
import static com.welvaren.WelvarenTests.find;
import static com.welvaren.WelvarenTests.newMail;
import static com.welvaren.WelvarenTests.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvaren.WelvarenTests;
import com.welvaren.WelvarenTests.Result;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.view.panel.base.BaseLoginPanel;
import com.welvaren.base.plugin.base.utils.ui.component.ButtonView;
import com.welvaren.net.Welvaren;
import com.welvaren.third.SignInEntry;
import com.welvaren.third.fb.FacebookEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginPanelTest {

    private Activity activity;
    private Result result;

    /**
     * Stores a fresh Result in the field before opening the panel, so later awaits follow this
     * call.
     */
    private LoginPanel switchUser() throws Exception {
        result = new Result();
        Welvaren.getInstance().switchUser(activity, result);
        return WelvarenTests.adapterField("mLoginPanel");
    }

    private void type(LoginPanel panel, String account, String password) {
        panel.emailInputView.editText.setText(account);
        panel.passwordInputView.editText.setText(password);
    }

    /**
     * Registers through the panel's register tab and returns the uid reported to the Result that
     * switchUser stored.
     */
    private String register(String mail, String password) throws Exception {
        LoginPanel panel = switchUser();
        panel.registerTab.performClick();
        type(panel, mail, password);
        panel.confirmImage.performClick();
        await(result::done);
        return result.values.getString("uid");
    }

    @Test
    public void savedAccountFillsInLogsInWithItsPasswordAndIsForgotten() throws Exception {
        activity = start("");
        String mail = newMail();
        String uid = register(mail, "secret");

        LoginPanel panel = switchUser();
        // The dropdown button opens the saved-account list. Row 0, built from the list's adapter,
        // is the account just registered, and clicking it fills the field and hides the list.
        panel.emailInputView.dropdownButton.performClick();
        assertTrue(panel.isEmailListVisible());
        View row = panel.emailListView.getAdapter().getView(0, null, panel.emailListView);
        row.performClick();
        assertFalse(panel.isEmailListVisible());
        assertEquals(mail, panel.emailInputView.editText.getText().toString());
        // Confirming without typing a password still logs in as the saved account, with the uid
        // from registration.
        panel.confirmImage.performClick();
        await(result::done);
        assertEquals(uid, result.values.getString("uid"));

        panel = switchUser();
        // The row's tag holds its EmailItemHolder. Deleting empties the saved list and hides the
        // dropdown button.
        row = panel.emailListView.getAdapter().getView(0, null, panel.emailListView);
        ((LoginPanel.EmailItemHolder) row.getTag()).deleteButton.performClick();
        assertTrue(BaseLoginAdapterImpl.getInstance().getEmailUserList().isEmpty());
        assertEquals(View.GONE, panel.emailInputView.dropdownButton.getVisibility());
    }

    @Test
    public void tabsSwitchPagesAndTheAgreementBoxGatesConfirm() throws Exception {
        activity = start("");
        LoginPanel panel = switchUser();
        assertEquals(View.VISIBLE, panel.emailInputView.dropdownButton.getVisibility());
        // The register page hides the dropdown and ticks the password toggle. Clicking
        // tabContainer goes back to the login page, where the password is masked again.
        panel.registerTab.performClick();
        assertEquals(BaseLoginPanel.PAGE_REGISTER, panel.getPage());
        assertEquals(View.GONE, panel.emailInputView.dropdownButton.getVisibility());
        assertTrue(panel.passwordInputView.passwordToggle.isChecked());
        panel.tabContainer.performClick();
        assertEquals(BaseLoginPanel.PAGE_LOGIN, panel.getPage());
        assertTrue(panel.passwordInputView.editText.getTransformationMethod() instanceof PasswordTransformationMethod);

        // One click clears the tick box, after which confirm is refused with a toast.
        panel.agreementCheckView.performClick();
        type(panel, newMail(), "pw");
        panel.confirmImage.performClick();
        assertEquals("利用規約とプライバシーポリシーに同意してください", ShadowToast.getTextOfLatestToast());
        // The agreement text opens the agreement panel, and its second button ticks the box again.
        // Confirm is not pressed afterwards, so result stays open.
        panel.agreementText.performClick();
        find(ButtonView.class).get(1).performClick();
        assertTrue(panel.agreementChecked);
        assertFalse(result.done());
    }

    @Test
    public void tryLogsInTheTempAccountAndTheNextLoginIsSilent() throws Exception {
        activity = start("");
        result = new Result();
        // With nobody logged in, login opens the panel, and the try button logs in a temp account.
        Welvaren.getInstance().login(activity, result);
        LoginPanel panel = WelvarenTests.adapterField("mLoginPanel");
        panel.tryButton.performClick();
        await(result::done);
        assertEquals("temp", result.values.getString("type"));
        String uid = result.values.getString("uid");

        // After init runs again, the next login shows no panel and finishes with the same uid and
        // without any toast.
        Welvaren.getInstance().init(activity);
        Result again = new Result();
        Welvaren.getInstance().login(activity, again);
        assertNull(WelvarenTests.adapterField("mLoginPanel"));
        await(again::done);
        assertEquals(uid, again.values.getString("uid"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookSignInGivesTheUidAndCancelKeepsThePanel() throws Exception {
        activity = start("");
        LoginPanel panel = switchUser();
        panel.facebookButton.performClick();
        // A cancelled Facebook result shows the failure toast but keeps the panel and the pending
        // call.
        Welvaren.getInstance().onActivityResult(FacebookEntry.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertEquals("ログインに失敗しました。もう一度ログインしてください", ShadowToast.getTextOfLatestToast());
        assertTrue(panel.isShowing());
        assertFalse(result.done());

        panel.facebookButton.performClick();
        // A successful result with the account "fb4711" finishes with type "facebook" and a
        // non-empty uid, and closes the panel.
        Welvaren.getInstance().onActivityResult(FacebookEntry.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra(SignInEntry.EXTRA_ACCOUNT, "fb4711"));
        await(result::done);
        assertEquals("facebook", result.values.getString("type"));
        assertFalse(result.values.getString("uid").isEmpty());
        assertFalse(panel.isShowing());
    }

    @Test
    @Config(qualifiers = "land")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the texts' real heights place the buttons
    public void landscapePanelShowsTheGuestAndFacebookButtons() throws Exception {
        activity = start("");
        LoginPanel panel = switchUser();
        // Runs pending main-thread work so the views are laid out before their sizes are read.
        ShadowLooper.idleMainLooper();
        for (View button : new View[]{panel.tryButton, panel.facebookButton}) {
            // Each button's bounds are mapped into root coordinates through its global matrix and
            // must lie inside the root view. The bounds string is the failure message.
            Matrix toScreen = new Matrix();
            button.transformMatrixToGlobal(toScreen);
            RectF bounds = new RectF(0, 0, button.getWidth(), button.getHeight());
            toScreen.mapRect(bounds);
            View screen = button.getRootView();
            assertTrue(bounds.toString(), bounds.left >= 0 && bounds.top >= 0
                    && bounds.right <= screen.getWidth() && bounds.bottom <= screen.getHeight());
        }
    }

    @Test
    public void forgotPasswordTakesTheTypedAccount() throws Exception {
        activity = start("");
        // This static user name is what an empty account field falls back to.
        BaseLoginAdapterImpl.sCurrentUserName = "last@example.jp";
        LoginPanel panel = switchUser();
        Dialog loginDialog = WelvarenTests.dialog();
        // For each typed value, the link in the login dialog is clicked. The first EditText found
        // must then hold the typed text, or the last user name when nothing was typed.
        for (String typed : new String[]{"", "taro@example.jp"}) {
            panel.emailInputView.editText.setText(typed);
            for (TextView view : find(loginDialog, TextView.class)) {
                if ("パスワードを忘れた方".equals(view.getText().toString())) {
                    view.performClick();
                }
            }
            assertEquals(typed.isEmpty() ? "last@example.jp" : typed, find(EditText.class).get(0).getText().toString());
        }
    }
}
