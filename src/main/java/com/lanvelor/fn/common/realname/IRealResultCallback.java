package com.lanvelor.fn.common.realname;

/**
 * 实名/防沉迷接口的结果回调
 */
public interface IRealResultCallback {
    void onFail(int errorCode, String errorMsg);

    // ac: 接口名(如 "record_online_time")；msg: 服务器回复的 json 字符串
    void onSuccess(int actionType, String errorMsg, String ac, Object msg);
}
