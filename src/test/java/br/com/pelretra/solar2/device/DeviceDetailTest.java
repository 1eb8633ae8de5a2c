/*
 * Walks through the device detail screens a user reaches from the device list. Each test logs in,
 * opens the list, taps a device row and waits for its screen to load. Devices does the navigation:
 * openDevice taps a row and builds the started screen, follow builds whatever a screen started
 * last, and text, chart and points read the views. StandIns.waitFor holds each check until
 * asynchronous data has arrived, since charts and values fill after the screen opens. The server
 * is reset before each test and every opened screen is closed after it.
 */
package br.com.pelretra.solar2.device;

import static br.com.pelretra.solar2.device.Devices.chart;
import static br.com.pelretra.solar2.device.Devices.points;
import static br.com.pelretra.solar2.device.Devices.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.InverterDetailActivity;
import br.com.pelretra.solar2.activity.InverterdpsActivity;
import br.com.pelretra.solar2.activity.NewInverterdevicedataActivity;
import br.com.pelretra.solar2.activity.PlantDeviceListV3Activity;
import br.com.pelretra.solar2.activity.TLXDNBDCetailActivity;
import br.com.pelretra.solar2.activity.TLXDetailActivity;
import br.com.pelretra.solar2.activity.TLXHDetailActivity;
import br.com.pelretra.solar2.activity.overview.OverViewEventActivity;
import br.com.pelretra.solar2.activity.v2.TLXHDateDeticalActivity;
import br.com.pelretra.solar2.util.AppUtils;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;

