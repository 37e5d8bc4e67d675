/*
 * Formats epoch milliseconds as local date-time text, using a new formatter on each call so no
 * formatter is shared.
 */
package com.lanvelor.fn.common.realname.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static String formatTime(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(ms));
    }
}
