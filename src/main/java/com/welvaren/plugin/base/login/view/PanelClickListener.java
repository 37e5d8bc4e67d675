/*
 * One listener serves all the panel's buttons and picks its branch by comparing the clicked view
 * with the panel's fields; a view matching none does nothing. Confirm hands the typed email and
 * password to panel.submit, the agreement box and link change agreementChecked, and the sign-in
 * buttons and try go to BaseLoginAdapterImpl.
 */
package com.welvaren.plugin.base.login.view;

import android.app.Activity;
import android.view.View;

import com.welvaren.base.plugin.base.init.lang.LangHelper;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.agreement.AgreementHelper;
import com.welvaren.base.plugin.base.login.agreement.AgreementListener;
import com.welvaren.base.plugin.base.login.view.panel.base.BaseLoginPanel;
import com.welvaren.utils.Ut;

/**
 * The panel's buttons: tabs, confirm, the agreement box and link, the sign-in buttons and try (temp
 * login). Confirm is refused while the agreement box is off.
 */
class PanelClickListener implements View.OnClickListener {
    final LoginPanel panel;

    PanelClickListener(LoginPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        BaseLoginAdapterImpl adapter = BaseLoginAdapterImpl.getInstance();
        if (v == panel.loginTab) {
            panel.showPage(BaseLoginPanel.PAGE_LOGIN);
        } else if (v == panel.registerTab) {
            panel.showPage(BaseLoginPanel.PAGE_REGISTER);
        } else if (v == panel.confirmImage) {
            // Only confirm checks the agreement box; the sign-in buttons and try below do not.
            if (!panel.agreementChecked) {
                Ut.toastCenterRoundRectMsg(v.getContext(), LangHelper.translate("請先同意會員規章和隱私協議"));
                return;
            }
            // The email is trimmed but the password is passed as typed; the third argument is true
            // when either field is marked edited.
            panel.submit(panel.emailInputView.editText.getText().toString().trim(),
                    panel.passwordInputView.editText.getText().toString(),
                    panel.emailInputView.edited || panel.passwordInputView.edited);
        } else if (v == panel.agreementCheckView) {
            panel.setAgreementChecked(!panel.agreementChecked);
        } else if (v == panel.agreementText) {
            // The agreement dialog's answer decides the box: agree checks it, disagree clears it.
            AgreementHelper.checkAgreement(v.getContext(), new AgreementListener() {
                @Override
                public void onAgree() {
                    panel.setAgreementChecked(true);
                }

                @Override
                public void onDisagree() {
                    panel.setAgreementChecked(false);
                }
            });
        } else if (v == panel.googleButton) {
            // These four casts need the view's context to be an Activity; the provider name string
            // picks the sign-in.
            adapter.thirdLogin((Activity) v.getContext(), "google");
        } else if (v == panel.facebookButton) {
            adapter.thirdLogin((Activity) v.getContext(), "facebook");
        } else if (v == panel.twitterButton) {
            adapter.thirdLogin((Activity) v.getContext(), "twitter");
        } else if (v == panel.appleButton) {
            adapter.thirdLogin((Activity) v.getContext(), "apple");
        } else if (v == panel.tryButton) {
            // Temp login needs only a Context, not an Activity.
            adapter.tempLogin(v.getContext());
        }
    }
}
