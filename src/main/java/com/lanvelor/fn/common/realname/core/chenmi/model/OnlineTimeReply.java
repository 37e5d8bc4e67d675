/*
 * Parses the JSON reply of an online-time report into the server time, kept as the decimal text of
 * its millisecond value, and the day's online seconds. parse fills the fields in place and returns
 * the same object, so a call can be chained straight into the getters.
 */
package com.lanvelor.fn.common.realname.core.chenmi.model;

import org.json.JSONObject;

/**
 * record_online_time 的回复：{"code":1,"msg":"","data":{"time":服务器时间(毫秒),"online_time":当天在线秒数}}
 */
public class OnlineTimeReply {
    private String time;
    private long onlineTime;

    // 格式不对时返回 null
    public OnlineTimeReply parse(String json) {
        try {
            JSONObject data = new JSONObject(json).getJSONObject("data");
            // getLong also accepts a numeric string; the value is turned back into text, so 123456
            // becomes "123456".
            time = String.valueOf(data.getLong("time"));
            onlineTime = data.getLong("online_time");
            return this;
        } catch (Exception e) {
            // Bad JSON, a missing data, time or online_time key, or a non-numeric value all end
            // here.
            return null;
        }
    }

    public String getTime() {
        return time;
    }

    public long getOnlineTime() {
        return onlineTime;
    }
}
