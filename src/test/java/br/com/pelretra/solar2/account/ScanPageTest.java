package br.com.pelretra.solar2.account;

import static br.com.pelretra.solar2.account.AccountSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.MipcaActivityCapture;
import br.com.pelretra.solar2.activity.v2.Html5Activity;
import br.com.pelretra.solar2.bean.v2.HtmlJumpBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Scanning a QR code and opening its address in the in-app page (job B8). The overview's scan
 * menu (request 108) is the main screen's; this starts from the scanner it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanPageTest {

    @Test
    public void scannedAddressOpensInTheAppPage() {
        Intent intent = new Intent().putExtra("activity", "HTML5_Activity");
        MipcaActivityCapture scanner = Robolectric.buildActivity(MipcaActivityCapture.class, intent).setup().get();
        ((EditText) scanner.findViewById(R.id.etCode)).setText("https://example.com/plant?id=42");
        tap(scanner.findViewById(R.id.btnOk));
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        String url = shadowOf(scanner).getResultIntent().getExtras().getString("result");

        // what the overview does with the result
        Html5Activity.jumpAction(scanner, new HtmlJumpBean(scanner.getString(R.string.m扫一扫), url));
        Html5Activity page = Robolectric.buildActivity(Html5Activity.class, shadowOf(scanner).getNextStartedActivity()).setup().get();
        assertEquals(page.getString(R.string.m扫一扫), ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("https://example.com/plant?id=42", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
