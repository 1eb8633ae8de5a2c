/*
 * Opens PlantAdminV2Activity for a plant id passed as "pId" and waits for the server reply to fill
 * the form. It then switches to editing and sets fields through child screens started for a
 * result: CountryActivity, ManualLocationActivity, and the camera followed by UCropActivity.
 * PlantSteps.started builds each child screen from the caller's intent, and answer hands its
 * result back. The stored plant is then read back from the server with plant(). Each test begins
 * with a reset server and the demo login, and the static Cons session is cleared afterwards.
 */
package br.com.pelretra.solar2.plant;

import static br.com.pelretra.solar2.plant.PlantSteps.pick;
import static br.com.pelretra.solar2.plant.PlantSteps.plant;
import static br.com.pelretra.solar2.plant.PlantSteps.started;
import static br.com.pelretra.solar2.plant.PlantSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.CountryActivity;
import br.com.pelretra.solar2.activity.v2.ManualLocationActivity;
import br.com.pelretra.solar2.activity.v2.PlantAdminV2Activity;

import com.yalantis.ucrop.UCropActivity;

import java.io.OutputStream;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Plant settings edited in place (PlantAdminV2Activity), from the "me" tab's row. */
@RunWith(RobolectricTestRunner.class)
public class PlantAdminTest {

    @Before
    public void setUp() throws Exception {
        // The server is reset first, so a rename or photo saved by one test never shows up in
        // another.
        StandIns.resetServer();
        StandIns.logIn("demo", "123456");
    }

    @After
    public void tearDown() {
        PlantSteps.resetSession();
    }

    @Test
    public void editInPlaceSavesNameCountryAndTypedPlace() throws Exception {
        // A type that has no name in this language (only two are listed outside Chinese).
        StandIns.server("updateplant", "accountName=demo&userPassword=123456&plantId=1002&plantType=2");
        // The screen finds its plant only through the "pId" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlantAdminV2Activity.class).putExtra("pId", "1002");
        PlantAdminV2Activity act = Robolectric.buildActivity(PlantAdminV2Activity.class, intent).setup().get();
        EditText name = act.findViewById(R.id.etPlantName);
        // The name arrives asynchronously from the server, so the test polls for it; until tvEdit
        // is tapped, the field stays disabled.
        StandIns.waitFor(() -> "Sítio Baterias".equals(name.getText().toString()));
        assertFalse(name.isEnabled());

        tap(act.findViewById(R.id.tvEdit));
        name.setText("Sítio Novo");
        tap(act.findViewById(R.id.etCountry));
        PlantSteps.Started<CountryActivity> country = started(act, CountryActivity.class);
        ListView countries = country.screen.findViewById(R.id.listView);
        // The country list fills asynchronously; five entries are present before the "germ" filter
        // is typed.
        StandIns.waitFor(() -> countries.getCount() == 5);
        ((EditText) country.screen.findViewById(R.id.etSearch)).setText("germ");
        // Position 0 is the first entry left by the filter, and the next assert shows that entry
        // is Germany.
        countries.performItemClick(null, 0, 0);
        // Copies CountryActivity's result code and intent into the admin screen's
        // onActivityResult, which sets etCountry.
        country.answer(act);
        assertEquals("Germany", ((TextView) act.findViewById(R.id.etCountry)).getText().toString());

        tap(act.findViewById(R.id.tvCityClick));
        // tvCityClick shows a list dialog, and the manual-entry item is picked by its resource
        // text; that choice starts ManualLocationActivity for a result.
        pick(act, act.getString(R.string.m499手动输入));
        PlantSteps.Started<ManualLocationActivity> place = started(act, ManualLocationActivity.class);
        ((EditText) place.screen.findViewById(R.id.etCity)).setText("Berlin");
        ((EditText) place.screen.findViewById(R.id.etLat)).setText("52.52");
        ((EditText) place.screen.findViewById(R.id.etLng)).setText("13,405");
        // The longitude is typed as "13,405" and is saved as "13.405", so the comma is normalised
        // before it reaches the server.
        tap(place.screen.findViewById(R.id.tvRight));
        place.answer(act);

        // Nothing is sent until tvSave; once the success toast appears, the name field is disabled
        // again.
        tap(act.findViewById(R.id.tvSave));
        StandIns.waitFor(() -> act.getString(R.string.all_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(name.isEnabled());
        JSONObject saved = plant("1002");
        assertEquals("Sítio Novo", saved.getString("plantName"));
        assertEquals("Germany", saved.getString("country"));
        assertEquals("Berlin", saved.getString("city"));
        assertEquals("52.52", saved.getString("plant_lat"));
        assertEquals("13.405", saved.getString("plant_lng"));
        // The plantType of 2 set on the server before the screen opened survives the save
        // unchanged.
        assertEquals(2, saved.getInt("plantType"));
    }

    @Test
    public void cameraPhotoIsCroppedAndSavedAtOnce() throws Exception {
        // Camera and storage permissions are granted up front, so choosing the photograph item
        // leads straight to the camera intent.
        PlantSteps.grantPermissions();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlantAdminV2Activity.class).putExtra("pId", "1001");
        PlantAdminV2Activity act = Robolectric.buildActivity(PlantAdminV2Activity.class, intent).setup().get();
        StandIns.waitFor(() -> "Casa Solar".equals(((EditText) act.findViewById(R.id.etPlantName)).getText().toString()));
        tap(act.findViewById(R.id.tvEdit));
        tap(act.findViewById(R.id.ivPlantImg));
        pick(act, act.getString(R.string.all_photograph));

        // The camera app writes its photo where the intent says (the app's FileProvider).
        ShadowActivity.IntentForResult camera = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera would write to the EXTRA_OUTPUT uri, so the test writes the 8x8 PNG from
        // PlantSteps.picture() there through the content resolver.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = act.getContentResolver().openOutputStream(output)) {
            out.write(Files.readAllBytes(PlantSteps.picture().toPath()));
        }
        // The result has RESULT_OK and no data intent because the photo is already at the output
        // uri.
        shadowOf(act).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The photo then goes to UCropActivity for a result, and that screen's result is returned
        // to the admin screen.
        started(act, UCropActivity.class).answer(act);

        // No tvSave tap happens here; the cropped photo is uploaded and saved on its own.
        StandIns.waitFor(() -> act.getString(R.string.all_success).equals(ShadowToast.getTextOfLatestToast()));
        String image = plant("1001").getString("plantImgName");
        // The stored image name begins with the plant id and an underscore, for example "1001_".
        assertTrue(image.startsWith("1001_"));
    }
}
