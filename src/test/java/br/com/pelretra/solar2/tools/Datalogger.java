package br.com.pelretra.solar2.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test helper: runs the datalogger stand-in (stubs/datalogger) on the port of the app's setting
 * R.string.datalogger_host, reseeds it, reads its state; and a few moves of a user on the tool
 * screens (tap a list row, answer a dialog).
 */
final class Datalogger {
    static final int PORT = 5280;
    private static Process process;

    private Datalogger() {
    }

    /** Starts the stand-in if nothing answers yet, then reseeds it. */
    static synchronized void reset() throws Exception {
        if (!"OK".equals(ask("RESET"))) {
            File script = new File("stubs/datalogger/datalogger.py").getAbsoluteFile();
            process = new ProcessBuilder("python3", script.getPath(), "--port", String.valueOf(PORT))
                    .redirectErrorStream(true).redirectOutput(new File("target/stub-datalogger.log")).start();
            Runtime.getRuntime().addShutdownHook(new Thread(() -> process.destroy()));
            long end = System.currentTimeMillis() + 15000;
            while (!"OK".equals(ask("RESET"))) {
                if (System.currentTimeMillis() > end) {
                    throw new IllegalStateException("datalogger stand-in did not start, see target/stub-datalogger.log");
                }
                Thread.sleep(100);
            }
        }
    }

    /** Stops the stand-in started here (the next reset() starts it again). */
    static synchronized void stop() throws Exception {
        if (process != null) {
            process.destroy();
            process.waitFor();
            process = null;
        }
    }

    /** A holding register ("H"), input register ("I") or setting ("P") of the stand-in. */
    static String get(String table, int n) {
        return ask("GET " + table + " " + n);
    }

    private static String ask(String line) {
        try (Socket socket = new Socket("localhost", PORT)) {
            socket.setSoTimeout(3000);
            OutputStream out = socket.getOutputStream();
            out.write((line + "\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            return new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Runs the main looper until the condition holds (the datalogger answers on another thread).
     * (StandIns.waitFor does the same; StandIns needs the login screen in the build.)
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Taps row position of a list. */
    static void tap(Activity from, int listId, int position) {
        RecyclerView list = from.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps row position of a list and returns the screen that it started (built and shown). */
    static <T extends Activity> T open(Activity from, int listId, int position) {
        tap(from, listId, position);
        return started(from);
    }

    /** The screen that from started last, built and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The dialog shown last, once it shows. */
    static AlertDialog dialog() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types into the dialog's field (if it has one) and presses its OK button. */
    static void answer(Dialog dialog, String text) {
        EditText field = find(dialog.getWindow().getDecorView(), EditText.class);
        if (field != null) {
            field.setText(text);
        }
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Whether a text view under view shows text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
