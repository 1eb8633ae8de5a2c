package br.com.pelretra.solar2.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.AddPlantV2Activity;
import br.com.pelretra.solar2.activity.EnergyDetialActivity;
import br.com.pelretra.solar2.activity.PlantCapitalActivity;
import br.com.pelretra.solar2.activity.PutinV2Activity;
import br.com.pelretra.solar2.activity.SacolarRizhiActivity;
import br.com.pelretra.solar2.activity.overview.OverViewEventActivity;
import br.com.pelretra.solar2.activity.overview.OverViewEventDeticalActivity;
import br.com.pelretra.solar2.fragment.SolarActivity;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Urlsutil;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules under the alarm screens. */
@RunWith(RobolectricTestRunner.class)
public class AlarmRulesTest extends AlarmSteps {

    @Test
    public void eventListsOfNoEventsAndOfADeviceOfAnotherKind() throws Exception {
        StandIns.logIn("demo", "123456");
        Activity caller = host();
        // An empty event string is what the overview hands on when there are no events, so the
        // list has no rows and shows its empty view.
        OverViewEventActivity.jumpActivity(caller, "");
        OverViewEventActivity none = next(caller, OverViewEventActivity.class);
        assertTrue(rows(none).getData().isEmpty());
        assertTrue(rows(none).getEmptyView() != null);

        // The kind code must match the device: MIX1000003 with 8 gets the server's no-such-device
        // reply, while with 3 it lists one event.
        OverViewEventActivity.jumpActivity(caller, "MIX1000003", 8);
        next(caller, OverViewEventActivity.class);
        // This refusal shows only as a toast, so the wait is on the toast's text rather than on
        // the rows.
        StandIns.waitFor(() -> "no such device".equals(ShadowToast.getTextOfLatestToast()));
        OverViewEventActivity.jumpActivity(caller, "MIX1000003", 3);
        waitRows(next(caller, OverViewEventActivity.class), 1);
    }

    @Test
    public void alarmOfAPlantWithoutPlaceOffersThePlantForm() throws Exception {
        StandIns.logIn("demo", "123456");
        // the plant form clears the place (its helper is not written yet: the same request here)
        String update = Urlsutil.postUserCenterEnertyData().replace("postUserCenterEnertyData", "updateplant");
        post(update, Map.of("plantId", "1002", "plant_lat", "", "plant_lng", ""));
        Activity overview = host();
        OverViewEventActivity.jumpActivity(overview, overviewEvents());
        OverViewEventActivity alarms = next(overview, OverViewEventActivity.class);
        // Row 2 is expected to be the STO2000007 alarm, which the detail screen confirms.
        click(row(alarms, 2));
        OverViewEventDeticalActivity detail = next(alarms, OverViewEventDeticalActivity.class);
        assertEquals("STO2000007", text(detail, R.id.tvDeviceSn));

        Cons.isflag = true; // a demo session may not edit
        click(detail.findViewById(R.id.ivAddress));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(detail.getString(R.string.all_experience), ShadowToast.getTextOfLatestToast());

        Cons.isflag = false;
        click(detail.findViewById(R.id.ivAddress));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent form = started(detail, AddPlantV2Activity.class);
        // The form opens with addOrEdit 2 on the session's current plant, passed as pId.
        assertEquals(2, form.getIntExtra("addOrEdit", 0));
        assertEquals(Cons.plant, form.getStringExtra("pId"));
    }

    @Test
    public void aQuestionNeedsTitleAndTextAndAnAccountThatMayWrite() throws Exception {
        StandIns.logIn("guest", "123456");
        // guest may not write, so both checks show in turn: empty fields are refused on the phone
        // first, and the filled question is then refused by the server.
        PutinV2Activity putin = open(PutinV2Activity.class, null);
        click(putin.findViewById(R.id.btnSubmit));
        assertEquals(putin.getString(R.string.all_blank), ShadowToast.getTextOfLatestToast());

        ((EditText) putin.findViewById(R.id.etTitle)).setText("Datalogger");
        ((EditText) putin.findViewById(R.id.etContent)).setText("Is it online?");
        click(putin.findViewById(R.id.btnSubmit));
        StandIns.waitFor(() -> "demo account".equals(ShadowToast.getTextOfLatestToast()));
        // The form staying open shows that the refused question did not close it.
        assertFalse(putin.isFinishing());
    }

    @Test
    public void screensOfTheFirstCommitsBindingsShowTheirData() throws Exception {
        StandIns.logIn("demo", "123456");
        PlantCapitalActivity capital = open(PlantCapitalActivity.class, null);
        // These screens load their data by request, so each check waits until the bound text or
        // the row count appears.
        StandIns.waitFor(() -> "27.0kW".equals(text(capital, R.id.textView10)));

        SacolarRizhiActivity log = open(SacolarRizhiActivity.class, new Intent().putExtra("plant", "STO2000007"));
        ListView list = log.findViewById(R.id.listView1);
        StandIns.waitFor(() -> list.getCount() == 1);

        // These two screens show fixed resource strings, so no wait is needed.
        assertEquals(capital.getString(R.string.inverterdps_pv), text(open(EnergyDetialActivity.class, null), R.id.tvName1));
        assertEquals(capital.getString(R.string.app_name), text(open(SolarActivity.class, null), R.id.tvTitle));
    }
}
