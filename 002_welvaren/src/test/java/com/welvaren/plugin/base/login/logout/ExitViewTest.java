package com.welvaren.plugin.base.login.logout;

import static com.welvaren.WelvarenTests.find;
import static com.welvaren.WelvarenTests.start;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.welvaren.WelvarenTests;
import com.welvaren.WelvarenTests.Result;
import com.welvaren.net.Welvaren;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExitViewTest {

    @Test
    public void exitCompletesAndCloseCancels() throws Exception {
        Activity activity = start("");
        Result exit = new Result();
        Welvaren.getInstance().showExitDialog(activity, exit);
        List<ImageView> buttons = find(ImageView.class);
        buttons.get(buttons.size() - 1).performClick();
        assertNotNull(exit.values);
        assertFalse(WelvarenTests.dialog().isShowing());

        Result close = new Result();
        Welvaren.getInstance().showExitDialog(activity, close);
        find(ImageView.class).get(0).performClick();
        assertTrue(close.cancelled);
    }
}
