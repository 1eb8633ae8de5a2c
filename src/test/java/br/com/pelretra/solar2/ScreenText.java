/*
 * Walks an activity's view tree depth-first from the decor view and collects, in that order, the
 * trimmed text of each visible TextView. Buttons count, being TextViews. An empty EditText
 * contributes its hint instead of its text. Blank strings are skipped.
 */
package br.com.pelretra.solar2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: the texts that a screen shows (visible text views, and the hints of empty fields).
 */
public final class ScreenText {
    private ScreenText() {
    }

    public static List<String> of(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view is skipped together with its whole subtree, so text inside a
        // hidden group never appears.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText();
            // The hint is used only for an empty EditText. A plain TextView's hint is never
            // collected.
            if ((text == null || text.length() == 0) && view instanceof EditText && tv.getHint() != null) {
                text = tv.getHint();
            }
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
