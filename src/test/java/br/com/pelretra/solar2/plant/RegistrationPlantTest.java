/*
 * Follows a new account from sign-up to the main screen. RegisterV2Activity starts
 * AddPlantV2Activity, whose save starts RegisterAddlloggerV2Activity with the same userId.
 * Skipping that screen fills the static Cons session and starts MainActivity. Because Robolectric
 * only records started intents, each next screen is built from the intent the previous one
 * recorded. The main screen part then opens the plant detail seven times and checks that the
 * missing-location marquee appears only on the seventh opening.
 */
package br.com.pelretra.solar2.plant;

import static br.com.pelretra.solar2.plant.PlantSteps.pick;
import static br.com.pelretra.solar2.plant.PlantSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.AddPlantV2Activity;
import br.com.pelretra.solar2.activity.MainActivity;
import br.com.pelretra.solar2.activity.RegisterAddlloggerV2Activity;
import br.com.pelretra.solar2.activity.RegisterV2Activity;
import br.com.pelretra.solar2.activity.v2.ErrDialogActivity;
import br.com.pelretra.solar2.main.MainScreen;
import br.com.pelretra.solar2.util.Cons;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * The plant form in registration mode (1): a new account's first plant is created with the
 * account's name and password, then the datalogger step, whose "skip" logs the new account in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationPlantTest {

    @Before
    public void setUp() throws Exception {
        // There is no login here; the session is cleared before the test as well as after, because
        // registration must start with an empty Cons.
        StandIns.resetServer();
        PlantSteps.resetSession();
    }

    @After
    public void tearDown() {
        PlantSteps.resetSession();
    }

    /** Lets a screen's replies, and the requests that they start, come in and be handled. */
    private static void settle() throws Exception {
        // Two rounds are used so that requests started by the first round's replies are also
        // answered and handled.
        for (int round = 0; round < 2; round++) {
            StandIns.waitForRequests();
            MainScreen.waitFor(() -> true);
        }
    }

    @Test
    public void newAccountsFirstPlantThenSkipLogsIn() throws Exception {
        RegisterV2Activity register = Robolectric.buildActivity(RegisterV2Activity.class).setup().get();
        ((EditText) register.findViewById(R.id.etRegUserName)).setText("ana");
        ((EditText) register.findViewById(R.id.etRegPwd)).setText("sol123");
        ((EditText) register.findViewById(R.id.etRegPwdRepeat)).setText("sol123");
        ((EditText) register.findViewById(R.id.etRegEmail)).setText("ana@example.com");
        // The country is chosen from a list dialog by its visible name.
        tap(register.findViewById(R.id.llRegCountry));
        pick(register, "Portugal");
        tap(register.findViewById(R.id.btnRegister));
        // Registration is asynchronous, and success shows as a started activity, so the test polls
        // for one.
        StandIns.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);

        Intent toPlant = shadowOf(register).getNextStartedActivity();
        AddPlantV2Activity form = Robolectric.buildActivity(AddPlantV2Activity.class, toPlant).setup().get();
        // The country chosen at sign-up is carried into the plant form, and the form derives the
        // currency EUR from it.
        assertEquals("Portugal", ((TextView) form.findViewById(R.id.tv_select_country)).getText().toString());
        assertEquals("EUR", ((TextView) form.findViewById(R.id.tv_unit)).getText().toString());
        ((EditText) form.findViewById(R.id.editText1)).setText("Casa da Ana");
        ((EditText) form.findViewById(R.id.et_component_power)).setText("5200");
        tap(form.findViewById(R.id.ll_select_date));
        // Confirms the date picker with its default date.
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(form.findViewById(R.id.btnNext));
        StandIns.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        Intent toLogger = shadowOf(form).getNextStartedActivity();
        assertEquals(RegisterAddlloggerV2Activity.class.getName(), toLogger.getComponent().getClassName());
        // The plant step passes the new account's userId on unchanged to the datalogger step.
        assertEquals(toPlant.getStringExtra("userId"), toLogger.getStringExtra("userId"));
        RegisterAddlloggerV2Activity logger = Robolectric.buildActivity(RegisterAddlloggerV2Activity.class, toLogger).setup().get();
        // tvRight is the skip, which logs the new account in before MainActivity is started.
        tap(logger.findViewById(R.id.tvRight));
        StandIns.waitFor(() -> shadowOf(logger).peekNextStartedActivity() != null);

        Intent toMain = shadowOf(logger).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("ana", Cons.userBean.getAccountName());
        // After the skip, Cons.plant holds the plantId handed to the datalogger screen, and
        // Cons.plants lists the new plant first.
        assertEquals(toLogger.getStringExtra("plantId"), Cons.plant);
        assertEquals("Casa da Ana", Cons.plants.get(0).get("plantName"));

        // The plant has no location. Once the plant home's own counter comes round (its
        // seventh opening after the registration), its marquee says so; a tap opens the tips.
        ShadowChoreographer.setPaused(true);
        // MainActivity is built from the intent the logger screen recorded, while the
        // choreographer is paused.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        MainScreen.click(main.findViewById(R.id.radio_button1));
        // Opens the detail seven times; on openings one to six the marquee stays hidden and ivBack
        // returns to the list.
        for (int opened = 1; opened <= 7; opened++) {
            // The list holds one row, the account's only plant.
            MainScreen.waitFor(() -> main.findViewById(R.id.rvDetail) != null
                    && ((RecyclerView) main.findViewById(R.id.rvDetail)).getChildCount() == 1);
            settle();
            MainScreen.click(((RecyclerView) main.findViewById(R.id.rvDetail)).getChildAt(0));
            MainScreen.waitFor(() -> main.findViewById(R.id.rlMarquee) != null);
            // On the seventh opening the test waits for the marquee to show and leaves without
            // going back.
            if (opened == 7) {
                MainScreen.waitFor(() -> main.findViewById(R.id.rlMarquee).isShown());
                break;
            }
            settle();
            // Both settle calls ensure every reply for this opening is handled before the hidden
            // state is checked.
            assertFalse(main.findViewById(R.id.rlMarquee).isShown());
            MainScreen.click(main.findViewById(R.id.ivBack));
        }
        // The marquee text must equal the m554 string resource.
        assertEquals(main.getString(R.string.m554您尚未填写位置信息), ((TextView) main.findViewById(R.id.looperMarquee)).getText().toString());
        MainScreen.click(main.findViewById(R.id.looperMarquee));
        // Tapping the marquee starts ErrDialogActivity.
        assertEquals(ErrDialogActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
