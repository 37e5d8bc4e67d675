// Stand-in for the FN QR-scan plug-in (fnscan) and the camera scanner behind it: a small dialog where the
// scanned text is typed; "扫描" answers 1 with it (-1 when nothing was read), "取消" answers -2.
package com.lanvelor.fnsdk.tool.fnscan;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.lanvelor.fnsdk.core.FNPluginAdapter;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;

public class FNToolAdapter extends FNPluginAdapter {

    @Override
    public boolean isSupport(String func) {
        return "openQRScan".equals(func);
    }

    @Override
    public void invoke(Activity activity, String func, SsjjFNParams params, final SsjjFNListener listener) {
        final SsjjFNParams data = new SsjjFNParams();
        new Handler(Looper.getMainLooper()).post(() -> {
            final EditText input = new EditText(activity);
            input.setHint("二维码内容");
            new AlertDialog.Builder(activity).setTitle("扫码").setView(input).setCancelable(false)
                    .setPositiveButton("扫描", (dialog, which) -> {
                        String result = input.getText().toString();
                        data.put("result", result);
                        listener.onCallback(result.isEmpty() ? -1 : 1, result.isEmpty() ? "未识别到二维码" : "扫码成功", data);
                    })
                    .setNegativeButton("取消", (dialog, which) -> listener.onCallback(-2, "扫码取消", data))
                    .show();
        });
    }
}
