/*
 * Receives the VK sign-in result that PlatLoginAdapter.onActivityResult routes here. It forwards
 * the token, secret and user id to the adapter's vkLogin.
 */
package com.welvaren.plugin.base.login;

import com.welvaren.base.plugin.base.init.lang.LangHelper;
import com.welvaren.third.callback.ThirdCallback;
import com.welvaren.third.data.ThirdResult;
import com.welvaren.utils.Ut;

class VkLoginCallback implements ThirdCallback {
    final PlatLoginAdapter adapter;

    VkLoginCallback(PlatLoginAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCallback(int code, String msg, ThirdResult result) {
        if (code == 0) {
            if (result != null) {
                // All three values are read, but only the token is checked. The secret and user id
                // are passed on as returned.
                String token = result.getString("vkLoginToken");
                String secret = result.getString("vkLoginSecret");
                String userId = result.getString("vkUserId");
                if (!Ut.isStringEmpty(token)) {
                    adapter.vkLogin(adapter.mContext, token, secret, userId);
                } else {
                    Ut.toastCenterRoundRectMsg(adapter.mContext, LangHelper.translate("登入失敗，請重新登入"));
                }
            }
        } else {
            // A non-zero code shows the same retry toast as an empty token.
            Ut.toastCenterRoundRectMsg(adapter.mContext, LangHelper.translate("登入失敗，請重新登入"));
        }
    }
}
