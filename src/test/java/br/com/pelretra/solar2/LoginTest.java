/*
 * Robolectric tests of logging in through LoginActivity against the HTTP server that StandIns
 * starts and reseeds. They cover a good login, a wrong password and an empty name, a remembered
 * account that refills the form, and a demo login after picking a server from a dialog. They also
 * cover an automatic login at the next start via SplashActivity and TransitionActivity. The
 * private logIn fills the form, clicks, and runs the main looper until a screen starts or a toast
 * shows.
 */
package br.com.pelretra.solar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.activity.LoginActivity;
import br.com.pelretra.solar2.activity.MainActivity;
import br.com.pelretra.solar2.activity.SplashActivity;
import br.com.pelretra.solar2.activity.TransitionActivity;
import br.com.pelretra.solar2.dao.RoomDaoUtils;
import br.com.pelretra.solar2.sqlite.DateSqlite;
import br.com.pelretra.solar2.sqlite.SqliteUtil;
import br.com.pelretra.solar2.util.Cons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in from the login screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Cons holds static session fields that live on across tests in one JVM. A user, demo flag or
     * server address left by an earlier test would change what the login screen does, so all three
     * are reset after the server is reseeded.
     */
    @Before
    public void setUp() throws Exception {
        StandIns.resetServer();
        Cons.isflag = false;
        Cons.userBean = null;
        Cons.setRealUrl("");
    }

    private static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Waits for either outcome, because a refused login only shows a toast and starts nothing.
     * getNextStartedActivity then returns null, which the refusal test checks.
     */
    private static Intent logIn(LoginActivity login, String user, String pwd) throws InterruptedException {
        ((EditText) login.findViewById(R.id.etUserName)).setText(user);
        ((EditText) login.findViewById(R.id.etPwd)).setText(pwd);
        login.findViewById(R.id.btnLogin).performClick();
        StandIns.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * The seeded account's login leads to MainActivity and fills Cons with the user, the selected
     * plant and a list of two plants.
     */
    @Test
    public void userLogsInToTheMainScreen() throws Exception {
        Intent next = logIn(openLogin(), "demo", "123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("demo", Cons.userBean.getAccountName());
        assertEquals("1001", Cons.plant);
        assertEquals(2, Cons.plants.size());
    }

    /**
     * After the wrong password the button must be enabled again so the user can retry.
     * ShadowToast.reset clears the first toast, so the last assertion reads only the message from
     * the empty-name click.
     */
    @Test
    public void wrongPasswordAndEmptyFieldAreRefused() throws Exception {
        LoginActivity login = openLogin();
        assertNull(logIn(login, "demo", "wrong"));
        assertEquals(login.getString(R.string.login_pwd_error), ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());

        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.etUserName)).setText("");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(login.getString(R.string.login_no_user), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A successful login is remembered. A fresh login screen fills both fields from storage
     * without blocking, hence the wait on the name field.
     */
    @Test
    public void savedLoginFillsTheFormAndIsSuggested() throws Exception {
        logIn(openLogin(), "demo", "123456");

        LoginActivity again = openLogin();
        EditText user = again.findViewById(R.id.etUserName);
        StandIns.waitFor(() -> "demo".equals(user.getText().toString()));
        assertEquals("123456", ((EditText) again.findViewById(R.id.etPwd)).getText().toString());
        // Both local copies of the password are kept encrypted, and read back as typed.
        try (Cursor login = new DateSqlite(again).getReadableDatabase().rawQuery("SELECT pwd FROM login", null);
             Cursor history = RoomDaoUtils.getInstance(again).getOpenHelper().getReadableDatabase()
                     .query("SELECT pwd FROM LoginHistoryBean")) {
            assertTrue(login.moveToFirst() && history.moveToFirst());
            // The raw column differs from the typed password in both tables, yet
            // SqliteUtil.inquiryloginAll maps the name back to the typed text.
            assertNotEquals("123456", login.getString(0));
            assertNotEquals("123456", history.getString(0));
        }
        assertEquals("123456", SqliteUtil.inquiryloginAll().get("demo"));

        // flDown opens the history list, and one saved account gives one suggestion.
        again.findViewById(R.id.flDown).performClick();
        RecyclerView suggestions = again.findViewById(R.id.recyclerViewHis);
        StandIns.waitFor(() -> suggestions.getAdapter().getItemCount() == 1);

        EditText pwd = again.findViewById(R.id.etPwd);
        // flEye and flHideEye switch the password field between hidden and shown input types.
        // waitFor(() -> true) only runs the main looper once so each click's effects land.
        again.findViewById(R.id.flEye).performClick();
        StandIns.waitFor(() -> true);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());
        again.findViewById(R.id.flHideEye).performClick();
        StandIns.waitFor(() -> true);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());

        // flCancel empties the name field.
        again.findViewById(R.id.flCancel).performClick();
        assertEquals("", user.getText().toString());
    }

    /**
     * llDemo opens a server-choice dialog. The wait skips ProgressDialog, which is an AlertDialog
     * subclass, so only the list dialog matches. Picking the first row logs in as "guest" and sets
     * Cons.isflag.
     */
    @Test
    public void demoLoginOnAChosenServer() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.llDemo).performClick();
        StandIns.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        ListView servers = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        servers.performItemClick(servers.getChildAt(0), 0, 0);
        StandIns.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Cons.isflag);
        assertEquals("guest", Cons.userBean.getAccountName());
    }

    /**
     * After one login, a new SplashActivity sends the saved account to TransitionActivity with its
     * name in the "name" extra. Cons.userBean is cleared first, so the final assertion shows
     * TransitionActivity set it again by logging in.
     */
    @Test
    public void savedAccountLogsInByItselfAtTheNextStart() throws Exception {
        logIn(openLogin(), "demo", "123456");
        Cons.userBean = null;

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent hop = shadowOf(splash).getNextStartedActivity();
        assertEquals(TransitionActivity.class.getName(), hop.getComponent().getClassName());
        assertEquals("demo", hop.getStringExtra("name"));

        TransitionActivity transition = Robolectric.buildActivity(TransitionActivity.class, hop).setup().get();
        StandIns.waitFor(() -> shadowOf(transition).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(transition).getNextStartedActivity().getComponent().getClassName());
        assertEquals("demo", Cons.userBean.getAccountName());
    }

    /**
     * Depth-first search that returns the first ListView met, the view itself included, or null
     * when the tree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
