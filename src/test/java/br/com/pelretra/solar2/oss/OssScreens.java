package br.com.pelretra.solar2.oss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.SplashActivity;
import br.com.pelretra.solar2.activity.TransitionActivity;
import br.com.pelretra.solar2.ossactivity.OssMainActivity;
import br.com.pelretra.solar2.sqlite.SqliteUtil;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.SharedPreferencesUnit;
import br.com.pelretra.solar2.util.oss.OssShowColUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test helpers of the installer screens: the session reset, the launcher's installer login, dialogs. */
final class OssScreens {
    private OssScreens() {
    }

    /** Reseeds the stand-in server and forgets the static session. */
    static void reset() throws Exception {
        StandIns.resetServer();
        Cons.mOssLoginBean = null;
        Cons.ossUserBean = null;
        Cons.userBean = null;
        Cons.plants = null;
        Cons.plant = null;
        Cons.setRealUrl("");
        Constant.isOss2Server = false;
        OssShowColUtil.setShowCols(null);
        // ButterKnife ignores clicks until the looper runs after the last one; a test that ended
        // right after a click leaves that state behind
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Clicks the view and lets the main looper run (as between two taps). */
    static void tap(View view) throws InterruptedException {
        view.performClick();
        StandIns.waitFor(() -> true);
    }

    /** The launcher with a saved login (as a login saves it), through the auto-login hop. */
    static Intent launch(String user, String pwd, int autoLoginType) throws InterruptedException {
        SqliteUtil.login(user, pwd);
        SharedPreferencesUnit sp = SharedPreferencesUnit.getInstance(RuntimeEnvironment.getApplication());
        sp.putInt(Constant.AUTO_LOGIN, 1);
        sp.putInt(Constant.AUTO_LOGIN_TYPE, autoLoginType);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TransitionActivity hop = Robolectric.buildActivity(TransitionActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        return next(hop);
    }

    /** The installer's home after the launcher logged the installer in. */
    static OssMainActivity installerHome() throws InterruptedException {
        Intent home = launch("installer", "123456", 2);
        assertEquals(OssMainActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(OssMainActivity.class, home).setup().get();
    }

    /** Waits for the screen that the activity starts next. */
    static Intent next(Activity act) throws InterruptedException {
        StandIns.waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        return shadowOf(act).getNextStartedActivity();
    }

    /** Clicks row position of the list in the dialog shown last. */
    static void chooseInDialog(int position) throws InterruptedException {
        StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getChildAt(position), position, position);
        StandIns.waitFor(() -> true);
    }

    /** Waits for a note with an OK button (not the progress dialog) and presses OK. */
    static void pressOk() throws InterruptedException {
        StandIns.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            View ok = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.button1);
            return ok != null && ok.getVisibility() == View.VISIBLE;
        });
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
