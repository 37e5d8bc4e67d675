/*
 * Runs ChenMiTask requests against the RealnameServer stub on localhost and checks how the replies
 * change onlineTime, recordTime, serverTime and reportFailCount. The assertions read the fields
 * right after request returns, so each request's callback must have run by then.
 */
package com.lanvelor.fn.common.realname.core.chenmi.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.lanvelor.fn.common.realname.stub.RealnameServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChenMiTaskTest {
    private static final String URL = "http://localhost:18902";

    @Before
    public void setUp() {
        RealnameServer.start();
    }

    @Test
    public void onlineTimeReplyIsApplied() {
        // A fresh uid per run, built from the nanosecond clock, so runs do not share a uid on the
        // server.
        ChenMiTask task = new ChenMiTask(URL, "u" + System.nanoTime(), "1001", "5001");
        task.recordHandler = new Handler(Looper.getMainLooper());
        task.reportBase -= 30000; // 30 s online, not yet reported
        task.request(new UploadTimeCallback(task));
        // The 30 s gap made in reportBase shows up as onlineTime 30 after the upload reply.
        assertEquals(30, task.onlineTime);
        assertTrue(task.recordTime > 0);
        assertEquals(task.recordTime, task.serverTime);
        // the 30 s are reported once: the next report adds nothing
        task.request(new OnlineTimeCallback(task));
        assertEquals(30, task.onlineTime);
    }

    @Test
    public void failedUploadIsCountedAndFailedReportOnlyLogged() {
        ChenMiTask task = new ChenMiTask(URL, "", "1001", "5001"); // the server refuses an empty uid
        task.request(new UploadTimeCallback(task));
        task.request(new OnlineTimeCallback(task));
        // Both requests are refused, yet the count is 1, so only one of them adds to it.
        assertEquals(1, task.reportFailCount);
        assertEquals(0, task.onlineTime);
    }
}
