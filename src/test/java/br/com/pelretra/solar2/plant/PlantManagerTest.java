/*
 * ServerPlantManagerActivity loads the logged-in account's plants into a RecyclerView; the demo
 * account has two. Tapping a row finishes the screen with RESULT_OK and the plant's numeric id in
 * the "plantId" extra. The add icon starts AddPlantV2Activity with addOrEdit 3. Once that form
 * saves and finishes, the manager's own list grows to three rows with the new plant last.
 */
package br.com.pelretra.solar2.plant;

import static br.com.pelretra.solar2.plant.PlantSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.AddPlantV2Activity;
import br.com.pelretra.solar2.activity.ServerPlantManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The plant manager (plant home menu, request 1) returns the chosen plant's id. */
@RunWith(RobolectricTestRunner.class)
public class PlantManagerTest {

    @Before
    public void setUp() throws Exception {
        // A reset server keeps the demo account at exactly two plants, which both tests count on.
        StandIns.resetServer();
        StandIns.logIn("demo", "123456");
    }

    @After
    public void tearDown() {
        PlantSteps.resetSession();
    }

    /**
     * Reads the plant-name view of the i-th laid-out child, so i is a position among the rows
     * currently attached to the list.
     */
    private static TextView row(RecyclerView list, int i) {
        return list.getChildAt(i).findViewById(R.id.tvPlantName);
    }

    @Test
    public void choosingAPlantReturnsItsId() throws Exception {
        ServerPlantManagerActivity act = Robolectric.buildActivity(ServerPlantManagerActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // Rows appear only after the server reply, so the test polls until both plants are bound.
        StandIns.waitFor(() -> list.getChildCount() == 2);
        // Row 1 is the second plant, "Sítio Baterias", which has id 1002.
        assertEquals("Sítio Baterias", row(list, 1).getText().toString());

        list.getChildAt(1).performClick();
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        // getIntExtra falls back to 0 when the extra is missing, so 1002 shows the id was sent as
        // an int.
        assertEquals(1002, shadowOf(act).getResultIntent().getIntExtra("plantId", 0));
    }

    @Test
    public void plantAddedFromTheManagerShowsInItsList() throws Exception {
        ServerPlantManagerActivity act = Robolectric.buildActivity(ServerPlantManagerActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        StandIns.waitFor(() -> list.getChildCount() == 2);
        tap(act.findViewById(R.id.ivRight));
        Intent started = shadowOf(act).getNextStartedActivity();
        // The manager opens the form in mode 3.
        assertEquals(3, started.getIntExtra("addOrEdit", 0));

        // Robolectric only records started intents, so the form is built by hand from the recorded
        // intent.
        AddPlantV2Activity form = Robolectric.buildActivity(AddPlantV2Activity.class, started).setup().get();
        // The currency unit arrives asynchronously; waiting for "BRL" ensures the form has loaded
        // before fields are typed.
        StandIns.waitFor(() -> "BRL".equals(((TextView) form.findViewById(R.id.tv_unit)).getText().toString()));
        ((EditText) form.findViewById(R.id.editText1)).setText("Garagem");
        ((EditText) form.findViewById(R.id.et_component_power)).setText("3000");
        tap(form.findViewById(R.id.ll_select_date));
        // Confirms the date picker with its default date.
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(form.findViewById(R.id.btnNext));
        // The form finishes only after the server accepts the new plant.
        StandIns.waitFor(form::isFinishing);

        // The manager refreshes by itself, with no further step from the test, and "Garagem"
        // becomes the third row.
        StandIns.waitFor(() -> list.getChildCount() == 3);
        assertEquals("Garagem", row(list, 2).getText().toString());
    }
}
