package br.com.pelretra.solar2.tigo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.bean.tigo.TigoJumpBean;
import br.com.pelretra.solar2.util.Cons;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test helper: the moves of a user on the optimiser screens, which the plant home's menu opens
 * after posting the sticky TigoJumpBean (as Fragment1V3 does).
 */
public final class TigoSteps {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Logs in as the seed's owner "demo" through the login screen. */
    public void logIn() throws Exception {
        StandIns.resetServer();
        Cons.isflag = false;
        Cons.userBean = null;
        Cons.setRealUrl("");
        StandIns.logIn("demo", "123456");
    }

    /** A form POST to the stand-in server in the logged-in user's session (setup only). */
    public static String serverPost(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** Closes the screens opened here (they leave the bus) and runs ButterKnife's pending post. */
    public void closeAll() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        opened.clear();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The plant menu's optimiser entry: the sticky TigoJumpBean, then the screen it opens. */
    public <T extends Activity> ActivityController<T> fromPlantMenu(Class<T> screen, String plantId, String name, int optimizerType) {
        TigoJumpBean bean = new TigoJumpBean();
        bean.setPlantId(plantId);
        bean.setPlantName(name);
        bean.setOptimizerType(optimizerType);
        EventBus.getDefault().postSticky(bean);
        return build(screen, new Intent());
    }

    public <T extends Activity> ActivityController<T> build(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c;
    }

    /** The screen that from started, once it starts, built and shown. */
    public <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        StandIns.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return build(screen, intent).get();
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Types into the input dialog that shows and presses its OK button. */
    public static void answer(String text) throws InterruptedException {
        StandIns.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A row of a list, laid out. */
    public static View row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static int rows(Activity screen, int listId) {
        return ((RecyclerView) screen.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The texts of a view's text views, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The layout's rows (one per string): the string, then its panels. */
    public static List<List<String>> layoutRows(Activity screen, int seatTableId) {
        ViewGroup table = screen.findViewById(seatTableId);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            out.add(texts(table.getChildAt(i)));
        }
        return out;
    }

    /** Taps the cell of the panel with this label in the layout. */
    public static void tapPanel(Activity screen, int seatTableId, String label) {
        ViewGroup table = screen.findViewById(seatTableId);
        for (int i = 0; i < table.getChildCount(); i++) {
            ViewGroup line = (ViewGroup) table.getChildAt(i);
            for (int j = 1; j < line.getChildCount(); j++) {
                TextView cell = (TextView) line.getChildAt(j);
                if (label.equals(cell.getText().toString())) {
                    cell.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no panel " + label);
    }
}
