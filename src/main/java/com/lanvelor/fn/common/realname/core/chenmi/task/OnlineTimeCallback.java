/*
 * Handles the server reply to the daily online-time report of a ChenMiTask. onSuccess casts the
 * payload to a String and passes it to handleResult. handleResult acts only when the action is
 * "record_online_time" and the reply parses to non-null. It then hands the reply time to
 * refreshTime with the task's stored record key, tag and extra, saves that time, and updates the
 * online time through the task's record handler. A failure is only logged.
 */
package com.lanvelor.fn.common.realname.core.chenmi.task;

import com.lanvelor.fn.common.realname.IRealResultCallback;
import com.lanvelor.fn.common.realname.core.chenmi.model.OnlineTimeReply;
import com.lanvelor.fn.common.realname.util.LogUtil;
import com.lanvelor.fn.common.realname.util.TimeUtil;

/**
 * 上报时时间回调
 *
 */
class OnlineTimeCallback implements IRealResultCallback {

    final ChenMiTask task;

    OnlineTimeCallback(ChenMiTask task) {
        this.task = task;
    }

    public void handleResult(int errorCode, String errorMsg, String ac, String ret) {
        // Replies for any other action, and replies that parse to null, change nothing on the
        // task.
        if ("record_online_time".equals(ac)) {
            OnlineTimeReply reply = new OnlineTimeReply().parse(ret);
            if (null != reply) {
                LogUtil.log("chenMiTask", "上报玩家当天在线时间，刷新时间," + TimeUtil.formatTime(Long.valueOf(reply.getTime()).longValue()) + "," + reply.getOnlineTime());
                task.refreshTime(task.recordKey, task.recordTag, Long.valueOf(reply.getTime()).longValue(), task.recordExtra);
                task.saveServerTime(reply.getTime());
                task.updateOnlineTime(reply.getOnlineTime(), task.recordHandler);
            }
        }
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        LogUtil.logError("chenMiTask", "上报玩家当天在线时间失败：code" + errorCode + ",msg:" + errorMsg);
    }

    @Override
    public void onSuccess(int actionType, String errorMsg, String ac, Object msg) {
        handleResult(actionType, errorMsg, ac, (String) msg);
    }
}
