/*
 * Reports a logged-in player's online time on its own handler thread. start creates that thread,
 * marks where counting begins, posts one immediate report and schedules the periodic one. request
 * sends the whole seconds elapsed since reportBase as a GET query and hands the result code and
 * raw body to a callback on the calling thread. refreshTime moves reportBase forward by exactly
 * the seconds last sent, so time is not reported twice and sub-second remainders carry over to the
 * next report.
 */
package com.lanvelor.fn.common.realname.core.chenmi.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.lanvelor.fn.common.realname.IRealResultCallback;
import com.lanvelor.fn.common.realname.util.LogUtil;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * 防沉迷：登录后定时把玩家新增的在线时长上报(record_online_time)到实名服务器，
 * 回复（服务器时间、当天在线时长）经 UploadTimeCallback / OnlineTimeCallback 记下
 */
public class ChenMiTask {
    static final String AC_RECORD_ONLINE_TIME = "record_online_time";
    /**
     * Milliseconds, so one report per minute.
     */
    static final long REPORT_PERIOD = 60 * 1000;

    final String serverUrl;
    String recordKey;      // uid
    String recordTag;      // fngid
    String recordExtra;    // fnpid
    Handler recordHandler; // 上报线程
    int reportFailCount;

    long recordTime;       // 上次刷新记录时的服务器时间
    long serverTime;       // 最近一次的服务器时间
    long onlineTime;       // 当天在线时长(秒)
    long reportBase;       // 尚未上报时长的起点(elapsedRealtime)
    /**
     * Seconds computed by the latest request; refreshTime advances reportBase by this value.
     */
    private long mSentSeconds;

    private final Runnable mUpload = new Runnable() {
        @Override
        public void run() {
            // Rescheduled before the blocking request, so the next report is queued even if this
            // one fails.
            recordHandler.postDelayed(this, REPORT_PERIOD);
            request(new UploadTimeCallback(ChenMiTask.this));
        }
    };

    public ChenMiTask(String serverUrl, String uid, String gid, String pid) {
        this.serverUrl = serverUrl;
        this.recordKey = uid;
        this.recordTag = gid;
        this.recordExtra = pid;
    }

    public void start() {
        HandlerThread thread = new HandlerThread("chenMiTask");
        thread.start();
        recordHandler = new Handler(thread.getLooper());
        // Set before the first post, so the immediate report sends about zero seconds.
        reportBase = SystemClock.elapsedRealtime();
        recordHandler.post(new Runnable() {
            @Override
            public void run() {
                request(new OnlineTimeCallback(ChenMiTask.this));
            }
        });
        recordHandler.postDelayed(mUpload, REPORT_PERIOD);
    }

    public void stop() {
        // Drops every pending post on this handler, including the periodic report, before quitting
        // the looper, which ends the thread.
        recordHandler.removeCallbacksAndMessages(null);
        recordHandler.getLooper().quit();
    }

    // 上报 reportBase 以来的秒数，在调用线程上请求并回调
    void request(IRealResultCallback callback) {
        // Integer division drops the remainder: 65,400 ms since reportBase gives 65 seconds.
        mSentSeconds = (SystemClock.elapsedRealtime() - reportBase) / 1000;
        int code;
        String msg;
        String body = null;
        try {
            // Query shape: serverUrl + "/record_online_time?uid=…&gid=…&pid=…&time=65", with each
            // id URL-encoded as UTF-8. A null id makes encode throw, which ends in onFail with -1.
            URL url = new URL(serverUrl + "/" + AC_RECORD_ONLINE_TIME + "?uid=" + URLEncoder.encode(recordKey, "UTF-8")
                    + "&gid=" + URLEncoder.encode(recordTag, "UTF-8") + "&pid=" + URLEncoder.encode(recordExtra, "UTF-8")
                    + "&time=" + mSentSeconds);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // The "\\A" delimiter reads the whole body as one token. An HTTP error status makes
            // getInputStream throw, and an empty body makes next() throw; both end in code -1.
            body = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            conn.disconnect();
            JSONObject ret = new JSONObject(body);
            // A reply without a numeric code counts as -1.
            code = ret.optInt("code", -1);
            msg = ret.optString("msg");
        } catch (Exception e) {
            code = -1;
            msg = e.toString();
        }
        // Only code 1 is success. onSuccess gets the raw body string rather than the parsed
        // object, and the code in the action-type slot.
        if (code == 1) {
            callback.onSuccess(code, msg, AC_RECORD_ONLINE_TIME, body);
        } else {
            callback.onFail(code, msg);
        }
    }

    // 已上报的时长不再计入下一次
    void refreshTime(String key, String tag, long time, String extra) {
        LogUtil.log("chenMiTask", "刷新记录 " + key + "," + tag + "," + extra);
        recordTime = time;
        // Example: reportBase 1,000,000 with 65 seconds sent moves to 1,065,000, so the 400 ms
        // left over from an elapsed 65,400 carry into the next report.
        reportBase += mSentSeconds * 1000;
    }

    void saveServerTime(String time) {
        // Throws NumberFormatException for null or non-numeric text.
        serverTime = Long.parseLong(time);
    }

    // 记下当天在线时长，下次上报从此时起计
    void updateOnlineTime(long time, Handler handler) {
        onlineTime = time;
        // Removing first keeps a single pending report; the next one comes a full period after
        // this call.
        handler.removeCallbacks(mUpload);
        handler.postDelayed(mUpload, REPORT_PERIOD);
    }
}
