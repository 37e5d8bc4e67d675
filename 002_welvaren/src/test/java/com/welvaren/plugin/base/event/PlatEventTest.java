package com.welvaren.plugin.base.event;

import static com.welvaren.WelvarenTests.start;
import static org.junit.Assert.assertEquals;

import com.welvaren.base.plugin.base.event.EventBehaviorBase;
import com.welvaren.net.Welvaren;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatEventTest {

    @Test
    public void eventsAreRecorded() throws Exception {
        start("");
        Welvaren.getInstance().logEvent(PlatEventConstants.FINISH_GUIDE_EVENT, Collections.singletonMap("role", "r1"));
        List<String> records = EventBehaviorBase.getRecords();
        assertEquals("Finish guide {role=r1}", records.get(records.size() - 1));
    }
}
