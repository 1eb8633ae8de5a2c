package br.com.pelretra.solar2.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helper of the main screen: logs in through the login screen, opens the main screen with
 * the intent the login started, and clicks views bound with ButterKnife.
 */
public final class MainScreen {
    private MainScreen() {
    }

    /**
     * ButterKnife drops a click while an earlier one is pending on the main looper, and a test
     * that ends right after a click leaves that state behind (the looper is reset between tests).
     */
    static void clicksAgain() throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Clicks the view and runs what the click posted. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs what a shown dialog posted for itself (its show listener wires its buttons). */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Runs the main looper in steps until the condition holds (replies arrive on background
     * threads). A plant home animates its power flows without end, so the looper is run for a
     * while at a time, never until it is idle.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Logs in as demo and opens the main screen; returns once the overview shows the plants. */
    static MainActivity open() throws Exception {
        StandIns.resetServer();
        clicksAgain();
        Intent intent = StandIns.logIn("demo", "123456");
        // Frames (layout, animations) then run as the looper's clock moves on, in waitFor.
        ShadowChoreographer.setPaused(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TextView plantNum = main.findViewById(R.id.tvPlantNum);
        waitFor(() -> "2".equals(plantNum.getText().toString()));
        return main;
    }

    /** The home of the plant named so, chosen in the plant list; returns once its devices are shown. */
    static Fragment home(MainActivity main, String plantName) throws Exception {
        click(main.findViewById(R.id.radio_button1));
        waitFor(() -> main.findViewById(R.id.rvDetail) != null
                && ((RecyclerView) main.findViewById(R.id.rvDetail)).getChildCount() == 2);
        RecyclerView cards = main.findViewById(R.id.rvDetail);
        for (int i = 0; i < cards.getChildCount(); i++) {
            TextView name = cards.getChildAt(i).findViewById(R.id.tvPlantName);
            if (plantName.equals(name.getText().toString())) {
                click(cards.getChildAt(i));
            }
        }
        waitFor(() -> main.findViewById(R.id.title) != null
                && plantName.equals(((TextView) main.findViewById(R.id.title)).getText().toString()));
        StandIns.waitForRequests();   // the list's replies come in before the home's requests
        settle();
        return tab(main);
    }

    /** The fragment the main screen shows. */
    static Fragment tab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.flContent && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** The content of the popup window shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The shown dialog that holds a view with this id, or null. */
    static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow().getDecorView().findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }
}
