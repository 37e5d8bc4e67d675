/*
 * Contract for logging a named event with string key-value values.
 */
package com.welvaren.base.plugin.base.event;

import java.util.Map;

public interface EventBehavior {

    void logEvent(String eventName, Map<String, String> values);
}
