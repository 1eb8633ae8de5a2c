package br.com.pelretra.solar2.account;

import static br.com.pelretra.solar2.StandIns.server;
import static br.com.pelretra.solar2.account.AccountSteps.pick;
import static br.com.pelretra.solar2.account.AccountSteps.scan;
import static br.com.pelretra.solar2.account.AccountSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.MainActivity;
import br.com.pelretra.solar2.activity.RegisterAddlloggerV2Activity;
import br.com.pelretra.solar2.activity.RegisterV2Activity;
import br.com.pelretra.solar2.util.Cons;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A new account: the register form, then the plant form's hand-over, then the datalogger
 * step of the registration, which ends logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() throws Exception {
        StandIns.resetServer();
        // regMap is static, so a fresh one keeps an earlier test's name and password from leaking
        // into this one.
        Cons.regMap = new Cons.RegMap();
        Cons.userBean = null;
        Cons.setRealUrl("");
    }

    @After
    public void tearDown() {
        Cons.regMap = new Cons.RegMap();
        Cons.userBean = null;
    }

    private static void fill(RegisterV2Activity act, String name, String pwd, String repeat, String email) {
        ((EditText) act.findViewById(R.id.etRegUserName)).setText(name);
        ((EditText) act.findViewById(R.id.etRegPwd)).setText(pwd);
        ((EditText) act.findViewById(R.id.etRegPwdRepeat)).setText(repeat);
        ((EditText) act.findViewById(R.id.etRegEmail)).setText(email);
    }

    @Test
    public void newAccountGoesOnToItsFirstPlant() throws Exception {
        RegisterV2Activity act = Robolectric.buildActivity(RegisterV2Activity.class).setup().get();
        fill(act, "maria", "sol2024", "sol2024", "maria@example.com");
        tap(act.findViewById(R.id.llRegCountry));
        // The chosen country decides the currency handed on: Brazil becomes BRL below.
        pick(act, "Brazil");
        tap(act.findViewById(R.id.btnRegister));
        StandIns.waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);

        Intent plant = shadowOf(act).getNextStartedActivity();
        assertEquals("br.com.pelretra.solar2.activity.AddPlantV2Activity", plant.getComponent().getClassName());
        // The plant form is opened here with addOrEdit 1, whereas editing an existing plant in the
        // alarm tests passes 2.
        assertEquals(1, plant.getIntExtra("addOrEdit", 0));
        assertEquals("maria", plant.getStringExtra("accountName"));
        assertEquals("sol2024", plant.getStringExtra("password"));
        assertEquals("BRL", plant.getStringExtra("unit"));
        assertEquals("maria", Cons.regMap.getRegUserName());
        assertEquals("sol2024", Cons.regMap.getRegPassword());
        assertEquals("Brazil", Cons.regMap.getRegCountry());
        assertTrue(act.isFinishing());

        // Asking the server directly proves that the account exists with that password, and that
        // the userId handed to the plant form is the server's id for it.
        JSONObject login = server("login", "userName=maria&password=sol2024");
        assertEquals(1, login.getInt("result"));
        assertEquals(plant.getStringExtra("userId"), login.getJSONObject("obj").getJSONObject("user").getString("id"));
    }

    @Test
    public void takenNameEmptyFieldAndDifferentPasswordsAreRefused() throws Exception {
        RegisterV2Activity act = Robolectric.buildActivity(RegisterV2Activity.class).setup().get();
        tap(act.findViewById(R.id.llRegCountry));
        // The country is picked only once; the three attempts below reuse it and refill only the
        // text fields.
        pick(act, "Germany");

        fill(act, "demo", "abc123", "abc123", "x@example.com");
        tap(act.findViewById(R.id.btnRegister));
        // Of the three checks, only the taken-name check goes to the server, so only it is waited
        // for; the two below toast as soon as the tap is made.
        StandIns.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(act.getString(R.string.reg_user_taken), ShadowToast.getTextOfLatestToast());

        fill(act, "joao", "abc123", "abc124", "x@example.com");
        tap(act.findViewById(R.id.btnRegister));
        assertEquals(act.getString(R.string.reg_pwd_differ), ShadowToast.getTextOfLatestToast());

        // A lone space in the e-mail field is refused as blank.
        fill(act, "joao", "abc123", "abc123", " ");
        tap(act.findViewById(R.id.btnRegister));
        assertEquals(act.getString(R.string.all_blank), ShadowToast.getTextOfLatestToast());

        assertNull(shadowOf(act).getNextStartedActivity());
        // A login result of 0 shows that neither refused joao attempt made the account.
        assertEquals(0, server("login", "userName=joao&password=abc123").getInt("result"));
    }

    @Test
    public void registrationDataloggerStepAddsTheScannedOneAndLogsIn() throws Exception {
        // What the plant form hands over after creating the new account's plant (here demo's 1001).
        Cons.regMap.setRegUserName("demo");
        Cons.regMap.setRegPassword("123456");
        Intent intent = new Intent().putExtra("plantId", "1001").putExtra("userId", "1");
        RegisterAddlloggerV2Activity act = Robolectric.buildActivity(RegisterAddlloggerV2Activity.class, intent).setup().get();

        ((EditText) act.findViewById(R.id.et_input_sn)).setText("DLG9000001");
        ((EditText) act.findViewById(R.id.et_component_power)).setText("000000");
        // A typed serial with a code that doesn't fit it is refused with dataloggers_add_no_v; the
        // scan below then succeeds on the same screen.
        tap(act.findViewById(R.id.btnNext));
        StandIns.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(act.getString(R.string.dataloggers_add_no_v), ShadowToast.getTextOfLatestToast());

        tap(act.findViewById(R.id.ll_scan));
        scan(act, "DLG9000002");
        // The logged-in user appearing in Cons marks that the step has finished its login.
        StandIns.waitFor(() -> Cons.userBean != null);
        Intent next;
        do {    // the scanner was started first
            next = shadowOf(act).getNextStartedActivity();
        } while (!MainActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals("demo", Cons.userBean.getAccountName());
        // The server now places DLG9000002 in plant 1001, the plant that the intent handed in.
        assertEquals("1001", server("getDatalogInfoNew", "datalogSn=DLG9000002").getJSONObject("obj").getString("plantId"));
    }
}
