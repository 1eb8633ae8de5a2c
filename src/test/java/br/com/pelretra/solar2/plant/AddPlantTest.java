/*
 * Tests adding a plant through AddPlantActivity built with no extras, so the form runs in its add
 * mode for the account that setUp logs in. Each test starts from a reseeded server and a fresh
 * demo login, and tearDown clears the static session through PlantSteps.resetSession so the next
 * test doesn't inherit Cons state. A successful add is checked on both sides: the plant list held
 * in Cons and the record the server saved, which PlantSteps.plant reads by id; a refused add is
 * checked by neither side growing.
 */
package br.com.pelretra.solar2.plant;

import static br.com.pelretra.solar2.StandIns.server;
import static br.com.pelretra.solar2.plant.PlantSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.AddPlantActivity;
import br.com.pelretra.solar2.util.Cons;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A plant added from the plant home's menu (AddPlantActivity, started with no extras):
 * the plant form in its add mode, for the logged-in account.
 */
@RunWith(RobolectricTestRunner.class)
public class AddPlantTest {

    @Before
    public void setUp() throws Exception {
        StandIns.resetServer();
        // After the reseed the demo account owns two plants, which is why the counts below go from
        // 2 to 3.
        StandIns.logIn("demo", "123456");
    }

    @After
    public void tearDown() {
        PlantSteps.resetSession();
    }

    @Test
    public void newPlantJoinsTheAccount() throws Exception {
        AddPlantActivity act = Robolectric.buildActivity(AddPlantActivity.class).setup().get();
        assertEquals("Brazil", ((TextView) act.findViewById(R.id.tv_select_country)).getText().toString());
        // The currency unit of the default country loads asynchronously, hence the wait before
        // filling the form.
        StandIns.waitFor(() -> "BRL".equals(((TextView) act.findViewById(R.id.tv_unit)).getText().toString()));
        ((EditText) act.findViewById(R.id.editText1)).setText("Telhado Norte");
        ((EditText) act.findViewById(R.id.et_component_power)).setText("4500");
        tap(act.findViewById(R.id.ll_select_date));
        // Confirms the date dialog with its preselected date.
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(act.findViewById(R.id.ll_input_select));
        tap(act.findViewById(R.id.ll_select_longitude));
        // Degree -46 with 30 minutes and 0 seconds: 30 / 60 = 0.5 taken away from zero gives
        // -46.5.
        pickCoordinate(act, "-46", 30);
        assertEquals("-46.5", ((TextView) act.findViewById(R.id.tv_select_longitude)).getText().toString());

        tap(act.findViewById(R.id.btnNext));
        StandIns.waitFor(act::isFinishing);
        assertEquals(act.getString(R.string.添加电站成功), ShadowToast.getTextOfLatestToast());
        // The new plant is appended, so index 2 holds the third plant.
        assertEquals(3, Cons.plants.size());
        String id = (String) Cons.plants.get(2).get("plantId");
        JSONObject saved = PlantSteps.plant(id);
        assertEquals("Telhado Norte", saved.getString("plantName"));
        assertEquals(4500, saved.getInt("nominalPower"));
        assertEquals("-46.5", saved.getString("plant_lng"));
    }

    /** Sets the open degree/minute/second picker to degree and minute (0 seconds) and confirms it. */
    private static void pickCoordinate(AddPlantActivity act, String degree, int minute) {
        // Walks the dialog's view tree breadth first, collecting the number wheels in the order
        // found and the button whose text is the OK string.
        List<NumberPicker> wheels = new ArrayList<>();
        // A one-slot array holds the button found by the loop; if none matches it stays null and
        // the final tap throws.
        Button[] ok = new Button[1];
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof NumberPicker) {
                wheels.add((NumberPicker) v);
            } else if (v instanceof Button && act.getString(R.string.all_ok).equals(((Button) v).getText().toString())) {
                ok[0] = (Button) v;
            } else if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    views.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        // The degree wheel shows its values as strings, so the position of the wanted label in its
        // displayed values is the value to set.
        wheels.get(0).setValue(Arrays.asList(wheels.get(0).getDisplayedValues()).indexOf(degree));
        // Minute and second wheels are set by number, relying on the walk having found the wheels
        // in degree, minute, second order.
        wheels.get(1).setValue(minute);
        wheels.get(2).setValue(0);
        tap(ok[0]);
    }

    @Test
    public void missingOrTakenNameIsRefused() throws Exception {
        AddPlantActivity act = Robolectric.buildActivity(AddPlantActivity.class).setup().get();
        ((EditText) act.findViewById(R.id.et_component_power)).setText("4500");
        // With no name entered, the name check is the one that fires.
        tap(act.findViewById(R.id.btnNext));
        assertEquals(act.getString(R.string.m675请填写电站名称), ShadowToast.getTextOfLatestToast());

        ((EditText) act.findViewById(R.id.editText1)).setText("Casa Solar");
        // Casa Solar is already a plant of this account, so the name passes the empty check but
        // the duplicate check refuses it.
        tap(act.findViewById(R.id.ll_select_date));
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(act.findViewById(R.id.btnNext));
        // The refusal arrives asynchronously, so the toast is awaited rather than read at once.
        StandIns.waitFor(() -> act.getString(R.string.geographydata_change_no_namerepetition).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());
        // Neither the server list nor Cons grows after the refusal.
        JSONArray plants = server("getPlantList", "").getJSONArray("obj");
        assertEquals(2, plants.length());
        assertEquals(2, Cons.plants.size());
    }
}
