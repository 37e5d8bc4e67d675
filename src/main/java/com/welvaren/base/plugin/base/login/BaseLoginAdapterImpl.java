/*
 * Drives account login: it opens panels, sends requests to the account server and turns each reply
 * into a saved session or an error. The entry points login, switchUser and bindTempAccount first
 * store the context and the result listener; every request then goes through send, whose callback
 * feeds onAccountReply, which ends in loginSuccess or fail. The current user, the reply values,
 * the open panels and the silent flag are shared across these calls. Saved accounts and the last
 * user's reply are kept as JSON files under the app's files directory.
 */
package com.welvaren.base.plugin.base.login;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.welvaren.base.plugin.base.SdkManager;
import com.welvaren.base.plugin.base.init.app.AppInfo;
import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.base.plugin.base.init.lang.LangHelper;
import com.welvaren.base.plugin.base.init.net.UrlConfig;
import com.welvaren.base.plugin.base.login.data.model.EmailUser;
import com.welvaren.base.plugin.base.login.data.model.UserInfo;
import com.welvaren.base.plugin.base.login.panel.BasePanel;
import com.welvaren.base.plugin.base.login.panel.bind.view.BaseBindPanel;
import com.welvaren.base.plugin.base.login.ui.action.LoginActionListener;
import com.welvaren.base.plugin.base.login.ui.action.LoginActions;
import com.welvaren.base.plugin.base.login.view.forgotpwd.ForgotPwdPresenter;
import com.welvaren.base.plugin.base.login.view.forgotpwd.ForgotPwdView;
import com.welvaren.base.plugin.base.login.view.panel.base.BaseLoginPanel;
import com.welvaren.net.DialogError;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.third.callback.ThirdCallback;
import com.welvaren.third.data.ThirdResult;
import com.welvaren.third.fb.FacebookEntry;
import com.welvaren.third.google.GoogleEntry;
import com.welvaren.third.vk.VkEntry;
import com.welvaren.utils.Ut;
import com.welvaren.utils.http.HttpCallback;
import com.welvaren.utils.http.HttpHelper;
import com.welvaren.utils.http.core.error.HttpError;
import com.welvaren.utils.http.core.model.HttpRequest;
import com.welvaren.utils.http.core.model.HttpResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * @description 登录流程：登录、切换账号、绑定游客账号、第三方登录、找回密码；结果交给 WelvarenDialogListener
 */
public abstract class BaseLoginAdapterImpl {

    /**
     * Set by the constructor, so it holds the most recently built adapter, and is null before any
     * is built.
     */
    private static BaseLoginAdapterImpl sInstance;

    /**
     * The account in use: the one last confirmed on the login panel or typed there when find password opens,
     * then the logged-in user's.
     */
    public static String sCurrentUserName = "";

    /**
     * Set by init at each entry point; accountsFile and lastUserFile use its files directory, so
     * init must run before either.
     */
    public Context mContext;
    /** The loading view of the request in flight; its callback dismisses it. */
    public ProgressDialog mViewLoading;
    protected AppInfo mAppInfo = new AppInfo();
    protected ForgotPwdView mViewforgotPwd;
    protected ForgotPwdPresenter mForgetPwdPresenter;
    /** Takes the clicks of the bind and find-password panels. */
    protected LoginActionListener mViewListener = new ViewListener();

    /**
     * The listener of the last entry point; cancel, loginSuccess, fail and the confirm click
     * report to it, so it must be set before any of them runs.
     */
    private WelvarenDialogListener mListener;
    /**
     * Null until a login succeeds; bindTempAccount reports an error without it.
     */
    private UserInfo mUserInfo;
    /**
     * Every field of the last reply's content as a string, handed to the listener again when the
     * bind panel confirms.
     */
    private Bundle mUserValues;
    /**
     * Loaded once from the accounts file by getEmailUserList, then changed in memory and written
     * back by saveEmailUsers.
     */
    private ArrayList<EmailUser> mEmailUsers;
    private BaseLoginPanel mLoginPanel;
    private BaseBindPanel mBindPanel;
    private Dialog mNextDialog;
    /**
     * True only between a silent login's start and its reply; onAccountReply reads and clears it.
     */
    private boolean mSilent;

