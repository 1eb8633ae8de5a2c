/*
 * Robolectric tests of the full-screen chart views reached by clicking fl_full on a detail screen.
 * Each detail screen is started directly from an Intent built by detail(...) rather than from the
 * device list, and next then checks which full view was launched. The tests cover the chart type
 * for each range button, the data type picker and its label, the date field per range, and
 * stepping the date with the back and advance buttons.
 */
package br.com.pelretra.solar2.storage;

import static br.com.pelretra.solar2.storage.DetailSteps.chartWithData;
import static br.com.pelretra.solar2.storage.DetailSteps.click;
import static br.com.pelretra.solar2.storage.DetailSteps.detail;
import static br.com.pelretra.solar2.storage.DetailSteps.next;
import static br.com.pelretra.solar2.storage.DetailSteps.pick;
import static br.com.pelretra.solar2.storage.DetailSteps.start;
import static br.com.pelretra.solar2.storage.DetailSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.MixDetailActivity;
import br.com.pelretra.solar2.activity.Spa3000DateDeticalActivity;
import br.com.pelretra.solar2.activity.Spa3000DetailActivity;
import br.com.pelretra.solar2.activity.StorageDetailActivity;
import br.com.pelretra.solar2.activity.StoragedpsActivity;
import br.com.pelretra.solar2.activity.StoragedpsSacolarActivity;
import br.com.pelretra.solar2.activity.StoragedpsSpf5kActivity;
import br.com.pelretra.solar2.activity.mix.MixDateDeticalActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The full-screen charts of the MIX, SPA3000 and storage details: the device's data for
 * a chosen range, date and data type.
 */
@RunWith(RobolectricTestRunner.class)
public class FullViewTest {

    @Before
    public void setUp() throws Exception {
        DetailSteps.logInDemo();
    }

    @After
    public void tearDown() {
        DetailSteps.closeAll();
    }

    @Test
    public void mixFullViewByRangeAndDataType() throws Exception {
        // detail takes the serial, alias, device kind, plant id and a type number. The number is 0
        // for MIX and SPA, and 1 to 3 for the storage types in the table below.
        MixDetailActivity mix = start(MixDetailActivity.class, detail("MIX1000003", "Mix Cozinha", "mix", "1001", 0));
        click(mix, R.id.fl_full);
        Activity full = next(mix, MixDateDeticalActivity.class);
        assertEquals("Mix Cozinha", text(full, R.id.tvTitle));
        assertEquals(full.getString(R.string.m159PV1电压), text(full, R.id.tv_power));
        assertTrue(chartWithData(full) instanceof LineChart);

        // After the range switch, ll_power opens the data type choice and pick(1) answers it. The
        // label must then show the storagedps_list2_item2 string.
        click(full, R.id.radio_button22);
        click(full, R.id.ll_power);
        pick(1);
        assertEquals(full.getString(R.string.storagedps_list2_item2), text(full, R.id.tv_power));
        assertTrue(chartWithData(full) instanceof BarChart);
        // In this range the date field holds the current month as MM-yyyy in the default locale,
        // with the month padded to two digits.
        assertEquals(new SimpleDateFormat("MM-yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime()),
                text(full, R.id.txData));
    }

    /** Each device family opens its own full view, whose requests answer with its data. */
    @Test
    public void everyFamilyOpensItsFullView() throws Exception {
        // Each row gives the detail screen, its Intent, and the full view expected to open. For
        // storage, type number 1 leads to StoragedpsActivity, 2 to StoragedpsSpf5kActivity and 3
        // to StoragedpsSacolarActivity.
        Object[][] cases = {
                {Spa3000DetailActivity.class, detail("SPA1000004", "SPA", "spa3000", "1001", 0), Spa3000DateDeticalActivity.class},
                {StorageDetailActivity.class, detail("STO1000006", "S1", "storage", "1002", 1), StoragedpsActivity.class},
                {StorageDetailActivity.class, detail("STO2000007", "S2", "storage", "1002", 2), StoragedpsSpf5kActivity.class},
                {StorageDetailActivity.class, detail("STO3000008", "S3", "storage", "1002", 3), StoragedpsSacolarActivity.class}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Activity detail = start((Class<Activity>) c[0], (Intent) c[1]);
            click(detail, R.id.fl_full);
            @SuppressWarnings("unchecked")
            Activity full = next(detail, (Class<Activity>) c[2]);
            assertTrue(chartWithData(full) instanceof LineChart);
            click(full, R.id.radio_button44);
            assertTrue(chartWithData(full) instanceof BarChart);
            // In the radio_button44 range the date row is INVISIBLE, so it is hidden but still
            // takes its layout space, for every family.
            assertEquals(View.INVISIBLE, full.findViewById(R.id.ll_date).getVisibility());
        }
    }

    /** The date steps back a day and forth again, but never past today. */
    @Test
    public void dateNeverPassesToday() throws Exception {
        // The storage full view is started directly with the extras "id" and "deviceAilas", with
        // the key spelled exactly this way.
        Activity full = start(StoragedpsActivity.class, new Intent().putExtra("id", "STO1000006").putExtra("deviceAilas", "S1"));
        SimpleDateFormat day = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Calendar c = Calendar.getInstance();
        String today = day.format(c.getTime());
        assertEquals(today, text(full, R.id.txData));
        // Starting on today, btnback leaves the date at today, because that step would pass today.
        click(full, R.id.btnback);
        assertEquals(today, text(full, R.id.txData));
        // btnadvance moves one day earlier. The expected value comes from the calendar only after
        // today was formatted, by subtracting one day.
        click(full, R.id.btnadvance);
        c.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(day.format(c.getTime()), text(full, R.id.txData));
        // btnback from yesterday returns to today, the furthest date allowed.
        click(full, R.id.btnback);
        assertEquals(today, text(full, R.id.txData));
    }
}
