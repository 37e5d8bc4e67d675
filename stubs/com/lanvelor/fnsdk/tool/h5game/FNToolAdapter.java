// Stand-in for the FN H5 mini-game plug-in (h5game) and the game-centre service behind it: a game opens in
// a WebView dialog (full screen or not); the game centre is a local page listing the games opened so far;
// closing either answers state 0, a game without url state -1; release closes it and clears the WebView cache.
package com.lanvelor.fnsdk.tool.h5game;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.FNPluginAdapter;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class FNToolAdapter extends FNPluginAdapter {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Dialog mDialog;

    @Override
    public boolean isSupport(String func) {
        return Arrays.asList("checkShowH5GameCenter", "showH5GameCenter", "showH5Game", "releaseH5Game").contains(func);
    }

    @Override
    public void invoke(final Activity activity, final String func, final SsjjFNParams params, final SsjjFNListener listener) {
        mHandler.post(() -> {
            SharedPreferences sp = activity.getSharedPreferences("fn_h5game", Activity.MODE_PRIVATE);
            Set<String> games = new LinkedHashSet<>(sp.getStringSet("games", new LinkedHashSet<String>()));
            boolean full = params.get("isFullScreen", true);
            if ("checkShowH5GameCenter".equals(func)) {
                back(listener, 1, games.isEmpty() ? -1 : 0);
            } else if ("showH5GameCenter".equals(func)) {
                StringBuilder html = new StringBuilder("<h3>小游戏中心</h3>");
                for (String game : games) {
                    html.append("<p><a href=\"").append(Html.escapeHtml(game)).append("\">").append(Html.escapeHtml(game)).append("</a></p>");
                }
                show(activity, full, null, html.toString(), listener);
            } else if ("showH5Game".equals(func)) {
                String url = params.get("url");
                if (TextUtils.isEmpty(url)) {
                    back(listener, -1, -1);
                    return;
                }
                if (params.get("isNeeCommonParam", false)) {
                    Uri.Builder b = Uri.parse(url).buildUpon();
                    for (String key : new String[]{"fngid", "fnptag", "uid"}) {
                        if (!TextUtils.isEmpty(FNInfo.getValue(key))) b.appendQueryParameter(key, FNInfo.getValue(key));
                    }
                    url = b.build().toString();
                }
                games.add(url);
                sp.edit().putStringSet("games", games).apply();
                show(activity, full, url, null, listener);
            } else {
                if (mDialog != null) mDialog.dismiss();
                WebView web = new WebView(activity);
                web.clearCache(true);
                web.destroy();
            }
        });
    }

    private void show(Activity activity, boolean full, String url, String html, final SsjjFNListener listener) {
        if (mDialog != null) mDialog.dismiss();
        final WebView web = new WebView(activity);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.setWebViewClient(new WebViewClient());
        if (url != null) {
            web.loadUrl(url);
        } else {
            web.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
        final Dialog dialog = new Dialog(activity, full ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Dialog);
        dialog.setContentView(web, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setOnDismissListener(d -> {
            web.destroy();
            if (mDialog == dialog) mDialog = null;
            back(listener, 1, 0);
        });
        mDialog = dialog;
        dialog.show();
        if (!full) {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            dialog.getWindow().setLayout(dm.widthPixels * 4 / 5, dm.heightPixels * 4 / 5);
        }
    }

    private void back(SsjjFNListener listener, int code, int state) {
        SsjjFNParams data = new SsjjFNParams();
        data.put("state", "" + state);
        listener.onCallback(code, state == 0 ? "" : "无可显示的小游戏", data);
    }
}
