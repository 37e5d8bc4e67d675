/*
 * Tests password recovery by mail in two ways. sendCallbackBranches hands ForgotPwdSendCallback
 * made-up HTTP replies and a failure, and checks which toast each one leaves.
 * findPasswordFromTheLoginPage registers a new mail, opens the recovery dialog from the login
 * panel's link, and walks it through a malformed address, an unknown one, a registered one, a
 * resend, and two backs. The constants are the exact texts the UI shows.
 */
package com.welvaren.plugin.base.login;

import static com.welvaren.WelvarenTests.await;
import static com.welvaren.WelvarenTests.find;
import static com.welvaren.WelvarenTests.newMail;
import static com.welvaren.WelvarenTests.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvaren.WelvarenTests;
import com.welvaren.WelvarenTests.Result;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.net.Welvaren;
import com.welvaren.utils.http.core.error.HttpError;
import com.welvaren.utils.http.core.model.HttpResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    private static final String SENT = "メールを送信しました";
    private static final String FAILED = "データの読み込みに失敗しました";
    private static final String SENT_HINT = "メールアドレスに送信された内容でパスワードをリセットしてください。";

    /**
     * Set only in sendCallbackBranches; the other test reaches the adapter through adapter()
     * instead.
     */
    private PlatLoginAdapter adapter;

    /**
     * Clears earlier toasts so the return value is this reply's toast or null. Opening the loading
     * view first lets the assertFalse prove that the callback closes it on every branch.
     */
    private String reply(int type, int status, String body) {
        ShadowToast.reset();
        adapter.showLoading(adapter.mContext, "");
        new ForgotPwdSendCallback(adapter, type).onSuccess(new HttpResponse(status, body));
        assertFalse(adapter.mViewLoading.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The hint belongs to the page shown after a successful send, so its visibility tells that
     * page apart from the input page of the same dialog.
     */
    private static boolean sentPageShown(Dialog dialog) {
        for (TextView view : find(dialog, TextView.class)) {
            if (SENT_HINT.equals(view.getText().toString()) && view.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void sendCallbackBranches() throws Exception {
        Activity activity = start("");
        adapter = (PlatLoginAdapter) BaseLoginAdapterImpl.getInstance();
        adapter.init(activity);
        // Status 200 with the body "expired" gives its own toast; a 500 even with a JSON code, an
        // empty body and a non-JSON body all fall back to FAILED.
        assertEquals("認証の有効期限が切れました。もう一度ログインしてください", reply(7, 200, "expired"));
        assertEquals(FAILED, reply(7, 500, "{\"code\":\"0\"}"));
        assertEquals(FAILED, reply(7, 200, ""));
        assertEquals(FAILED, reply(7, 200, "not json"));
        ShadowToast.reset();
        new ForgotPwdSendCallback(adapter, 7).onFailure(new HttpError("down"));
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void findPasswordFromTheLoginPage() throws Exception {
        Activity activity = start("");
        String mail = newMail();
        Result registered = new Result();
        // login opens the panel so that accountRegister has a pending call to finish, and the
        // registered mail becomes the current user.
        BaseLoginAdapterImpl.getInstance().login(activity, registered);
        BaseLoginAdapterImpl.getInstance().accountRegister(false, mail, "pw");
        await(registered::done);

        Welvaren.getInstance().switchUser(activity, new Result());
        for (TextView view : find(TextView.class)) {
            if ("パスワードを忘れた方".equals(view.getText().toString())) {
                view.performClick();
            }
        }
        Dialog findDialog = WelvarenTests.dialog();
        EditText account = find(EditText.class).get(0);
        // The dialog starts filled with the mail registered above.
        assertEquals(mail, account.getText().toString());
        // The three image buttons are told apart only by their order: back, send, resend.
        ImageView back = find(ImageView.class).get(0);
        ImageView send = find(ImageView.class).get(1);
        ImageView resend = find(ImageView.class).get(2);

        account.setText("not-a-mail");
        // A malformed address is rejected synchronously, because the toast is checked without
        // await.
        send.performClick();
        assertEquals("メールアドレスが正しくありません。入力し直してください", ShadowToast.getTextOfLatestToast());

        account.setText(newMail());
        send.performClick();
        // For a well-formed but unknown mail, the test waits until the loading view closes before
        // reading the toast.
        await(() -> !adapter().mViewLoading.isShowing());
        assertEquals("このメールアドレスは登録されていません", ShadowToast.getTextOfLatestToast());

        account.setText(mail);
        send.performClick();
        await(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sentPageShown(findDialog));
        // Resetting first means the await can only pass on a new SENT toast from the resend, not
        // on the toast already shown.
        ShadowToast.reset();
        resend.performClick();
        await(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sentPageShown(findDialog));
        // The first back returns to the input page of the same dialog, and the second closes the
        // dialog.
        back.performClick();
        assertFalse(sentPageShown(findDialog));
        back.performClick();
        assertFalse(findDialog.isShowing());
    }

    private static BaseLoginAdapterImpl adapter() {
        return BaseLoginAdapterImpl.getInstance();
    }
}
