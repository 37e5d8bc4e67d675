/*
 * Subclasses set defaultLanguage in setDefaultLanguage, which init runs first. setLanguage then
 * loads the language stored in the preference file, falling back to that default. selectLanguage
 * stores a new choice and loads it at once, so the same choice is also loaded on the next init.
 */
package com.welvaren.base.plugin.base;

import android.content.Context;

import com.welvaren.base.plugin.base.init.lang.LangHelper;
import com.welvaren.utils.Ut;

/**
 * Chooses the language of the texts: the stored choice, else defaultLanguage.
 */
public abstract class BaseLanguage {

    private static final String PREF_FILE = "welvaren_hw_lang_pref";
    private static final String PREF_KEY = "language";

    protected String defaultLanguage;

    public void init(Context context) {
        setDefaultLanguage();
        setLanguage(context);
    }

    protected abstract void setDefaultLanguage();

    protected void setLanguage(Context context) {
        // Reads defaultLanguage as the fallback, so it must already be set; init ensures that by
        // calling setDefaultLanguage first.
        LangHelper.load(context, Ut.getStringParam(context, PREF_FILE, PREF_KEY, defaultLanguage));
    }

    public void selectLanguage(Context context, String language) {
        Ut.setStringParam(context, PREF_FILE, PREF_KEY, language);
        LangHelper.load(context, language);
    }
}
