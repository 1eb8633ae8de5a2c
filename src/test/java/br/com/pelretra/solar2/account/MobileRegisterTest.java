package br.com.pelretra.solar2.account;

import static br.com.pelretra.solar2.StandIns.server;
import static br.com.pelretra.solar2.account.AccountSteps.pick;
import static br.com.pelretra.solar2.account.AccountSteps.scan;
import static br.com.pelretra.solar2.account.AccountSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.LoginActivity;
import br.com.pelretra.solar2.activity.MainActivity;
import br.com.pelretra.solar2.activity.MobileRegisterActivity;
import br.com.pelretra.solar2.util.Cons;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Registering with a scanned datalogger: the screen the login screen opens with the
 * scanned serial number ("sn").
 */
@RunWith(RobolectricTestRunner.class)
public class MobileRegisterTest {

    @Before
    public void setUp() throws Exception {
        StandIns.resetServer();
        Cons.userBean = null;
        Cons.setRealUrl("");
    }

    @After
    public void tearDown() {
        Cons.regMap = new Cons.RegMap();
        Cons.userBean = null;
        Cons.plant = null;
        Cons.plants = null;
    }

    private static MobileRegisterActivity register(String sn, String name) throws Exception {
        return register(new Intent().putExtra("sn", sn), name);
    }

    private static MobileRegisterActivity register(Intent intent, String name) throws Exception {
        MobileRegisterActivity act = Robolectric.buildActivity(MobileRegisterActivity.class, intent).setup().get();
        ((EditText) act.findViewById(R.id.etRegUserName)).setText(name);
        ((EditText) act.findViewById(R.id.etRegPwd)).setText("pw1234");
        ((EditText) act.findViewById(R.id.etRegPwdRepeat)).setText("pw1234");
        ((EditText) act.findViewById(R.id.etRegEmail)).setText(name + "@example.com");
        // The country comes only from the list dialog that appears once the server has answered,
        // so pick waits for that dialog.
        tap(act.findViewById(R.id.llRegCountry));
        pick(act, "Portugal");
        tap(act.findViewById(R.id.btnRegister));
        // Registration ends either by starting the next screen or with a refusal toast, and
        // waiting for either lets both kinds of test share this helper.
        StandIns.waitFor(() -> shadowOf(act).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return act;
    }

    @Test
    public void scannedDataloggerMakesAnAccountWithItsPlantAndLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.llPhoneRegister));
        scan(login, "DLG9000001");
        Intent form = shadowOf(login).getNextStartedActivity();
        shadowOf(login).clearNextStartedActivities();   // the scanner, still listed as started
        assertEquals(MobileRegisterActivity.class.getName(), form.getComponent().getClassName());

        MobileRegisterActivity act = register(form, "rui");
        assertEquals("DLG9000001", ((TextView) act.findViewById(R.id.tvRegSn)).getText().toString());
        StandIns.waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertEquals("rui", Cons.userBean.getAccountName());
        assertEquals(1, Cons.plants.size());
        // The plant the session settled on must be the one the server now links to the scanned
        // datalogger, which ties the new account's plant to the scan.
        assertEquals(Cons.plant, server("getDatalogInfoNew", "datalogSn=DLG9000001").getJSONObject("obj").getString("plantId"));
    }

    @Test
    public void usedOrUnknownDataloggerCreatesNoAccount() throws Exception {
        // DLG1000001 is the demo account's datalogger in the recovery tests, so it is taken, while
        // NOSUCHSN01 is unknown to the server; each gets its own message.
        MobileRegisterActivity act = register("DLG1000001", "rui");
        assertEquals(act.getString(R.string.dataloggers_add_no_exist), ShadowToast.getTextOfLatestToast());
        // The reset makes the check below read the second refusal rather than the first, and it
        // keeps register's wait from ending at once on the old toast.
        ShadowToast.reset();
        act = register("NOSUCHSN01", "rui");
        assertEquals(act.getString(R.string.dataloggers_add_no_number), ShadowToast.getTextOfLatestToast());

        assertNull(shadowOf(act).getNextStartedActivity());
        // A login result of 0 shows that neither attempt created the account.
        assertEquals(0, server("login", "userName=rui&password=pw1234").getInt("result"));
    }
}
