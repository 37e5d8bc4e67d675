/*
 * A process-wide singleton that turns function names into results. Plugins are built by reflection
 * from the asset config, either in init or, lazily, by the first invoke that has an activity; init
 * then gives each plugin the init parameters and starts the emulator probe. invoke answers a fixed
 * set of built-in names itself and sends any other name to the first plugin that claims it.
 * Results of login and switchUser are wrapped, so a successful login starts online-time reporting
 * for that uid. release stops the reporting, releases and drops the plugins, and resets both flags
 * so a later call loads them again.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.lanvelor.fn.common.realname.core.chenmi.task.ChenMiTask;
import com.lanvelor.fnsdk.core.util.ApkUtil;
import com.lanvelor.fnsdk.core.util.MnqInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * SDK 核心：读配置、按类名加载平台适配器与工具插件；基础功能自己回答，其余交给支持它的第一个插件
 */
public class SsjjFNSDK {

    /**
     * Config keys copied, in this order, into the getPlatformInfo result; a key that is not set
     * gives a null value.
     */
    private static final String[] PLATFORM_KEYS = {"fngid", "fnpid", "fnpidraw", "fnptag", "fnptagraw", "channelFN"};

    /**
     * Used when invoke gets a null listener, so later code can call onCallback without checking;
     * it ignores every result.
     */
    private static final SsjjFNListener NO_LISTENER = new SsjjFNListener() {
        @Override
        public void onCallback(int code, String msg, SsjjFNParams data) {
        }
    };

    private static final SsjjFNSDK sInstance = new SsjjFNSDK();

    /**
     * Order follows the config: the platform adapter first, then the tool adapters in array order.
     * findPlugin scans in this order, so the earliest plugin that supports a name wins.
     */
    final List<FNPluginAdapter> mPlugins = new ArrayList<>();
    private Activity mActivity;
    /**
     * Set only after a successful init and cleared by release; setCallbackInitState reads it.
     */
    private boolean mInitFinished;
    private boolean mPluginsLoaded;
    /**
     * Reporting task of the latest successful login; null before any login and after release.
     */
    private ChenMiTask mChenMiTask;

    public static SsjjFNSDK getInstance() {
        return sInstance;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void init(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
        mActivity = activity;
        // Loading runs inside the try, so a missing or malformed config, a listed class that is
        // not an FNPluginAdapter, or a plugin init that throws all end in code -1 and skip the
        // emulator probe and the init flag.
        try {
            loadPlugins(activity);
            // Set after loadPlugins so the init value overrides a string entry of the same name in
            // the config file; it defaults to "false" when absent.
            FNInfo.setValue("isTestServerFN", params.get("isTestServerFN", "false"));
            LogUtil.i("init " + params);
            for (FNPluginAdapter plugin : mPlugins) {
                plugin.init(activity, params);
            }
        } catch (Exception e) {
            LogUtil.e("初始化失败: " + e);
            listener.onCallback(-1, "初始化失败: " + e, new SsjjFNParams());
            return;
        }
        // MnqInfo.getMnqTag joins the thread started here, so this must run before device info or
        // an mnqTag is requested.
        MnqInfo.getInstance().init(activity);
        // Set before the callback, so a listener that calls setCallbackInitState from inside it
        // already gets the success reply.
        mInitFinished = true;
        listener.onCallback(1, "初始化成功", new SsjjFNParams());
    }

    // 页面在 init 之前就可能注册插件回调，所以插件在第一次调用时即加载，init 不重新加载
    private void loadPlugins(Context context) throws Exception {
        if (mPluginsLoaded) return;
        JSONObject cfg = FNInfo.load(context);
        // optString gives "" when platformAdapter is absent; Class.forName("") then throws
        // ClassNotFoundException and the adapter is skipped.
        loadPlugin(cfg.optString("platformAdapter"));
        // getJSONArray throws when toolAdapters is missing or not an array, which aborts the load.
        JSONArray tools = cfg.getJSONArray("toolAdapters");
        for (int i = 0; i < tools.length(); i++) {
            loadPlugin(tools.getString(i));
        }
        // Reached only after every entry was handled; any exception above leaves the flag false.
        mPluginsLoaded = true;
    }

    // 类不存在则跳过
    private void loadPlugin(String className) throws Exception {
        Class<?> cls;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            LogUtil.i("插件不存在，跳过: " + className);
            return;
        }
        // newInstance needs a public no-argument constructor. Its exceptions, and a
        // ClassCastException for a class that does not extend FNPluginAdapter, propagate to the
        // caller.
        mPlugins.add((FNPluginAdapter) cls.newInstance());
    }

