/*
 * Checks FNParam's typed reads with defaults and its JSON round trip.
 */
package com.lanvelor.fnsdk.lib.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FNParamTest {

    @Test
    public void getWithDefaultConvertsToTheTypeOfDefault() {
        FNParam p = new FNParam();
        p.put("state", "12");
        p.put("flag", "true");
        p.put("bad", "abc");
        assertEquals(Integer.valueOf(12), p.get("state", 0));
        assertEquals("12", p.get("state", ""));
        assertEquals(Boolean.TRUE, p.get("flag", false));
        assertEquals(Integer.valueOf(-1), p.get("missing", -1));
        assertEquals(Integer.valueOf(-1), p.get("bad", -1));
    }

    @Test
    public void jsonInAndOutCarriesOnlyTheStrings() {
        FNParam p = new FNParam("{\"uid\":\"u1\",\"count\":3}");
        // The object put with putObj is left out of toJson, so the copy has only uid and count
        // (length 2), and count still reads back as 3.
        p.putObj("activity", new Object());
        FNParam back = new FNParam(p.toJson());
        assertEquals("u1", back.get("uid"));
        assertEquals(Integer.valueOf(3), back.get("count", 0));
        assertNull(back.getObj("activity"));
        assertEquals(2, back.toJsonObject().length());
    }
}
