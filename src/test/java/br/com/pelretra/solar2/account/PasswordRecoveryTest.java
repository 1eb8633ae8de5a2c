package br.com.pelretra.solar2.account;

import static br.com.pelretra.solar2.account.AccountSteps.scan;
import static br.com.pelretra.solar2.account.AccountSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.EditPasswordByNameActivity;
import br.com.pelretra.solar2.activity.EditPasswordBySerialActivity;
import br.com.pelretra.solar2.activity.RebackPwdActivity;
import br.com.pelretra.solar2.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Password recovery from the "forgot password" screen, by user name and by datalogger. */
@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryTest {

    @Before
    public void setUp() throws Exception {
        StandIns.resetServer();
    }

    /** Opens the recovery choice and taps one of its rows; returns the screen it opened. */
    private static <T extends android.app.Activity> T choose(int row, Class<T> screen) {
        RebackPwdActivity reback = Robolectric.buildActivity(RebackPwdActivity.class).setup().get();
        tap(reback.findViewById(row));
        // The row only records an intent to start the next screen, so the intent is checked for
        // the expected screen and the screen is built from it by hand.
        Intent next = shadowOf(reback).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static String askByName(EditPasswordByNameActivity act, String name) throws Exception {
        // Resetting first makes the wait below end on this request's toast rather than on one left
        // by an earlier ask, since one test calls askByName twice.
        ShadowToast.reset();
        ((EditText) act.findViewById(R.id.et_username)).setText(name);
        tap(act.findViewById(R.id.btn_confirm));
        StandIns.waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void resetMailByUserName() throws Exception {
        EditPasswordByNameActivity act = choose(R.id.llByName, EditPasswordByNameActivity.class);
        // Success shows the recovery message followed by the account's address, then closes the
        // screen.
        assertEquals(act.getString(R.string.retrievepwd_message) + " demo@example.com", askByName(act, "demo"));
        assertTrue(act.isFinishing());
    }

    @Test
    public void resetMailByScannedDataloggerSerial() throws Exception {
        EditPasswordBySerialActivity act = choose(R.id.llBySn, EditPasswordBySerialActivity.class);
        tap(act.findViewById(R.id.btn_scan));
        scan(act, "DLG1000001");
        // A progress dialog shows while the request runs, and it is also an AlertDialog, so the
        // wait skips it until the reply's dialog takes its place.
        StandIns.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(act.getString(R.string.retrievepwd_email_message) + " demo@example.com", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void unknownNameAccountWithoutMailAndWrongCodeAreRefused() throws Exception {
        EditPasswordByNameActivity byName = choose(R.id.llByName, EditPasswordByNameActivity.class);
        // "nobody" has no account and gets the failed-email message; guest has an account without
        // an address and gets the blank message.
        assertEquals(byName.getString(R.string.retrievepwd_failed_email), askByName(byName, "nobody"));
        assertEquals(byName.getString(R.string.retrievepwd_failed_blank), askByName(byName, "guest"));

        EditPasswordBySerialActivity bySn = choose(R.id.llBySn, EditPasswordBySerialActivity.class);
        ShadowToast.reset();
        ((EditText) bySn.findViewById(R.id.et_serial)).setText("DLG1000001");
        ((EditText) bySn.findViewById(R.id.et_code)).setText("000000");
        tap(bySn.findViewById(R.id.btn_confirm));
        StandIns.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(bySn.getString(R.string.retrievepwd_failed_suited), ShadowToast.getTextOfLatestToast());

        // guest's datalogger: right code, but its owner has no e-mail address
        ShadowToast.reset();
        ((EditText) bySn.findViewById(R.id.et_serial)).setText("DLG2000001");
        ((EditText) bySn.findViewById(R.id.et_code)).setText(AppUtils.validateWebbox("DLG2000001"));
        tap(bySn.findViewById(R.id.btn_confirm));
        StandIns.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(bySn.getString(R.string.retrievepwd_failed_blank), ShadowToast.getTextOfLatestToast());
    }
}
