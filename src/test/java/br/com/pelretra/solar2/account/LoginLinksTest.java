package br.com.pelretra.solar2.account;

import static br.com.pelretra.solar2.account.AccountSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.LoginActivity;
import br.com.pelretra.solar2.activity.RebackPwdActivity;
import br.com.pelretra.solar2.activity.v2.Html5Activity;
import br.com.pelretra.solar2.util.Cons;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the login screen: a social page in the in-app page and leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class LoginLinksTest {

    @Before
    public void setUp() throws Exception {
        StandIns.resetServer();
    }

    @After
    public void tearDown() {
        // Cons.isExit is static and outlives the test within a run, so the flag that the back-key
        // test sets is put back here.
        Cons.isExit = false;
    }

    @Test
    public void socialIconOpensItsPageInTheApp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.ivFacebook));
        // Robolectric only records the started intent, so the page screen is built from it by hand
        // to see what it loads.
        Html5Activity page = Robolectric.buildActivity(Html5Activity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("Facebook", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("https://www.facebook.com/example-solar-company/",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void backOnTheLoginScreenClosesEveryScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A second screen is opened first so that the check shows the back key finishing screens
        // other than the login screen.
        RebackPwdActivity other = Robolectric.buildActivity(RebackPwdActivity.class).setup().get();
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
        assertTrue(other.isFinishing());
        assertTrue(Cons.isExit);
    }
}
