package com.lanvelor.fnsdk.demo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: launches FNBaseActivity under Robolectric, performs the steps of -Dclicks in order
 * (";"-separated: a text to click, "@x,y" to tap the top window there, "label=text" to type into an
 * input, or "Back"), then prints the
 * trace list and the texts on screen and writes a PNG of each window. Runs only when asked
 * (-Dtest=StartApp); see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        UiDriver.startServers();
        if ("land".equals(System.getProperty("orientation"))) {
            RuntimeEnvironment.setQualifiers("+land");
        }
        FNBaseActivity activity = Robolectric.buildActivity(FNBaseActivity.class).setup().get();
        UiDriver.settle(500);
        String clicks = System.getProperty("clicks", "");
        for (String step : clicks.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            if (step.matches("@\\d+,\\d+")) {
                String[] xy = step.substring(1).split(",");
                UiDriver.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
            } else if (step.equals("Back")) {
                UiDriver.back(activity);
            } else if (step.contains("=")) {
                UiDriver.type(step.substring(0, step.indexOf('=')), step.substring(step.indexOf('=') + 1));
            } else {
                UiDriver.click(step);
            }
            UiDriver.settle(700);
        }

        System.out.println("===== trace =====");
        for (FNBaseActivity.TraceItem item : activity.getTraceList()) {
            System.out.println(item.msg);
        }
        File dir = new File(System.getProperty("outDir", "target/start"));
        dir.mkdirs();
        List<View> windows = UiDriver.windows();
        for (int i = 0; i < windows.size(); i++) {
            View root = windows.get(i);
            System.out.println("===== window " + i + " (" + root.getClass().getSimpleName() + ") =====");
            for (String s : UiDriver.texts(root)) {
                System.out.println(s);
            }
            File png = new File(dir, "window-" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        }
    }
}
