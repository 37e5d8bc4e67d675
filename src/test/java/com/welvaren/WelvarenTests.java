package com.welvaren;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.net.DialogError;
import com.welvaren.net.Welvaren;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.stub.AccountServer;
import com.welvaren.utils.Ut;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the welvaren tests: an activity with the SDK initialised for a region, a listener that
 * keeps the result, waiting for the account server, finding views in the shown dialog.
 */
public final class WelvarenTests {

    private WelvarenTests() {
    }

    /** Starts the account server and inits the SDK with the stored region ("" leaves login ungated). */
    public static Activity start(String region) throws Exception {
        try {
            AccountServer.start();
        } catch (BindException e) {
            // another test JVM on this machine already serves the account server's port
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Ut.setStringParam(activity, "_region_", "region", region);
        Welvaren.getInstance().init(activity);
        return activity;
    }

    public static String newMail() {
        return "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.jp";
    }

    /** Runs the main looper until done holds (at most 10 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** A private field of the login adapter (the panel it shows). */
    @SuppressWarnings("unchecked")
    public static <T> T adapterField(String name) throws Exception {
        Field field = BaseLoginAdapterImpl.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(BaseLoginAdapterImpl.getInstance());
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The views of type in the latest dialog, in tree order. */
    public static <T extends View> List<T> find(Class<T> type) {
        return find(dialog(), type);
    }

    public static <T extends View> List<T> find(Dialog dialog, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), type, out);
        return out;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** Keeps the flow's one result. */
    public static class Result implements WelvarenDialogListener {
        public Bundle values;
        public boolean cancelled;
        public DialogError error;

        public boolean done() {
            return values != null || cancelled || error != null;
        }

        @Override
        public void onComplete(Bundle values) {
            this.values = values;
        }

        @Override
        public void onCancel() {
            cancelled = true;
        }

        @Override
        public void onError(DialogError error) {
            this.error = error;
        }
    }
}
