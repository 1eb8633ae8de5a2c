/*
 * Tests the plant edit form, AddPlantV2Activity started with addOrEdit 2 for plant 1001, and the
 * map pickers it uses to choose a place. Each step opens a child screen through
 * PlantSteps.started, acts on it, and hands its result back with answer, so the parent only sees a
 * change after answer runs. grantPermissions in setUp lets the location and photo flows run
 * without prompts. The save is checked against the server's record, including fields the form
 * never showed, which must come back unchanged.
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
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.AddPlantV2Activity;
import br.com.pelretra.solar2.activity.GoogleMapActivity;
import br.com.pelretra.solar2.activity.SelectCountryV2Activity;
import br.com.pelretra.solar2.bean.v2.MapLoctionBean;
import br.com.pelretra.solar2.map.BaiduMapActivity;

import com.yalantis.ucrop.UCropActivity;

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

/** The plant home's "edit plant" form (AddPlantV2Activity, mode 2): country, place, photo. */
@RunWith(RobolectricTestRunner.class)
public class EditPlantTest {

    @Before
    public void setUp() throws Exception {
        StandIns.resetServer();
        StandIns.logIn("demo", "123456");
        // Location and gallery steps below need the permissions granted up front.
        PlantSteps.grantPermissions();
    }

    @After
    public void tearDown() {
        PlantSteps.resetSession();
    }

    @Test
    public void editedCountryMapPlaceAndPhotoAreSaved() throws Exception {
        // As the plant home's header opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPlantV2Activity.class)
                .putExtra("pId", "1001").putExtra("addOrEdit", 2)
                .putExtra("accountName", "demo").putExtra("password", "123456");
        AddPlantV2Activity act = Robolectric.buildActivity(AddPlantV2Activity.class, intent).setup().get();
        EditText name = act.findViewById(R.id.editText1);
        // The form fills from the server asynchronously; waiting for the name keeps the edits
        // below from being overwritten by that load.
        StandIns.waitFor(() -> "Casa Solar".equals(name.getText().toString()));

        // Country: the list from the server, narrowed by typing, then the row tapped.
        tap(act.findViewById(R.id.ll_select_country));
        PlantSteps.Started<SelectCountryV2Activity> country = started(act, SelectCountryV2Activity.class);
        RecyclerView countries = country.screen.findViewById(R.id.recyclerView);
        // Five countries arrive from the server before any filtering.
        StandIns.waitFor(() -> countries.getAdapter().getItemCount() == 5);
        ((EditText) country.screen.findViewById(R.id.editText1)).setText("portu");
        // Typing portu narrows the list to one row.
        StandIns.waitFor(() -> countries.getChildCount() == 1);
        countries.getChildAt(0).performClick();
        country.answer(act);
        assertEquals("Portugal", ((TextView) act.findViewById(R.id.tv_select_country)).getText().toString());

        // Place: the map opens on the phone's position; OK returns it.
        PlantSteps.fix(38.722252, -9.139337);
        // The position is set before the map opens, since the map reads it on start.
        tap(act.findViewById(R.id.ll_map_select));
        PlantSteps.Started<GoogleMapActivity> map = started(act, GoogleMapActivity.class);
        // Idling the main looper lets the map take that position before OK is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(map.screen.findViewById(R.id.tvRight));
        assertTrue(map.screen.isFinishing());
        map.answer(act);
        assertEquals("38.722252", ((TextView) act.findViewById(R.id.tv_select_latitude)).getText().toString());

        // Photo: from the gallery, then cropped.
        tap(act.findViewById(R.id.ll_plant_picshow));
        // Chooses the album entry from the photo source list.
        pick(act, act.getString(R.string.all_photo_album));
        ShadowActivity.IntentForResult gallery = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(act).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(PlantSteps.picture())));
        // The picked picture goes through the crop screen, whose answer gives the form its photo.
        started(act, UCropActivity.class).answer(act);

        tap(act.findViewById(R.id.btnNext));
        StandIns.waitFor(act::isFinishing);
        assertEquals(act.getString(R.string.m设置成功), ShadowToast.getTextOfLatestToast());
        JSONObject saved = plant("1001");
        assertEquals("Portugal", saved.getString("country"));
        assertEquals(38.722252, saved.getDouble("plant_lat"), 1e-6);
        assertEquals(-9.139337, saved.getDouble("plant_lng"), 1e-6);
        // A non-empty image name shows the photo was saved with the plant.
        assertFalse(saved.getString("plantImgName").isEmpty());
        // What the form did not show is kept as it was.
        assertEquals("0.997", saved.getString("formulaCo2"));
        assertEquals("Casa Solar", saved.getString("plantName"));
    }

    @Test
    public void mapWithoutPositionHandsOverToThePhonesPlace() throws Exception {
        // The map found no position: OK offers the other picker, whose place the map returns.
        GoogleMapActivity map = Robolectric.buildActivity(GoogleMapActivity.class).setup().get();
        // OK with no position asks for confirmation first.
        tap(map.findViewById(R.id.tvRight));
        PlantSteps.confirm(map);
        // The phone's position is set after confirming and before the other picker reads it.
        PlantSteps.fix(-25.4284, -49.2733);
        PlantSteps.Started<BaiduMapActivity> other = started(map, BaiduMapActivity.class);
        EditText lat = other.screen.findViewById(R.id.etLat);
        // The other picker fills its latitude field from the phone's position asynchronously.
        StandIns.waitFor(() -> "-25.4284".equals(lat.getText().toString()));
        tap(other.screen.findViewById(R.id.tvRight));
        // Answering the map with the other picker's result makes the map finish with that place as
        // its own result.
        other.answer(map);

        assertTrue(map.isFinishing());
        MapLoctionBean place = shadowOf(map).getResultIntent().getParcelableExtra(GoogleMapActivity.MAP_LOCATION);
        // The place must match to within 1e-9, so no rounding may happen on the way back.
        assertEquals(-25.4284, place.getLatitude(), 1e-9);
        assertEquals(-49.2733, place.getLongitude(), 1e-9);
    }
}
