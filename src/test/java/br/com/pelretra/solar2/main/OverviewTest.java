/*
 * Drives the main screen's overview tab under Robolectric, with every test starting from the
 * MainActivity that MainScreen.open returns after login. Labels are read through text and views
 * are clicked through MainScreen.click. Values that arrive later, such as weather, chart data,
 * dialogs and started activities, are polled with MainScreen.waitFor. The tests check the plant
 * totals, the energy chart's year view and a picked month, the plant-count shortcut into the plant
 * tab, and the promotion and renewal dialogs, including that a second MainActivity built from the
 * same intent does not offer the renewal again.
 */
package br.com.pelretra.solar2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.MainActivity;
import br.com.pelretra.solar2.fragment.PlantListFragment;

import com.github.mikephil.charting.charts.BarChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * The overview tab of the main screen, from the login on.
 */
@RunWith(RobolectricTestRunner.class)
public class OverviewTest {
    /**
     * Replaced in setUp before every test, so no test sees another test's screen.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = MainScreen.open();
    }

    /**
     * Casts the found view to TextView, so an id that is missing or is not a text view fails the
     * test with an exception rather than an assertion.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void overviewShowsTheTotalsOfAllPlants() throws Exception {
        assertEquals("37.0kW", text(R.id.tvTotalPower));
        assertEquals("3", text(R.id.tvWarmNum));
        // The weather label is filled later than the totals, so it is polled, and the city is
        // asserted only once the weather has arrived.
        MainScreen.waitFor(() -> text(R.id.tvTitleWeather).equals("Partly cloudy,26℃"));
        assertEquals("São Paulo", text(R.id.tvWeathCity));
        assertTrue(text(R.id.tvTotleMoney).startsWith("BRL "));
        // Both values are parsed as plain numbers, so the total energy must be strictly greater
        // than this month's energy.
        assertTrue(Double.parseDouble(text(R.id.tvTotleEle)) > Double.parseDouble(text(R.id.tvMonthEle)));
    }

    @Test
    public void energyHistoryByYearTotalAndAPickedMonth() throws Exception {
        BarChart chart = main.findViewById(R.id.barChart);
        // Waits for the first chart data, so that getData is not null when the year view is
        // checked below.
        MainScreen.waitFor(() -> chart.getData() != null);
        MainScreen.click(main.findViewById(R.id.radio_button22));
        // radio_button22 switches the chart to one entry per month, so twelve entries are
        // expected.
        MainScreen.waitFor(() -> chart.getData().getEntryCount() == 12);

        // The picked month lies in the previous calendar year, so it is always in the past.
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        MainScreen.click(main.findViewById(R.id.radio_button11));
        StandIns.waitForRequests();   // this month's reply comes before the picked month's
        // tvEleTime opens the date picker, and the latest shadow dialog is taken to be that
        // picker.
        MainScreen.click(main.findViewById(R.id.tvEleTime));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(lastYear, Calendar.FEBRUARY, 10);
        MainScreen.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // The label shows the picked month as two-digit month, a dash and the year, for example
        // "02-" followed by lastYear.
        assertEquals("02-" + lastYear, text(R.id.tvEleTime));
        // February has 29 days when lastYear is divisible by 4 and 28 otherwise, and the chart is
        // expected to show one entry per day of the picked month.
        int days = lastYear % 4 == 0 ? 29 : 28;
        MainScreen.waitFor(() -> chart.getData().getEntryCount() == days);
    }

    @Test
    public void plantCountOpensThePlantTab() {
        MainScreen.click(main.findViewById(R.id.llPlantNum));
        // The plant count switches the bottom bar to radio_button1 and shows a PlantListFragment
        // as the current tab.
        assertEquals(R.id.radio_button1, main.getRadioGroup().getCheckedRadioButtonId());
        assertTrue(MainScreen.tab(main) instanceof PlantListFragment);
    }

    @Test
    public void promotionPicturesAndTheRenewalOffer() throws Exception {
        // Both dialogs must be showing before the renewal dialog is used, and each is found by a
        // view id it contains.
        MainScreen.waitFor(() -> MainScreen.dialogWith(R.id.picture_dialog) != null && MainScreen.dialogWith(R.id.btn_next) != null);
        Dialog renewal = MainScreen.dialogWith(R.id.btn_next);
        assertEquals("Data card renewal", ((TextView) renewal.findViewById(R.id.tv_title)).getText().toString());
        renewal.findViewById(R.id.btn_next).performClick();
        // The next screen is started only some time after the click, so the started activity is
        // polled rather than read at once.
        MainScreen.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent flow = shadowOf(main).getNextStartedActivity();
        assertEquals("br.com.pelretra.solar2.activity.flow.FlowMainActivity", flow.getComponent().getClassName());
        // The default of 0 makes a missing price extra fail, and 0.001 is the tolerance allowed
        // for the double.
        assertEquals(30.0, flow.getDoubleExtra("price", 0), 0.001);
    }

    @Test
    public void theRenewalOfferShowsOncePerCode() throws Exception {
        MainScreen.waitFor(() -> MainScreen.dialogWith(R.id.btn_next) != null);
        MainScreen.dialogWith(R.id.btn_next).dismiss();
        // Clears Robolectric's record of the dialogs shown so far, so dialogs from the first
        // activity are not found afterwards.
        ShadowDialog.reset();

        // Building the activity with the first activity's intent repeats the same login, so the
        // same code is seen a second time.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        MainScreen.waitFor(() -> MainScreen.dialogWith(R.id.picture_dialog) != null);
        // Gives the second screen an extra second after its picture dialog has appeared, so a
        // renewal dialog would have had time to show before its absence is asserted.
        long settled = System.currentTimeMillis() + 1000;
        MainScreen.waitFor(() -> System.currentTimeMillis() > settled);
        assertNotNull(again);
        assertNull(MainScreen.dialogWith(R.id.btn_next));
    }
}
