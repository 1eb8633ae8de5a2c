/*
 * Drives the device list, a TLX detail screen and the edit screen through Robolectric against the
 * StandIns server, which is reset before each test. renameAndDelete renames a device from its
 * detail screen, then reopens the edit screen by swiping the list row and deletes the device; each
 * change is checked in the open screens and, after a reload, in the list. refusedEdits checks that
 * a blank name and a delete in Cons.isflag mode leave the list as it was. Cons.isflag is static,
 * so tearDown clears it along with every screen Devices opened.
 */
package br.com.pelretra.solar2.device;

import static br.com.pelretra.solar2.device.Devices.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.EditDeviceActivity;
import br.com.pelretra.solar2.activity.PlantDeviceListV3Activity;
import br.com.pelretra.solar2.activity.TLXDetailActivity;
import br.com.pelretra.solar2.adapter.v2.Fragment1V2Adapter;
import br.com.pelretra.solar2.util.Cons;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Renaming and deleting a device and the edit's refusals. */
@RunWith(RobolectricTestRunner.class)
public class EditDeviceTest {

    @Before
    public void setUp() throws Exception {
        StandIns.resetServer();
    }

    @After
    public void tearDown() {
        // refusedEdits sets this static flag, and without this reset it would carry into whichever
        // test runs next.
        Cons.isflag = false;
        Devices.closeAll();
    }

    private static String alias(PlantDeviceListV3Activity list, String sn) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Takes the item at the serial's position in Devices.serials, so both must list the rows
        // in the same order.
        return ((Fragment1V2Adapter) rv.getAdapter()).getItem(Devices.serials(list).indexOf(sn)).getDeviceAilas();
    }

    /** Swipes the device's row open and presses "Edit". */
    private static EditDeviceActivity swipeEdit(PlantDeviceListV3Activity list, String sn) {
        Devices.row(list, sn);
        ((SwipeMenuRecyclerView) list.findViewById(R.id.recyclerView))
                .smoothOpenMenu(Devices.serials(list).indexOf(sn), SwipeMenuRecyclerView.RIGHT_DIRECTION);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup strip = (ViewGroup) menu.getContentView();
        // The swipe menu must hold a single item, the edit label; a second item fails the test
        // here before the click.
        assertEquals(1, strip.getChildCount());
        assertEquals(list.getString(R.string.fragment1_edit), ((TextView) strip.getChildAt(0)).getText().toString());
        strip.getChildAt(0).performClick();
        return Devices.follow(list, EditDeviceActivity.class);
    }

    private static void reload(PlantDeviceListV3Activity list) {
        // Tapping the search icon makes the list fetch its devices again, so callers then wait for
        // the new rows.
        list.findViewById(R.id.ivSearch).performClick();
    }

    /** A rename shows in the open detail and the list; a delete closes the detail and empties the row. */
    @Test
    public void renameAndDelete() throws Exception {
        PlantDeviceListV3Activity list = Devices.openList();
        TLXDetailActivity detail = Devices.openDevice(list, "TLX1A00001", TLXDetailActivity.class);
        detail.findViewById(R.id.ll_edit).performClick();
        EditDeviceActivity edit = Devices.follow(detail, EditDeviceActivity.class);
        assertEquals("Telhado Norte", text(edit, R.id.etNameValue));
        ((EditText) edit.findViewById(R.id.etNameValue)).setText("Telhado Sul");
        edit.findViewById(R.id.tvRight).performClick();
        Devices.confirm();
        // The toast and the detail's title are checked only after the confirmed save has finished
        // the edit screen.
        StandIns.waitFor(edit::isFinishing);
        assertEquals(edit.getString(R.string.all_success), ShadowToast.getTextOfLatestToast());
        assertEquals("Telhado Sul", text(detail, R.id.tvTitle));
        reload(list);
        // The list shows the new alias only after the reload fetches again, so the check polls
        // until it appears.
        StandIns.waitFor(() -> "Telhado Sul".equals(alias(list, "TLX1A00001")));

        EditDeviceActivity delete = swipeEdit(list, "TLX1A00001");
        assertEquals("Telhado Sul", text(delete, R.id.etNameValue));
        delete.findViewById(R.id.tvDelete).performClick();
        Devices.confirm();
        StandIns.waitFor(delete::isFinishing);
        // The delete also finishes the detail screen opened at the start, which showed the deleted
        // device.
        assertTrue(detail.isFinishing());
        reload(list);
        // The list held five devices, as refusedEdits asserts, so four rows mean one was removed;
        // the next line proves it was this one.
        StandIns.waitFor(() -> Devices.serials(list).size() == 4);
        assertFalse(Devices.serials(list).contains("TLX1A00001"));
    }

    /** An empty name is refused by the server; in the demo mode nothing is sent. */
    @Test
    public void refusedEdits() throws Exception {
        PlantDeviceListV3Activity list = Devices.openList();
        EditDeviceActivity edit = swipeEdit(list, "INV1000005");
        ((EditText) edit.findViewById(R.id.etNameValue)).setText("  ");
        edit.findViewById(R.id.tvRight).performClick();
        Devices.confirm();
        StandIns.waitFor(() -> edit.getString(R.string.all_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());

        // With Cons.isflag set, delete only shows the all_experience toast and sends nothing, so
        // the reload below still finds the old alias and all five devices.
        Cons.isflag = true;
        edit.findViewById(R.id.tvDelete).performClick();
        assertEquals(edit.getString(R.string.all_experience), ShadowToast.getTextOfLatestToast());
        reload(list);
        StandIns.waitFor(() -> "Inversor Galpão".equals(alias(list, "INV1000005")));
        assertEquals(5, Devices.serials(list).size());
    }
}
