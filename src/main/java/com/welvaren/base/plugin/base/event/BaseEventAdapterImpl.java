/*
 * Lets a platform adapter supply the behavior that logs its events.
 */
package com.welvaren.base.plugin.base.event;

public abstract class BaseEventAdapterImpl {

    public abstract EventBehavior getEventBehavior();
}