import java.util.Calendar;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device detail screens opened from the device list. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailTest {
    /**
     * The list opened by the current test. Each test assigns it afresh, and closing it is left to
     * Devices.closeAll.
     */
    private PlantDeviceListV3Activity list;

    @Before
    public void setUp() throws Exception {
        // Resets the server data so that changes a test makes, such as the datalogger
        // tlxWithoutBdc adds, start from the same data each time.
        StandIns.resetServer();
    }

    @After
    public void tearDown() {
        Devices.closeAll();
    }

    private static int daysThisMonth() {
        // A month bar chart has one bar per day, so the expected count follows the current month:
        // 31 in a 31-day month, 28 in a common February.
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static void clickRange(Activity act, int radioId) {
        // The radio buttons pick the chart's range. In these tests radio_button22 gives one bar
        // per day of the month, radio_button33 gives twelve bars and radio_button44 gives bars
        // over all years.
        act.findViewById(radioId).performClick();
    }

    /** The classic inverter's detail: its model, its day line, its month bars, its event log. */
    @Test
    public void classicInverterDetail() throws Exception {
        list = Devices.openList();
        InverterDetailActivity d = Devices.openDevice(list, "INV1000005", InverterDetailActivity.class);
        // A day line holds 288 points, one every five minutes (24 × 60 / 5). The wait also needs
        // the model and a rated power ending in :8000 before the checks go on.
        StandIns.waitFor(() -> "MOD 8KTL3-X".equals(text(d, R.id.tv_model_value)) && points(chart(d)) == 288
                && text(d, R.id.tv_rate_power).endsWith(":8000"));
        assertEquals("Inversor Galpão", text(d, R.id.tvTitle));
        assertTrue(text(d, R.id.tv_ele_today).endsWith("kWh"));

        clickRange(d, R.id.radio_button22);
        // Switching range replaces the chart view, so chart(d) is read again on each poll and must
        // now be a BarChart.
        StandIns.waitFor(() -> chart(d) instanceof BarChart && points(chart(d)) == daysThisMonth());

        // Its event log lists its one event.
        d.findViewById(R.id.ll_log).performClick();
        // follow asserts that the screen ll_log started is OverViewEventActivity before building
        // it, and its RecyclerView is then polled.
        RecyclerView events = Devices.follow(d, OverViewEventActivity.class).findViewById(R.id.recyclerView);
        // The adapter is a BaseQuickAdapter whose data list is read directly. The wait ends when
        // it holds the device's one event.
        StandIns.waitFor(() -> ((BaseQuickAdapter<?, ?>) events.getAdapter()).getData().size() == 1);
    }

    /** The TLX detail: the day line of the data type picked, then the year's bars. */
    @Test
    public void tlxDetailAndChart() throws Exception {
        list = Devices.openList();
        TLXDetailActivity d = Devices.openDevice(list, "TLX1A00001", TLXDetailActivity.class);
        StandIns.waitFor(() -> "MIN 5000TL-X".equals(text(d, R.id.tv_model_value)) && points(chart(d)) == 288);
        assertEquals("Telhado Norte", text(d, R.id.tvTitle));

        d.findViewById(R.id.ll_power).performClick();
        // ll_power opens a picker dialog. Index 2 is the entry whose label is the PV1 voltage
        // string checked below.
        Devices.pick(2);
        // PV1 voltage: the strings run at 320-440 V while the sun is up
        StandIns.waitFor(() -> points(chart(d)) == 288 && chart(d).getData().getYMax() > 320);
        assertEquals(d.getString(R.string.inverterdps_pv1_voltage), text(d, R.id.tv_power));
        assertTrue(text(d, R.id.power_units).endsWith("(V)"));

        clickRange(d, R.id.radio_button33);
        // A year's range gives one bar per month, hence 12 points.
        StandIns.waitFor(() -> chart(d) instanceof BarChart && points(chart(d)) == 12);
    }

    /** The TLX-H detail: both batteries' charge, its day line, then all years' bars. */
    @Test
    public void tlxhDetailAndChart() throws Exception {
        list = Devices.openList();
        TLXHDetailActivity d = Devices.openDevice(list, "TLXH100002", TLXHDetailActivity.class);
        // The pattern demands a charge with no leading zero, so SOC:85% passes while SOC:0% or an
        // empty label does not. Both batteries' labels are held to it.
        StandIns.waitFor(() -> text(d, R.id.tv_battary_percent_2).matches("SOC:[1-9]\\d*%")
                && points(chart(d)) == 288);
        assertTrue(text(d, R.id.tv_battary_percent).matches("SOC:[1-9]\\d*%"));
        assertEquals("Híbrido Garagem", text(d, R.id.tvTitle));

        clickRange(d, R.id.radio_button44);
        // Over all years the count depends on the device's history, so the test only requires at
        // least two bars.
        StandIns.waitFor(() -> chart(d) instanceof BarChart && points(chart(d)) >= 2);
        assertEquals(d.getString(R.string.m170Pv的总充电量), text(d, R.id.tv_power));
    }

    /** The TLX's parameters: its identity, the main rows and the other data grid opened. */
    @Test
    public void inverterParameters() throws Exception {
        list = Devices.openList();
        TLXDetailActivity d = Devices.openDevice(list, "TLX1A00001", TLXDetailActivity.class);
        d.findViewById(R.id.ll_all_params).performClick();
        NewInverterdevicedataActivity p = Devices.follow(d, NewInverterdevicedataActivity.class);
        RecyclerView other = p.findViewById(R.id.rv_other);
        // rv_other starts with six rows, and the wait ends once the parameters have loaded.
        StandIns.waitFor(() -> other.getAdapter().getItemCount() == 6);
        assertEquals("MIN 5000TL-X", text(p, R.id.tv_modelValue));
        assertEquals("TL-X 1.3/TLXA013207", text(p, R.id.tv_versionValue));
        assertEquals("DLG1000001", text(p, R.id.tv_portValue));
        assertEquals(3, ((RecyclerView) p.findViewById(R.id.rv_important)).getAdapter().getItemCount());

        p.findViewById(R.id.rl_other_data).performClick();
        // Opening the other data grid takes it from six to fifteen rows at once, so no wait is
        // needed.
        assertEquals(15, other.getAdapter().getItemCount());
    }

    /** The full-screen charts of the TLX and of the TLX-H. */
    @Test
    public void fullViews() throws Exception {
        list = Devices.openList();
        TLXDetailActivity tlx = Devices.openDevice(list, "TLX1A00001", TLXDetailActivity.class);
        tlx.findViewById(R.id.fl_full).performClick();
        InverterdpsActivity full = Devices.follow(tlx, InverterdpsActivity.class);
        StandIns.waitFor(() -> points(chart(full)) == 288);
        assertEquals("Telhado Norte", text(full, R.id.tvTitle));

        // The TLX-H is opened from the same list as the TLX, because the list screen stays open
        // behind the first detail.
        TLXHDetailActivity tlxh = Devices.openDevice(list, "TLXH100002", TLXHDetailActivity.class);
        tlxh.findViewById(R.id.fl_full).performClick();
        TLXHDateDeticalActivity tlxhFull = Devices.follow(tlxh, TLXHDateDeticalActivity.class);
        StandIns.waitFor(() -> points(chart(tlxhFull)) == 288);
        clickRange(tlxhFull, R.id.radio_button22);
        StandIns.waitFor(() -> chart(tlxhFull) instanceof BarChart && points(chart(tlxhFull)) == daysThisMonth());
        assertEquals(tlxhFull.getString(R.string.storagedps_list2_item1), text(tlxhFull, R.id.tv_power));
    }

    /** A TLX without BDC opens the TLX main screen with its energy, power and day line. */
    @Test
    public void tlxWithoutBdc() throws Exception {
        list = Devices.openList();
        // the owner adds the datalogger that the TLX without BDC is behind
        String[] reply = new String[1];
        // Posts straight to the addDatalog URL instead of going through a screen, so the
        // datalogger exists before the list is searched again.
        PostUtil.post(new Urlsutil().addDatalog, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", "1001");
                params.put("datalogSN", "DLG9000003");
                // The valid code is derived from the serial by AppUtils.validateWebbox, so it is
                // computed from the same serial that is sent.
                params.put("validCode", AppUtils.validateWebbox("DLG9000003"));
            }

            @Override
            public void success(String json) {
                // Both outcomes store their text in reply, so the wait below ends either way. The
                // one-element array lets the anonymous listener write a value the test can read.
                reply[0] = json;
            }

            @Override
            public void LoginError(String msg) {
                reply[0] = msg;
            }
        });
        StandIns.waitFor(() -> reply[0] != null);
        // The search button reloads the list, which must now include the TLX behind the new
        // datalogger.
        list.findViewById(R.id.ivSearch).performClick();
        StandIns.waitFor(() -> Devices.serials(list).contains("TLX9000012"));

        TLXDNBDCetailActivity d = Devices.openDevice(list, "TLX9000012", TLXDNBDCetailActivity.class);
        // This screen keeps its chart in lineChart rather than chartsview, so the chart is cast
        // directly instead of read through Devices.chart.
        StandIns.waitFor(() -> text(d, R.id.textView4).endsWith("Wh")
                && points((com.github.mikephil.charting.charts.Chart<?>) d.findViewById(R.id.lineChart)) == 288);
        assertEquals("TLX sem BDC", text(d, R.id.tvTitle));
        assertTrue(text(d, R.id.textView2).endsWith("kWh"));

        d.findViewById(R.id.imageView2).performClick();
        NewInverterdevicedataActivity p = Devices.follow(d, NewInverterdevicedataActivity.class);
        // imageView2 opens the parameters, and the model value confirms that the right device
        // loaded.
        StandIns.waitFor(() -> "MIN 4000TL-X".equals(text(p, R.id.tv_modelValue)));
    }
}
