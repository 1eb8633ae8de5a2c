package br.com.pelretra.solar2.flow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.StandIns;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Test helper of the data-card screens: opens screens (closed again by closeAll), taps rows, reads orders. */
final class FlowScreens {
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private FlowScreens() {
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        OPEN.add(c);
        return c.get();
    }

    /** Opens the screen that the activity started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** As the user comes back to the screen. */
    static void comeBack(Activity activity) {
        for (ActivityController<?> c : OPEN) {
            if (c.get() == activity) {
                c.pause().resume();
            }
        }
    }

    static void closeAll() {
        for (ActivityController<?> c : OPEN) {
            c.pause().stop().destroy();
        }
        OPEN.clear();
    }

    /**
     * Taps the view, then lets the main thread run: ButterKnife takes the next click only after
     * that (a click left pending at a test's end would block every later test's clicks).
     */
    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row that shows the text. */
    static void tapRow(RecyclerView list, String text) {
        View row = row(list, text);
        if (row == null) {
            throw new AssertionError("no row shows " + text);
        }
        tap(row);
    }

    static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the dialog shown last is open and shows the text. */
    static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), text);
    }

    /** The logged-in user's orders on the stand-in server, newest first (the app's session cookie). */
    static JSONArray orders() throws Exception {
        return StandIns.server("postPayRecordList", "").getJSONArray("obj");
    }

    /** Waits until the newest order has the field at the value. */
    static JSONObject waitForOrder(String field, Object value) throws Exception {
        JSONObject[] last = new JSONObject[1];
        StandIns.waitFor(() -> {
            try {
                JSONArray all = orders();
                last[0] = all.length() > 0 ? all.getJSONObject(0) : null;
                return last[0] != null && String.valueOf(value).equals(String.valueOf(last[0].get(field)));
            } catch (Exception e) {
                return false;
            }
        });
        return last[0];
    }

    /** A new order of one datalogger for a year, made as the pay screen makes it. */
    static void newOrder(String sn) throws Exception {
        StandIns.server("postPayNewRequest", "datalog=" + sn + "&type=0&year=1&money=30&haveInvoice=0");
    }
}
