package com.welvaren.third;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.welvaren.third.callback.ThirdCallback;
import com.welvaren.third.data.ThirdResult;

import java.lang.reflect.Method;

/**
 * Stand-in for the sign-in SDKs of Google, Facebook and VK (the shared part of GoogleEntry, FacebookEntry,
 * VkEntry). The real SDKs open the provider's sign-in page and answer through the host Activity's
 * onActivityResult. Here login(Activity) shows a plain sign-in page whose buttons hand the host activity's
 * onActivityResult this entry's request code, RESULT_OK and an Intent with the extra EXTRA_ACCOUNT (the typed
 * account), or RESULT_CANCELED. The result is computed from that account.
 */
public abstract class SignInEntry {
    public static final String EXTRA_ACCOUNT = "account";

    private final int requestCode;

    protected SignInEntry(int requestCode) {
        this.requestCode = requestCode;
    }

    /** Shows the provider's sign-in page: an account field, "Sign in" and "Cancel". */
    public void login(final Activity activity) {
        final EditText account = new EditText(activity);
        account.setHint("account");
        new AlertDialog.Builder(activity).setTitle(getClass().getSimpleName().replace("Entry", "") + " sign-in")
                .setView(account)
                .setPositiveButton("Sign in", (dialog, which) -> answer(activity, Activity.RESULT_OK,
                        new Intent().putExtra(EXTRA_ACCOUNT, account.getText().toString())))
                .setNegativeButton("Cancel", (dialog, which) -> answer(activity, Activity.RESULT_CANCELED, null))
                .show();
    }

    // The page answers the host activity, as the provider's own activity does.
    private void answer(Activity activity, int resultCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Ignores results of other requests. Success: code 0 with the provider's values; otherwise code -1.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, ThirdCallback callback) {
        // no callback: a Facebook result before any Facebook sign-in started
        if (requestCode != this.requestCode || callback == null) {
            return;
        }
        String account = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
        if (resultCode == Activity.RESULT_OK && account != null && account.length() > 0) {
            callback.onCallback(0, "success", toResult(account));
        } else {
            callback.onCallback(-1, resultCode == Activity.RESULT_CANCELED ? "cancel" : "failed", null);
        }
    }

    protected abstract ThirdResult toResult(String account);

    /** The stand-in token: the account, Base64 (standard, no wrap); the account server reverses it. */
    protected static String token(String account) {
        return android.util.Base64.encodeToString(account.getBytes(java.nio.charset.StandardCharsets.UTF_8),
                android.util.Base64.NO_WRAP);
    }
}
