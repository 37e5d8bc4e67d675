/*
 * Checks the page-building rules that the demo's TestGroup pages rely on, using a bare Page loaded
 * into a fresh LinearLayout before each test. The logger passed at load time records only alert
 * texts, so a test can see what an action reported. Other tests cover converting file URIs through
 * a stub media provider, bind-class alternatives, and GlobalEnv.VarHolder reading and writing
 * values through bound views.
 */
package com.lanvelor.fnsdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvelor.fnsdk.demo.ui.AbsGroup;
import com.lanvelor.fnsdk.demo.ui.PanelView;
import com.lanvelor.fnsdk.demo.ui.TestGroup;
import com.lanvelor.fnsdk.demo.util.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules the demo pages rest on: rows, panels, tabs, file uris, bind classes, bound variables. */
@RunWith(RobolectricTestRunner.class)
public class UiRulesTest {

    /**
     * Adds nothing when loaded, so every control in root comes from the test that adds it.
     */
    public static class Page extends TestGroup {
        @Override
        public void onLoadUI(LinearLayout layout) {
        }
    }

    /**
     * Texts passed to alert, in order; log, trace and toast are ignored.
     */
    private final List<String> alerts = new ArrayList<>();
    private Page page;
    private LinearLayout root;

    @Before
    public void load() {
        // A plain Activity only supplies the context; root receives everything the page adds.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new LinearLayout(activity);
        page = new Page();
        page.loadUI(activity, root, new AbsGroup.TestLogger() {
            public void log(String txt) {
            }

            public void trace(String txt) {
            }

            public void toast(String txt) {
            }

            public void alert(String title, String txt, AbsGroup.OnAlertClickListener onClick) {
                alerts.add(txt);
            }
        });
    }

    @Test
    public void buttonsShareARowOfThreeAndAMissingMethodAlerts() {
        // Four buttons make two rows: the first holds three, the second only the fourth. Clicking
        // the fourth must report its method name "nope" through the alert.
        for (int i = 0; i < 4; i++) {
            page.addButton("b" + i, "nope");
        }
        assertEquals(2, root.getChildCount());
        assertEquals(3, ((LinearLayout) root.getChildAt(0)).getChildCount());
        ((LinearLayout) root.getChildAt(1)).getChildAt(0).performClick();
        assertEquals("无此测试方法：nope", alerts.get(0));
    }

    @Test
    public void panelsStackAndTabsToggle() {
        PanelView panel = page.addPanelStart("A");
        page.addButton("in A", "");
        page.addPanelEnd();
        // A panel started right after another one ends returns the same PanelView, so consecutive
        // panels become tabs of one view.
        assertSame(panel, page.addPanelStart("B"));
        page.addPanelEnd();
        try {
            page.addPanelEnd();
            fail("an end without a start must throw");
        } catch (RuntimeException expected) {
        }

        // Tabs toggle: clicking A shows it, clicking B hides A and shows B, and clicking B again
        // hides B.
        PanelView.TabItem a = panel.getTabItem(0);
        PanelView.TabItem b = panel.getTabItem(1);
        a.tabView.performClick();
        assertTrue(a.isShow());
        b.tabView.performClick();
        assertFalse(a.isShow());
        assertTrue(b.isShow());
        b.tabView.performClick();
        assertFalse(b.isShow());

        page.addPanelStart("C");
        page.addPanelEnd();
        PanelView next = page.addPanelStart("D");
        page.addPanelEnd();
        // After the tab of the panel returned for D is shown, clicking A's tab hides it.
        next.getTabItem(0).tabView.performClick();
        a.tabView.performClick();
        assertFalse(next.getTabItem(0).isShow());
    }

    public static class Media extends ContentProvider {
        /**
         * The cursor of the latest query, kept so the test can check that the caller closed it.
         */
        static MatrixCursor last;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            last = new MatrixCursor(columns);
            // Answers id 42 only when the first selection argument is the decoded path "/sdcard/a
            // b.jpg", so the test passes only if "%20" was decoded before the query.
            last.addRow(new Object[]{args[0].equals("/sdcard/a b.jpg") ? 42 : 0});
            return last;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aFileUriBecomesItsMediaRowAndTheQueryIsClosed() {
        // Registers the provider under the authority "media", which the conversion queries.
        Robolectric.buildContentProvider(Media.class).create("media");
        Uri uri = FileUtil.file2Content(page.getContext(), Uri.parse("file:///sdcard/a%20b.jpg"));
        assertEquals("content://media/external/images/media/42", uri.toString());
        assertTrue(Media.last.isClosed());
    }

    @Test
    public void bindClassAlternatives() {
        // A bind class of "X|Y" names alternatives: one that exists is enough, "|" names none, and
        // two missing ones give false.
        assertTrue(page.existBindClass());
        page.setBindClass("com.example.Missing|fnsdk");
        assertTrue(page.existBindClass());
        page.setBindClass("|");
        assertFalse(page.existBindClass());
        page.setBindClass("FNAdapterMissing|missingtool");
        assertFalse(page.existBindClass());
    }

    @Test
    public void boundViewsCarryTheVariables() {
        GlobalEnv.VarHolder holder = new GlobalEnv.VarHolder();
        CheckBox box = new CheckBox(page.getContext());
        TextView text = new TextView(page.getContext());
        holder.bind("box", box);
        holder.bind("text", text);
        // Writing "1" through a bound CheckBox checks it and reads back as "true"; "12" written to
        // a TextView reads back as 12, and text that is not a number, such as "abc", gives the
        // default 0. toParam reads the views' current values.
        holder.put("box", "1");
        holder.put("text", "12");
        assertTrue(box.isChecked());
        assertEquals("true", holder.get("box"));
        assertEquals(Integer.valueOf(12), holder.get("text", 0));
        text.setText("abc");
        assertEquals(Integer.valueOf(0), holder.get("text", 0));
        assertEquals("{\"box\":\"true\",\"text\":\"abc\"}", holder.toParam().toJson());
    }
}
