package com.welvaren.third;

import android.app.Activity;
import android.content.Intent;

import com.welvaren.third.callback.ThirdCallback;
import com.welvaren.third.data.ThirdResult;

/**
 * Stand-in for the sign-in SDKs of Google, Facebook and VK (the shared part of GoogleEntry, FacebookEntry,
 * VkEntry). The real SDKs open the provider's sign-in page and answer through the host Activity's
 * onActivityResult. Here login(Activity) records the pending request; whoever plays the provider page (a
 * test or the launcher) then hands onActivityResult this entry's request code, Activity.RESULT_OK and an
 * Intent with the extra EXTRA_ACCOUNT (the chosen account). The result is computed from that account.
 */
public abstract class SignInEntry {
    public static final String EXTRA_ACCOUNT = "account";

    private final int requestCode;
    private boolean pending;

    protected SignInEntry(int requestCode) {
        this.requestCode = requestCode;
    }

    public void login(Activity activity) {
        pending = true;
    }

    /**
     * Ignores results of other requests. Success: code 0 with the provider's values; otherwise code -1.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, ThirdCallback callback) {
        if (requestCode != this.requestCode || !pending) {
            return;
        }
        pending = false;
        String account = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
        if (callback == null) {
            return;
        }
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
