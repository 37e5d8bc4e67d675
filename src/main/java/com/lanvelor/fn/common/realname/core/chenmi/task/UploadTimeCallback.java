/*
 * Handles the server reply when accumulated play time is uploaded for a ChenMiTask. It takes the
 * same path as the online-time report callback. Only a "record_online_time" reply that parses to
 * non-null refreshes the task's time with its stored key, tag and extra, saves the server time and
 * updates the online time. Unlike that callback, each failure also increments the task's
 * reportFailCount.
 */
package com.lanvelor.fn.common.realname.core.chenmi.task;

import com.lanvelor.fn.common.realname.IRealResultCallback;
import com.lanvelor.fn.common.realname.core.chenmi.model.OnlineTimeReply;
import com.lanvelor.fn.common.realname.util.LogUtil;
import com.lanvelor.fn.common.realname.util.TimeUtil;

/**
 * 用来上传服务器
 *
 */
class UploadTimeCallback implements IRealResultCallback {

    final ChenMiTask task;

    UploadTimeCallback(ChenMiTask task) {
        this.task = task;
    }

    public void handleResult(int errorCode, String errorMsg, String ac, String ret) {
        LogUtil.log("============== :  "+ret);
        if ("record_online_time".equals(ac)) {
            OnlineTimeReply reply = new OnlineTimeReply().parse(ret);
            if (null != reply) {
                LogUtil.log("chenMiTask", "上传服务器成功，刷新时间," + TimeUtil.formatTime(Long.valueOf(reply.getTime()).longValue()) + "," + reply.getOnlineTime());
                task.refreshTime(task.recordKey, task.recordTag, Long.valueOf(reply.getTime()).longValue(), task.recordExtra);
                task.saveServerTime(reply.getTime());
                task.updateOnlineTime(reply.getOnlineTime(), task.recordHandler);
            }
        }
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        // The counter is a field of the task, so it outlives this callback, and nothing here
        // resets it.
        task.reportFailCount++;
        LogUtil.logError("chenMiTask", "请求统计时长接口失败：code" + errorCode + ",msg:" + errorMsg + ",ReportFailCount:" + task.reportFailCount);
    }

    @Override
    public void onSuccess(int actionType, String errorMsg, String ac, Object msg) {
        handleResult(actionType, errorMsg, ac, (String) msg);
    }
}
