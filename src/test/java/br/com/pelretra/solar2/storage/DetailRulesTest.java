/*
 * Checks rules of the MIX and storage detail screens, each started directly with the extras
 * DetailSteps.detail builds. A device outside the account must be refused and the demo flag must
 * block every entry. A lost device must show no flow, and an open detail must follow rename and
 * delete posts on the event bus. closeAll resets Cons.isflag, so the flag set in one test does not
 * leak into the next.
 */
package br.com.pelretra.solar2.storage;

import static br.com.pelretra.solar2.storage.DetailSteps.click;
import static br.com.pelretra.solar2.storage.DetailSteps.detail;
import static br.com.pelretra.solar2.storage.DetailSteps.start;
import static br.com.pelretra.solar2.storage.DetailSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.MixDetailActivity;
import br.com.pelretra.solar2.activity.StorageDetailActivity;
import br.com.pelretra.solar2.bean.eventbus.DeleteDiviceMsg;
import br.com.pelretra.solar2.bean.eventbus.DeviceEditNameSucessMsg;
import br.com.pelretra.solar2.util.Cons;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rules the device details rest on: refusals, the demo account, a lost device, the edit screen. */
@RunWith(RobolectricTestRunner.class)
public class DetailRulesTest {

    @Before
    public void setUp() throws Exception {
        DetailSteps.logInDemo();
    }

    @After
    public void tearDown() {
        DetailSteps.closeAll();
    }

    /** A device that is not the user's is refused ("not found"); the demo account may not look further. */
    @Test
    public void unknownDeviceAndDemoAccountAreRefused() throws Exception {
        MixDetailActivity other = start(MixDetailActivity.class, detail("MIX9999999", "X", "mix", "1001", 0));
        // The toast need not be there when setup returns, so the test polls until it reads
        // storage_none.
        StandIns.waitFor(() -> other.getString(R.string.storage_none).equals(ShadowToast.getTextOfLatestToast()));
        // DetailSteps.click idles the main looper, so anything the tap posts has run before the
        // check that nothing was started.
        click(other, R.id.ll_all_params);
        assertNull(shadowOf(other).getNextStartedActivity());

        // Cons.isflag marks the demo account for the screens started after it.
        Cons.isflag = true;
        StorageDetailActivity demo = start(StorageDetailActivity.class, detail("STO1000006", "S1", "storage", "1002", 1));
        for (int id : new int[]{R.id.ll_all_params, R.id.fl_full, R.id.ll_control, R.id.ll_edit, R.id.ll_log}) {
            // Clearing toasts first makes each assertion see this click's toast, not one left by
            // the previous view.
            ShadowToast.reset();
            click(demo, id);
            assertEquals(demo.getString(R.string.m7), ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(demo).getNextStartedActivity());
    }

    /** A lost device shows the lost status and no flow, whatever the server says. */
    @Test
    public void lostDeviceShowsNoFlow() throws Exception {
        MixDetailActivity mix = start(MixDetailActivity.class,
                detail("MIX1000003", "Mix", "mix", "1001", 0).putExtra("lost", true));
        assertEquals(mix.getString(R.string.all_Lost), text(mix, R.id.tv_device_status));
        // Waiting for the rate power shows the server data has arrived, so the zero flow is
        // checked after that data could have replaced it.
        DetailSteps.waitText(mix, R.id.tv_rate_power, "4600");
        assertEquals("0.0w", text(mix, R.id.tv_current_power));
        assertEquals("0.0w", text(mix, R.id.tv_electric_power));
    }

    /** A rename on the edit screen retitles the detail; deleting the device closes it. */
    @Test
    public void detailFollowsRenameAndDelete() throws Exception {
        StorageDetailActivity storage = start(StorageDetailActivity.class, detail("STO3000008", "S3", "storage", "1002", 3));
        DetailSteps.waitText(storage, R.id.tv_model_value, "SPF 3000TL");
        // The title is asserted right after post, so the screen's subscriber must run before post
        // returns.
        EventBus.getDefault().post(new DeviceEditNameSucessMsg("Oficina"));
        assertEquals("Oficina", text(storage, R.id.tvTitle));
        EventBus.getDefault().post(new DeleteDiviceMsg("STO3000008"));
        assertTrue(storage.isFinishing());
    }
}
