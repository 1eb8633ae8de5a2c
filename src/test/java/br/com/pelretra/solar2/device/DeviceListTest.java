/*
 * Tests the plant's device list: the serials shown, a search, and a pull refresh triggered by
 * hand, with the rows read through Devices.serials.
 */
package br.com.pelretra.solar2.device;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.PlantDeviceListV3Activity;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The plant's device list. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {

    @Before
    public void setUp() throws Exception {
        StandIns.resetServer();
    }

    @After
    public void tearDown() {
        Devices.closeAll();
    }

    /** The list shows the plant's devices; a search narrows it, a pull refresh keeps the search. */
    @Test
    public void searchAndRefresh() throws Exception {
        PlantDeviceListV3Activity list = Devices.openList();
        assertEquals(Arrays.asList("TLX1A00001", "TLXH100002", "MIX1000003", "SPA1000004", "INV1000005"),
                Devices.serials(list));

        ((EditText) list.findViewById(R.id.etSearch)).setText(" tlx ");
        list.findViewById(R.id.ivSearch).performClick();
        StandIns.waitFor(() -> Devices.serials(list).size() == 2);
        assertEquals(Arrays.asList("TLX1A00001", "TLXH100002"), Devices.serials(list));

        ((EditText) list.findViewById(R.id.etSearch)).setText("");
        SwipeRefreshLayout refresh = list.findViewById(R.id.swipe_refresh);
        // SwipeRefreshLayout has no getter for its listener, so the private mListener field is
        // read by reflection to call onRefresh as a pull would.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // as a pull does: the spinner turns, then the list reloads
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
        // The refresh is done once the spinner stops.
        StandIns.waitFor(() -> !refresh.isRefreshing());
        assertEquals(2, Devices.serials(list).size());
    }
}
