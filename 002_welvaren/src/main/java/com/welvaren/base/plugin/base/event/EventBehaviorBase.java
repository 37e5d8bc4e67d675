package com.welvaren.base.plugin.base.event;

import com.welvaren.utils.Ut;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Records every event of this process, oldest first, as "name {key=value, ...}", and logs it.
 */
public class EventBehaviorBase implements EventBehavior {

    private static final List<String> sRecords = new ArrayList<>();

    @Override
    public void logEvent(String eventName, Map<String, String> values) {
        String record = eventName + " " + values;
        synchronized (sRecords) {
            sRecords.add(record);
        }
        Ut.logBaseI("event: " + record);
    }

    public static List<String> getRecords() {
        synchronized (sRecords) {
            return new ArrayList<>(sRecords);
        }
    }
}
