// Part of the FNAdapterHW stand-in: the screens of the third-party services (SDK web page, mini-game host,
// social network share sheets, captcha).
package com.lanvelor.fnsdk.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.share.FNShareItem;

import org.json.JSONObject;

import java.io.File;
import java.util.Random;

class HWPages {
    // 小游戏平台上的游戏：id -> 名称与关卡数
    static final String HF_GAMES = "{\"1\":{\"name\":\"2048\",\"chapters\":20},\"2\":{\"name\":\"Sudoku\",\"chapters\":50}}";

    static SsjjFNParams kv(String... kv) {
        SsjjFNParams p = new SsjjFNParams();
        for (int i = 0; i + 1 < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p;
    }

    // 网页：关闭 101；页面经 JS 接口 hwsdk.callback(result) 回调 102
    static void webview(Activity a, String url, String title, final SsjjFNListener l) {
        final Dialog dialog = new Dialog(a, android.R.style.Theme_NoTitleBar_Fullscreen);
        final WebView web = new WebView(a);
        final Handler main = new Handler(Looper.getMainLooper());
        web.getSettings().setJavaScriptEnabled(true);
        web.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void callback(final String result) {
                main.post(() -> l.onCallback(102, "", kv("hw_param_source_url", web.getUrl(), "hw_param_webview_callback", result)));
            }
        }, "hwsdk");
        LinearLayout layout = new LinearLayout(a);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView tv = new TextView(a);
        tv.setText(title);
        Button close = new Button(a);
        close.setText("关闭");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(tv);
        layout.addView(close);
        layout.addView(web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> l.onCallback(101, "webview关闭", kv("hw_param_source_url", web.getUrl())));
        web.loadUrl(url);
        dialog.show();
    }

    // 小游戏：退出时 109，带本局信息
    static void hfGame(Activity a, SsjjFNParams p, final SsjjFNListener l) throws Exception {
        final String id = p.get("hw_param_hFGameId"), mode = p.get("hw_param_hFGameMode");
        final int chapter = p.get("hw_param_hFGameChapter", 0);
        JSONObject game = new JSONObject(HF_GAMES).optJSONObject(id);
        if (game == null || chapter < 1 || chapter > game.getInt("chapters")) {
            l.onCallback(-1, game == null ? "小游戏不存在: " + id : "关卡有误: " + p.get("hw_param_hFGameChapter"), kv());
            return;
        }
        final long start = System.currentTimeMillis();
        new AlertDialog.Builder(a).setTitle(game.getString("name")).setMessage("模式 " + mode + "，第 " + chapter + " 关")
                .setCancelable(false)
                .setPositiveButton("退出小游戏", (d, w) -> l.onCallback(109, "", kv("hw_param_hFGameExitInfo",
                        kv("gameId", id, "mode", mode, "chapter", "" + chapter,
                                "playTime", "" + (System.currentTimeMillis() - start)).toString())))
                .show();
    }

    // 分享：内容不全 -1；发布 1，取消 -2
    static void share(Activity a, String target, SsjjFNParams p, final SsjjFNListener l) {
        FNShareItem item = (FNShareItem) p.getObj("shareItem");
        String path = item.imagePath == null ? "" : item.imagePath, error = null;
        if ((item.type.startsWith("image") || !path.isEmpty()) && !HWPictures.devicePath(path).isFile()) {
            error = "图片不存在: " + path;
        } else if (item.type.matches("link|kakao") && TextUtils.isEmpty(item.link)) {
            error = "链接为空";
        } else if (item.type.matches("text|imageWithText") && TextUtils.isEmpty(item.text)) {
            error = "文本为空";
        }
        if (error != null) {
            l.onCallback(-1, error, kv());
            return;
        }
        String image = item.imagePath;
        if (item.compress && !path.isEmpty()) { // kakao 压缩：同上传头像，存为 JPEG 再分享
            File small = new File(a.getCacheDir(), "share_" + System.currentTimeMillis() + ".jpg");
            if (HWPictures.save(HWPictures.decode(path), small, 70)) image = small.getPath();
        }
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{item.title, item.desc, item.text, item.link, item.buttonText, item.buttonLink, image}) {
            if (!TextUtils.isEmpty(s)) sb.append(s).append('\n');
        }
        // Publishing here only shows the collected text and answers 1; nothing is posted to any
        // social network, unlike a real share sheet, which sends the content to the service.
        new AlertDialog.Builder(a).setTitle("分享到 " + target.replace("_moments", "")).setMessage(sb.toString().trim())
                .setCancelable(false)
                .setPositiveButton("发布", (d, w) -> l.onCallback(1, "", kv()))
                .setNegativeButton("取消", (d, w) -> l.onCallback(-2, "", kv()))
                .show();
    }

    // 验证码：输入与显示的一致为 1
    static void captcha(Activity a, final SsjjFNListener l) {
        final String code = String.format("%04d", new Random().nextInt(10000));
        final EditText input = new EditText(a);
        input.setHint("输入验证码");
        new AlertDialog.Builder(a).setTitle("验证码").setMessage(code).setView(input).setCancelable(false)
                .setPositiveButton("确定", (d, w) -> {
                    boolean ok = code.equals(input.getText().toString().trim());
                    l.onCallback(ok ? 1 : -1, ok ? "验证成功" : "验证码错误", kv());
                })
                .show();
    }
}
