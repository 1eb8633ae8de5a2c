/*
 * Robolectric test of the start-up path. It builds SplashActivity and checks that the intent it
 * starts targets LoginActivity. It then builds LoginActivity from that same intent and checks that
 * the name, password and login controls are visible. Finally it prints every text ScreenText
 * collects and requires the login button's label among them.
 */
package br.com.pelretra.solar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import br.com.pelretra.solar2.activity.LoginActivity;
import br.com.pelretra.solar2.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The app's start: the launcher opens the login screen, whose texts are printed (the README's
 * start command runs this test).
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensTheLoginScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This is null when the splash started nothing, and the next line then stops the test.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.etUserName).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.etPwd).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnLogin).getVisibility());

        List<String> texts = ScreenText.of(login);
        System.out.println("== " + login.getClass().getSimpleName() + " shows:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // Compared with the resource, not a literal, so the check follows whatever text the
        // resource holds.
        assertTrue(texts.contains(login.getString(R.string.login_btn)));
    }
}