    public BaseLoginAdapterImpl() {
        sInstance = this;
    }

    public static BaseLoginAdapterImpl getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context;
    }

    public void login(Context context, WelvarenDialogListener listener) {
        init(context);
        // The listener is stored before doLogin so a silent reply has somewhere to report.
        priDoLogin(context, listener);
        doLogin(context);
    }

    public void priDoLogin(Context context, WelvarenDialogListener listener) {
        mListener = listener;
    }

    /**
     * A device whose last user was a temp user logs in silently; otherwise the login panel opens.
     */
    public void doLogin(Context context) {
        // readJson gives an empty object for a missing file, so on a first run the type is empty
        // and the login panel opens.
        if ("temp".equals(readJson(lastUserFile()).optString("type"))) {
            // Set before the request so the reply shows the welcome-back toast.
            mSilent = true;
            startSilentLogin(context);
        } else {
            showLoginPanel(BaseLoginPanel.PAGE_LOGIN);
        }
    }

    protected abstract void startSilentLogin(Context context);

    public void switchUser(Context context, WelvarenDialogListener listener) {
        init(context);
        priDoSwitchUser(context, listener);
        doSwitchUser(context);
    }

    public void priDoSwitchUser(Context context, WelvarenDialogListener listener) {
        mListener = listener;
    }

    public void doSwitchUser(Context context) {
        showLoginPanel(BaseLoginPanel.PAGE_LOGIN);
    }

    /**
     * The bind panel in the layout for the user: a temp user links an account, a bound one confirms.
     */
    public void bindTempAccount(Context context, WelvarenDialogListener listener) {
        init(context);
        mListener = listener;
        if (mUserInfo == null) {
            // Code -2 marks a missing login, apart from the -1 that fail uses.
            listener.onError(new DialogError("no user logged in", -2, ""));
            return;
        }
        // Example: a google user gets LAYOUT_COMPACT; a temp user with no saved accounts gets
        // LAYOUT_HIDDEN_AVATAR, and with one or more LAYOUT_EXPANDED.
        int layout = !"temp".equals(mUserInfo.type) ? BaseBindPanel.LAYOUT_COMPACT
                : getEmailUserList().isEmpty() ? BaseBindPanel.LAYOUT_HIDDEN_AVATAR : BaseBindPanel.LAYOUT_EXPANDED;
        mBindPanel = SdkManager.getInstance().panelFactory.createBindPanel(context);
        mBindPanel.show(context, mViewListener, layout);
    }

    public abstract void showForgotPwdView();

    public abstract void sendEmail(Context context, int type, String address);

    protected abstract HttpRequest createAccountLoginParams(String username, String psw);

    protected abstract HttpRequest createAccountRegisterParams(int type, String username, String psw, String r, String extra, String tmpUsername);

    /**
     * Runs after a silent login succeeds.
     */
    protected abstract void showAccountWelBackToast(String userName);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public void showLoading(Context context, String msg) {
        // A second call replaces the stored dialog without dismissing the first.
        mViewLoading = ProgressDialog.show(context, null, msg);
    }

    /**
     * Slides the view in over the panels in a dialog of its own; back to login closes it.
     */
    protected void showNextViewAnim(View view) {
        // An earlier next view is closed first, so at most one such dialog stays open.
        closeNextView();
        mNextDialog = BasePanel.showInDialog(mContext, view, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left));
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    /**
     * The saved accounts (normal accounts that logged in here), newest first.
     */
    public ArrayList<EmailUser> getEmailUserList() {
        // The file is read only on the first call; later calls return the same list, which
        // removeEmailUser and loginSuccess change in place.
        if (mEmailUsers == null) {
            mEmailUsers = new ArrayList<>();
            JSONArray array = readJson(accountsFile()).optJSONArray("users");
            // A missing users array leaves the list empty.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject user = array.optJSONObject(i);
                mEmailUsers.add(new EmailUser(user.optString("account"), user.optString("password")));
            }
        }
        return mEmailUsers;
    }

    public void removeEmailUser(EmailUser user) {
        // Matching uses the list's equality check and EmailUser declares no equals, so the user
        // passed must be the instance taken from this list.
        getEmailUserList().remove(user);
        saveEmailUsers();
    }

    /**
     * The device's temp account (the server keeps one per device id).
     */
    public void tempLogin(Context context) {
        HttpRequest request = new HttpRequest.Builder()
                .method(HttpRequest.Method.POST)
                .url(UrlConfig.sTempLoginUrl)
                .addParam("_a", "temp")
                .build();
        // The temp login sends the device id; the third-party logins send an empty one.
        mAppInfo.addCommonParams(request, mAppInfo.getDeviceId(context), false);
        // No password is passed, so this account is not added to the saved list.
        send(request, null);
    }

    public void googleLogin(String token) {
        sendThird(thirdRequest("google", token));
    }

    public void vkLogin(Context context, String token, String secret, String userId) {
        // VK also sends its secret and the provider's user id on top of the common third-party
        // fields.
        sendThird(thirdRequest("vk", token).addParam("secret", secret).addParam("vk_user_id", userId));
    }

    private HttpRequest.Builder thirdRequest(String type, String token) {
        return new HttpRequest.Builder()
                .method(HttpRequest.Method.POST)
                .url(UrlConfig.sThirdLoginUrl)
                .addParam("_a", "third")
                .addParam("type", type)
                .addParam("token", token);
    }

    private void sendThird(HttpRequest.Builder builder) {
        HttpRequest request = builder.build();
        // With an empty device id, addCommonParams leaves device_id out of the body.
        mAppInfo.addCommonParams(request, "", false);
        send(request, null);
    }

    /**
     * Starts the provider's sign-in; its result comes back through onActivityResult (Facebook's through the
     * callback given here). Providers without a sign-in here only toast the failure.
     */
    public void thirdLogin(Activity activity, String type) {
        if ("google".equals(type)) {
            GoogleEntry.getInstance().login(activity);
        } else if ("facebook".equals(type)) {
            FacebookEntry.getInstance().login(activity, new ThirdCallback() {
                @Override
                public void onCallback(int code, String msg, ThirdResult result) {
                    // A null result or an empty token counts as a failure just as a nonzero code
                    // does.
                    String token = result == null ? null : result.getString("fbLoginToken");
                    if (code == 0 && !Ut.isStringEmpty(token)) {
                        sendThird(thirdRequest("facebook", token));
                    } else {
                        Ut.toastCenterRoundRectMsg(mContext, LangHelper.translate("登入失敗，請重新登入"));
                    }
                }
            });
        } else if ("vk".equals(type)) {
            VkEntry.getInstance().login(activity);
        } else {
            // Types without a branch, such as the twitter and apple that the bind panel sends, end
            // here.
            Ut.toastCenterRoundRectMsg(activity, LangHelper.translate("登入失敗，請重新登入"));
        }
    }

    public void accountLogin(String username, String password) {
        // The password travels with the request so a normal account can be saved with it on
        // success.
        send(createAccountLoginParams(username, password), password);
    }

    /**
     * Registers a new account, or with bind gives the logged-in temp account this name and password
     * (type 6, same uid).
     */
    public void accountRegister(boolean bind, String username, String password) {
        // Type 6 binds and 0 registers plainly; with bind the logged-in user's name goes as the
        // last argument, so mUserInfo must be set.
        send(createAccountRegisterParams(bind ? 6 : 0, username, password, "", "", bind ? mUserInfo.userName : ""), password);
    }

    /**
     * Closes the panels and reports the cancel.
     */
    public void cancel() {
        closePanels();
        // The listener must already be set by an entry point.
        mListener.onCancel();
    }

    private void send(HttpRequest request, final String password) {
        HttpHelper.getInstance().enqueue(request, new HttpCallback() {
            @Override
            public void onSuccess(HttpResponse response) {
                onAccountReply(response.getBody(), password);
            }

            @Override
            public void onFailure(HttpError error) {
                onAccountReply(null, password);
            }
        });
    }

    private void onAccountReply(String body, String password) {
        // The flag is read and cleared first, so a failed reply also resets it and the next reply
        // is not taken as silent.
        boolean silent = mSilent;
        mSilent = false;
        // A network failure arrives as a null body; the bare text "expired" is checked before
        // parsing since it is not JSON.
        if (body == null || LoginConstants.EXPIRED_RESULT.equals(body)) {
            fail(LangHelper.translate(body == null ? "加载数据失败" : "验证过期，请重新登录"));
            return;
        }
        try {
            JSONObject json = new JSONObject(body);
            // Only a code of "0" counts as success; otherwise the reply's content text becomes the
            // error message.
            if ("0".equals(Ut.getJsonString(json, "code", "-1"))) {
                // A missing or non-object content throws JSONException and ends in the generic
                // failure below.
                loginSuccess(json.getJSONObject("content"), password, silent);
            } else {
                fail(Ut.getJsonString(json, "content", LangHelper.translate("加载数据失败")));
            }
        } catch (JSONException e) {
            fail(LangHelper.translate("加载数据失败"));
        }
    }

    /**
     * A normal account is saved with its password for the login panel's list.
     */
    private void loginSuccess(JSONObject content, String password, boolean silent) {
        Bundle values = new Bundle();
        // Each content field is copied as text, so a number 12 arrives as "12".
        for (Iterator<String> keys = content.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.putString(key, content.optString(key));
        }
        mUserInfo = new UserInfo(values.getString("user_name"), values.getString("type"));
        mUserValues = values;
        sCurrentUserName = mUserInfo.userName;
        // Only normal accounts that came with a password are saved; temp and third-party replies
        // pass null.
        if (password != null && "normal".equals(mUserInfo.type)) {
            ArrayList<EmailUser> users = getEmailUserList();
            // Walks backwards so removals don't shift unvisited entries; older copies of the name
            // are dropped before the fresh one goes to the front, so [b, a] after logging in as a
            // becomes [a, b].
            for (int i = users.size() - 1; i >= 0; i--) {
                if (users.get(i).account.equals(mUserInfo.userName)) {
                    users.remove(i);
                }
            }
            users.add(0, new EmailUser(mUserInfo.userName, password));
            saveEmailUsers();
        }
        // Written for every user type; the next doLogin reads its type to choose a silent login.
        writeFile(lastUserFile(), content.toString());
        // Panels close before the listener hears of the success, so the game never sees them still
        // open.
        closePanels();
        if (silent) {
            showAccountWelBackToast(mUserInfo.userName);
        }
        mListener.onComplete(values);
    }

    /**
     * An open panel stays for another try; without one the caller gets the error.
     */
    private void fail(String msg) {
        Ut.toastCenterRoundRectMsg(mContext, msg);
        // Example: with the login panel showing, a wrong password only toasts and the panel stays;
        // with no panel showing, as in a silent login, the listener gets onError with code -1.
        if (!(mLoginPanel != null && mLoginPanel.isShowing()) && !(mBindPanel != null && mBindPanel.isShowing())) {
            mListener.onError(new DialogError(msg, -1, ""));
        }
    }

    private void showLoginPanel(int page) {
        // A new panel is made on each call and replaces the stored reference.
        mLoginPanel = SdkManager.getInstance().panelFactory.createLoginPanel(mContext);
        mLoginPanel.show(page);
    }

    private void closePanels() {
        if (mLoginPanel != null) {
            // Dismissing leaves the field set; fail relies on isShowing, not on null, to tell
            // whether a panel is open.
            mLoginPanel.dismiss();
        }
        if (mBindPanel != null) {
            mBindPanel.dismiss();
        }
        closeNextView();
    }

    private void closeNextView() {
        if (mNextDialog != null) {
            mNextDialog.dismiss();
            // Cleared so a later call does not dismiss the same dialog again.
            mNextDialog = null;
        }
    }

    private void saveEmailUsers() {
        JSONArray array = new JSONArray();
        try {
            for (EmailUser user : getEmailUserList()) {
                array.put(new JSONObject().put("account", user.account).put("password", user.password));
            }
            writeFile(accountsFile(), new JSONObject().put("users", array).toString());
        } catch (JSONException e) {
            Ut.logBaseException(e);
        }
    }

    private File accountsFile() {
        // The prefix goes before "accounts", so a prefix "jp_" gives the file jp_accounts in the
        // files directory.
        return new File(mContext.getFilesDir(), WelvarenLocalConfig.sAccountSavedPathPrefix + "accounts");
    }

    private File lastUserFile() {
        // The path comes from the local config, which must be loaded before any login.
        return new File(mContext.getFilesDir(), WelvarenLocalConfig.sUidSavedPath);
    }

    /**
     * An empty object when the file is missing or unreadable.
     */
    private static JSONObject readJson(File file) {
        try {
            // Reads the whole file as UTF-8 text and parses it as one JSON object.
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return new JSONObject();
        }
    }

    private static void writeFile(File file, String text) {
        try {
            // Missing parent folders are made first, so a configured path with subfolders can be
            // written.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A write failure is only logged; the login still completes and reports success.
            Ut.logBaseI("cannot write " + file + ": " + e);
        }
    }

    /**
     * Bind panel: switch opens the login panel, confirm keeps the bound user, the official button opens
     * the bind page, providers sign in. Find-password panel: back closes it, send and resend mail the
     * account's address (type 7 moves on to the sent page).
     */
    private class ViewListener implements LoginActionListener {
        @Override
        public void onClick(int viewId, int action, boolean auto, SsjjHaiWaiParams params) {
            switch (action) {
                case LoginActions.SWITCH_ACCOUNT:
                    // The bind panel closes before the login panel opens, so only one of them is
                    // showing.
                    mBindPanel.dismiss();
                    showLoginPanel(BaseLoginPanel.PAGE_LOGIN);
                    break;
                case LoginActions.CONFIRM_LOGIN:
                    // Confirm makes no request; it reports the values of the last successful login
                    // again.
                    closePanels();
                    mListener.onComplete(mUserValues);
                    break;
                case LoginActions.CLOSE:
                    cancel();
                    break;
                case LoginActions.OFFICIAL_LOGIN:
                    mBindPanel.dismiss();
                    // The login panel opens on its bind page instead of the plain login page.
                    showLoginPanel(BaseLoginPanel.PAGE_BIND);
                    break;
                case LoginActions.GOOGLE_LOGIN:
                    thirdLogin((Activity) mContext, "google");
                    break;
                case LoginActions.FACEBOOK_LOGIN:
                    thirdLogin((Activity) mContext, "facebook");
                    break;
                case LoginActions.TWITTER_LOGIN:
                    thirdLogin((Activity) mContext, "twitter");
                    break;
                case LoginActions.APPLE_LOGIN:
                    thirdLogin((Activity) mContext, "apple");
                    break;
                case LoginActions.BACK_TO_LOGIN:
                    closeNextView();
                    break;
                case LoginActions.SEND_MAIL:
                    // Type 7 is a first send and 8 a resend; the address is the panel's userName
                    // param.
                    sendEmail(mContext, 7, params.get("userName"));
                    break;
                case LoginActions.RESEND_MAIL:
                    sendEmail(mContext, 8, params.get("userName"));
                    break;
            }
        }
    }
}
