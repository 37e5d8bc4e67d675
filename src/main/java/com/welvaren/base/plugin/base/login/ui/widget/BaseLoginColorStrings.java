/*
 * Input border colour, an opaque ARGB int that any code may reassign at runtime.
 */
package com.welvaren.base.plugin.base.login.ui.widget;

public class BaseLoginColorStrings {

    public static int inputBorderColor = 0xFFE9E9E9;
}
