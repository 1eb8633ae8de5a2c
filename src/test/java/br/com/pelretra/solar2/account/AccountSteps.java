package br.com.pelretra.solar2.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.MipcaActivityCapture;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Steps of the account tests: the scanner, a list dialog, and a look at the stand-in server. */
final class AccountSteps {
    private AccountSteps() {
    }

    /**
     * A tap, then the main looper runs: ButterKnife's click listeners ignore further clicks (in
     * every screen) until the looper has run once after a click.
     */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The scanner that caller started for a result reads code (typed, as its stand-in takes it). */
    static void scan(Activity caller, String code) {
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(caller).getNextStartedActivityForResult();
        } while (!MipcaActivityCapture.class.getName().equals(started.intent.getComponent().getClassName()));
        MipcaActivityCapture scanner = Robolectric.buildActivity(MipcaActivityCapture.class, started.intent).setup().get();
        ((EditText) scanner.findViewById(R.id.etCode)).setText(code);
        tap(scanner.findViewById(R.id.btnOk));
        shadowOf(caller).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /** Taps item in the list dialog (CircleDialog) that act shows once the server answered. */
    static void pick(FragmentActivity act, String item) throws InterruptedException {
        StandIns.waitFor(() -> list(act) != null);
        ListView list = list(act);
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(item + " is not offered");
    }

    private static ListView list(FragmentActivity act) {
        DialogFragment f = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("circleDialog");
        Dialog d = f == null ? null : f.getDialog();
        return d == null ? null : find(d.getWindow().getDecorView());
    }

    private static ListView find(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView found = find(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
