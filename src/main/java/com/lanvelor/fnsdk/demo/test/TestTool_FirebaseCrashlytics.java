/*
 * Provides three buttons that end or stall the app on purpose, so crash reporting can be checked.
 * One throws an uncaught exception on a new thread, one sleeps for 100 seconds on the calling
 * thread, and one triggers a native crash through a VM debug method called by reflection.
 */
package com.lanvelor.fnsdk.demo.test;

import android.os.SystemClock;
import android.widget.LinearLayout;

import com.lanvelor.fnsdk.demo.ui.TestGroup;

import java.lang.reflect.Method;

public class TestTool_FirebaseCrashlytics extends TestGroup{
    @Override
    public void onLoadUI(LinearLayout layout) {
        addDivLine("FirebaseCrashlytics崩溃测试");
        addButton("RuntimeException测试", "testException");
        addButton("ANR测试", "testAnr");
        addButton("native崩溃测试", "crashNatively");

    }

    public void testException()
    {
        new TestThread().start();
    }
    public void testAnr()
    {
        SystemClock.sleep(100000);
    }
    /**
     * If the reflective lookup fails, the stack trace is printed and the app keeps running.
     */
    public void crashNatively(){
       try {
           Class c = Class.forName("dalvik.system.VMDebug");
           Method m = c.getMethod("crash", new Class[]{});
           m.invoke(null,new Object[]{});
       }catch (Exception e){
           e.printStackTrace();
       }
    }
    /**
     * Throws from run, so the exception is uncaught on its own thread rather than on the caller's.
     */
    private static class TestThread extends Thread
    {
        @Override
        public void run() {
            throw new RuntimeException("test exception");
        }
    }
}
