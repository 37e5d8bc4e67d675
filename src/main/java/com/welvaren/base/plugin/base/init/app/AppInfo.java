package com.welvaren.base.plugin.base.init.app;

import android.content.Context;

import com.welvaren.utils.Ut;
import com.welvaren.utils.http.core.model.HttpRequest;

import java.util.Map;
import java.util.UUID;

/**
 * Params every account server request carries.
 */
public class AppInfo {

    /**
     * Adds app_id and time (unix seconds; the server answers "expired" when it is far off), and device_id
     * when deviceId is not empty, to the body.
     */
    public void addCommonParams(HttpRequest request, String deviceId, boolean inUrl) {
        Map<String, String> params = request.getParams();
        params.put("app_id", AppConfig.getInstance().getAppId());
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        if (!Ut.isStringEmpty(deviceId)) {
            params.put("device_id", deviceId);
        }
    }

    /**
     * A random id made on first use and kept, so the device keeps its temp account.
     */
    public String getDeviceId(Context context) {
        String id = Ut.getStringParam(context, "welvaren_device", "device_id", "");
        if (Ut.isStringEmpty(id)) {
            id = UUID.randomUUID().toString();
            Ut.setStringParam(context, "welvaren_device", "device_id", id);
        }
        return id;
    }
}
