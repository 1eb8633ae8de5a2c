/*
 * Exercises the installer's device management table, built from the intent the installer home
 * starts when the device-management entry is tapped. deviceList waits until the table holds an
 * exact number of devices. rows reads them back from the table adapter, where each device spans
 * several cells and only its column-0 cell is counted. The tests drive the status filter, sorting,
 * search, the choice of shown columns, the detail screen and adding a datalogger. Each child
 * screen is built by Robolectric, and its result is handed back to the list with receiveResult.
 * Because deviceList logs in again on every call, a second call shows the server's state after a
 * change.
 */
package br.com.pelretra.solar2.oss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.adapter.ossv3.OssDeviceList3ListAdapter;
import br.com.pelretra.solar2.adapter.ossv3.OssDeviceList3TableAdapter;
import br.com.pelretra.solar2.bean.OssDeviceDeticalBean;
import br.com.pelretra.solar2.bean.ossv3.OssDeviceList3MainBean;
import br.com.pelretra.solar2.ossactivity.OssDeviceDeticalTotalActivity;
import br.com.pelretra.solar2.ossactivity.OssGetUserOrPlantActivity;
import br.com.pelretra.solar2.ossactivity.OssParamActivity;
import br.com.pelretra.solar2.ossactivity.v3.OssJKDeviceAddActivity;
import br.com.pelretra.solar2.ossactivity.v3.OssJKDeviceList3Activity;
import br.com.pelretra.solar2.ossactivity.v3.OssJKDeviceSearchActivity;
import br.com.pelretra.solar2.util.AppUtils;
import br.com.pelretra.solar2.util.OssUtils;
import br.com.pelretra.solar2.util.oss.OssShowColUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The installer's device management, from the installer's home. */
@RunWith(RobolectricTestRunner.class)
public class OssDeviceTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from OssScreens' reset state and then logs in
        // through deviceList.
        OssScreens.reset();
    }

    /** Home → device management: the table once its first page is in. */
    private static OssJKDeviceList3Activity deviceList(int devices) throws InterruptedException {
        // Logs in anew on each call, so deviceList(5) after an add reads a fresh table and not the
        // one already open.
        br.com.pelretra.solar2.ossactivity.OssMainActivity home = OssScreens.installerHome();
        OssScreens.tap(home.findViewById(R.id.tvDeviceManage));
        OssJKDeviceList3Activity list = Robolectric.buildActivity(OssJKDeviceList3Activity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Waits for the exact count, not for any data, so neither a partial page nor the list from
        // before a change passes.
        StandIns.waitFor(() -> rows(list).size() == devices);
        return list;
    }

    private static OssDeviceList3TableAdapter table(Activity list) {
        return (OssDeviceList3TableAdapter) ((RecyclerView) list.findViewById(R.id.rvMain)).getAdapter();
    }

    /** The devices of the table, one per row (the serial-number cells). */
    private static List<String> rows(Activity list) {
        List<String> sns = new ArrayList<>();
        for (OssDeviceList3MainBean cell : table(list).getData()) {
            if (cell.getColNum() == 0) {
                sns.add(cell.getTotalBean().getAccountName() + "/" + cell.getTotalBean().getDeviceSn());
            }
        }
        return sns;
    }

    /** Header popup entry: 0 shown columns, 1 add a datalogger. */
    private static Intent popup(Activity list, int entry) throws InterruptedException {
        // The header icon opens a popup whose menu is a RecyclerView; entry 0 chooses the shown
        // columns and entry 1 adds a datalogger.
        OssScreens.tap(list.findViewById(R.id.ivRight));
        RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycleView);
        // The menu fills asynchronously, so both entries must be laid out before one can be
        // tapped.
        StandIns.waitFor(() -> menu.getChildCount() == 2);
        OssScreens.tap(menu.getChildAt(entry));
        // Returns null if the tapped entry started nothing.
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void deviceTableAndListWithStatusFilterAndSort() throws Exception {
        OssJKDeviceList3Activity list = deviceList(4);
        assertEquals(6 * 4, table(list).getData().size());                    // serial + 5 shown columns
        // tvStatusCount follows the loaded rows: 4 here, and 0 once the offline filter leaves
        // none.
        assertEquals("4", ((TextView) list.findViewById(R.id.tvStatusCount)).getText().toString());

        OssScreens.tap(list.findViewById(R.id.llStatus));
        OssScreens.chooseInDialog(3);                                          // offline: none
        StandIns.waitFor(() -> rows(list).isEmpty());
        assertEquals("0", ((TextView) list.findViewById(R.id.tvStatusCount)).getText().toString());
        OssScreens.tap(list.findViewById(R.id.llStatus));
        OssScreens.chooseInDialog(0);                                          // all
        StandIns.waitFor(() -> rows(list).size() == 4);

        RecyclerView sort = list.findViewById(R.id.rvSort);                  // column 5: the user
        OssScreens.tap(sort.getChildAt(2));
        StandIns.waitForRequests();                                          // the sort's own reply
        // The first tap on the user column sorts in descending order, so guest comes before demo;
        // the second tap reverses it.
        StandIns.waitFor(() -> rows(list).get(0).startsWith("guest"));      // highest first
        OssScreens.tap(sort.getChildAt(2));
        StandIns.waitFor(() -> rows(list).get(0).startsWith("demo"));

        // Switching to list view shows rvList and hides the table container as INVISIBLE, not
        // GONE.
        OssScreens.tap(list.findViewById(R.id.ivList));
        assertEquals(View.VISIBLE, list.findViewById(R.id.rvList).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.ll_Main).getVisibility());
        OssDeviceList3ListAdapter rowsList = (OssDeviceList3ListAdapter) ((RecyclerView) list.findViewById(R.id.rvList)).getAdapter();
        assertEquals(4, rowsList.getData().size());
    }

    @Test
    public void searchNarrowsTheListToAUsersStorage() throws Exception {
        OssJKDeviceList3Activity list = deviceList(4);
        OssScreens.tap(list.findViewById(R.id.llSearch));
        Intent open = shadowOf(list).getNextStartedActivity();
        OssJKDeviceSearchActivity search = Robolectric.buildActivity(OssJKDeviceSearchActivity.class, open).setup().get();
        OssScreens.tap(search.findViewById(R.id.llDeviceType));
        // Device type 1 is storage; the other-field choice 1 then searches by user, with demo
        // typed as the value.
        OssScreens.chooseInDialog(1);                                          // storage
        OssScreens.tap(search.findViewById(R.id.llOther));
        OssScreens.chooseInDialog(1);                                          // user
        ((EditText) search.findViewById(R.id.etOther)).setText("demo");
        OssScreens.tap(search.findViewById(R.id.btnSearch));
        // The search screen closes itself once its request returns, after writing the match count
        // into tvTotalNum.
        StandIns.waitFor(search::isFinishing);
        assertEquals("3", ((TextView) search.findViewById(R.id.tvTotalNum)).getText().toString());

        shadowOf(list).receiveResult(open, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        StandIns.waitFor(() -> rows(list).size() == 3);
        // The rows are put in a TreeSet first, so the check does not depend on the order the
        // server returns them in.
        assertEquals("[demo/STO1000006, demo/STO2000007, demo/STO3000008]", new java.util.TreeSet<>(rows(list)).toString());
        // Cells of a storage device carry device type 2.
        assertEquals(2, table(list).getItem(0).getDeviceType());
    }

    @Test
    public void aSerialNumberSearchComesBackWhenTheSearchReopens() throws Exception {
        OssJKDeviceList3Activity list = deviceList(4);
        OssScreens.tap(list.findViewById(R.id.llSearch));
        Intent open = shadowOf(list).getNextStartedActivity();
        OssJKDeviceSearchActivity search = Robolectric.buildActivity(OssJKDeviceSearchActivity.class, open).setup().get();
        OssScreens.tap(search.findViewById(R.id.llOther));
        // Choice 0 in the other-field dialog searches by serial number, which narrows the table to
        // that single device.
        OssScreens.chooseInDialog(0);                                          // serial number
        ((EditText) search.findViewById(R.id.etOther)).setText("INV1000005");
        OssScreens.tap(search.findViewById(R.id.btnSearch));
        StandIns.waitFor(search::isFinishing);
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        StandIns.waitFor(() -> rows(list).size() == 1);

        OssScreens.tap(list.findViewById(R.id.llSearch));
        OssJKDeviceSearchActivity again = Robolectric.buildActivity(OssJKDeviceSearchActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The reopened search screen shows the serial from the previous search.
        assertEquals("INV1000005", ((EditText) again.findViewById(R.id.etOther)).getText().toString());
    }

    @Test
    public void chosenColumnsAreSavedAndShown() throws Exception {
        OssJKDeviceList3Activity list = deviceList(4);
        Intent open = popup(list, 0);
        // The intent carries the currently shown column ids in their display order.
        assertArrayEquals(new int[]{2, 5, 6, 4, 7}, open.getIntArrayExtra(OssParamActivity.SHOWCOLS));
        OssParamActivity param = Robolectric.buildActivity(OssParamActivity.class, open).setup().get();
        RecyclerView hidden = param.findViewById(R.id.rvAll);
        StandIns.waitFor(() -> hidden.getChildCount() > 0);
        // rvAll lists the columns not yet shown; its first child is column 1, which is appended
        // after the five already shown.
        OssScreens.tap(hidden.getChildAt(0));                                 // column 1, the type
        OssScreens.tap(param.findViewById(R.id.btnSave));
        OssScreens.pressOk();
        StandIns.waitFor(param::isFinishing);

        int[] cols = {2, 5, 6, 4, 7, 1};
        assertArrayEquals(cols, shadowOf(param).getResultIntent().getIntArrayExtra(OssParamActivity.SHOWCOLS));
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, shadowOf(param).getResultIntent());
        // With six shown columns plus the serial, each of the 4 devices now takes 7 cells.
        StandIns.waitFor(() -> table(list).getData().size() == 7 * 4);
        // kept by the server: the next login brings them back
        OssShowColUtil.setShowCols(null);
        // Once the local column choice is cleared, logging in again must restore it; dm_invapp
        // holds the columns as a string that OssUtils.stringToInt turns back into ids.
        OssScreens.installerHome();
        assertArrayEquals(cols, OssUtils.stringToInt(OssShowColUtil.ossShowCol.getDm_invapp()));
    }

    @Test
    public void aRowOpensTheDeviceDetail() throws Exception {
        OssJKDeviceList3Activity list = deviceList(4);
        String sn = table(list).getItem(0).getTotalBean().getDeviceSn();
        RecyclerView cells = list.findViewById(R.id.rvMain);
        StandIns.waitFor(() -> cells.getChildCount() > 0);
        // Child 1 is the second cell of the first device's row, not its serial cell; tapping any
        // cell of a row opens that device.
        OssScreens.tap(cells.getChildAt(1));
        Intent open = OssScreens.next(list);
        assertEquals(3, open.getIntExtra("deviceType", 0));
        OssDeviceDeticalTotalActivity detail = Robolectric.buildActivity(OssDeviceDeticalTotalActivity.class, open).setup().get();
        @SuppressWarnings("unchecked")
        List<OssDeviceDeticalBean> rows = ((MultiItemTypeAdapter<OssDeviceDeticalBean>)
                ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter()).getDatas();
        // The detail's first row pairs the serial with the device's status.
        assertEquals(sn, rows.get(0).getName1());
        assertTrue(java.util.Arrays.asList(detail.getString(R.string.m186在线), detail.getString(R.string.all_Waiting))
                .contains(rows.get(0).getValue1()));                         // by the time of day
        // The last two detail rows hold the plant name and then the account.
        assertEquals("Demo Plant", rows.get(rows.size() - 2).getValue1());
        assertEquals("guest", rows.get(rows.size() - 1).getValue1());
    }

    /** Picks the row of a user or plant picker and hands the result back. */
    private static void pick(Activity add, int position) throws InterruptedException {
        Intent open = shadowOf(add).getNextStartedActivity();
        OssGetUserOrPlantActivity picker = Robolectric.buildActivity(OssGetUserOrPlantActivity.class, open).setup().get();
        RecyclerView rows = picker.findViewById(R.id.recyclerView);
        // The position must exist both in the adapter's data and among the laid-out child views
        // before the tap.
        StandIns.waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() > position && rows.getChildCount() > position);
        OssScreens.tap(rows.getChildAt(position));
        // Returns the picker's result as RESULT_OK, as the system would when the picker finishes.
        shadowOf(add).receiveResult(open, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void dataloggerIsAddedToACustomersPlant() throws Exception {
        OssJKDeviceList3Activity list = deviceList(4);
        OssJKDeviceAddActivity add = Robolectric.buildActivity(OssJKDeviceAddActivity.class, popup(list, 1)).setup().get();
        OssScreens.tap(add.findViewById(R.id.llUser));
        pick(add, 0);                                                         // demo
        OssScreens.tap(add.findViewById(R.id.llPlant));
        // The plant picker lists the chosen user's plants; row 0 is Casa Solar, as the check below
        // confirms.
        pick(add, 0);                                                         // Casa Solar
        assertEquals("Casa Solar", ((TextView) add.findViewById(R.id.tvStation_Station)).getText().toString());
        ((EditText) add.findViewById(R.id.etSerialNumber)).setText("DLG9000001");
        ((EditText) add.findViewById(R.id.etCheckCode)).setText(AppUtils.validateWebbox("DLG9000001"));
        OssScreens.tap(add.findViewById(R.id.tvRight));
        // Saving asks for confirmation; the screen closes only after OK and a successful reply.
        OssScreens.pressOk();
        StandIns.waitFor(add::isFinishing);
        // its inverter joined the plant
        assertTrue(rows(deviceList(5)).contains("demo/INV9000011"));
    }

    @Test
    public void addingNeedsAUserAPlantAndTheRightCheckCode() throws Exception {
        OssJKDeviceList3Activity list = deviceList(4);
        OssJKDeviceAddActivity add = Robolectric.buildActivity(OssJKDeviceAddActivity.class, popup(list, 1)).setup().get();
        // The checks run in order: user, then plant, then check code; with nothing chosen, only
        // the user is reported.
        OssScreens.tap(add.findViewById(R.id.tvRight));
        assertEquals("请选择所属用户", ShadowToast.getTextOfLatestToast());
        OssScreens.tap(add.findViewById(R.id.llPlant));                      // no plants before a user
        // Without a user, tapping the plant field starts no picker.
        assertNull(shadowOf(add).getNextStartedActivity());
        
        OssScreens.tap(add.findViewById(R.id.llUser));
        pick(add, 0);
        OssScreens.tap(add.findViewById(R.id.tvRight));
        assertEquals("请选择所属电站", ShadowToast.getTextOfLatestToast());
        OssScreens.tap(add.findViewById(R.id.llPlant));
        pick(add, 0);
        ((EditText) add.findViewById(R.id.etSerialNumber)).setText("DLG9000001");
        ((EditText) add.findViewById(R.id.etCheckCode)).setText("WRONG");
        OssScreens.tap(add.findViewById(R.id.tvRight));
        // A wrong check code is refused with this toast while the screen stays open.
        assertEquals(add.getString(R.string.请输入正确采集器校验码), ShadowToast.getTextOfLatestToast());

        // a datalogger that is already in a plant: the server's refusal, the screen stays
        ((EditText) add.findViewById(R.id.etSerialNumber)).setText("DLG1000001");
        ((EditText) add.findViewById(R.id.etCheckCode)).setText(AppUtils.validateWebbox("DLG1000001"));
        OssScreens.tap(add.findViewById(R.id.tvRight));
        // DLG1000001 is already in a plant: the server's refusal is dismissed with OK and the
        // screen stays open.
        OssScreens.pressOk();
        assertTrue(!add.isFinishing());
    }
}
