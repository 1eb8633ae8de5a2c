package br.com.pelretra.solar2.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.PlantDeviceListV3Activity;
import br.com.pelretra.solar2.adapter.v2.Fragment1V2Adapter;
import br.com.pelretra.solar2.bean.v2.ShineDeviceBean;

import com.github.mikephil.charting.charts.Chart;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Test helper of the device screens: opens screens as the user reaches them and reads them. */
final class Devices {
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private Devices() {
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        OPEN.add(c);
        return c.get();
    }

    /**
     * Closes the screens the test opened (they leave the event bus). The main looper runs first:
     * ButterKnife's click debouncing turns clicks back on from there, for the next test.
     */
    static void closeAll() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : OPEN) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        OPEN.clear();
    }

    /** Logs in as demo (plant 1001) and opens "my devices", waiting for its rows. */
    static PlantDeviceListV3Activity openList() throws InterruptedException {
        StandIns.logIn("demo", "123456");
        PlantDeviceListV3Activity list = start(PlantDeviceListV3Activity.class, new Intent());
        StandIns.waitFor(() -> !serials(list).isEmpty());
        return list;
    }

    static List<String> serials(PlantDeviceListV3Activity list) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        for (ShineDeviceBean b : ((Fragment1V2Adapter) rv.getAdapter()).getData()) {
            out.add(b.getDeviceSn());
        }
        return out;
    }

    /** The row of serial sn, laid out. */
    static View row(PlantDeviceListV3Activity list, String sn) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(serials(list).indexOf(sn)).itemView;
    }

    /** Taps the device's row and opens the screen it starts. */
    static <T extends Activity> T openDevice(PlantDeviceListV3Activity list, String sn, Class<T> expected) {
        row(list, sn).performClick();
        return follow(list, expected);
    }

    /** Opens the screen that from started last, which must be of class cls. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** Turns the wheel of the open picker to index and confirms. */
    static void pick(int index) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        ((NumberPicker) find(root, NumberPicker.class, null)).setValue(index);
        find(root, Button.class, d.getContext().getString(R.string.all_ok)).performClick();
    }

    /** Presses the positive button of the open dialog. */
    static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static View find(View v, Class<?> type, String text) {
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The chart shown in a screen's chartsview (or the chart itself), and its points. */
    static Chart<?> chart(Activity act) {
        View v = ((ViewGroup) act.findViewById(R.id.chartsview)).getChildAt(0);
        return (Chart<?>) v;
    }

    static int points(Chart<?> chart) {
        return chart == null || chart.getData() == null ? 0 : chart.getData().getEntryCount();
    }

    static String text(Activity act, int id) {
        return String.valueOf(((TextView) act.findViewById(id)).getText());
    }
}
