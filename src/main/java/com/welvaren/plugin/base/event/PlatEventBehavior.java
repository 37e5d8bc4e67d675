/*
 * Adds nothing to EventBehaviorBase; it is the behavior type PlatEventAdapter returns.
 */
package com.welvaren.plugin.base.event;

import com.welvaren.base.plugin.base.event.EventBehaviorBase;

public class PlatEventBehavior extends EventBehaviorBase {

}
