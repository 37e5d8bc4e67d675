package com.welvaren.base.plugin.base.login.view.panel.base;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.init.lang.LangHelper;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.data.model.EmailUser;
import com.welvaren.base.plugin.base.login.panel.BasePanel;
import com.welvaren.base.plugin.base.utils.DensityUtils;

import java.util.List;

/**
 * The login panel: one view tree for the login, register and bind pages.
 */
public abstract class BaseLoginPanel extends BasePanel {

    public static final int PAGE_LOGIN = 1;
    public static final int PAGE_REGISTER = 2;
    /** The register form that binds the logged-in temp account. */
    public static final int PAGE_BIND = 3;

    protected final Context mContext;
    /** The panel's root; the page methods size it. */
    protected final RelativeLayout panelLayout;
    /** A saved account was picked: its stored password is sent while the fields stay unedited. */
    protected boolean useSavedPassword;
    /** The saved accounts, newest first (the adapter's own list). */
    protected List<EmailUser> userList;
    private TextView forgotLink;
    private int page;

    public BaseLoginPanel(Context context) {
        mContext = context;
        panelLayout = new RelativeLayout(context);
        panelLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public abstract void initView(Context context);

    protected abstract void showLoginPage();

    /** Runs after every page method. */
    protected abstract void showExtraPage();

    protected abstract void showRegisterPage();

    protected abstract void showBindPage();

    /** Runs each time the panel is shown. */
    public abstract void refresh();

    /** The text of the account field. */
    protected abstract String typedAccount();

    /**
     * Builds the views (after construction, when the subclass's listener fields are set), then shows the
     * page. Back cancels the flow.
     */
    public void show(int page) {
        initView(mContext);
        addForgotLink();
        userList = BaseLoginAdapterImpl.getInstance().getEmailUserList();
        showPage(page);
        refresh();
        showView(mContext, panelLayout, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                BaseLoginAdapterImpl.getInstance().cancel();
            }
        });
    }

    public void showPage(int page) {
        this.page = page;
        if (page == PAGE_LOGIN) {
            showLoginPage();
        } else if (page == PAGE_REGISTER) {
            showRegisterPage();
        } else {
            showBindPage();
        }
        showExtraPage();
        forgotLink.setVisibility(page == PAGE_LOGIN ? View.VISIBLE : View.GONE);
    }

    public int getPage() {
        return page;
    }

    /**
     * Confirm: logs in, registers or binds by the page shown.
     */
    public void submit(String account, String password, boolean edited) {
        if (useSavedPassword && !edited) {
            for (EmailUser user : userList) {
                if (user.account.equals(account)) {
                    password = user.password;
                }
            }
        }
        BaseLoginAdapterImpl.sCurrentUserName = account;
        if (page == PAGE_LOGIN) {
            BaseLoginAdapterImpl.getInstance().accountLogin(account, password);
        } else {
            BaseLoginAdapterImpl.getInstance().accountRegister(page == PAGE_BIND, account, password);
        }
    }

    protected void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The login page's way into find password, at the panel's bottom right; an account typed there is the one
     * to find.
     */
    private void addForgotLink() {
        forgotLink = new TextView(mContext);
        forgotLink.setText(LangHelper.translate("找回密码"));
        forgotLink.setTextColor(0xFF3A7BD5);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(0, 0, DensityUtils.dip2px(mContext, 16), DensityUtils.dip2px(mContext, 8));
        forgotLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!typedAccount().isEmpty()) {
                    BaseLoginAdapterImpl.sCurrentUserName = typedAccount();
                }
                BaseLoginAdapterImpl.getInstance().showForgotPwdView();
            }
        });
        panelLayout.addView(forgotLink, params);
    }
}
