package com.welvaren.base.plugin.base.login.agreement;

import android.content.Context;

import com.welvaren.base.plugin.base.SdkManager;

public class AgreementHelper {

    /**
     * Shows the protocol panel; agree calls onAgree, disagree or back onDisagree.
     */
    public static void checkAgreement(Context context, AgreementListener listener) {
        SdkManager.getInstance().panelFactory.createProtocolPanel(context).show(listener);
    }
}
