/*
 * Resumes a login after the user answers the agreement prompt. Agreeing runs the adapter's login
 * steps; refusing reports an error to the caller's listener.
 */
package com.welvaren.plugin.base.login;

import android.content.Context;

import com.welvaren.base.plugin.base.login.agreement.AgreementListener;
import com.welvaren.net.DialogError;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.utils.Ut;

class AgreeLoginCallback implements AgreementListener {
    final PlatLoginAdapter adapter;
    final Context context;
    final WelvarenDialogListener listener;

    AgreeLoginCallback(PlatLoginAdapter adapter, Context context, WelvarenDialogListener listener) {
        this.adapter = adapter;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onAgree() {
        // init runs first so that the adapter is set up with this context before priDoLogin and
        // doLogin use it.
        adapter.init(context);
        adapter.priDoLogin(context, listener);
        adapter.doLogin(context);
    }

    @Override
    public void onDisagree() {
        Ut.logBaseI("不同意协议，登录失败");
        if (listener != null) {
            // -999 marks a refused login, while the switch-user path uses -1000. With no listener,
            // the refusal is only logged.
            listener.onError(new DialogError("do not agree protocol，login failed", -999, ""));
        }
    }
}
