/*
 * Robolectric tests that open MIX, SPA3000 and storage detail screens from a plant's device list
 * by serial, check header values and the chart type before and after a range switch, then follow
 * ll_all_params to the parameter screen and check its grid cells. setUp logs in as the demo user
 * before each test, and tearDown calls closeAll after it. The storage test runs three device types
 * through one table of expected values, one row per type.
 */
package br.com.pelretra.solar2.storage;

import static br.com.pelretra.solar2.storage.DetailSteps.cell;
import static br.com.pelretra.solar2.storage.DetailSteps.chartWithData;
import static br.com.pelretra.solar2.storage.DetailSteps.click;
import static br.com.pelretra.solar2.storage.DetailSteps.fromList;
import static br.com.pelretra.solar2.storage.DetailSteps.grid;
import static br.com.pelretra.solar2.storage.DetailSteps.next;
import static br.com.pelretra.solar2.storage.DetailSteps.text;
import static br.com.pelretra.solar2.storage.DetailSteps.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.MixDetailActivity;
import br.com.pelretra.solar2.activity.Spa3000DetailActivity;
import br.com.pelretra.solar2.activity.Spa3000ParamsActivity;
import br.com.pelretra.solar2.activity.StorageDetailActivity;
import br.com.pelretra.solar2.activity.StorageDeviceDataSp5kActivity;
import br.com.pelretra.solar2.activity.StorageSkDeviceDataActivity;
import br.com.pelretra.solar2.activity.StoragedevicedataActivity;
import br.com.pelretra.solar2.activity.mix.MixParamsActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * MIX, SPA3000 and storage details: each opened from the device list, its
 * status, energy and chart from the server, then its parameter screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailTest {

    @Before
    public void setUp() throws Exception {
        DetailSteps.logInDemo();
    }

    @After
    public void tearDown() {
        DetailSteps.closeAll();
    }

    @Test
    public void mixDetailChartAndParameters() throws Exception {
        // Plant 1001 lists this MIX. The title is checked with a plain read, while model and rated
        // power go through waitText with their expected text.
        MixDetailActivity mix = fromList("1001", "MIX1000003", MixDetailActivity.class);
        assertEquals("Mix Cozinha", text(mix, R.id.tvTitle));
        waitText(mix, R.id.tv_model_value, "SPHA016103");
        waitText(mix, R.id.tv_rate_power, "4600");
        assertTrue(text(mix, R.id.tv_ele_today).endsWith("kWh"));
        assertTrue(chartWithData(mix) instanceof LineChart);
        // The label is compared with a string resource read through the activity, so the check
        // follows whatever locale the test runs in.
        assertEquals(mix.getString(R.string.m161电池的SOC), text(mix, R.id.tv_power));

        // chartWithData is asked again after the click, so the assertion sees the chart shown for
        // the new range.
        click(mix, R.id.radio_button22);
        assertTrue(chartWithData(mix) instanceof BarChart);

        click(mix, R.id.ll_all_params);
        // next checks that the click started MixParamsActivity. It returns that screen, whose
        // header repeats the device serial and, in textView4, a second serial.
        Activity params = next(mix, MixParamsActivity.class);
        assertEquals("MIX1000003", text(params, R.id.textView2));
        assertEquals("DLG1000002", text(params, R.id.textView4));
        List<String> cells = grid(params);
        // The grid must hold exactly 15 cells, and cell picks one by its label. Each pattern needs
        // a space, then digits, a dot and exactly one decimal before the unit, so "... 52.3V"
        // matches and "... 52.34V" fails.
        assertEquals(15, cells.size());
        assertTrue(cell(cells, params.getString(R.string.m电池电压)).matches(".* \\d+\\.\\dV"));
        assertTrue(cell(cells, params.getString(R.string.mPV今日电量)).matches(".* \\d+\\.\\dkWh"));
    }

    @Test
    public void spa3000DetailChartAndParameters() throws Exception {
        Spa3000DetailActivity spa = fromList("1001", "SPA1000004", Spa3000DetailActivity.class);
        assertEquals("SPA Varanda", text(spa, R.id.tvTitle));
        waitText(spa, R.id.tv_model_value, "SPA 3000TL BL");
        waitText(spa, R.id.tv_rate_power, "3000");
        assertTrue(chartWithData(spa) instanceof LineChart);

        // The SPA screen switches to bars with radio_button44, not the radio_button22 used on the
        // MIX screen.
        click(spa, R.id.radio_button44);
        assertTrue(chartWithData(spa) instanceof BarChart);

        click(spa, R.id.ll_all_params);
        Activity params = next(spa, Spa3000ParamsActivity.class);
        assertEquals("SPA1000004", text(params, R.id.textView2));
        assertEquals("SPA 3000TL BL", text(params, R.id.textView6));
        assertEquals("SPA 1.2/SPAA012002", text(params, R.id.textView8));
        List<String> cells = grid(params);
        // Grid voltage and frequency share one cell, so only its suffix "230.0V/60.0Hz" is
        // checked.
        assertTrue(cell(cells, params.getString(R.string.spa_grid_voltage_frequency)).endsWith("230.0V/60.0Hz"));
        assertTrue(cell(cells, params.getString(R.string.spa_export_today)).matches(".* \\d+\\.\\dkWh"));
    }

    @Test
    public void storageDetailChartAndParametersOfEachType() throws Exception {
        // Each row holds the serial, a type number, the model, the expected parameter screen, and
        // a label string id or -1, then a value suffix or label. A positive id means that resource
        // is the label and the value must end with the last field. With -1 the last field is
        // itself the label.
        Object[][] storages = {
                {"STO1000006", 1, "SP2000", StoragedevicedataActivity.class, R.string.m189额定功率, "2000W"},
                {"STO2000007", 2, "SPF 5000ES", StorageDeviceDataSp5kActivity.class, -1, "Vb/Cb"},
                {"STO3000008", 3, "SPF 3000TL", StorageSkDeviceDataActivity.class, -1, "Vb/Cb"}};
        for (Object[] s : storages) {
            String sn = (String) s[0];
            // All three types sit in plant 1002 and open the same StorageDetailActivity. Only the
            // parameter screen differs, checked through next.
            StorageDetailActivity storage = fromList("1002", sn, StorageDetailActivity.class);
            assertEquals(sn, text(storage, R.id.tv_sn_value));
            waitText(storage, R.id.tv_model_value, (String) s[2]);
            waitText(storage, R.id.tv_battary_percent, "%");
            assertTrue(chartWithData(storage) instanceof LineChart);

            click(storage, R.id.ll_all_params);
            // The class comes out of an Object array, so it needs this unchecked cast.
            @SuppressWarnings("unchecked")
            Activity params = next(storage, (Class<Activity>) s[3]);
            assertEquals(sn, text(params, R.id.textView2));
            assertEquals(s[2], text(params, R.id.textView6));
            List<String> cells = grid(params);
            // Row 1 gives the resource label and expects a value ending in "2000W". Rows 2 and 3
            // use "Vb/Cb" as the label and expect a value such as "Vb/Cb 52V/80%".
            String name = (int) s[4] > 0 ? params.getString((int) s[4]) : (String) s[5];
            String value = cell(cells, name);
            // The cell value is the failure message, so a mismatch shows what the grid held.
            assertTrue(value, (int) s[4] > 0 ? value.endsWith((String) s[5]) : value.matches("Vb/Cb \\d+V/\\d+%"));
        }
    }
}
