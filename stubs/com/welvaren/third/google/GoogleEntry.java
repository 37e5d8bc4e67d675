package com.welvaren.third.google;

import com.welvaren.third.SignInEntry;
import com.welvaren.third.data.ThirdResult;

/**
 * Stand-in for Google Sign-In (see SignInEntry). Account = the Google mail; googleLoginToken stands in for
 * the ID token and carries that mail.
 */
public class GoogleEntry extends SignInEntry {
    public static final int REQUEST_CODE = 9001;
    private static final GoogleEntry sInstance = new GoogleEntry();

    private GoogleEntry() {
        super(REQUEST_CODE);
    }

    public static GoogleEntry getInstance() {
        return sInstance;
    }

    @Override
    protected ThirdResult toResult(String account) {
        return new ThirdResult().put("googleLoginToken", token(account));
    }
}