    /**
     * True only when a plugin claims the name; built-in names such as getPlatformInfo give false
     * unless a plugin also claims them.
     */
    public boolean isSurportFunc(String func) {
        return findPlugin(func) != null;
    }

    /**
     * Before any plugins are loaded this always returns null.
     */
    private FNPluginAdapter findPlugin(String func) {
        for (FNPluginAdapter plugin : mPlugins) {
            if (plugin.isSupport(func)) return plugin;
        }
        return null;
    }

    public void invoke(Activity activity, String func, SsjjFNParams params, SsjjFNListener listener) {
        // A null activity falls back to the one from init, which is itself null before init.
        activity = activity == null ? mActivity : activity;
        params = params == null ? new SsjjFNParams() : params;
        listener = listener == null ? NO_LISTENER : listener;
        // With no activity here and none from init, loading waits for a later call. A load failure
        // is only logged, and the call goes on with whatever plugins were added.
        if (!mPluginsLoaded && activity != null) {
            try {
                loadPlugins(activity);
            } catch (Exception e) {
                LogUtil.e("插件加载失败: " + e);
            }
        }
        // Built-in names are matched first, so a plugin that claims one is never reached through
        // invoke. func must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (func) {
            case "getPlatformInfo":
                listener.onCallback(1, "", platformInfo());
                return;
            case "getDeviceInfo":
                listener.onCallback(1, "", deviceInfo(activity));
                return;
            case "getFNInfo":
                listener.onCallback(1, "", fnInfo(params));
                return;
            case "adaptCutout":
                adaptCutout(activity);
                listener.onCallback(1, "", new SsjjFNParams());
                return;
            case "setCallbackInitState": // 页面在 init 返回后才注册
                // Before init succeeds, no callback is made.
                if (mInitFinished) listener.onCallback(1, "初始化完成", new SsjjFNParams());
                return;
            case "release":
                release(listener);
                return;
        }
        FNPluginAdapter plugin = findPlugin(func);
        if (plugin != null) {
            // Only these two are wrapped; the wrapper passes every result on unchanged.
            if ("login".equals(func) || "switchUser".equals(func)) {
                listener = loginListener(listener);
            }
            plugin.invoke(activity, func, params, listener);
        } else if ("showExitDialog".equals(func)) {
            // 没有平台退出框：游戏用自己的
            listener.onCallback(2, "使用游戏自己的退出框", new SsjjFNParams());
        } else {
            // A name that is neither built in nor claimed by a plugin gets -1, with the name in
            // the message.
            listener.onCallback(-1, "not supported: " + func, new SsjjFNParams());
        }
    }

    // 登录成功后为该用户开始防沉迷在线时长上报
    private SsjjFNListener loginListener(final SsjjFNListener listener) {
        return new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                // A previous task is stopped first, so a second login never leaves two reporting
                // threads running.
                if (code == 1) {
                    if (mChenMiTask != null) mChenMiTask.stop();
                    // The uid comes from the plugin's result data, and gid and pid from FNInfo. A
                    // null uid or pid makes each report fail with -1 inside the task.
                    mChenMiTask = new ChenMiTask(FNInfo.getValue("realnameUrl"), data.get("uid"),
                            FNInfo.getFNGid(), FNInfo.getValue("fnpid"));
                    mChenMiTask.start();
                }
                // The caller's listener runs after the task has started, with the same code,
                // message and data.
                listener.onCallback(code, msg, data);
            }
        };
    }

    private void release(SsjjFNListener listener) {
        if (mChenMiTask != null) {
            mChenMiTask.stop();
            mChenMiTask = null;
        }
        // Each plugin is released before the list is cleared. Clearing the list and resetting the
        // flags lets the next init or invoke build new instances from the config.
        for (FNPluginAdapter plugin : mPlugins) {
            plugin.release();
        }
        mPlugins.clear();
        mPluginsLoaded = false;
        mInitFinished = false;
        listener.onCallback(1, "释放成功", new SsjjFNParams());
    }

    /**
     * 游戏登录校验后的数据，如 {"code":1,"content":{"uid","name","ext":{"fntoken"}}}，插件可从 FNInfo 读取
     */
    public void setOauthData(Activity activity, String loginJson) {
        try {
            // Only uid and fntoken are kept. Bad JSON or a missing content or ext object is logged
            // and ends the method, so {"content":{"uid":"7"}} still stores uid "7"; a missing uid
            // key stores "".
            JSONObject content = new JSONObject(loginJson).getJSONObject("content");
            FNInfo.setValue("uid", content.optString("uid"));
            FNInfo.setValue("fntoken", content.getJSONObject("ext").optString("fntoken"));
        } catch (Exception e) {
            LogUtil.e("setOauthData 数据有误: " + e);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Sent to every loaded plugin in list order; with no plugins loaded, nothing happens.
        for (FNPluginAdapter plugin : mPlugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    private SsjjFNParams platformInfo() {
        SsjjFNParams ret = new SsjjFNParams();
        for (String key : PLATFORM_KEYS) {
            ret.put(key, FNInfo.getValue(key));
        }
        return ret;
    }

    private SsjjFNParams deviceInfo(Context context) {
        SsjjFNParams ret = new SsjjFNParams();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A name-based (MD5) UUID of ANDROID_ID + manufacturer + model, so it stays the same
        // across calls on a device. A null ANDROID_ID is hashed as the text "null".
        ret.put("deviceId", UUID.nameUUIDFromBytes((androidId + Build.MANUFACTURER + Build.MODEL).getBytes()).toString());
        ret.put("deviceIdRaw", androidId);
        ret.put("deviceName", Build.MODEL);
        ret.put("deviceType", Build.DEVICE);
        ret.put("phoneBrand", Build.BRAND);
        ret.put("osVersion", Build.VERSION.RELEASE);
        ret.put("sdkVersion", String.valueOf(Build.VERSION.SDK_INT));
        NetworkInfo net = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives an empty name instead of null.
        ret.put("networkName", net == null ? "" : net.getTypeName());
        ret.put("operatorName", ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName());
        ret.put("packageName", context.getPackageName());
        try {
            ret.put("appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception is mapped to an empty version.
            ret.put("appVersion", "");
        }
        ret.put("appName", ApkUtil.getAppName(context));
        ret.put("oaid", ""); // 无 OAID 服务
        // May block for up to 1 second while the emulator probe finishes.
        ret.put("mnqTag", MnqInfo.getInstance().getMnqTag());
        return ret;
    }

    // 按传入的 key 返回蜂鸟信息
    private SsjjFNParams fnInfo(SsjjFNParams params) {
        SsjjFNParams ret = new SsjjFNParams();
        // Only the key names of params are used, not their values. mnqTag is computed, other keys
        // are read from FNInfo, and unknown keys map to "": keys fngid and foo, with fngid set to
        // "12", give {fngid:"12", foo:""}.
        for (String key : params.keys()) {
            String value = "mnqTag".equals(key) ? MnqInfo.getInstance().getMnqTag() : FNInfo.getValue(key);
            ret.put(key, value == null ? "" : value);
        }
        return ret;
    }

    // 刘海屏：内容延伸到刘海区域
    private void adaptCutout(Activity activity) {
        // The cutout mode exists from API 28 (P); on older versions this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // The changed attributes are written back through setAttributes, which applies them to
            // the window.
            activity.getWindow().setAttributes(attrs);
        }
    }
}
