package br.com.pelretra.solar2.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.util.Cons;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Test steps of the device setting screens: log in, open a set screen as its device detail does,
 * tap a setting, answer the dialogs, open the editor it starts.
 */
final class SetSteps {
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();
    private SetSteps() {
    }

    /** Reseeds the stand-in server, clears what earlier tests left, logs in as the owner "demo". */
    static void logInDemo() throws Exception {
        StandIns.resetServer();
        EventBus.getDefault().removeAllStickyEvents();
        Cons.isflag = false;
        StandIns.logIn("demo", "123456");
    }

    /** Starts a screen with string extras given as name, value pairs. */
    static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return start(cls, intent);
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        STARTED.add(controller);
        return controller.setup().get();
    }

    /** Closes the screens a test opened (they stay subscribed to the one event bus otherwise). */
    static void closeAll() {
        for (ActivityController<?> controller : STARTED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already closed
            }
        }
        STARTED.clear();
    }

    /** Taps the setting titled so (once the server's list is there) and returns the editor it opens. */
    static Activity open(Activity set, int titleRes, String password) throws Exception {
        return open(set, set.getString(titleRes), password);
    }

    static Activity open(Activity set, String title, String password) throws Exception {
        tapRow(set, title);
        if (password != null) {
            typeInDialog(password);
        }
        return next(set);
    }

    /** Taps the row of a list screen whose title (R.id.tvTitle) is the text. */
    static void tapRow(Activity act, String title) throws Exception {
        RecyclerView rv = act.findViewById(R.id.recycleView);
        StandIns.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        layOut(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(R.id.tvTitle);
            if (tv != null && title.contentEquals(tv.getText())) {
                rv.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The screen that the activity started, started itself (sticky events reach it as they do in the app). */
    static Activity next(Activity from) throws Exception {
        StandIns.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return start(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The latest dialog that is not the request's progress dialog, once it shows. */
    static AlertDialog dialog() throws Exception {
        StandIns.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing();
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits for a dialog saying the text, presses its OK button and gives back its texts. */
    static List<String> answer(String text) throws Exception {
        StandIns.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text);
        });
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> shown = texts(d.getWindow().getDecorView());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.waitFor(() -> !d.isShowing());
        return shown;
    }

    /** Types into the input dialog (e.g. the setting password) and presses OK. */
    static void typeInDialog(String text) throws Exception {
        AlertDialog d = dialog();
        find(d.getWindow().getDecorView(), EditText.class).setText(text);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.waitFor(() -> !d.isShowing());
    }

    /** Picks the item of a list dialog. */
    static void pick(String item) throws Exception {
        AlertDialog d = dialog();
        ListView list = find(d.getWindow().getDecorView(), ListView.class);
        layOut(list);
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(list.getChildAt(i), i, i);
                StandIns.waitFor(() -> !d.isShowing());
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** Sets the time picker that shows and presses OK. */
    static void pickTime(int hour, int minute) throws Exception {
        TimePickerDialog d = (TimePickerDialog) dialog();
        d.updateTime(hour, minute);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.waitFor(() -> !d.isShowing());
    }

    /** Taps a view of a row of the screen's list. */
    static void tapInRow(Activity act, int row, int id) {
        RecyclerView rv = act.findViewById(R.id.recycleView);
        layOut(rv);
        rv.getChildAt(row).findViewById(id).performClick();
    }

    /** The texts of a row of the screen's list. */
    static List<String> rowTexts(Activity act, int row) {
        RecyclerView rv = act.findViewById(R.id.recycleView);
        layOut(rv);
        return texts(rv.getChildAt(row));
    }

    /** Presses OK of the confirmation dialog. */
    static void confirm() throws Exception {
        AlertDialog d = dialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.waitFor(() -> !d.isShowing());
    }

    static void type(Activity act, int id, String text) {
        ((TextView) act.findViewById(id)).setText(text);
    }

    static void click(Activity act, int id) {
        act.findViewById(id).performClick();
    }

    /** Waits until the view's text starts with the beginning given. */
    static void waitText(Activity act, int id, String beginning) throws Exception {
        StandIns.waitFor(() -> text(act, id).startsWith(beginning));
    }

    static String text(Activity act, int id) {
        return String.valueOf(((TextView) act.findViewById(id)).getText());
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static <V extends View> V find(View view, Class<V> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
