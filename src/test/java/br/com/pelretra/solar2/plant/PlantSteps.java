package br.com.pelretra.solar2.plant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.util.Cons;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

/** Steps of the plant tests: taps, list dialogs, screens started for a result, the server. */
final class PlantSteps {
    private PlantSteps() {
    }

    /** A tap, then the main looper runs (ButterKnife ignores further clicks until it has). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The screen that caller started for a result, of class cls, opened with the caller's intent:
     * returns it with the request, for answer().
     */
    static <T extends Activity> Started<T> started(Activity caller, Class<T> cls) {
        ShadowActivity.IntentForResult next = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(cls.getName(), next.intent.getComponent().getClassName());
        return new Started<>(next, Robolectric.buildActivity(cls, next.intent).setup().get());
    }

    static final class Started<T extends Activity> {
        final ShadowActivity.IntentForResult request;
        final T screen;

        Started(ShadowActivity.IntentForResult request, T screen) {
            this.request = request;
            this.screen = screen;
        }

        /** Hands the screen's result (it has finished) back to the caller. */
        void answer(Activity caller) {
            shadowOf(caller).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps item in the list dialog (CircleDialog) that act shows. */
    static void pick(FragmentActivity act, String item) throws InterruptedException {
        StandIns.waitFor(() -> list(act) != null && list(act).getCount() > 0);
        ListView list = list(act);
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(item + " is not offered");
    }

    /** Taps OK in the message dialog (CircleDialog) that act shows. */
    static void confirm(FragmentActivity act) throws InterruptedException {
        StandIns.waitFor(() -> dialog(act) != null);
        tap(((AlertDialog) dialog(act)).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static Dialog dialog(FragmentActivity act) {
        DialogFragment f = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("circleDialog");
        return f == null ? null : f.getDialog();
    }

    private static ListView list(FragmentActivity act) {
        Dialog d = dialog(act);
        return d == null ? null : find(d.getWindow().getDecorView(), ListView.class);
    }

    /** The first view of type cls under v. */
    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A plant as the server keeps it (asked in the app's session, which the cookie store holds). */
    static JSONObject plant(String plantId) throws Exception {
        return StandIns.server("getPlant", "plantId=" + plantId);
    }

    /** The user allows location, storage and camera. */
    static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** The phone's GPS reports this position. */
    static void fix(double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(manager);
        shadow.setLocationEnabled(true);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadow.simulateLocation(location);
    }

    /** A small picture in the gallery. */
    static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Forgets the session that logIn and the screens set (Cons is static). */
    static void resetSession() {
        Cons.userBean = null;
        Cons.userId = null;
        Cons.plant = null;
        Cons.plants = null;
        Cons.isflag = false;
        Cons.regMap = new Cons.RegMap();
        Cons.setRealUrl("");
    }
}
