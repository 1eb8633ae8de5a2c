/*
 * Logs out from the "me" tab, and walks an installer through opening a customer's account and
 * leaving it again, checking Cons and Constant after each step. The installer path passes intents
 * and results between screens by hand with Robolectric's shadows. tearDown clears
 * Constant.isOss2Server, which that path switches on.
 */
package br.com.pelretra.solar2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.LoginActivity;
import br.com.pelretra.solar2.activity.MainActivity;
import br.com.pelretra.solar2.ossactivity.OssGetUserOrPlantActivity;
import br.com.pelretra.solar2.ossactivity.OssMainActivity;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Leaving the account: log out from the "me" tab, or leave a customer's account that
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
        // Logging out clears the user and the plant held in Cons.
        assertNull(Cons.userBean);
        assertNull(Cons.plant);
    }

    @Test
    public void installerOpensACustomersAccountAndLeavesItFromThePlantHome() throws Exception {
        StandIns.resetServer();
        // This login does not go through MainScreen.open, so that method's server reset and
        // ButterKnife reset are repeated here.
        MainScreen.clicksAgain();
        Intent intent = StandIns.logIn("installer", "123456");
        assertEquals(OssMainActivity.class.getName(), intent.getComponent().getClassName());
        OssMainActivity oss = Robolectric.buildActivity(OssMainActivity.class, intent).setup().get();
        MainScreen.click(oss.findViewById(R.id.tvCustomer));
        Intent pick = shadowOf(oss).getNextStartedActivity();
        OssGetUserOrPlantActivity users = Robolectric.buildActivity(OssGetUserOrPlantActivity.class, pick).setup().get();
        RecyclerView list = users.findViewById(R.id.recyclerView);
        StandIns.waitFor(() -> list.getChildCount() == 2);
        MainScreen.click(list.getChildAt(0));   // "demo"
        // The picker's result intent is handed back to the installer's screen, which then starts
        // the customer's main screen.
        shadowOf(oss).receiveResult(pick, Activity.RESULT_OK, shadowOf(users).getResultIntent());
        StandIns.waitFor(() -> shadowOf(oss).peekNextStartedActivity() != null);
        Intent customer = shadowOf(oss).getNextStartedActivity();
        // Opening a customer switches Constant.isOss2Server on and puts the customer in
        // Cons.userBean.
        assertTrue(Constant.isOss2Server);
        assertEquals("demo", Cons.userBean.getAccountName());

        // Pauses frames as MainScreen.open does, so the plant home, which animates without end,
        // advances only as waitFor moves the clock.
        ShadowChoreographer.setPaused(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, customer).setup().get();
        MainScreen.home(main, "Casa Solar");
        MainScreen.click(main.findViewById(R.id.llBackOss));
        MainScreen.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(OssMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Leaving returns to the installer's screen, with the customer cleared from Cons.userBean
        // and the installer's login kept.
        assertNull(Cons.userBean);
        assertEquals("installer", Cons.mOssLoginBean.getUserName());
    }
}
