/*
 * The tapped view's tag must be an EmailItemHolder. Its account is removed from the login adapter
 * first, then the list's adapter and the panel are told to redraw, so they see the shortened set.
 */
package com.welvaren.plugin.base.login.view;

import android.view.View;
import android.widget.BaseAdapter;

import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;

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
        BaseLoginAdapterImpl.getInstance().removeEmailUser(((LoginPanel.EmailItemHolder) v.getTag()).selectedEmail);
        ((BaseAdapter) panel.emailListView.getAdapter()).notifyDataSetChanged();
        panel.refreshEmailList();
    }
}
