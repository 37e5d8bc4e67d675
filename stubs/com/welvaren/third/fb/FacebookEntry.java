package com.welvaren.third.fb;

import android.app.Activity;
import android.content.Intent;

import com.welvaren.third.SignInEntry;
import com.welvaren.third.callback.ThirdCallback;
import com.welvaren.third.data.ThirdResult;

/**
 * Stand-in for Facebook Login (see SignInEntry). Account = the Facebook user id. The callback given when the
 * sign-in starts answers a result that comes without one.
 */
public class FacebookEntry extends SignInEntry {
    public static final int REQUEST_CODE = 9003;
    private static final FacebookEntry sInstance = new FacebookEntry();

    private ThirdCallback callback;

    private FacebookEntry() {
        super(REQUEST_CODE);
    }

    public static FacebookEntry getInstance() {
        return sInstance;
    }

    public void login(Activity activity, ThirdCallback callback) {
        this.callback = callback;
        login(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, ThirdCallback callback) {
        super.onActivityResult(requestCode, resultCode, data, callback == null ? this.callback : callback);
    }

    @Override
    protected ThirdResult toResult(String account) {
        return new ThirdResult().put("fbLoginToken", token(account));
    }
}
