package com.welvaren.plugin.base.login.view;

import android.view.View;
import android.widget.BaseAdapter;

import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.data.model.EmailUser;

/**
 * A row's delete button forgets its account.
 */
class EmailItemDeleteListener implements View.OnClickListener {
    final LoginPanel panel;

    EmailItemDeleteListener(LoginPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        EmailUser user = ((LoginPanel.EmailItemHolder) v.getTag()).selectedEmail;
        if (user != null) {
            BaseLoginAdapterImpl.getInstance().removeEmailUser(user);
            ((BaseAdapter) panel.emailListView.getAdapter()).notifyDataSetChanged();
            panel.refreshEmailList();
        }
    }
}
