/*
 * Makes Japanese the default language and, before the base class applies the language, copies any
 * stored region into the language preference, storing "jp" for "ja" in any case.
 */
package com.welvaren.plugin.base;

import android.content.Context;

import com.welvaren.base.plugin.base.BaseLanguage;
import com.welvaren.utils.Ut;

public class PlatLanguage extends BaseLanguage {

    @Override
    protected void setDefaultLanguage() {
        defaultLanguage = "jp";
    }

    @Override
    protected void setLanguage(Context context) {
        String region = Ut.getStringParam(context, "_region_", "region", "");
        // An empty region leaves the stored language preference as it was.
        if (!Ut.isStringEmpty(region)) {
            if ("ja".equalsIgnoreCase(region)) {
                Ut.setStringParam(context, "welvaren_hw_lang_pref", "language", "jp");
            } else {
                Ut.setStringParam(context, "welvaren_hw_lang_pref", "language", region);
            }
        }
        super.setLanguage(context);
    }
}
