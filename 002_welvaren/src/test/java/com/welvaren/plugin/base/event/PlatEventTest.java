package com.welvaren.plugin.base.event;

import static com.welvaren.WelvarenTests.start;
import static org.junit.Assert.assertEquals;

import com.welvaren.net.Welvaren;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatEventTest {

    @Test
    public void eventsAreRecorded() throws Exception {
        start("");
        Welvaren.getInstance().logEvent(PlatEventConstants.FINISH_GUIDE_EVENT, Collections.singletonMap("role", "r1"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("welvaren");
        assertEquals("event: Finish guide {role=r1}", logs.get(logs.size() - 1).msg);
    }
}
