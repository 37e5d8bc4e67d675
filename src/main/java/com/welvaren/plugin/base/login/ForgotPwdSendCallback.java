/*
 * Handles the response to the forgot-password email request from PlatLoginAdapter.sendEmail. It
 * hides the adapter's loading view and toasts the outcome in the adapter's context. The request
 * type passed at construction decides whether a successful send also moves the forgot-password
 * view to its repeat-send page.
 */
package com.welvaren.plugin.base.login;

import com.welvaren.base.plugin.base.init.lang.LangHelper;
import com.welvaren.base.plugin.base.login.LoginConstants;
import com.welvaren.utils.Ut;
import com.welvaren.utils.http.HttpCallback;
import com.welvaren.utils.http.core.error.HttpError;
import com.welvaren.utils.http.core.model.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 忘记密码
 */
class ForgotPwdSendCallback extends HttpCallback {
    final PlatLoginAdapter adapter;
    final int requestType;

    ForgotPwdSendCallback(PlatLoginAdapter adapter, int type) {
        this.adapter = adapter;
        this.requestType = type;
    }

    @Override
    public void onSuccess(HttpResponse response) {
        // Both callbacks dismiss the loading view first, so it never stays up, whatever the
        // outcome.
        if (adapter.mViewLoading != null) {
            adapter.mViewLoading.dismiss();
        }
        if (response.isSuccessful()) {
            String ret = response.getBody();
            if (ret != null && !"".equals(ret)) {
                // The expiry marker is compared against the whole raw body before any JSON parsing
                // is tried.
                if (ret.equals(LoginConstants.EXPIRED_RESULT)) {
                    Ut.toastCenterRoundRectMsg(adapter.mContext, LangHelper.translate("验证过期，请重新登录"));
                } else {
                    try {
                        JSONObject json = new JSONObject(ret);
                        // A missing code defaults to "-1", so a body without a code counts as a
                        // failure.
                        String code = Ut.getJsonString(json, "code", "-1");
                        if ("0".equals(code)) {
                            // Type 7 matches the page that showForgotPwdView opens. A success
                            // there switches the view to page 8, while other types only toast.
                            if (requestType == 7) {
                                //忘记密码成功提示
                                Ut.toastCenterRoundRectMsg(adapter.mContext, LangHelper.translate("邮件发送成功"));
                                adapter.showForgotPwdRepeatView();
                            } else {
                                Ut.toastCenterRoundRectMsg(adapter.mContext, LangHelper.translate("邮件发送成功"));
                            }

                        } else {
                            // The server's content text is shown when present; otherwise the
                            // generic load-failure message is shown.
                            String content = Ut.getJsonString(json, "content", LangHelper.translate("加载数据失败"));
                            Ut.toastCenterRoundRectMsg(adapter.mContext, content);
                        }
                    } catch (JSONException e) {
                        // A parse error is logged and shown as the generic failure; loading is
                        // already dismissed.
                        Ut.logBaseException(e);
                        Ut.toastCenterRoundRectMsg(adapter.mContext, LangHelper.translate("加载数据失败"));
                    }
                }
            } else {
                // An empty or null body is treated the same as an unsuccessful response.
                Ut.toastCenterRoundRectMsg(adapter.mContext, LangHelper.translate("加载数据失败"));
            }
        } else {
            Ut.toastCenterRoundRectMsg(adapter.mContext, LangHelper.translate("加载数据失败"));
        }
    }

    @Override
    public void onFailure(HttpError error) {
        if (adapter.mViewLoading != null) {
            adapter.mViewLoading.dismiss();
        }
        Ut.toastCenterRoundRectMsg(adapter.mContext, LangHelper.translate("加载数据失败"));
    }
}
