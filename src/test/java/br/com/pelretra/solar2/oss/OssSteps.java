package br.com.pelretra.solar2.oss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.ossactivity.OssGetUserOrPlantActivity;
import br.com.pelretra.solar2.ossactivity.OssMainActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Steps of the installer's second set of screens: the home after the login, opening what a screen started. */
final class OssSteps {
    private OssSteps() {
    }

    /** The installer's home, after logging in as the installer on the login screen. */
    static OssMainActivity home() throws Exception {
        OssScreens.reset();
        Intent home = StandIns.logIn("installer", "123456");
        assertEquals(OssMainActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(OssMainActivity.class, home).setup().get();
    }

    /** Taps the view of from and opens the screen it started (of class type). */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> type) throws InterruptedException {
        OssScreens.tap(from.findViewById(viewId));
        Intent intent = OssScreens.next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that from started for a result last, of class name type. */
    static ShadowActivity.IntentForResult startedForResult(Activity from, String type) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type, started.intent.getComponent() == null ? started.intent.getAction() : started.intent.getComponent().getClassName());
        return started;
    }

    /** Picks row position of the user or plant picker that from started, and hands the choice back. */
    static void pick(Activity from, int position) throws InterruptedException {
        ShadowActivity.IntentForResult started = startedForResult(from, OssGetUserOrPlantActivity.class.getName());
        OssGetUserOrPlantActivity picker = Robolectric.buildActivity(OssGetUserOrPlantActivity.class, started.intent).setup().get();
        RecyclerView rows = picker.findViewById(R.id.recyclerView);
        StandIns.waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() > position && rows.getChildCount() > position);
        OssScreens.tap(rows.getChildAt(position));
        shadowOf(from).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The country picker's answer (result code 1, "country"). */
    static void country(Activity from, String country) {
        ShadowActivity.IntentForResult started = startedForResult(from, br.com.pelretra.solar2.activity.CountryActivity.class.getName());
        shadowOf(from).receiveResult(started.intent, 1, new Intent().putExtra("country", country));
    }

    /** A picture file on the phone, as the gallery hands it back. */
    static Uri picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
