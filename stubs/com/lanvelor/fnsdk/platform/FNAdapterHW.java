// Stand-in for the overseas channel adapter (hw) and the third-party services behind it (gallery, camera,
// head image store, translation, web page, mini-game host, social networks, app store, analytics ids,
// customer service). Login, switch user, exit view, bind, events, language and region go to the welvaren
// SDK (com.welvaren.net.Welvaren); mail collection and account cancel to the account server; the other
// channel functions answer from the call's input. Where the demo page swaps codes, a raw -1 is success
// (OK) and a raw 1 failure (FAIL).
package com.lanvelor.fnsdk.platform;

import static com.lanvelor.fnsdk.platform.HWPages.kv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.EditText;

import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.FNPluginAdapter;
import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;

import com.welvaren.base.plugin.base.event.EventConstants;
import com.welvaren.net.DialogError;
import com.welvaren.net.Welvaren;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.plugin.base.event.PlatEventConstants;
import com.welvaren.utils.http.HttpCallback;
import com.welvaren.utils.http.HttpHelper;
import com.welvaren.utils.http.core.error.HttpError;
import com.welvaren.utils.http.core.model.HttpRequest;
import com.welvaren.utils.http.core.model.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;

import java.io.File;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Answers the channel calls named in FUNCS: invoke hands each one to call, and any exception there
 * becomes a failure callback, -1 in general or FAIL (1) for the crop and the head image upload.
 * Login, user switch, the exit view and binding go through the Welvaren instance with a listener
 * from dialog. That listener maps complete, cancel and error to result codes, and for login and
 * switch it stores the uid and user name. The mail upload and account cancel need that uid and
 * post it to the account server through account, and a successful cancel clears it. The other
 * functions answer from the call's parameters, saved image files, simple dialogs, or ids derived
 * from the device's Android id. Customer service calls report unread counts to the listener set
 * earlier by setCallbackHWCustomerServiceState, and share and like rewards are kept in a static
 * set, so each type, role and server pair succeeds only once per process.
 */
public class FNAdapterHW extends FNPluginAdapter {
    private static final int OK = -1, FAIL = 1;
    private static final List<String> FUNCS = Arrays.asList("login", "switchUser", "showExitDialog",
            "hw_api_bindTempAccount", "hw_api_uploadEmail", "hw_api_cancelUser", "func_logPayFinish",
            "hw_api_logRoleLoginLog", "logFinishGuiderEvent", "hw_api_logEventLog", "hw_api_selectLanguage",
            "hw_api_getRegionInfo", "hw_api_getHFGameInfo", "hw_api_showHFGame",
            "hw_api_invoke", "hw_api_translateContent", "hw_api_translateBatch", "hw_api_openSdkWebview",
            "hw_api_pickImageFromLocal", "hw_api_pickImageFromCamera", "hw_api_pickImageFromCrop",
            "hw_api_uploadHeadImage", "hw_api_getHeadImage", "hw_api_openCustomerServices",
            "setCallbackHWCustomerServiceState", "hw_api_storePraiseGuide", "hw_api_storePraise", "hw_api_socialShare",
            "hw_api_fbShowShareDialog", "hw_api_fbShowLikeDialog", "hw_api_joinVKGroup", "hw_api_showActivityFullBanner",
            "hw_api_cafe_showCafePage", "hw_api_getFirebaseToken", "hw_api_getSdkData", "hw_api_getAfUid",
            "hw_api_setCustomerUserId", "hw_api_getPurchaseProductCurrencyCode", "getCfgData",
            "facebook_moments", "twitter_moments", "kakao_moments", "vk_moments", "line_moments");
    // 已领取 FB 奖励的 类型+角色@区服
    private static final Set<String> sRewarded = new HashSet<>();
    private SsjjFNListener mServiceStateListener;
    private int mUnreadReplies;
    // 登录的用户
    private String mUid, mUserName;

