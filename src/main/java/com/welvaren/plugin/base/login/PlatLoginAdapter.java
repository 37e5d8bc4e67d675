/*
 * Customises the base login adapter. Login and switch-user can first pass through an agreement
 * check, whose callbacks resume the flow. The forgot-password view is built lazily and shared, and
 * the account, register and forgot-password requests are assembled here. Activity results go to
 * the Google, Facebook and VK sign-in helpers, whose callbacks call back into this adapter.
 */
package com.welvaren.plugin.base.login;

import android.content.Context;
import android.content.Intent;

import com.welvaren.base.plugin.base.Region;
import com.welvaren.base.plugin.base.Version;
import com.welvaren.base.plugin.base.init.lang.LangHelper;
import com.welvaren.base.plugin.base.init.net.SiteConfig;
import com.welvaren.base.plugin.base.init.net.UrlConfig;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.agreement.AgreementHelper;
import com.welvaren.base.plugin.base.login.view.forgotpwd.ForgotPwdPresenter;
import com.welvaren.base.plugin.base.login.view.forgotpwd.ForgotPwdView;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.third.fb.FacebookEntry;
import com.welvaren.third.google.GoogleEntry;
import com.welvaren.third.vk.VkEntry;
import com.welvaren.utils.Ut;
import com.welvaren.utils.http.HttpHelper;
import com.welvaren.utils.http.core.model.HttpRequest;

public class PlatLoginAdapter extends BaseLoginAdapterImpl {

    @Override
    public void login(Context context, WelvarenDialogListener listener) {
        // Japan and Korea need the agreement first. AgreeLoginCallback then runs init, priDoLogin
        // and doLogin itself instead of super.login.
        if (Region.isJapanArea() || Region.isKoreanArea()) {
            AgreementHelper.checkAgreement(context, new AgreeLoginCallback(this, context, listener));
        } else {
            super.login(context, listener);
        }
    }

    @Override
    protected void startSilentLogin(Context context) {
        // Silent login is delegated to tempLogin.
        tempLogin(context);
    }

    //切换用户
    @Override
    public void switchUser(Context context, WelvarenDialogListener listener) {
        // Unlike login, only Japan gates account switching behind the agreement.
        if (Region.isJapanArea()) {
            AgreementHelper.checkAgreement(context, new AgreeSwitchUserCallback(this, context, listener));
        } else {
            super.switchUser(context, listener);
        }
    }

    //忘记密码
    @Override
    public void showForgotPwdView() {
        // The view and its presenter are created once. showForgotPwdRepeatView reuses them under
        // the same null check.
        if (mViewforgotPwd == null) {
            mViewforgotPwd = new ForgotPwdView(mContext);
            mForgetPwdPresenter = new ForgotPwdPresenter(mContext, mViewforgotPwd);
            mViewforgotPwd.setViewListener(mViewListener);
        }
        // Page 7 here matches the type 7 that ForgotPwdSendCallback checks before it moves the
        // view to page 8.
        mViewforgotPwd.showPage(7);
        showNextViewAnim(mViewforgotPwd.getRootView());
    }

    /**
     * 重复发送邮件界面
     */
    final void showForgotPwdRepeatView() {
        if (mViewforgotPwd == null) {
            mViewforgotPwd = new ForgotPwdView(mContext);
            mForgetPwdPresenter = new ForgotPwdPresenter(mContext, mViewforgotPwd);
            mViewforgotPwd.setViewListener(mViewListener);
        }
        // Page 8 is shown in place, without the slide animation used for page 7.
        mViewforgotPwd.showPage(8);
    }

    //忘记密码发送
    @Override
    public void sendEmail(Context context, int type, String address) {
        // A null context drops the request silently. An invalid address only shows a toast and
        // sends nothing.
        if (context != null) {
            if (!Ut.isEmail(address)) {
                Ut.toastCenterRoundRectMsg(context, LangHelper.translate("輸入郵箱地址錯誤，請重新輸入"));
            } else {
                // The loading view uses mContext rather than the passed context.
                // ForgotPwdSendCallback dismisses mViewLoading in both onSuccess and onFailure.
                getInstance().showLoading(mContext, LangHelper.translate("正在發送信件"));
                HttpRequest request = new HttpRequest.Builder()
                        .method(HttpRequest.Method.POST)
                        .url(UrlConfig.sFindPasswordUrl)
                        .addParam("email", address)
                        .addParam("is_ajax", "yes")
                        .addParam("sdkVersion", com.welvaren.base.plugin.base.Version.getPlatSdkVersion())
                        .build();

                // Common parameters are added after build. The type is passed on so the callback
                // knows which page sent the request.
                mAppInfo.addCommonParams(request, "", false);
                HttpHelper.getInstance().enqueue(request, new ForgotPwdSendCallback(this, type));
            }
        }
    }

    @Override
    protected HttpRequest createAccountLoginParams(String username, String psw) {
        // redirect_uri goes on the URL, while the action "_a" and the credentials go in the POST
        // body.
        HttpRequest request = new HttpRequest.Builder()
                .method(HttpRequest.Method.POST)
                .url(UrlConfig.sAccountLoginUrl)
                .addUrlParam("redirect_uri", SiteConfig.sRedireceSite)
                .addParam("_a", "login")
                .addParam("user_name", username)
                .addParam("user_pwd", psw)
                .build();
        mAppInfo.addCommonParams(request, "", false);
        return request;
    }

    @Override
    protected HttpRequest createAccountRegisterParams(final int type, final String username, final String psw, final String r, final String extra, final String tmpUsername) {
        // Unlike login, the registration request is built with encryption turned on.
        HttpRequest request = new HttpRequest.Builder()
                .method(HttpRequest.Method.POST)
                .url(UrlConfig.sAccountRegisterUrl)
                .encrypt(true)
                .addUrlParam("redirect_uri", SiteConfig.sRedireceSite)
                .addParam("_a", "reg")
                .addParam("user_name", username)
                .addParam("user_pwd", psw)
                .build();
        // Type 6 also sends tmp_user_name. It is put into the built request's params map before
        // the common params are added.
        if (type == 6) {
            request.getParams().put("tmp_user_name", tmpUsername);
        }
        mAppInfo.addCommonParams(request, "", false);
        return request;
    }

    /**
     * Left empty, so no welcome-back toast is shown for this platform's accounts.
     */
    @Override
    protected void showAccountWelBackToast(String userName) {
    }

    /**
     * Every result is offered to all three providers. Facebook gets a null callback, so its result
     * goes to the callback given when its sign-in started.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //google
        GoogleEntry.getInstance().onActivityResult(requestCode,resultCode,data,new GoogleLoginCallback(this));
        //fb
        FacebookEntry.getInstance().onActivityResult(requestCode, resultCode, data,null);
        //vk
        VkEntry.getInstance().onActivityResult(requestCode, resultCode, data, new VkLoginCallback(this));
    }

}
