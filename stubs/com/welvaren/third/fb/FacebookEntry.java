package com.welvaren.third.fb;

import com.welvaren.third.SignInEntry;
import com.welvaren.third.data.ThirdResult;

/**
 * Stand-in for Facebook Login (see SignInEntry). Account = the Facebook user id.
 */
public class FacebookEntry extends SignInEntry {
    public static final int REQUEST_CODE = 9003;
    private static final FacebookEntry sInstance = new FacebookEntry();

    private FacebookEntry() {
        super(REQUEST_CODE);
    }

    public static FacebookEntry getInstance() {
        return sInstance;
    }

    @Override
    protected ThirdResult toResult(String account) {
        return new ThirdResult().put("fbLoginToken", token(account));
    }
}
