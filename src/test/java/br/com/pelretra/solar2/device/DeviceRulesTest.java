/*
 * Checks the rules the device screens depend on rather than how they look. It covers which screen
 * each device row opens, how invType picks the inverter family and its parameter screen, the toast
 * for an unknown serial, the limit on stepping dates, and the power ring when there is no rated
 * power. Intents are taken from the list and reused with changed extras, so a screen can be
 * started for cases the list itself never offers. Each test starts from a reset server and closes
 * its screens afterwards.
 */
package br.com.pelretra.solar2.device;

import static br.com.pelretra.solar2.device.Devices.chart;
import static br.com.pelretra.solar2.device.Devices.points;
import static br.com.pelretra.solar2.device.Devices.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.InverterDetailActivity;
import br.com.pelretra.solar2.activity.InverterdevicedataActivity;
import br.com.pelretra.solar2.activity.MixDetailActivity;
import br.com.pelretra.solar2.activity.NewInverterdevicedataActivity;
import br.com.pelretra.solar2.activity.PlantDeviceListV3Activity;
import br.com.pelretra.solar2.activity.Spa3000DetailActivity;
import br.com.pelretra.solar2.activity.TLXDetailActivity;
import br.com.pelretra.solar2.adapter.InverterDataAdapter;
import br.com.pelretra.solar2.bean.mix.MixStatusBean;
import br.com.pelretra.solar2.tool.RoundProgressBar;

