package br.com.pelretra.solar2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.LoginActivity;
import br.com.pelretra.solar2.activity.MainActivity;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Leaving the account (job A11): log out from the "me" tab, or leave a customer's account that
 * an installer opened, from the plant home.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @After
    public void tearDown() {
        Constant.isOss2Server = false;
    }

    @Test
    public void logOutFromTheMeTab() throws Exception {
        MainActivity main = MainScreen.open();
        MainScreen.click(main.findViewById(R.id.r2));
        MainScreen.click(main.findViewById(R.id.btnLogout));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(Cons.userBean);
        assertNull(Cons.plant);
    }

    @Test
    public void leaveACustomersAccountFromThePlantHome() throws Exception {
        MainActivity main = MainScreen.open();
        Constant.isOss2Server = true;
        MainScreen.home(main, "Casa Solar");
        MainScreen.click(main.findViewById(R.id.llBackOss));
        assertTrue(main.isFinishing());
        assertNull(Cons.userBean);
        assertEquals(false, Constant.isOss2Server);
    }
}
