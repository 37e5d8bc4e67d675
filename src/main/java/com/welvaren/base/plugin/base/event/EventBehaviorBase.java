package com.welvaren.base.plugin.base.event;

import com.welvaren.utils.Ut;

import java.util.Map;

/**
 * Records every event in the log as "event: name {key=value, ...}".
 */
public class EventBehaviorBase implements EventBehavior {

    @Override
    public void logEvent(String eventName, Map<String, String> values) {
        Ut.logBaseI("event: " + eventName + " " + values);
    }
}