    @Override
    public void init(Activity activity, SsjjFNParams initParams) {
        super.init(activity, initParams);
        mUid = null; // 新会话，未登录
        FNInfo.setValue("hwDeviceId", id("device"));
        Welvaren.getInstance().init(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Welvaren.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isSupport(String func) {
        return FUNCS.contains(func);
    }

    @Override
    public void invoke(Activity a, String func, SsjjFNParams p, SsjjFNListener l) {
        try {
            call(a, func, p, l);
        } catch (Exception e) {
            LogUtil.e(func + ": " + e);
            // 换码的页面(裁剪、上传)失败为 1
            l.onCallback(func.matches("hw_api_pickImageFromCrop|hw_api_uploadHeadImage") ? FAIL : -1, "参数有误: " + e.getMessage(), kv());
        }
    }

    private void call(final Activity a, String func, SsjjFNParams p, final SsjjFNListener l) throws Exception {
        switch (func) {
            case "login":
                Welvaren.getInstance().login(a, dialog(func, l));
                break;
            case "switchUser":
                Welvaren.getInstance().switchUser(a, dialog(func, l));
                break;
            case "showExitDialog":
                Welvaren.getInstance().showExitDialog(a, dialog(func, l));
                break;
            case "hw_api_bindTempAccount":
                Welvaren.getInstance().bindTempAccount(a, dialog(func, l));
                break;
            case "hw_api_uploadEmail": {
                if (mUid == null) {
                    l.onCallback(-1, "未登录", kv());
                    break;
                }
                final EditText mail = new EditText(a);
                mail.setHint("邮箱");
                new AlertDialog.Builder(a).setTitle("收集邮箱").setView(mail).setCancelable(false)
                        .setPositiveButton("提交", (d, w) -> account("user/entry/email", l, "email", mail.getText().toString().trim()))
                        .setNegativeButton("取消", (d, w) -> l.onCallback(-2, "取消", kv())).show();
                break;
            }
            case "hw_api_cancelUser":
                if (mUid == null) {
                    l.onCallback(-1, "未登录", kv());
                    break;
                }
                new AlertDialog.Builder(a).setTitle("注销账号").setMessage(mUserName + " 注销后无法恢复").setCancelable(false)
                        .setPositiveButton("注销", (d, w) -> account("user/entry/cancel", l))
                        .setNegativeButton("取消", (d, w) -> l.onCallback(-2, "取消", kv())).show();
                break;
            case "func_logPayFinish":
                logEvent(EventConstants.PAY_FINISH_EVENT, p);
                break;
            case "hw_api_logRoleLoginLog":
                logEvent(EventConstants.ROLE_LOGIN_EVENT, p);
                break;
            case "logFinishGuiderEvent":
                logEvent(PlatEventConstants.FINISH_GUIDE_EVENT, p);
                break;
            case "hw_api_logEventLog":
                logEvent(p.get("hw_param_logEventName"), p);
                break;
            case "hw_api_selectLanguage": {
                String lang = p.get("hw_param_language_type");
                if (!TextUtils.isEmpty(lang)) Welvaren.getInstance().selectLanguage(a, lang);
                l.onCallback(TextUtils.isEmpty(lang) ? FAIL : OK, TextUtils.isEmpty(lang) ? "语言为空" : "", kv());
                break;
            }
            case "hw_api_getRegionInfo":
                // location 为设备所在地，country 与 lang 为平台的地区与语言
                l.onCallback(OK, "", kv("hw_param_location", Locale.getDefault().getCountry(),
                        "hw_param_country", Welvaren.getInstance().getRegion(), "hw_param_lang", Welvaren.getInstance().getLanguage()));
                break;
            case "hw_api_getHFGameInfo":
                l.onCallback(1, "", kv("hw_param_hFGameInfo", HWPages.HF_GAMES));
                break;
            case "hw_api_showHFGame":
                HWPages.hfGame(a, p, l);
                break;
            case "hw_api_invoke": // 页面只调 showCaptcha
                HWPages.captcha(a, l);
                break;
            case "hw_api_translateContent": {
                String text = p.get("hw_param_translate_content");
                boolean ok = !TextUtils.isEmpty(text);
                l.onCallback(ok ? OK : FAIL, ok ? translate(text, p) : "翻译内容为空", kv());
                break;
            }
            case "hw_api_translateBatch": {
                JSONArray in = new JSONArray(p.get("hw_param_translate_content")), out = new JSONArray();
                for (int i = 0; i < in.length(); i++) out.put(translate(in.getString(i), p));
                l.onCallback(1, "", kv("hw_param_translate_result", out.toString()));
                break;
            }
            case "hw_api_openSdkWebview":
                HWPages.webview(a, p.get("hw_param_url"), p.get("hw_param_title"), l);
                break;
            case "hw_api_pickImageFromLocal":
                new AlertDialog.Builder(a).setTitle("相册").setCancelable(false)
                        .setPositiveButton("选择图片", (d, w) -> {
                            File f = new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "gallery_" + System.currentTimeMillis() + ".png");
                            l.onCallback(HWPictures.save(HWPictures.shoot(), f, 100) ? OK : FAIL, "", kv("hw_param_local_outputPath", f.getPath()));
                        })
                        .setNegativeButton("取消", (d, w) -> l.onCallback(FAIL, "用户取消", kv())).show();
                break;
            case "hw_api_pickImageFromCamera": {
                File f = HWPictures.output(a, p.get("hw_param_camera_outputPath"), p.get("hw_param_camera_fileType"), "camera_" + System.currentTimeMillis() + ".jpg");
                boolean ok = HWPictures.save(HWPictures.shoot(), f, 90);
                l.onCallback(ok ? OK : FAIL, ok ? "" : "无法写入: " + f, kv("hw_param_camera_outputPath", f.getPath()));
                break;
            }
            case "hw_api_pickImageFromCrop": {
                Bitmap src = HWPictures.decode(p.get("hw_param_imagePath"));
                if (src == null) {
                    l.onCallback(FAIL, "图片不存在: " + p.get("hw_param_imagePath"), kv());
                    break;
                }
                Bitmap bm = HWPictures.crop(src, Integer.parseInt(p.get("hw_param_crop_aspectW")), Integer.parseInt(p.get("hw_param_crop_aspectH")),
                        Integer.parseInt(p.get("hw_param_crop_outputW")), Integer.parseInt(p.get("hw_param_crop_outputH")));
                File f = HWPictures.output(a, p.get("hw_param_crop_outputPath"), p.get("hw_param_crop_fileType"), "crop_" + System.currentTimeMillis() + ".jpg");
                boolean ok = HWPictures.save(bm, f, 90);
                l.onCallback(ok ? OK : FAIL, ok ? "" : "无法写入: " + f, kv("hw_param_crop_outputPath", f.getPath()));
                break;
            }
            case "hw_api_uploadHeadImage": {
                Bitmap bm = HWPictures.decode(p.get("hw_param_imagePath"));
                String url = bm == null ? null : HWPictures.upload(a, bm, p.get("hw_param_imageCustomSize"), "true".equals(p.get("hw_param_imageIsCompress")));
                if (url == null) {
                    l.onCallback(FAIL, "图片不存在: " + p.get("hw_param_imagePath"), kv());
                } else {
                    l.onCallback(OK, "", kv("hw_param_imageId", Uri.parse(url).getLastPathSegment().replaceAll("\\..*", ""), "hw_param_imageUrl", url));
                }
                break;
            }
            case "hw_api_getHeadImage": {
                Bitmap bm = HWPictures.headImage(p.get("hw_param_imageUrl"));
                SsjjFNParams data = kv();
                data.putObj("hw_param_imageData", bm);
                l.onCallback(bm == null ? FAIL : OK, bm == null ? "无此图片: " + p.get("hw_param_imageUrl") : "", data);
                break;
            }
            case "setCallbackHWCustomerServiceState":
                mServiceStateListener = l;
                break;
            case "hw_api_openCustomerServices": {
                // 打开即读完客服回复；每发出一个问题收到一条未读回复
                mUnreadReplies = 0;
                notifyServiceState();
                final EditText question = new EditText(a);
                question.setHint("输入问题");
                new AlertDialog.Builder(a).setTitle("客服").setMessage("区服 " + p.get("hw_param_serverId") + "，角色 " + p.get("hw_param_roleId"))
                        .setView(question)
                        .setPositiveButton("发送", (d, w) -> {
                            if (question.length() > 0) {
                                mUnreadReplies++;
                                notifyServiceState();
                            }
                        })
                        .setNegativeButton("关闭", null).show();
                break;
            }
            case "hw_api_storePraiseGuide": {
                // 评分大于 limitRate 才打开商店评价
                final int limit = p.get("hw_param_limitRate", 0);
                new AlertDialog.Builder(a).setTitle("给游戏评分").setCancelable(false)
                        .setItems(new String[]{"1星", "2星", "3星", "4星", "5星"}, (d, w) -> {
                            if (w + 1 > limit) openStore(a);
                            l.onCallback(w + 1 > limit ? OK : FAIL, "评分 " + (w + 1), kv());
                        }).show();
                break;
            }
            case "hw_api_storePraise":
                openStore(a);
                break;
            case "hw_api_socialShare":
                new AlertDialog.Builder(a).setTitle("分享到").setCancelable(false)
                        .setItems(new String[]{"Facebook", "Twitter", "LINE", "VK", "KakaoTalk"}, (d, w) -> l.onCallback(1, "", kv()))
                        .setNegativeButton("取消", (d, w) -> l.onCallback(-2, "用户取消", kv())).show();
                break;
            case "hw_api_fbShowShareDialog":
            case "hw_api_fbShowLikeDialog": {
                // 每个角色领一次奖励；失败时 msg 参数 "1" 已领取，"0" 未分享
                String role = p.get("hw_param_fb_roleId"), type = func.endsWith("ShareDialog") ? "fb_shared" : "fb_liked";
                if (TextUtils.isEmpty(role)) {
                    l.onCallback(FAIL, "无角色", kv("msg", "0"));
                } else if (sRewarded.add(type + role + "@" + p.get("hw_param_fb_serverId"))) {
                    l.onCallback(OK, "", kv("type_shared", type));
                } else {
                    l.onCallback(FAIL, "已领取奖励", kv("msg", "1"));
                }
                break;
            }
            case "hw_api_joinVKGroup": {
                boolean ok = !TextUtils.isEmpty(p.get("hw_param_vk_group_id")) && !TextUtils.isEmpty(p.get("hw_param_vk_group_link"));
                l.onCallback(ok ? OK : FAIL, ok ? "" : "群组为空", kv());
                break;
            }
            case "hw_api_showActivityFullBanner":
            case "hw_api_cafe_showCafePage":
                new AlertDialog.Builder(a).setTitle(func.contains("cafe") ? "Cafe" : "FullBanner")
                        .setMessage(FNInfo.getValue("channelFN")).setPositiveButton("关闭", null).show();
                break;
            case "hw_api_getFirebaseToken":
                l.onCallback(OK, "", kv("hw_param_firebaseToken", id("fcm")));
                break;
            case "hw_api_getSdkData":
                l.onCallback(1, "", kv("hw_param_osVersion", Build.VERSION.RELEASE, "hw_param_advertisingId", id("ad"),
                        "hw_param_afuid", id("af"), "hw_param_firebaseToken", id("fcm"), "hw_param_appInstanceId", id("app").replace("-", "")));
                break;
            case "hw_api_getAfUid":
                l.onCallback(1, "", kv("hw_param_afUid", id("af")));
                break;
            case "hw_api_setCustomerUserId":
                LogUtil.i("AppsFlyer customerUserId: " + p.get("hw_param_customerUserId"));
                break;
            case "hw_api_getPurchaseProductCurrencyCode": {
                // 商品ID末段是币种(如 gem60_jpy)则用它，否则用商店账号所在地区的币种
                String id = p.get("hw_param_product_id");
                if (TextUtils.isEmpty(id)) {
                    l.onCallback(-1, "商品ID为空", kv());
                    break;
                }
                String code;
                try {
                    code = Currency.getInstance(id.replaceAll(".*[._-]", "").toUpperCase(Locale.ROOT)).getCurrencyCode();
                } catch (IllegalArgumentException e) {
                    code = Currency.getInstance(Locale.getDefault()).getCurrencyCode();
                }
                l.onCallback(1, "", kv("hw_param_product_currency_code", code));
                break;
            }
            case "getCfgData": {
                SsjjFNParams cfg = kv();
                for (String k : new String[]{"fngid", "fnpid", "fnptag", "channelFN"}) cfg.put(k, FNInfo.getValue(k));
                l.onCallback(1, "", cfg);
                break;
            }
            default: // *_moments
                HWPages.share(a, func, p, l);
        }
    }

    // 登录、切换：1 带 uid 与 userName，取消 -2，失败 -1；退出框：退出 1，关闭 -2；绑定(换码)：成功 -1，其他 1
    private WelvarenDialogListener dialog(final String func, final SsjjFNListener l) {
        final boolean bind = "hw_api_bindTempAccount".equals(func), exit = "showExitDialog".equals(func);
        return new WelvarenDialogListener() {
            @Override
            public void onComplete(Bundle values) {
                String uid = values.getString("uid"), name = values.getString("user_name");
                if (bind) {
                    String ts = "" + System.currentTimeMillis() / 1000;
                    l.onCallback(OK, "", kv("hw_param_bind_username", name, "hw_param_bind_timestamp", ts,
                            "hw_param_bind_suid", uid, "hw_param_bind_suidSignStr", md5(uid + ts + FNConfigJP.appId)));
                } else if (exit) {
                    l.onCallback(1, "", kv());
                } else {
                    mUid = uid;
                    mUserName = name;
                    l.onCallback(1, "", kv("uid", uid, "userName", name));
                }
            }

            @Override
            public void onCancel() {
                l.onCallback(bind ? FAIL : -2, "取消", kv());
            }

            @Override
            public void onError(DialogError error) {
                l.onCallback(bind ? FAIL : -1, error.getMessage(), kv());
            }
        };
    }

    private static void logEvent(String name, SsjjFNParams p) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String k : p.keys()) values.put(k, p.get(k));
        Welvaren.getInstance().logEvent(name, values);
    }

    // 登录用户在账号服务器上的操作：成功 1，失败 -1 带服务器的说明
    private void account(final String path, final SsjjFNListener l, String... params) {
        HttpRequest.Builder b = new HttpRequest.Builder().method(HttpRequest.Method.POST).url(FNConfigJP.apiSite + path).addParam("uid", mUid);
        for (int i = 0; i + 1 < params.length; i += 2) b.addParam(params[i], params[i + 1]);
        HttpHelper.getInstance().enqueue(b.build(), new HttpCallback() {
            @Override
            public void onSuccess(HttpResponse response) {
                try {
                    JSONObject reply = new JSONObject(response.getBody());
                    boolean ok = "0".equals(reply.getString("code"));
                    if (ok && path.endsWith("cancel")) mUid = null;
                    l.onCallback(ok ? 1 : -1, ok ? "" : reply.optString("content"), kv());
                } catch (Exception e) {
                    l.onCallback(-1, "加载数据失败", kv());
                }
            }

            @Override
            public void onFailure(HttpError error) {
                l.onCallback(-1, error.getMessage(), kv());
            }
        });
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // 监听在启动时由 setCallbackHWCustomerServiceState 设好
    private void notifyServiceState() {
        mServiceStateListener.onCallback(1, "", kv("unreadMessageCount", "" + mUnreadReplies));
    }

    private static void openStore(Activity a) {
        a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + a.getPackageName())));
    }

    // 本机固定的各类 id
    private String id(String kind) {
        String androidId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes((kind + androidId + mActivity.getPackageName()).getBytes()).toString();
    }

    // 翻译服务：未给源语言时按文字识别；目标默认设备语言；同语言原样返回
    private static String translate(String text, SsjjFNParams p) {
        String source = p.get("hw_param_translate_source"), target = p.get("hw_param_translate_target");
        if (TextUtils.isEmpty(source)) {
            source = text.matches(".*[\\u3040-\\u30ff].*") ? "jp" : text.matches(".*[\\uac00-\\ud7af].*") ? "ko"
                    : text.matches(".*[\\u4e00-\\u9fff].*") ? "zh_cn" : text.matches(".*[\\u0400-\\u04ff].*") ? "ru" : "en";
        }
        if (TextUtils.isEmpty(target)) target = Locale.getDefault().getLanguage();
        return source.equals(target) ? text : "[" + source + "->" + target + "] " + text;
    }
}
