/*
 * Exercises one plant's home page in the plants tab. Before every test, MainScreen.open logs in
 * and MainScreen.home picks "Casa Solar". The tall screen qualifier lays out every row of the
 * device recycler, so rows can be counted and clicked as child views. The tests cover the header
 * and the device list with its unfold control, switching plant from the title popup, the hybrid's
 * line and bar charts and its storage-system picker, and navigation to the map screen with the
 * app-store offer. They also cover the overflow menu's datalogger list, the plant-manager result
 * and the full-screen chart. Screens started by intent are built by hand from the captured intent
 * with Robolectric.buildActivity.
 */
package br.com.pelretra.solar2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DataloggersActivity;
import br.com.pelretra.solar2.activity.EnergyDataV3Activity;
import br.com.pelretra.solar2.activity.GoogleMap2Activity;
import br.com.pelretra.solar2.activity.MainActivity;
import br.com.pelretra.solar2.activity.ServerPlantManagerActivity;
import br.com.pelretra.solar2.util.Cons;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * A plant's home in the plants tab, chosen in the plant list after login.
 * The screen is tall so that the whole device list is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class PlantHomeTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = MainScreen.open();
        MainScreen.home(main, "Casa Solar");
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void plantHomeShowsThePlantAndItsDevices() throws Exception {
        // After home picks Casa Solar, the static Cons.plant holds that plant's id as a string.
        assertEquals("1001", Cons.plant);
        MainScreen.waitFor(() -> text(R.id.tvH1Address).equals("Rua das Flores, 120"));
        assertEquals("27.0kW", text(R.id.tvH1TotalPower));
        RecyclerView devices = main.findViewById(R.id.recyclerView);
        // Waits for the first device title, so that the device adapter is filled before its rows
        // are counted.
        MainScreen.waitFor(() -> text(R.id.tvSysTitle1Sn).equals("Híbrido Garagem"));
        // Four of the five devices until the list is unfolded.
        assertEquals(4, ((BaseQuickAdapter<?, ?>) devices.getAdapter()).getData().size());
        // vCo2All unfolds the list, which brings the adapter from four entries to all five.
        MainScreen.click(main.findViewById(R.id.vCo2All));
        assertEquals(5, ((BaseQuickAdapter<?, ?>) devices.getAdapter()).getData().size());

        MainScreen.click(main.findViewById(R.id.ivBack));
        // The back arrow returns to the plant list, whose rvDetail recycler is polled until it
        // exists.
        MainScreen.waitFor(() -> main.findViewById(R.id.rvDetail) != null);
    }

    @Test
    public void anotherPlantFromTheTitlePopup() throws Exception {
        MainScreen.click(main.findViewById(R.id.title));
        // The title opens a popup that lists the account's plants, two after this login.
        ListView plants = MainScreen.popup().findViewById(R.id.listView1);
        assertEquals(2, plants.getCount());
        // Simulates a tap on the second row, passing a view taken from the adapter together with
        // position 1 and id 1.
        plants.performItemClick(plants.getAdapter().getView(1, null, plants), 1, 1);
        // Waits for both the title and the static Cons.plant to switch to the second plant.
        MainScreen.waitFor(() -> text(R.id.title).equals("Sítio Baterias") && "1002".equals(Cons.plant));
        MainScreen.waitFor(() -> text(R.id.tvH1TotalPower).equals("10.0kW"));
    }

    @Test
    public void statusAndEnergyChartsOfTheHybrid() throws Exception {
        MainScreen.waitFor(() -> text(R.id.tvSysTitle1Sn).equals("Híbrido Garagem"));
        LineChart line = main.findViewById(R.id.lineCEnMix);
        // Waits until data set 0 has points, so that the hide and show below start from a
        // non-empty series.
        MainScreen.waitFor(() -> line.getData() != null && line.getData().getDataSetByIndex(0).getEntryCount() > 0);
        // The PV series is hidden and shown again.
        MainScreen.click(main.findViewById(R.id.tvEnMixPvOut));
        // Hiding leaves data set 0 in place with no entries, so index 0 can still be read.
        assertEquals(0, line.getData().getDataSetByIndex(0).getEntryCount());
        MainScreen.click(main.findViewById(R.id.tvEnMixPvOut));
        assertTrue(line.getData().getDataSetByIndex(0).getEntryCount() > 0);

        BarChart bars = main.findViewById(R.id.barCEnMix);
        MainScreen.click(main.findViewById(R.id.rbEnMixMonth));
        // getActualMaximum gives the length of the current month, from 28 to 31 days, and the
        // month view is expected to draw one bar per day.
        int days = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        MainScreen.waitFor(() -> bars.getData() != null && bars.getData().getDataSetByIndex(0).getEntryCount() == days);

        // Another storage system of the plant for the status panel.
        MainScreen.click(main.findViewById(R.id.vSysTitle1Sn));
        // This popup holds a RecyclerView under the same listView1 id that the plant popup uses
        // for its ListView.
        RecyclerView systems = MainScreen.popup().findViewById(R.id.listView1);
        MainScreen.waitFor(() -> systems.getChildCount() == 3);
        // Rows are matched by their alias rather than by position, and the Mix Cozinha row is
        // clicked.
        for (int i = 0; i < 3; i++) {
            View row = systems.getChildAt(i);
            if ("Mix Cozinha".equals(((TextView) row.findViewById(R.id.tvAlias)).getText().toString())) {
                row.performClick();
            }
        }
        MainScreen.waitFor(() -> text(R.id.tvSysTitle1Sn).equals("Mix Cozinha"));
    }

    @Test
    public void navigateToThePlant() throws Exception {
        // The click only counts once the navigation icon is visible and the address has loaded.
        MainScreen.waitFor(() -> main.findViewById(R.id.ivH1AddressNav).getVisibility() == View.VISIBLE
                && text(R.id.tvH1Address).length() > 0);
        MainScreen.click(main.findViewById(R.id.ivH1AddressNav));
        // The map screen is read without polling, so it has to be started as part of the click
        // itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GoogleMap2Activity.class.getName(), intent.getComponent().getClassName());

        // Location permissions are granted before the map activity is built, so its setup runs
        // with both permissions held.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        GoogleMap2Activity map = Robolectric.buildActivity(GoogleMap2Activity.class, intent).setup().get();
        assertEquals("Casa Solar", ((TextView) map.findViewById(R.id.tvPlantName)).getText().toString());
        MainScreen.click(map.findViewById(R.id.ivAddress));
        Dialog choice = ShadowDialog.getLatestDialog();
        // The choice dialog's list is found by searching the view tree, not by an id.
        ListView apps = (ListView) findList(choice.getWindow().getDecorView());
        // No navigation app is installed here: the app store page of the chosen one is offered.
        apps.performItemClick(apps.getAdapter().getView(3, null, apps), 3, 3);
        // Waits for a new dialog, not the choice dialog, to be showing, then settles it before its
        // button is clicked.
        MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() != choice && ShadowDialog.getLatestDialog().isShowing());
        MainScreen.settle();
        // android.R.id.button1 is the positive button of a platform alert dialog.
        MainScreen.click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        MainScreen.waitFor(() -> shadowOf(map).peekNextStartedActivity() != null);
        Intent market = shadowOf(map).getNextStartedActivity();
        assertEquals("market://details?id=com.google.android.apps.maps", market.getDataString());
    }

    @Test
    public void theMenusDataloggersAndPlantManagerAndAFullScreenChart() throws Exception {
        // imageView2 opens the overflow popup, and bt2 starts the datalogger list with the plant
        // id as its "id" extra.
        MainScreen.click(main.findViewById(R.id.imageView2));
        MainScreen.click(MainScreen.popup().findViewById(R.id.bt2));
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals("1001", list.getStringExtra("id"));
        DataloggersActivity dataloggers = Robolectric.buildActivity(DataloggersActivity.class, list).setup().get();
        RecyclerView rows = dataloggers.findViewById(R.id.recyclerView);
        MainScreen.waitFor(() -> rows.getAdapter().getItemCount() == 3);

        MainScreen.click(main.findViewById(R.id.imageView2));
        MainScreen.click(MainScreen.popup().findViewById(R.id.bt4));
        // bt4 starts the plant manager for a result, so it is read from the started-for-result
        // record.
        Intent manager = shadowOf(main).getNextStartedActivityForResult().intent;
        ServerPlantManagerActivity plants = Robolectric.buildActivity(ServerPlantManagerActivity.class, manager).setup().get();
        RecyclerView cards = plants.findViewById(R.id.recyclerView);
        MainScreen.waitFor(() -> cards.getChildCount() == 2);
        MainScreen.click(cards.getChildAt(1));
        // Clicking the second card sets a result intent whose plantId is 1002.
        assertEquals(1002, shadowOf(plants).getResultIntent().getIntExtra("plantId", 0));
        // Hands the manager's result back to the main activity, which then switches to the second
        // plant.
        shadowOf(main).receiveResult(manager, Activity.RESULT_OK, shadowOf(plants).getResultIntent());
        MainScreen.waitFor(() -> text(R.id.title).equals("Sítio Baterias"));

        MainScreen.click(main.findViewById(R.id.ivEnStorageFull));
        Intent full = shadowOf(main).getNextStartedActivity();
        assertEquals(EnergyDataV3Activity.class.getName(), full.getComponent().getClassName());
        EnergyDataV3Activity chart = Robolectric.buildActivity(EnergyDataV3Activity.class, full).setup().get();
        LineChart lines = chart.findViewById(R.id.lineChart);
        // The full-screen chart is filled during setup, so its entries are checked without
        // waiting.
        assertTrue(lines.getData().getEntryCount() > 0);
    }

    /**
     * Depth-first search that returns the first ListView in pre-order, or null when the tree has
     * none.
     */
    private static View findList(View view) {
        if (view instanceof ListView) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
