package br.com.pelretra.solar2.storage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.PlantDeviceListV3Activity;
import br.com.pelretra.solar2.adapter.v2.Fragment1V2Adapter;
import br.com.pelretra.solar2.bean.v2.ShineDeviceBean;
import br.com.pelretra.solar2.util.Cons;

import com.github.mikephil.charting.charts.Chart;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Test steps of the MIX, SPA3000 and storage detail screens: log in, open a detail screen from
 * the device list (or as it does), tap, pick, and read what the screen shows.
 */
final class DetailSteps {
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private DetailSteps() {
    }

    /** Reseeds the stand-in server, clears what earlier tests left, logs in as the owner "demo". */
    static void logInDemo() throws Exception {
        StandIns.resetServer();
        EventBus.getDefault().removeAllStickyEvents();
        Cons.isflag = false;
        StandIns.logIn("demo", "123456");
    }

    /** The extras the device list gives a detail screen (storageType only for a storage). */
    static Intent detail(String sn, String alias, String deviceType, String plantId, int storageType) {
        Intent intent = new Intent().putExtra("deviceAilas", alias).putExtra("id", sn)
                .putExtra("datalogSn", "DLG").putExtra("model", "").putExtra("deviceType", deviceType)
                .putExtra("plantId", plantId).putExtra("lost", false).putExtra("deviceStatus", 1);
        if (storageType > 0) {
            intent.putExtra("storageType", storageType);
        }
        return intent;
    }

    /** Opens the device list of the plant chosen in the plant list and taps the device's row. */
    static <T extends Activity> T fromList(String plantId, String sn, Class<T> expected) throws Exception {
        Cons.plant = plantId;
        PlantDeviceListV3Activity list = start(PlantDeviceListV3Activity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        StandIns.waitFor(() -> position(rows, sn) >= 0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(position(rows, sn)).itemView.performClick();
        return next(list, expected);
    }

    private static int position(RecyclerView rows, String sn) {
        List<ShineDeviceBean> devices = ((Fragment1V2Adapter) rows.getAdapter()).getData();
        for (int i = 0; i < devices.size(); i++) {
            if (sn.equals(devices.get(i).getDeviceSn())) {
                return i;
            }
        }
        return -1;
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        STARTED.add(controller);
        return controller.setup().get();
    }

    /** Starts the screen that from started last, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", started " + intent);
        }
        return start(expected, intent);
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
        Cons.isflag = false;
    }

    static void click(Activity act, int id) {
        act.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** Waits until the view's text contains part. */
    static void waitText(Activity act, int id, String part) throws Exception {
        StandIns.waitFor(() -> text(act, id).contains(part));
    }

    /** The chart the screen shows now, once its data has come (entries of its first series). */
    static Chart<?> chartWithData(Activity act) throws Exception {
        ViewGroup charts = act.findViewById(R.id.chartsview);
        StandIns.waitFor(() -> charts.getChildCount() == 1 && ((Chart<?>) charts.getChildAt(0)).getData() != null
                && ((Chart<?>) charts.getChildAt(0)).getData().getEntryCount() > 0);
        return (Chart<?>) charts.getChildAt(0);
    }

    /** Picks the item at position in the wheel dialog the screen shows and confirms it. */
    static void pick(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        wheel.setValue(position);
        LinearLayout bar = (LinearLayout) find(dialog.getWindow().getDecorView(), Button.class).getParent();
        bar.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The "name value" texts of a parameter grid, once its values have come. */
    static List<String> grid(Activity act) throws Exception {
        RecyclerView rv = act.findViewById(R.id.recycleView);
        List<String> cells = new ArrayList<>();
        boolean[] filled = {false};
        StandIns.waitFor(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
            cells.clear();
            filled[0] = false;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View cell = rv.getChildAt(i);
                CharSequence value = ((TextView) cell.findViewById(R.id.tvValue)).getText();
                filled[0] |= value.length() > 0;
                cells.add(((TextView) cell.findViewById(R.id.tvName)).getText() + " " + value);
            }
            return filled[0];
        });
        return cells;
    }

    /** The grid cell whose name is name, as "name value". */
    static String cell(List<String> cells, String name) {
        return cells.stream().filter(c -> c.startsWith(name + " ")).findFirst()
                .orElseThrow(() -> new AssertionError("no cell " + name + " in " + cells));
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View view, Class<V> cls) {
        if (cls.isInstance(view)) {
            return (V) view;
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
