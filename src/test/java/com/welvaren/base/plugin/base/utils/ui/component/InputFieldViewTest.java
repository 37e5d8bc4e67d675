/*
 * Checks which of InputFieldView's four controls each input type shows, and what the hide and
 * clean controls do. A small string adapter feeds the drop-down, and a helper turns the controls'
 * visibility into a four-character string. The field keeps its text and adapter while its type is
 * changed several times in a row.
 */
package com.welvaren.base.plugin.base.utils.ui.component;

import static com.welvaren.WelvarenTests.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InputFieldViewTest {

    /**
     * A minimal adapter over the given strings that shows each one as a TextView.
     */
    static class Names extends InputFieldView.ItemAdapter<String> {
        Names(String... names) {
            // items is inherited from ItemAdapter; getCount and getItem both read it.
            items = Arrays.asList(names);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            view.setText(items.get(position));
            return view;
        }
    }

    /** Visibility of drop-down, hide, clean and action text, by their ids. */
    private static String controls(InputFieldView field) {
        StringBuilder out = new StringBuilder();
        // One character per control for ids 10001 to 10004 in order, V when visible and -
        // otherwise; "-VV-" means only 10002 and 10003 show.
        for (int id = 10001; id <= 10004; id++) {
            out.append(field.findViewById(id).getVisibility() == View.VISIBLE ? 'V' : '-');
        }
        return out.toString();
    }

    @Test
    public void eachTypeShowsItsControls() throws Exception {
        // An empty region initialises the SDK with login ungated.
        Activity activity = start("");
        InputFieldView field = new InputFieldView(activity);
        // The text stays non-empty until the clean click at the end.
        field.setText("abc");
        field.setType(InputFieldView.InputType.TYPE_NORMAL_TEXT);
        assertEquals("---V", controls(field));
        field.setType(InputFieldView.InputType.TYPE_NORMAL_DROP);
        assertEquals("----", controls(field));
        field.setAdapter(new Names("a@example.jp", "b@example.jp"));
        // The drop-down control shows only once an adapter has been set.
        assertEquals("V---", controls(field));
        field.setType(InputFieldView.InputType.TYPE_PASSWORD);
        assertEquals("----", controls(field));
        assertTrue(field.inputField.getTransformationMethod() instanceof PasswordTransformationMethod);

        field.setType(InputFieldView.InputType.TYPE_PASSWORD_CLEAN_CHANGEABLE);
        assertEquals("-VV-", controls(field));
        // Each click on the hide control toggles the field between plain and password
        // transformation.
        field.findViewById(10002).performClick();
        assertTrue(field.inputField.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        field.findViewById(10002).performClick();
        assertTrue(field.inputField.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Clean empties the text and then hides itself, which turns "-VV-" into "-V--".
        field.findViewById(10003).performClick();
        assertEquals("", field.getText());
        assertEquals("-V--", controls(field));
    }
}