import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules the device screens rest on: routing by type, invType's families, refusals, dates. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRulesTest {

    @Before
    public void setUp() throws Exception {
        StandIns.resetServer();
    }

    @After
    public void tearDown() {
        Devices.closeAll();
    }

    /** The extras the device list gives an inverter, with another invType. */
    private static Intent inverter(PlantDeviceListV3Activity list, int invType) {
        // The click makes the list start the detail screen. Taking that intent from the shadow
        // also removes it, so the next getNextStartedActivity sees only later starts.
        Devices.row(list, "INV1000005").performClick();
        // The intent is not run here. Callers start it with Devices.start after invType is
        // overwritten; for example, inverter(list, 1) gives a MAX.
        return shadowOf(list).getNextStartedActivity().putExtra("invType", invType);
    }

    /** Each row opens its type's screen with the device's extras. */
    @Test
    public void rowsOpenTheScreenOfTheirType() throws Exception {
        PlantDeviceListV3Activity list = Devices.openList();
        Devices.row(list, "MIX1000003").performClick();
        Intent mix = shadowOf(list).getNextStartedActivity();
        // The mix row must start MixDetailActivity with its serial, datalogger and plant as string
        // extras.
        assertEquals(MixDetailActivity.class.getName(), mix.getComponent().getClassName());
        assertEquals("MIX1000003", mix.getStringExtra("id"));
        assertEquals("DLG1000002", mix.getStringExtra("datalogSn"));
        assertEquals("1001", mix.getStringExtra("plantId"));
        Devices.row(list, "SPA1000004").performClick();
        assertEquals(Spa3000DetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // inverter overwrites the extra, so reading 0 back only confirms that the helper's own
        // value reached the intent.
        assertEquals(0, inverter(list, 0).getIntExtra("invType", -1));
    }

    /** invType 1 is a MAX (8 strings, line voltages), 2 a JLINV with the older parameter screen. */
    @Test
    public void invTypePicksTheFamily() throws Exception {
        PlantDeviceListV3Activity list = Devices.openList();
        InverterDetailActivity max = Devices.start(InverterDetailActivity.class, inverter(list, 1));
        StandIns.waitFor(() -> "MOD 8KTL3-X".equals(text(max, R.id.tv_model_value)) && points(chart(max)) == 288);
        max.findViewById(R.id.ll_all_params).performClick();
        // The intent is taken rather than followed, so its deviceType extra can be checked before
        // the screen is built.
        Intent params = shadowOf(max).getNextStartedActivity();
        assertEquals("inverter_max", params.getStringExtra("deviceType"));
        NewInverterdevicedataActivity maxParams = Devices.start(NewInverterdevicedataActivity.class, params);
        InverterDataAdapter rows = (InverterDataAdapter) ((RecyclerView) maxParams.findViewById(R.id.rv_important)).getAdapter();
        // Row 8's current value appears once the MAX data has loaded, and the MAX main grid then
        // holds eleven rows.
        StandIns.waitFor(() -> "398.4".equals(rows.getData().get(8).get("current")));
        assertEquals(11, rows.getData().size());

        InverterDetailActivity jlinv = Devices.start(InverterDetailActivity.class, inverter(list, 2));
        StandIns.waitFor(() -> "MOD 8KTL3-X".equals(text(jlinv, R.id.tv_model_value)));
        jlinv.findViewById(R.id.ll_all_params).performClick();
        // With invType 2 the parameters open InverterdevicedataActivity instead of the newer
        // screen, and follow asserts this.
        InverterdevicedataActivity old = Devices.follow(jlinv, InverterdevicedataActivity.class);
        RecyclerView main = old.findViewById(R.id.rv_important);
        // The adapter's data already holds a row at index 4 while the grid counts only three
        // items. The count rises to seven once rl_important_data is opened.
        StandIns.waitFor(() -> "230.0".equals(((InverterDataAdapter) main.getAdapter()).getData().get(4).get("current")));
        assertEquals(3, main.getAdapter().getItemCount());
        old.findViewById(R.id.rl_important_data).performClick();
        assertEquals(7, main.getAdapter().getItemCount());
    }

    /** A device the server does not know is told in a toast. */
    @Test
    public void unknownDevice() throws Exception {
        PlantDeviceListV3Activity list = Devices.openList();
        Intent intent = inverter(list, 0).putExtra("id", "NOSUCH0001");
        InverterDetailActivity inv = Devices.start(InverterDetailActivity.class, intent);
        String unknown = inv.getString(R.string.inverter_inexistence);
        StandIns.waitFor(() -> unknown.equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toasts keeps the second wait from passing on the first screen's toast.
        ShadowToast.reset();
        // The TLX screen is started from a bare intent holding only id and invType, with no list
        // behind it.
        Devices.start(TLXDetailActivity.class, new Intent().putExtra("id", "NOSUCH0002").putExtra("invType", 4));
        StandIns.waitFor(() -> unknown.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The day steps back, never past today; only today has a day line. */
    @Test
    public void dateStepsStopAtToday() throws Exception {
        PlantDeviceListV3Activity list = Devices.openList();
        TLXDetailActivity d = Devices.openDevice(list, "TLX1A00001", TLXDetailActivity.class);
        StandIns.waitFor(() -> points(chart(d)) == 288);
        SimpleDateFormat shown = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Calendar day = Calendar.getInstance();
        assertEquals(shown.format(day.getTime()), text(d, R.id.txData));

        // On today's date, btnback leaves the date unchanged.
        d.findViewById(R.id.btnback).performClick();
        assertEquals(shown.format(day.getTime()), text(d, R.id.txData));
        // Running the main looper lets the click debouncing switch clicks back on. Without it the
        // next click would be dropped.
        shadowOf(Looper.getMainLooper()).idle();
        d.findViewById(R.id.btnadvance).performClick();
        // btnadvance moves the date one day back, so the expected text is yesterday in dd-MM-yyyy
        // form.
        day.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(shown.format(day.getTime()), text(d, R.id.txData));
        // Yesterday has no day line, so the chart ends with zero points.
        StandIns.waitFor(() -> points(chart(d)) == 0);
    }

    /** PV power with no rated power leaves the power ring at 0 instead of counting on. */
    @Test
    public void noRatedPowerLeavesTheRingAtZero() throws Exception {
        PlantDeviceListV3Activity list = Devices.openList();
        // A status with 1500 of PV power and a pMax of 0.
        MixStatusBean status = new Gson().fromJson("{\"ppv\":1500,\"pMax\":0}", MixStatusBean.class);
        for (Class<? extends Activity> cls : Arrays.asList(Spa3000DetailActivity.class, MixDetailActivity.class)) {
            Activity d = Devices.openDevice(list, cls == MixDetailActivity.class ? "MIX1000003" : "SPA1000004", cls);
            // Waiting for a rated power ending in 0.0 lets the screen show its own data before the
            // status is pushed in.
            StandIns.waitFor(() -> text(d, R.id.tv_rate_power).endsWith("0.0"));
            Method show = cls.getDeclaredMethod("initMixAnimAndUi", MixStatusBean.class);
            show.setAccessible(true);
            // initMixAnimAndUi is private, so it is called by reflection on each screen with the
            // same status.
            show.invoke(d, status);
            // The pause and the looper run give any counting the ring does time to happen before
            // its progress is read.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, ((RoundProgressBar) d.findViewById(R.id.roundProgressBar1)).getProgress());
        }
    }
}
