/*
 * Tests datalogger screens reached from the plant home, where Cons.plant is plant 1001 after the
 * demo login. The add test builds RegisterAddlloggerV2Activity with the extras the plant home
 * passes and shows that the check code must be the one AppUtils.validateWebbox derives from the
 * serial: a wrong code keeps the screen open, the right one closes it and the server list grows.
 * The list test builds DataloggersActivity with the plant id in a Bundle and reads the third row's
 * serial, device count and status.
 */
package br.com.pelretra.solar2.plant;

import static br.com.pelretra.solar2.StandIns.server;
import static br.com.pelretra.solar2.plant.PlantSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.DataloggersActivity;
import br.com.pelretra.solar2.activity.RegisterAddlloggerV2Activity;
import br.com.pelretra.solar2.util.AppUtils;
import br.com.pelretra.solar2.util.Cons;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * From the plant home (plant 1001 shown): a datalogger added by serial number
 * and check code (a wrong code refused), and the plant's datalogger list.
 */
@RunWith(RobolectricTestRunner.class)
public class DataloggerTest {

    @Before
    public void setUp() throws Exception {
        StandIns.resetServer();
        StandIns.logIn("demo", "123456");
    }

    @After
    public void tearDown() {
        PlantSteps.resetSession();
    }

    @Test
    public void dataloggerAddedBySerialAndCheckCode() throws Exception {
        // As the plant home's add button opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterAddlloggerV2Activity.class)
                .putExtra("plantId", Cons.plant).putExtra("isLogin", false).putExtra("userId", Cons.userBean.getId());
        // Built with the same plantId, isLogin and userId extras that the plant home puts on its
        // intent.
        RegisterAddlloggerV2Activity act = Robolectric.buildActivity(RegisterAddlloggerV2Activity.class, intent).setup().get();
        EditText sn = act.findViewById(R.id.et_input_sn);
        // The check-code field shares the et_component_power id.
        EditText code = act.findViewById(R.id.et_component_power);

        sn.setText("DLG9000002");
        // 123 is not the code derived for this serial, so the add is refused and the screen stays
        // open.
        code.setText("123");
        tap(act.findViewById(R.id.btnNext));
        StandIns.waitFor(() -> act.getString(R.string.dataloggers_add_no_v).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());

        // The accepted code is computed from the serial itself by AppUtils.validateWebbox.
        code.setText(AppUtils.validateWebbox("DLG9000002"));
        tap(act.findViewById(R.id.btnNext));
        // A wired datalogger needs no Wi-Fi set-up, so the screen closes.
        StandIns.waitFor(act::isFinishing);
        assertEquals(act.getString(R.string.all_success_reminder), ShadowToast.getTextOfLatestToast());
        JSONArray list = server("postDataloggerList", "plantId=1001").getJSONArray("obj");
        // The plant had three dataloggers, so the new one is the fourth, at index 3.
        assertEquals("DLG9000002", list.getJSONObject(3).getString("sn"));
    }

    @Test
    public void plantDataloggerList() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", Cons.plant);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataloggersActivity.class).putExtras(extras);
        DataloggersActivity act = Robolectric.buildActivity(DataloggersActivity.class, intent).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // Three rows are the plant's seeded dataloggers; waiting on the child count ensures the
        // rows are laid out before getChildAt.
        StandIns.waitFor(() -> list.getChildCount() == 3);
        TextView sn = list.getChildAt(2).findViewById(R.id.tvSn);
        TextView devices = list.getChildAt(2).findViewById(R.id.tvDeviceCount);
        TextView status = list.getChildAt(2).findViewById(R.id.tvStatus);
        assertEquals("DLG1000003", sn.getText().toString());
        // The count text is the label, a colon, a space and the number of devices.
        assertEquals(act.getString(R.string.lay3_device_count) + ": 1", devices.getText().toString());
        assertEquals(act.getString(R.string.m186在线), status.getText().toString());
    }
}
