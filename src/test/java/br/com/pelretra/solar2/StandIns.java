package br.com.pelretra.solar2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import br.com.pelretra.solar2.activity.LoginActivity;
import br.com.pelretra.solar2.util.Urlsutil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts this test run's own stand-in server (stubs/server) on a free port of this
 * machine, points the app's server setting (Urlsutil's host) at it, reseeds it, and waits for the
 * app's background requests.
 */
public final class StandIns {
    /** The port of this run's stand-in server. */
    public static int PORT;
    private static Process server;

    private StandIns() {
    }

    /** Starts the stand-in server if nothing answers yet, then reseeds its data. */
    public static synchronized void resetServer() throws Exception {
        if (server == null || !server.isAlive()) {
            try (ServerSocket free = new ServerSocket(0)) {
                PORT = free.getLocalPort();
            }
            File script = new File("stubs/server/server.py").getAbsoluteFile();
            server = new ProcessBuilder("python3", script.getPath(), "--port", String.valueOf(PORT))
                    .redirectErrorStream(true).redirectOutput(new File("target/stub-server.log")).start();
            Runtime.getRuntime().addShutdownHook(new Thread(() -> server.destroy()));
            long end = System.currentTimeMillis() + 15000;
            while (!answers()) {
                if (System.currentTimeMillis() > end) {
                    throw new IllegalStateException("stand-in server did not start, see target/stub-server.log");
                }
                Thread.sleep(100);
            }
        }
        // Requests of an earlier test still in flight would log in again after the reset.
        waitForRequests();
        // What their replies posted to the main looper belongs to the screens of earlier tests.
        shadowOf(Looper.getMainLooper().getQueue()).reset();
        request("reset");
        br.com.pelretra.solar2.util.Cons.isflag = false;   // no demo session of an earlier test
        if (java.net.CookieHandler.getDefault() instanceof java.net.CookieManager) {
            ((java.net.CookieManager) java.net.CookieHandler.getDefault()).getCookieStore().removeAll();
        }
        // ButterKnife ignores clicks until the main looper re-enables them; a test that ended right
        // after a click must not leave the next one without clicks.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Screens of earlier tests stay registered on the one EventBus; each test starts with none.
        EventBus bus = EventBus.getDefault();
        java.lang.reflect.Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<?, ?>) subscribers.get(bus)).keySet())) {
            bus.unregister(subscriber);
        }
        bus.removeAllStickyEvents();
        Urlsutil.url_host = Urlsutil.url_cn_host = "localhost:" + PORT;
        Urlsutil.getPlantImageInfo = "http://" + Urlsutil.url_host + "/img/plant/";
    }

    /** Waits until no request of the app is in flight: their replies are then on the main looper. */
    public static void waitForRequests() throws Exception {
        java.lang.reflect.Field executor = br.com.pelretra.solar2.util.PostUtil.class.getDeclaredField("EXECUTOR");
        executor.setAccessible(true);
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) executor.get(null);
        for (int quiet = 0; quiet < 3; ) {
            Thread.sleep(20);
            quiet = pool.getActiveCount() > 0 ? 0 : quiet + 1;
        }
    }

    /**
     * Posts a form to the stand-in server, as another client would (with the app's session
     * cookie, when it has one), and returns its answer.
     */
    public static org.json.JSONObject server(String op, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + PORT + "/api.do?op=" + op).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = c.getInputStream()) {
            return new org.json.JSONObject(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        } finally {
            c.disconnect();
        }
    }

    private static boolean answers() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + PORT + "/").openConnection();
            c.setConnectTimeout(1000);
            boolean up = c.getResponseCode() > 0;
            c.disconnect();
            return up;
        } catch (Exception e) {
            return false;
        }
    }

    private static int request(String op) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + PORT + "/api.do?op=" + op).openConnection();
        c.setConnectTimeout(1000);
        c.setReadTimeout(5000);
        int code = c.getResponseCode();
        c.getInputStream().close();
        c.disconnect();
        return code;
    }

    /**
     * Logs in from the login screen as a user of the stand-in server's seed (e.g. "demo",
     * "123456"), which sets the session (Cons) as the app does, and returns the intent that the
     * login started (the main screen).
     */
    public static Intent logIn(String user, String pwd) throws InterruptedException {
        LoginActivity login = org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUserName)).setText(user);
        ((EditText) login.findViewById(R.id.etPwd)).setText(pwd);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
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
}
