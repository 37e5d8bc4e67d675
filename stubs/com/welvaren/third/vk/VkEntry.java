package com.welvaren.third.vk;

import com.welvaren.third.SignInEntry;
import com.welvaren.third.data.ThirdResult;

/**
 * Stand-in for the VK SDK sign-in (see SignInEntry). Account = the VK user id; the access token carries it,
 * the secret is derived from the token.
 */
public class VkEntry extends SignInEntry {
    public static final int REQUEST_CODE = 9002;
    private static final VkEntry sInstance = new VkEntry();

    private VkEntry() {
        super(REQUEST_CODE);
    }

    public static VkEntry getInstance() {
        return sInstance;
    }

    @Override
    protected ThirdResult toResult(String account) {
        String token = token(account);
        return new ThirdResult().put("vkLoginToken", token)
                .put("vkLoginSecret", Integer.toHexString(token.hashCode()))
                .put("vkUserId", account);
    }
}
