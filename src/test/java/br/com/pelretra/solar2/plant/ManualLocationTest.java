/*
 * Drives ManualLocationActivity through its form and checks each outcome. Each case builds a fresh
 * activity, fills city, latitude and longitude, and taps the confirm view. The test then reads the
 * latest toast, the result code and intent, and the static Cons.regMap. Only RESULT_OK writes the
 * coordinates into Cons.regMap, so the map is replaced after every test.
 */
package br.com.pelretra.solar2.plant;

import static br.com.pelretra.solar2.plant.PlantSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.v2.ManualLocationActivity;
import br.com.pelretra.solar2.util.Cons;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The typed place: coordinates out of range are refused; coordinates go to Cons.regMap (RESULT_OK),
 * a city alone comes back as extra "city" (result 1), as the plant and installer screens read them.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualLocationTest {

    @After
    public void tearDown() {
        // Cons.regMap is static and is written when coordinates are accepted, so a fresh RegMap
        // keeps one test's place out of the next test's assertNull and asserts.
        Cons.regMap = new Cons.RegMap();
    }

    /**
     * An empty argument leaves that field blank; tap also idles the main looper, so the toast,
     * result and finish are in place when this returns.
     */
    private static ManualLocationActivity type(String city, String lat, String lng) {
        ManualLocationActivity act = Robolectric.buildActivity(ManualLocationActivity.class).setup().get();
        ((EditText) act.findViewById(R.id.etCity)).setText(city);
        ((EditText) act.findViewById(R.id.etLat)).setText(lat);
        ((EditText) act.findViewById(R.id.etLng)).setText(lng);
        tap(act.findViewById(R.id.tvRight));
        return act;
    }

    @Test
    public void outOfRangeOrMissingCoordinatesAreRefused() {
        // A latitude of 91 is just past 90, so it is refused with the latitude message and the
        // screen stays open.
        ManualLocationActivity act = type("Lisboa", "91", "-9.1");
        assertEquals(act.getString(R.string.i9_latitude_range), ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        // With a valid latitude and no longitude, the blank longitude gets the longitude-range
        // message rather than the empty-location one.
        act = type("Lisboa", "38.7", "");
        assertEquals(act.getString(R.string.i9_longitude_range), ShadowToast.getTextOfLatestToast());
        // The empty-location message appears only when all three fields are blank.
        act = type("", "", "");
        assertEquals(act.getString(R.string.i9_location_empty), ShadowToast.getTextOfLatestToast());
        // None of the three refused attempts reached Cons.regMap.
        assertNull(Cons.regMap.getRegLat());
    }

    @Test
    public void coordinatesGoToTheRegistrationMapAndACityAloneComesBackAsExtra() {
        // The latitude is typed with a comma, "38,72", and is stored as "38.72", so either decimal
        // separator is accepted.
        ManualLocationActivity act = type("Lisboa", "38,72", "-9.14");
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("38.72", Cons.regMap.getRegLat());
        assertEquals("-9.14", Cons.regMap.getRegLng());
        assertEquals("Lisboa", Cons.regMap.getRegCity());

        // A city with no coordinates finishes with result code 1 instead of RESULT_OK and returns
        // the city in the "city" extra.
        act = type("Porto", "", "");
        assertEquals(1, shadowOf(act).getResultCode());
        assertEquals("Porto", shadowOf(act).getResultIntent().getStringExtra("city"));
    }
}
