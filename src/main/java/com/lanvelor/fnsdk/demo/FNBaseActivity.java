/*
 * Hosts the SDK demo screen. It builds a fullscreen layout with a test-button area and a
 * timestamped trace list, starts the SDK, and forwards lifecycle and system callbacks to it.
 * trace() logs a message, then on the UI thread appends it to a raw list and to the display list
 * that the adapter renders. Clearing empties only the display list, while listeners registered in
 * TraceChangeHolder always receive the raw list. Exit goes through the SDK's exit flow and its
 * release call before the process is killed.
 */
package com.lanvelor.fnsdk.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.util.ApkUtil;
import com.lanvelor.fnsdk.demo.test.AllTest;
import com.lanvelor.fnsdk.demo.ui.AbsGroup;
import com.lanvelor.fnsdk.demo.util.TextUtil;
import com.lanvelor.fnsdk.demo.util.UiUtil;
import com.lanvelor.fnsdk.lib.sdk.FNBack;
import com.lanvelor.fnsdk.lib.sdk.FNParam;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FNBaseActivity extends Activity {

    /**
     * Set both in the constructor and in onCreate, so it refers to the most recently created
     * instance of this activity.
     */
    public static FNBaseActivity instance;

    private TextView mTvTitle;
    private TextView mTvClear;

    private ListView mLvTrace;

    private LinearLayout mLayoutCustom;

    /**
     * Keeps every trace ever added: clearTrace never touches it, and getTraceList and the change
     * listeners see this list.
     */
    private final List<TraceItem> mTraceListRaw = new ArrayList<>();// 原数据列表
    /**
     * Holds only what the list view shows. clearTrace empties it, and the adapter and the
     * long-press handler index into it by row position.
     */
    private final List<TraceItem> mTraceListDisplay = new ArrayList<>();// 展示的数据列表

    /**
     * The logger handed to AllTest.loadUI, which routes the test UI's log, trace, toast and alert
     * calls to this activity's methods.
     */
    private AbsGroup.TestLogger mLogger = new AbsGroup.TestLogger() {
        @Override
        public void log(String msg) {
            FNBaseActivity.this.log(msg);
        }

        @Override
        public void trace(String msg) {
            FNBaseActivity.this.trace(msg);
        }

        @Override
        public void toast(String msg) {
            FNBaseActivity.this.toast(msg);
        }

        @Override
        public void alert(String title, String msg, AbsGroup.OnAlertClickListener listener) {
            FNBaseActivity.this.alert(title, msg, listener);
        }
    };

    /**
     * Renders mTraceListDisplay. A single Date instance is reused for every row by resetting its
     * time before formatting.
     */
    private BaseAdapter mTraceAdapter = new BaseAdapter() {

        private Date mDate = new Date();

        // Line cap for a collapsed row. TraceItem.isExpanded defaults to true, so rows show all
        // their lines unless an item is set to collapsed.
        private int DEFAULT_SHOW_LINE = 4;

        @Override
        public int getCount() {
            return mTraceListDisplay == null ? 0 : mTraceListDisplay.size();
        }

        @Override
        public Object getItem(int position) {
            return mTraceListDisplay == null ? null : mTraceListDisplay.get(position);

        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses the recycled row view when the list supplies one, and inflates a new row only
            // otherwise.
            if (convertView == null) {
                convertView = LayoutInflater.from(FNBaseActivity.this).inflate(R.layout.fnsdk_demo_trace_list_item, null);
            }
            TextView tvMsg = convertView.findViewById(R.id.fn_trace_tv_msg);
            TextView tvExpand = convertView.findViewById(R.id.fn_trace_tv_expand);

            // Alternating row shading: odd positions get the darker grey, so rows 0, 1, 2, 3 are
            // light, dark, light, dark. The expand label gets the same colour so it matches its
            // row.
            int bg = position % 2 == 1 ? 0xFFE7E7E7 : 0xFFF0F0F0;
            convertView.setBackgroundColor(bg);

            tvExpand.setBackgroundColor(bg);

            TraceItem item = mTraceListDisplay.get(position);
            mDate.setTime(item.ts);

            tvMsg.setMaxLines(item.isExpanded ? Integer.MAX_VALUE : DEFAULT_SHOW_LINE);

            // Each row reads as timestamp then message, for example "[14:05:09.123] onCreate".
            tvMsg.setText(mDateFormat.format(mDate) + " " + item.msg);
            return convertView;
        }
    };

    /**
     * Row prefix pattern of hours, minutes, seconds and milliseconds in brackets, formatted from
     * TraceItem.ts in the device's default time zone.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("[HH:mm:ss.SSS]");

    public FNBaseActivity() {
        super();
        FNBaseActivity.instance = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android throws if window features are requested after content is set, so the fullscreen
        // setup must come before setContentView.
        setFullscreen();

        setContentView(R.layout.fnsdk_demo_activity_main_v2);
        FNBaseActivity.instance = this;

        mTraceListRaw.clear();
        mTraceListDisplay.clear();

        // initView must run before any trace call. onCreate runs on the UI thread, so the
        // runOnUiThread in trace executes at once and uses mLvTrace, and loadTestUI needs
        // mLayoutCustom.
        this.initView();
        // 默认布局判断
        updateMsgOrientation();
        this.loadTestUI();
        this.trace("蜂鸟版本: " + FNSDK.VERSION);

        // Reads the platform version from the manifest meta-data. A missing key or missing
        // meta-data yields null, and then no line is traced.
        String fnPlatVer = this.getMetaData("com.lanvelor.fnsdk.PLAT_VER");
        if (!this.isEmpty(fnPlatVer)) {
            this.trace("平台SDK版本: " + fnPlatVer);
        }
        this.trace("onCreate");

        // The SDK is started only after the trace list exists, so its callbacks can trace into it.
        // initTitle reads FNInfo after the init call has been made.
        this.initFNSDK();
        this.initTitle();
    }

    // 全屏设置
    private void setFullscreen() {
        // Lets content extend into the display cutout and hides the status and navigation bars in
        // sticky immersive mode; these APIs exist only from Android P on. Errors are printed and
        // ignored so startup continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Window clgWindow = this.getWindow();
                WindowManager.LayoutParams clgAttr = clgWindow.getAttributes();

                clgAttr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                clgWindow.setAttributes(clgAttr);

                View clgDecorView = getWindow().getDecorView();

                clgDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Removes the title bar; like every feature request it has to precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Window clgWindow = this.getWindow();
                WindowManager.LayoutParams clgAttr = clgWindow.getAttributes();

                clgAttr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                clgWindow.setAttributes(clgAttr);

                View clgDecorView = getWindow().getDecorView();

                clgDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void initView() {
        mLayoutCustom = findViewById(R.id.fn_layout_custom);
        mTvTitle = findViewById(R.id.fn_title);
        mTvClear = findViewById(R.id.fn_btn_clear);
        // The clear button empties the visible list only; the raw list keeps its entries.
        mTvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTrace();
            }
        });

        mLvTrace = findViewById(R.id.fn_list);
        mLvTrace.setAdapter(mTraceAdapter);
        mLvTrace.setDividerHeight(0);

        // 日志长按注册 复制到剪贴板
        mLvTrace.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                TraceItem item = mTraceListDisplay.get(position);
                TextUtil.copyToClipboard(FNBaseActivity.this, item.msg);
                FNBaseActivity.this.toast("已拷贝到剪贴板");
                return true;
            }
        });

        // 日志点击注册
        mLvTrace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                return;
            }
        });
    }

    private void loadTestUI() {
        AllTest.getInstance().loadUI(this, mLayoutCustom, mLogger);
    }

    /**
     * Lays out the test area and the trace panel side by side in landscape and stacked in
     * portrait, and shows only the divider line that fits the orientation. Runs from onCreate and
     * again from onConfigurationChanged.
     */
    private void updateMsgOrientation() {
        boolean isLandscape = UiUtil.isLandscape(this);
        LinearLayout layoutAll = findViewById(R.id.fn_layout_all);
        layoutAll.setOrientation(isLandscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);

        findViewById(R.id.fn_line_for_horizontal).setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        findViewById(R.id.fn_line_for_vertical).setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        FrameLayout msgLayout = findViewById(R.id.fn_layout_trace);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) msgLayout.getLayoutParams();
        // The trace panel's layout weight is 5 in landscape and 6 in portrait.
        lp.weight = isLandscape ? 5 : 6;
        // The weight is applied, but the panel is set to GONE right after, so after every call the
        // trace panel is hidden and takes no space.
        msgLayout.setLayoutParams(lp);

        // 消息栏隐藏
        msgLayout.setVisibility(View.GONE);
    }

    /**
     * Builds a title like "AppName - gid(tag), ptag" from the app name and FNInfo values; without
     * a tag it reads "AppName - gid, ptag".
     */
    private void initTitle() {
        String fngtag = FNInfo.getValue("fngtag");
        if (!isEmpty(fngtag)) {
            // The tag gets parentheses only when it is non-empty. A null tag adds nothing.
            fngtag = "(" + fngtag + ")";
        }
        String title = ApkUtil.getAppName(FNBaseActivity.this) + " - " + FNInfo.getFNGid()
                + (fngtag == null ? "" : fngtag)
                + ", " + FNInfo.getFNPTag();
        mTvTitle.setText(title);
    }

    /**
     * Returns this app's manifest meta-data string for key, or null when the key is absent or any
     * lookup step throws. A manifest with no meta-data makes metaData null, which also lands in
     * the catch.
     */
    private String getMetaData(String key) {
        String ret = null;
        try {
            PackageManager packageManager = getPackageManager();
            ApplicationInfo applicationInfo = packageManager
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);

            ret = applicationInfo.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Order matters here: the saved test-server flag is read first, the test server is switched on
     * by reflection before FNSDK.init, and the init parameters carry the same flag plus this
     * activity.
     */
    private void initFNSDK() {
        // 读取已保存的测试服设置
        boolean isFNTester = GlobalEnv.get("isFNTestServer", false);
        if (isFNTester) {
            toast("注意：当前使用 蜂鸟测试服！");
            trace("注意：当前使用 蜂鸟测试服！");

            trace("注意：当前使用 蜂鸟测试服！");
            trace("注意：当前使用 蜂鸟测试服！");
        }

        if (isFNTester) {
            this.setFNServerTest();
        }

        FNParam param = new FNParam();
        // The flag is passed as the string "true" only when set; otherwise the key is left out.
        if (isFNTester) {
            param.put("isTestServerFN", "true");
        }
        param.putObj("activity", this);

        // On init result 1 the demo queries platform and device info, asks the SDK to adapt to the
        // cutout and reads FN info; any other code is logged as a failure.
        FNSDK.init(param, new FNBack() {
            @Override
            public void onBack(int errorCode, String ac, FNParam result) {
                if (errorCode == 1) {
                    log("初始化成功");
                    FNSDK.invoke("getPlatformInfo", new FNParam(), new FNBack() {
                        @Override
                        public void onBack(int errorCode, String ac, FNParam result) {
                            String fngid = result.get("fngid");
                            String fnpid = result.get("fnpid");
                            String fnpidraw = result.get("fnpidraw");
                            String fnptag = result.get("fnptag");
                            String fnptagraw = result.get("fnptagraw");
                            String channelFN = result.get("channelFN");
                            log("获取到的平台信息：" + result.toJson());
                        }
                    });

                    FNSDK.invoke("getDeviceInfo", new FNParam(), new FNBack() {
                        @Override
                        public void onBack(int errorCode, String ac, FNParam result) {
                            String deviceId = result.get("deviceId");
                            String deviceName = result.get("deviceName");
                            String deviceType = result.get("deviceType");
                            String networkName = result.get("networkName");
                            String operatorName = result.get("operatorName");
                            String appVersion = result.get("appVersion");
                            String sdkVersion = result.get("sdkVersion");
                            String osVersion = result.get("osVersion");
                            String packageName = result.get("packageName");
                            String oaid = result.get("oaid");
                            String deviceIdRaw = result.get("deviceIdRaw");
                            String mnqTag = result.get("mnqTag");
                            String appName = result.get("appName");
                            String phoneBrand = result.get("phoneBrand");
                            log("获取到的设备信息：" + result.toJson());
                        }
                    });
                    // Called with a null param and a null callback, so no result comes back here.
                    FNSDK.invoke("adaptCutout",null,null);
                    // Puts the keys mnqTag and keyx with empty values; the callback reads the same
                    // two keys from the returned param.
                    FNParam par = new FNParam();
                    par.put("mnqTag", "");
                    par.put("keyx", "");

                    FNSDK.invoke("getFNInfo", par, new FNBack() {
                        @Override
                        public void onBack(int code, String msg, FNParam fnParam) {
                            String mnqTag = fnParam.get("mnqTag");
                            String keyx = fnParam.get("keyx");
                        }
                    });
                } else {
                    log("初始化失败");
                }
            }
        });

        // These registrations run right after init is called, not inside its callback, so they are
        // made whatever the init result.
        this.test_setCallbackInitState();
        this.setCallbackHWCustomerServiceState();
    }

    /**
     * Registration is skipped when the SDK reports no support. On result 1 the unread count is
     * read with 0 as the default for a missing key, logged, and toasted through runOnUiThread,
     * since the callback thread is not fixed here.
     */
    private void setCallbackHWCustomerServiceState() {
        if (!FNSDK.isSupport("setCallbackHWCustomerServiceState")) {
            return;
        }

        FNSDK.invoke("setCallbackHWCustomerServiceState", new FNParam(), new FNBack() {
            @Override
            public void onBack(int errorCode, String ac, FNParam resultPar) {
                if (1 == errorCode) {
                    final int count = resultPar.get("unreadMessageCount", Integer.valueOf(0)).intValue();
                    //　客服未读消息状态
                    Log.i("???", resultPar.toJson().toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(FNBaseActivity.this, "未读消息条数："+ count, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Calls the no-argument setFNSerTest of com.lanvelor.fnsdk.lang.SsjjFNLang by reflection.
     * invoke gets null as its target, which works only for a static method. If the class or method
     * is absent, the error is printed and startup continues.
     */
    private void setFNServerTest(){
        try {
            Class clazz = Class.forName("com.lanvelor.fnsdk.lang.SsjjFNLang");
            Method method = clazz.getMethod("setFNSerTest");
            method.invoke(null);
            return;
        } catch (Throwable th) {
            th.printStackTrace();
            return;
        }
    }

    /**
     * Registers for the SDK's init state and forwards every reported state to AllTest, so the test
     * UI learns when initialization finishes.
     */
    public void test_setCallbackInitState() {
        FNParam param = new FNParam();
        FNSDK.invoke("setCallbackInitState", param, new FNBack() {
            @Override
            public void onBack(int errorCode, String msg, FNParam result) {
                AllTest.getInstance().notifyFNInitFinish(errorCode, msg, result);
            }
        });
    }

    // log
    public void log(String msg) {
        // Prefixes every line, not just the first: "a\nb" is logged as "fnsdk: [fndemo]: a" and
        // "fnsdk: [fndemo]: b" on separate lines. A null message logs the text "null".
        Log.i("fnsdk", "fnsdk: [fndemo]: " + (msg == null ? "null" : msg.replace("\n", "\nfnsdk: [fndemo]: ")));
    }

    public void toast(final String msg) {
        // The Thread serves only as a Runnable: runOnUiThread calls its run() and no new thread is
        // started, so callers on any thread can toast.
        this.runOnUiThread(new Thread() {
            @Override
            public void run() {
                Toast.makeText(FNBaseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void alert(final String title, final String msg, final AbsGroup.OnAlertClickListener listener) {
        this.runOnUiThread(new Thread() {
            @Override
            public void run() {
                // A null title or message shows as empty text. The listener, if any, runs after
                // the OK button has dismissed the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(FNBaseActivity.this);
                builder.setMessage(msg == null ? "" : msg)
                        .setTitle(title == null ? "" : title)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (listener != null) {
                                    listener.onClick();
                                }
                            }
                        }).show();
            }
        });
    }

    /**
     * Called on the UI thread after each trace, with the full raw list and the item just added.
     */
    public static interface OnTraceChangeListener {
        public void onTraceChange(List<TraceItem> traceList, TraceItem lastTrace);
    }

    /**
     * One trace entry. ts is in epoch milliseconds from new Date(), and the adapter formats it.
     */
    public static class TraceItem {
        // 原日志
        public long ts;// 本地时间
        public String msg;// 日志内容

        // 关联信息
        public boolean isExpanded = true;
    }

    /**
     * Returns the live raw list, not a copy; trace changes it on the UI thread.
     */
    public List<TraceItem> getTraceList() {
        return mTraceListRaw;
    }

    // trace
    public void trace(String msg) {
        // The item is appended to both lists on the UI thread, with the list refresh, scroll and
        // listener notification, so the lists change only where the ListView reads them.
        log(msg);
        // The timestamp is taken on the caller's thread before the post, so it records when trace
        // was called rather than when the row is added.
        TraceItem item = new TraceItem();
        item.msg = msg;
        item.ts = new Date().getTime();

        this.runOnUiThread(new Thread() {
            @Override
            public void run() {
                mTraceListRaw.add(item);
                mTraceListDisplay.add(item);
                mTraceAdapter.notifyDataSetChanged();
                mLvTrace.setSelection(mTraceListDisplay.size());
                // 通知监听器
                for (OnTraceChangeListener changeListener : TraceChangeHolder.getInstance().changeList) {
                    changeListener.onTraceChange(mTraceListRaw, item);
                }
            }
        });
    }

    // 清屏
    public void clearTrace() {
        // Only the display list is cleared; the raw list and the listeners keep the history. The
        // trace that follows adds a single marker entry, so the screen shows one line after
        // clearing.
        this.mTraceListDisplay.clear();
        mTraceAdapter.notifyDataSetChanged();
        trace("已清屏");
    }

    // private methods
    private boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Process-wide registry of trace listeners, created eagerly. add ignores null and any listener
     * already present by equals, so each listener is notified once per trace; remove ignores null.
     */
    public static class TraceChangeHolder {
        private static TraceChangeHolder mInstance = new TraceChangeHolder();
        private final List<OnTraceChangeListener> changeList = new ArrayList<>();

        public static TraceChangeHolder getInstance() {
            return mInstance;
        }

        public void add(OnTraceChangeListener listener) {
            if (listener != null && !changeList.contains(listener)) {
                changeList.add(listener);
            }
        }

        public void remove(OnTraceChangeListener listener) {
            if (listener != null) {
                changeList.remove(listener);
            }
        }

        public void clear() {
            changeList.clear();
        }
    }

    /**
     * From here to onDestroy, each callback calls the superclass first and then the matching FNSDK
     * method, so the SDK sees the same events as the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FNSDK.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FNSDK.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    protected void onStart() {
        super.onStart();
        FNSDK.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        FNSDK.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FNSDK.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        FNSDK.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        FNSDK.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FNSDK.onDestroy();
    }

    /**
     * Optional callbacks are forwarded only when FNSDK.isSupport accepts the name, with their
     * arguments packed into an FNParam under fixed keys.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (FNSDK.isSupport("onRequestPermissionsResult")) {
            FNParam param = new FNParam();
            param.putObj("requestCode", requestCode);
            param.putObj("permissions", permissions);
            param.putObj("grantResults", grantResults);
            FNSDK.invoke("onRequestPermissionsResult", param);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (FNSDK.isSupport("onSaveInstanceState")) {
            FNParam param = new FNParam();
            param.putObj("bundle", outState);
            FNSDK.invoke("onSaveInstanceState", param);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (FNSDK.isSupport("onRestoreInstanceState")) {
            FNParam param = new FNParam();
            param.putObj("bundle", savedInstanceState);
            FNSDK.invoke("onRestoreInstanceState", param);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 默认更新布局
        updateMsgOrientation();

        // Runs after updateMsgOrientation has rearranged the layout for the new orientation.
        if (FNSDK.isSupport("onConfigurationChanged")) {
            FNParam param = new FNParam();
            param.putObj("configuration", newConfig);
            FNSDK.invoke("onConfigurationChanged", param);
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (FNSDK.isSupport("onAttachedToWindow")) {
            FNSDK.invoke("onAttachedToWindow");
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (FNSDK.isSupport("onWindowFocusChanged")) {
            FNParam param = new FNParam();
            param.putObj("hasFocus", hasFocus);
            FNSDK.invoke("onWindowFocusChanged", param);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back never finishes the activity by itself. After
        // notifying a supporting SDK, it always starts the SDK exit flow.
        if (FNSDK.isSupport("onBackPressed")) {
            FNSDK.invoke("onBackPressed");
        }
        showExitDialog();
    }

    private void showExitDialog() {
        FNSDK.invoke("showExitDialog", new FNParam(), new FNBack() {
            @Override
            public void onBack(int errorCode, String ac, FNParam result) {
                // Result 1 exits at once, 2 shows the demo's own confirm dialog, and -2 or any
                // other code leaves the game running.
                switch (errorCode) {
                    case 1:
                        //　直接退出
                        exitApp();
                        break;
                    case 2:
                        //　自定义dialog点击确定退出
                        showCustomExitDialog();
                        break;
                    case -2:
                        //	取消
                        break;
                }
            }
        });
    }

    /**
     * finish and killProcess run inside the release callback, so the process ends only after the
     * SDK answers the release call.
     */
    private void exitApp() {
        FNSDK.invoke("release", new FNParam(), new FNBack() {
            @Override
            public void onBack(int code, String ac, FNParam result) {
                finish();
                Process.killProcess(Process.myPid());
            }
        });
    }

    private void showCustomExitDialog() {
        // Confirming goes through exitApp and its release step; the negative button only closes
        // the dialog.
        new AlertDialog.Builder(this).setTitle("退出游戏").setMessage("确认退出码？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                exitApp();
            }
        }).setNegativeButton("返回游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }
}
