/*
 * Casts the shared SdkManager instance to this type; the cast fails if that instance is another
 * subtype.
 */
package com.welvaren.plugin.base;

import com.welvaren.base.plugin.base.SdkManager;

public class PlatSdkManager extends SdkManager {

    public static PlatSdkManager getInstance() {
        return (PlatSdkManager)SdkManager.getInstance();
    }
}
