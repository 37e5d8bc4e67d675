/*
 * Receives the Google sign-in result that PlatLoginAdapter.onActivityResult routes here. On
 * success with a non-empty token, it hands that token to the adapter's googleLogin.
 */
package com.welvaren.plugin.base.login;

import com.welvaren.base.plugin.base.init.lang.LangHelper;
import com.welvaren.third.callback.ThirdCallback;
import com.welvaren.third.data.ThirdResult;
import com.welvaren.utils.Ut;

class GoogleLoginCallback implements ThirdCallback {

    final PlatLoginAdapter adapter;

    GoogleLoginCallback(PlatLoginAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCallback(int code, String msg, ThirdResult result) {
        // Any non-zero code counts as a failure and gets the same retry toast as an empty token.
        if (code == 0) {
            if (result != null) {
                String token = result.getString("googleLoginToken");
                if (!Ut.isStringEmpty(token)) {
                    adapter.googleLogin(token);
                } else {
                    Ut.toastCenterRoundRectMsg(adapter.mContext, LangHelper.translate("登入失敗，請重新登入"));
                }
            }
        } else {
            Ut.toastCenterRoundRectMsg(adapter.mContext, LangHelper.translate("登入失敗，請重新登入"));
        }
    }
}
