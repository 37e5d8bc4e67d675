/*
 * Runs the demo app as a scripted session and prints what it leaves behind. start launches the
 * activity, applies each step of the clicks property through UiDriver and lets the main looper
 * settle after every step; a step that throws a RuntimeException prints the report first and then
 * fails the test. Each launch is kept in runs, so a Restart still reports the earlier activity's
 * trace. The report reads toasts, log lines and started intents from Robolectric's shadows, skips
 * log lines that repeat the trace, and draws every visible window into a PNG. WAV durations come
 * from the files' own headers, so playback ends after its real length.
 */
package com.lanvelor.fnsdk.demo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The start: launches FNBaseActivity under Robolectric, performs the steps of -Dclicks in order
 * (";"-separated: a text to click, "text#n" for the n-th view showing it, "@x,y" to tap the top window
 * there, "label=text" to type into an input, "Back", or "Restart"), then prints the trace list, the toasts,
 * the app's log lines, the activities started and the texts on screen, and writes a PNG of each window.
 * Runs only when asked (-Dtest=StartApp); see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** The log tags of the app, the SDKs and the plug-ins. */
    private static final List<String> APP_TAGS = Arrays.asList("fnsdk", "realname", "chenMiTask", "welvaren",
            "PlatEventAdapterImpl", "fnsound", "sdk demo", "???");

    /**
     * Every activity launched in this run, oldest first; Restart adds one, so the report prints
     * one trace per launch.
     */
    private final List<FNBaseActivity> runs = new ArrayList<>();

    @Test
    public void start() throws Exception {
        // The stub servers are started before the first launch, so the app's startup requests can
        // reach them.
        UiDriver.startServers();
        // the device's media player knows each file's length from the file itself
        ShadowMediaPlayer.setMediaInfoProvider(StartApp::mediaInfo);
        // The qualifier must be set before launch() so the activity inflates with landscape
        // resources.
        if ("land".equals(System.getProperty("orientation"))) {
            RuntimeEnvironment.setQualifiers("+land");
        }
        ActivityController<FNBaseActivity> controller = launch();
        String clicks = System.getProperty("clicks", "");
        // Splitting "A; ;B;" gives an empty step and a blank one, both skipped after trimming, so
        // a trailing ";" is harmless.
        for (String step : clicks.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            try {
                // The order of the tests matters: "=" is checked before "#", so "name=a#2" types
                // "a#2", while "OK#2" reaches the "#" branch and clicks the second view showing
                // "OK".
                if (step.matches("@\\d+,\\d+")) {
                    String[] xy = step.substring(1).split(",");
                    UiDriver.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                } else if (step.equals("Back")) {
                    UiDriver.back(controller.get());
                } else if (step.equals("Restart")) {
                    // The old activity is finished and destroyed but stays in runs, so its trace
                    // is still printed beside the new launch's.
                    controller.get().finish();
                    controller.pause().stop().destroy();
                    controller = launch();
                } else if (step.contains("=")) {
                    UiDriver.type(step.substring(0, step.indexOf('=')), step.substring(step.indexOf('=') + 1));
                } else if (step.matches(".+#\\d+")) {
                    int hash = step.lastIndexOf('#');
                    UiDriver.click(step.substring(0, hash), Integer.parseInt(step.substring(hash + 1)));
                } else {
                    UiDriver.click(step);
                }
            } catch (RuntimeException e) {
                // The screen and logs at the moment of failure are printed before the step's error
                // ends the test.
                report();
                throw new AssertionError("step failed: " + step, e);
            }
            UiDriver.settle(700);
        }
        UiDriver.settle(2000); // what the last step began (a playback, a timer) can end
        report();
    }

    private ActivityController<FNBaseActivity> launch() {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // before any step runs.
        ActivityController<FNBaseActivity> controller = Robolectric.buildActivity(FNBaseActivity.class).setup();
        runs.add(controller.get());
        UiDriver.settle(500);
        return controller;
    }

    private void report() throws Exception {
        // Each trace message is rebuilt as the log line the demo writes for it, with the prefix
        // repeated after every newline: "a\nb" becomes "fnsdk: [fndemo]: a\nfnsdk: [fndemo]: b",
        // so the log section can skip exactly those lines.
        Set<String> traced = new HashSet<>();
        for (int i = 0; i < runs.size(); i++) {
            // The launch number is shown only when there was more than one launch.
            System.out.println("===== trace" + (runs.size() > 1 ? " (launch " + (i + 1) + ")" : "") + " =====");
            for (FNBaseActivity.TraceItem item : runs.get(i).getTraceList()) {
                System.out.println(item.msg);
                traced.add("fnsdk: [fndemo]: " + String.valueOf(item.msg).replace("\n", "\nfnsdk: [fndemo]: "));
            }
        }
        System.out.println("===== toasts =====");
        // The toast's text is read from ShadowToast's private field; when it is null, the toast
        // carries a custom view and the texts of that view are printed instead.
        Field text = ShadowToast.class.getDeclaredField("text");
        text.setAccessible(true);
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            Object shown = text.get(Shadow.extract(toast));
            System.out.println(shown != null ? shown : UiDriver.texts(toast.getView()));
        }
        System.out.println("===== log =====");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // the demo also logs each trace line, printed above
            if (APP_TAGS.contains(item.tag) && !traced.contains(item.msg)) {
                System.out.println(item.tag + ": " + item.msg + (item.throwable != null ? " " + item.throwable : ""));
            }
        }
        System.out.println("===== activities started =====");
        List<String> started = new ArrayList<>();
        Intent intent;
        // Each call consumes one recorded intent, so the loop drains them all until it returns
        // null.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(0, intent.toUri(0)); // the latest comes first
        }
        started.forEach(System.out::println);
        // Earlier window-*.png files are deleted first, so a run with fewer windows leaves no
        // screenshots from a previous run behind.
        File dir = new File(System.getProperty("outDir", "target/start"));
        dir.mkdirs();
        for (File old : dir.listFiles((d, name) -> name.startsWith("window-"))) {
            old.delete();
        }
        List<View> windows = UiDriver.windows();
        for (int i = 0; i < windows.size(); i++) {
            View root = windows.get(i);
            System.out.println("===== window " + i + " (" + root.getClass().getSimpleName() + ") =====");
            for (String s : UiDriver.texts(root)) {
                System.out.println(s);
            }
            File png = new File(dir, "window-" + i + ".png");
            // Bitmap.createBitmap rejects a zero width or height, so a window that was never laid
            // out still gets a 1x1 image.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            // Real pixels come from the native graphics mode set on the class.
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        }
    }

    /** A WAV file's length from its header (data size / byte rate); none for a missing or unreadable file. */
    private static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        try {
            // The path is read from DataSource's private field; a source that is not a readable
            // file path throws and ends in the catch, giving no length.
            Field path = DataSource.class.getDeclaredField("dataSource");
            path.setAccessible(true);
            try (DataInputStream in = new DataInputStream(new FileInputStream((String) path.get(source)))) {
                // The 44 bytes are the canonical WAV header; a shorter file makes readFully throw,
                // so it gets no length.
                byte[] header = new byte[44];
                in.readFully(header);
                if (!new String(header, 0, 4).equals("RIFF") || !new String(header, 8, 4).equals("WAVE")) {
                    return null;
                }
                // Byte rate is read at offset 28 and data size at offset 40, assuming the data
                // chunk follows a 16-byte format chunk.
                long byteRate = littleEndian(header, 28);
                long dataSize = littleEndian(header, 40);
                // Milliseconds are data size times 1000 divided by byte rate: 88200 bytes at 44100
                // bytes per second gives 2000; a zero byte rate returns null instead of dividing
                // by zero.
                return byteRate == 0 ? null : new ShadowMediaPlayer.MediaInfo((int) (dataSize * 1000 / byteRate), 0);
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static long littleEndian(byte[] b, int at) {
        // Reads four bytes least significant first, each masked with 0xffL so it counts as
        // unsigned: bytes 0x44, 0xAC, 0, 0 give 44100, and any result lies between 0 and 2^32-1.
        return (b[at] & 0xffL) | (b[at + 1] & 0xffL) << 8 | (b[at + 2] & 0xffL) << 16 | (b[at + 3] & 0xffL) << 24;
    }
}
