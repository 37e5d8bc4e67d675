/*
 * Reports a fixed platform SDK version string.
 */
package com.welvaren.base.plugin.base;

public class Version {

    public static String getPlatSdkVersion() {
        return "1.0.0";
    }
}
