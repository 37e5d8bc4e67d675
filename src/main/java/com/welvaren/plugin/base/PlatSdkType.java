/*
 * Holds one constant naming this platform's SDK type.
 */
package com.welvaren.plugin.base;

public class PlatSdkType {

    public static final String TYPE = "hw1-jp";
}
