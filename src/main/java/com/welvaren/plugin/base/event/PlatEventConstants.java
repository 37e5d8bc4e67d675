/*
 * Adds four event-name strings to the base event constants; SPEAK_WORLD's value is just "speak",
 * while the others read as short phrases.
 */
package com.welvaren.plugin.base.event;

import com.welvaren.base.plugin.base.event.EventConstants;

public class PlatEventConstants extends EventConstants {

    public static final String FINISH_GUIDE_EVENT   = "Finish guide";
    public static final String JOIN_GANGS_EVENT     = "Join Gangs";
    public static final String MARRY_EVENT          = "Marry";
    public static final String SPEAK_WORLD          = "speak";

}
