package com.lanvelor.fnsdk.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app as a person would: clicks a view by its text, types into an input by its label or hint,
 * presses Back, and reads the texts of every window (the activity, dialogs, popups).
 */
public final class UiDriver {

    private UiDriver() {
    }

    /** Starts each server replacement that stubs/ holds; a missing one is skipped. */
    public static void startServers() {
        for (String cls : new String[]{"com.welvaren.stub.AccountServer",
                "com.lanvelor.fn.common.realname.stub.RealnameServer"}) {
            try {
                Class.forName(cls).getMethod("start").invoke(null);
            } catch (ClassNotFoundException e) {
                // not in this build
            } catch (InvocationTargetException e) {
                // a server of another sandbox of this run already holds the port
                if (!(e.getCause() instanceof BindException)) {
                    throw new RuntimeException(e);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Runs the main looper and lets background work (HTTP, timers) answer, for about ms milliseconds; the
     * looper's clock moves on by the real time that passed, so delayed work runs as on a device.
     */
    public static void settle(long ms) {
        long last = System.currentTimeMillis();
        long end = last + ms;
        shadowOf(Looper.getMainLooper()).idle();
        while (last < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
        }
    }

    /** The root views of all windows, the top-most first. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field field = global.getDeclaredField("mViews");
            field.setAccessible(true);
            List<View> views = new ArrayList<>((List<View>) field.get(instance));
            List<View> shown = new ArrayList<>();
            for (int i = views.size() - 1; i >= 0; i--) {
                if (views.get(i).isShown()) {
                    shown.add(views.get(i));
                }
            }
            return shown;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static View find(String text) {
        List<View> found = findAll(text);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The views showing this text, in screen order: the top-most window first, each in layout order. */
    public static List<View> findAll(String text) {
        List<View> found = new ArrayList<>();
        for (View root : windows()) {
            findAll(root, text, found);
        }
        return found;
    }

    private static void findAll(View view, String text, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && !(view instanceof EditText) && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findAll(group.getChildAt(i), text, found);
            }
        }
    }

    /** Clicks the view showing this text, or its nearest clickable ancestor. */
    public static void click(String text) {
        click(text, 1);
    }

    /**
     * Clicks the n-th view (from 1, in screen order) showing this text, scrolled into sight first: its
     * nearest clickable ancestor, or the list item it lies in.
     */
    public static void click(String text, int n) {
        List<View> found = findAll(text);
        if (found.size() < n) {
            throw new IllegalArgumentException("no view shows: " + text + (n > 1 ? " #" + n : ""));
        }
        View v = found.get(n - 1);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                settle(300);
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
        settle(300);
    }

    /** Taps the top-most window at (x, y), in the pixels of its screenshot (for buttons whose word is in their image). */
    public static void tap(float x, float y) {
        View root = windows().get(0);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        settle(300);
    }

    /** Types into the input whose hint is label, or the first input beside the text label. */
    public static void type(String label, String text) {
        EditText edit = null;
        for (View root : windows()) {
            edit = findEdit(root, label);
            if (edit != null) {
                break;
            }
        }
        if (edit == null) {
            View tv = find(label);
            if (tv != null && tv.getParent() instanceof ViewGroup) {
                edit = firstEdit((ViewGroup) tv.getParent());
            }
        }
        if (edit == null) {
            throw new IllegalArgumentException("no input for: " + label);
        }
        edit.setText(text);
        settle(50);
    }

    private static EditText findEdit(View view, String hint) {
        if (view instanceof EditText && view.isShown() && ((EditText) view).getHint() != null
                && hint.equals(((EditText) view).getHint().toString())) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static EditText firstEdit(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText && child.isShown()) {
                return (EditText) child;
            }
            if (child instanceof ViewGroup) {
                EditText found = firstEdit((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Back goes to the top-most dialog when one shows, else to the activity. */
    public static void back(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else {
            activity.onBackPressed();
        }
        settle(300);
    }

    /** The texts shown in one window, a line each (inputs as [hint: text]). */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof EditText) {
            out.add("[" + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Every text on screen, all windows. */
    public static String screenText() {
        StringBuilder sb = new StringBuilder();
        for (View root : windows()) {
            for (String s : texts(root)) {
                sb.append(s).append('\n');
            }
        }
        return sb.toString();
    }
}
