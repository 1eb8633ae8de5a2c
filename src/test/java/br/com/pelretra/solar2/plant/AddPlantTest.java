package br.com.pelretra.solar2.plant;

import static br.com.pelretra.solar2.StandIns.server;
import static br.com.pelretra.solar2.plant.PlantSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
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

/**
 * Job D10: a plant added from the plant home's menu (AddPlantActivity, started with no extras):
 * the plant form in its add mode, for the logged-in account.
 */
@RunWith(RobolectricTestRunner.class)
public class AddPlantTest {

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
    public void newPlantJoinsTheAccount() throws Exception {
        AddPlantActivity act = Robolectric.buildActivity(AddPlantActivity.class).setup().get();
        assertEquals("Brazil", ((TextView) act.findViewById(R.id.tv_select_country)).getText().toString());
        StandIns.waitFor(() -> "BRL".equals(((TextView) act.findViewById(R.id.tv_unit)).getText().toString()));
        ((EditText) act.findViewById(R.id.editText1)).setText("Telhado Norte");
        ((EditText) act.findViewById(R.id.et_component_power)).setText("4500");
        tap(act.findViewById(R.id.ll_select_date));
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        tap(act.findViewById(R.id.btnNext));
        StandIns.waitFor(act::isFinishing);
        assertEquals(act.getString(R.string.添加电站成功), ShadowToast.getTextOfLatestToast());
        assertEquals(3, Cons.plants.size());
        String id = (String) Cons.plants.get(2).get("plantId");
        JSONObject saved = PlantSteps.plant(id);
        assertEquals("Telhado Norte", saved.getString("plantName"));
        assertEquals(4500, saved.getInt("nominalPower"));
    }

    @Test
    public void missingOrTakenNameIsRefused() throws Exception {
        AddPlantActivity act = Robolectric.buildActivity(AddPlantActivity.class).setup().get();
        ((EditText) act.findViewById(R.id.et_component_power)).setText("4500");
        tap(act.findViewById(R.id.btnNext));
        assertEquals(act.getString(R.string.m675请填写电站名称), ShadowToast.getTextOfLatestToast());

        ((EditText) act.findViewById(R.id.editText1)).setText("Casa Solar");
        tap(act.findViewById(R.id.ll_select_date));
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(act.findViewById(R.id.btnNext));
        StandIns.waitFor(() -> act.getString(R.string.geographydata_change_no_namerepetition).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());
        JSONArray plants = server("getPlantList", "").getJSONArray("obj");
        assertEquals(2, plants.length());
        assertEquals(2, Cons.plants.size());
    }
}
