// Stand-in for the FN voice plug-in (voice) and the voice server behind it: an upload by a logged-in user
// (SsjjFNSDK.setOauthData) keeps a copy of the file under a new vcode in the app's files dir; a download
// copies the file of a known vcode to savePath.
package com.lanvelor.fnsdk.tool.voice;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.FNPluginAdapter;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

public class FNToolAdapter extends FNPluginAdapter {

    @Override
    public boolean isSupport(String func) {
        return "uploadVoice".equals(func) || "downloadVoice".equals(func);
    }

    @Override
    public void invoke(Activity activity, String func, SsjjFNParams params, final SsjjFNListener listener) {
        File store = new File(activity.getFilesDir(), "voice_server");
        SsjjFNParams data = new SsjjFNParams();
        int code = 0;
        String msg;
        try {
            if ("uploadVoice".equals(func)) {
                if (TextUtils.isEmpty(FNInfo.getValue("fntoken"))) throw new Exception("未登录");
                File src = new File(params.get("voicePath"));
                if (!src.isFile()) throw new Exception("文件不存在：" + src);
                String vcode = UUID.randomUUID().toString().replace("-", "");
                store.mkdirs();
                Files.copy(src.toPath(), new File(store, vcode).toPath());
                data.put("vcode", vcode);
                msg = "上传成功";
            } else {
                String vcode = params.get("vcode");
                if (TextUtils.isEmpty(vcode)) throw new Exception("vcode 不存在");
                File src = new File(store, vcode);
                if (!src.isFile()) throw new Exception("vcode 不存在：" + vcode);
                File dst = new File(params.get("savePath"));
                dst.getAbsoluteFile().getParentFile().mkdirs();
                Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
                data.put("vcode", vcode);
                data.put("savePath", dst.getPath());
                data.put("url", Uri.fromFile(src).toString());
                msg = "下载成功";
            }
        } catch (Exception e) {
            code = 1;
            msg = e.getMessage();
        }
        final int c = code;
        final String m = msg;
        new Handler(Looper.getMainLooper()).post(() -> listener.onCallback(c, m, data));
    }
}
