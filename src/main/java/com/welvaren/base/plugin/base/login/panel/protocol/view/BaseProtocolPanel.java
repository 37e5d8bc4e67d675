package com.welvaren.base.plugin.base.login.panel.protocol.view;

import com.welvaren.base.plugin.base.login.agreement.AgreementListener;
import com.welvaren.base.plugin.base.login.panel.BasePanel;

public abstract class BaseProtocolPanel extends BasePanel {

    /**
     * Agree calls onAgree; disagree and back call onDisagree.
     */
    public abstract void show(AgreementListener listener);
}
