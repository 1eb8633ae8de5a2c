/*
 * Walks from the overview's menu to the scanner screen and types an address in place of scanning a
 * code. The scanner's result code and intent are handed back to MainActivity with receiveResult,
 * since the scanner was started for a result. The test then builds the page activity that
 * MainActivity starts next and checks its title and the URL its WebView last loaded.
 */
package br.com.pelretra.solar2.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.MainActivity;
import br.com.pelretra.solar2.activity.MipcaActivityCapture;
import br.com.pelretra.solar2.activity.v2.Html5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Scanning a QR code and opening its address in the in-app page, from the overview's
 * menu (its icon is kept invisible, the menu still opens on a click).
 */
@RunWith(RobolectricTestRunner.class)
public class ScanPageTest {

    @Test
    public void scannedAddressOpensInTheAppPage() throws Exception {
        MainActivity main = MainScreen.open();
        MainScreen.click(main.findViewById(R.id.ivRight));
        RecyclerView menu = MainScreen.popup().findViewById(R.id.recycleView);
        // The menu has two rows, and the second one starts the scanner.
        MainScreen.waitFor(() -> menu.getChildCount() == 2);
        MainScreen.click(menu.getChildAt(1));

        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        MipcaActivityCapture scanner = Robolectric.buildActivity(MipcaActivityCapture.class, started.intent).setup().get();
        ((EditText) scanner.findViewById(R.id.etCode)).setText("https://example.com/plant?id=42");
        MainScreen.click(scanner.findViewById(R.id.btnOk));
        // Delivers the scanner's own result code and result intent to MainActivity, which then
        // starts the page activity.
        shadowOf(main).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        Html5Activity page = Robolectric.buildActivity(Html5Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The page title must equal the string resource m扫一扫.
        assertEquals(page.getString(R.string.m扫一扫), ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("https://example.com/plant?id=42", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
