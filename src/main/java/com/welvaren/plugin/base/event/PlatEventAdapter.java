/*
 * Provides a lazily created singleton event adapter through double-checked locking on a volatile
 * field, and returns PlatEventBehavior as its behavior.
 */
package com.welvaren.plugin.base.event;

import com.welvaren.base.plugin.base.event.BaseEventAdapterImpl;
import com.welvaren.base.plugin.base.event.EventBehavior;

public class PlatEventAdapter extends BaseEventAdapterImpl {

    private static final String TAG = "PlatEventAdapterImpl";

    /**
     * Volatile so a thread that skips the lock still sees a fully built instance.
     */
    private static volatile PlatEventAdapter sInstance = null;

    public static PlatEventAdapter getInstance() {
        if (sInstance == null) {
            synchronized (PlatEventAdapter.class) {
                if (sInstance == null) {
                    sInstance = new PlatEventAdapter();
                }
            }
        }
        return sInstance;
    }

    @Override
    public EventBehavior getEventBehavior() {
        // Builds a new behavior on every call rather than caching one.
        return new PlatEventBehavior();
    }
}
