/*
 * Resumes an account switch after the user answers the agreement prompt. Agreeing runs the
 * adapter's switch steps; refusing reports an error to the caller's listener.
 */
package com.welvaren.plugin.base.login;

import android.content.Context;

import com.welvaren.base.plugin.base.login.agreement.AgreementListener;
import com.welvaren.net.DialogError;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.utils.Ut;

class AgreeSwitchUserCallback implements AgreementListener {
    final PlatLoginAdapter adapter;
    final Context context;
    final WelvarenDialogListener listener;

    AgreeSwitchUserCallback(PlatLoginAdapter adapter, Context context, WelvarenDialogListener listener) {
        this.adapter = adapter;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onAgree() {
        // Uses the same order as login: init first, then priDoSwitchUser with the listener, then
        // doSwitchUser.
        adapter.init(context);
        adapter.priDoSwitchUser(context, listener);
        adapter.doSwitchUser(context);
    }

    @Override
    public void onDisagree() {
        Ut.logBaseI("不同意协议，切换账号失败");
        if (listener != null) {
            // -1000 separates a refused switch from a refused login (-999). With no listener, the
            // refusal is only logged.
            listener.onError(new DialogError("do not agree protocol，switch failed", -1000, ""));
        }
    }
}
