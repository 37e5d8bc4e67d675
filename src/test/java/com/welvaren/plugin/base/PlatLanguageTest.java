/*
 * Checks how the region stored before init decides welvaren's language, and how LangHelper
 * translates under each language. Each test calls init through WelvarenTests.start. With region ja
 * the language is jp, with ko it is ko, and with no region a language chosen by selectLanguage
 * survives another init. The last test checks that English covers every key in the Japanese asset.
 */
package com.welvaren.plugin.base;

import static com.welvaren.WelvarenTests.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import com.welvaren.base.plugin.base.init.lang.LangHelper;
import com.welvaren.net.Welvaren;
import com.welvaren.utils.Ut;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Iterator;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class PlatLanguageTest {

    @Test
    public void theStoredRegionDecidesTheLanguage() throws Exception {
        Activity activity = start("ja");
        assertEquals("jp", Welvaren.getInstance().getLanguage());
        assertEquals("パスワードを忘れた方", LangHelper.translate("找回密码"));

        // Stores a new region and re-inits, so the region is read again on init.
        Ut.setStringParam(activity, "_region_", "region", "ko");
        Welvaren.getInstance().init(activity);
        assertEquals("ko", Welvaren.getInstance().getLanguage());
        // Under ko the key comes back untranslated.
        assertEquals("找回密码", LangHelper.translate("找回密码"));
    }

    @Test
    public void withoutRegionTheChosenLanguageStays() throws Exception {
        Activity activity = start("");
        assertEquals("jp", Welvaren.getInstance().getLanguage());
        // With no stored region, init keeps the language chosen here instead of resetting it.
        Welvaren.getInstance().selectLanguage(activity, "zh");
        assertEquals("找回密码", LangHelper.translate("找回密码"));
        Welvaren.getInstance().init(activity);
        assertEquals("zh", Welvaren.getInstance().getLanguage());
    }

    @Test
    public void englishTranslatesEveryJapaneseKey() throws Exception {
        Activity activity = start("");
        Welvaren.getInstance().selectLanguage(activity, "en");
        // The \A delimiter makes next() return the whole asset as a single string.
        JSONObject jp = new JSONObject(new Scanner(activity.getAssets().open("welvaren_lang_jp.json"), "UTF-8").useDelimiter("\\A").next());
        for (Iterator<String> keys = jp.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Each English value must differ from both the key and the Japanese value.
            assertNotEquals(key, LangHelper.translate(key));
            assertNotEquals(jp.getString(key), LangHelper.translate(key));
        }
    }
}
