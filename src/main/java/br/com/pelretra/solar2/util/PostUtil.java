/*
 * Sends HTTP requests on a shared thread pool and hands back the response text or a failure text
 * through the main-thread handler. post and postObj call the listener's Params on the calling
 * thread to fill a new map, encode that map as a form or JSON body, and then give it to send,
 * which does all connection work on a worker thread. A static block sets one process-wide cookie
 * store, so a session cookie from one response goes with later requests.
 */
package br.com.pelretra.solar2.util;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * POST requests to the server. The caller fills the parameters in Params (on the calling thread);
 * the request runs in the background and success / LoginError run on the main thread. One cookie
 * store keeps the session that the login starts.
 */
public class PostUtil {
    /**
     * Cached pool: threads are made as needed, so there is no limit on how many requests run at
     * once.
     */
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    static {
        // The default is replaced only when it is not already a CookieManager, so an existing
        // store and its cookies are kept.
        if (!(CookieHandler.getDefault() instanceof CookieManager)) {
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        }
    }

    public interface postListener {
        void Params(Map<String, String> params);

        void success(String json);

        void LoginError(String msg);
    }

    public interface PostListenerObj {
        void Params(Map<String, Object> params);

        void success(String json);

        void LoginError(String msg);
    }

    /** Form-encoded POST. */
    public static void post(String url, postListener listener) {
        Map<String, String> params = new HashMap<>();
        listener.Params(params);
        byte[] body = formBody(params).getBytes(StandardCharsets.UTF_8);
        send("POST", url, "application/x-www-form-urlencoded; charset=UTF-8", body, listener::success, listener::LoginError);
    }

    /** POST of a JSON object, for parameters that are not all strings (arrays, numbers). */
    public static void postObj(String url, PostListenerObj listener) {
        Map<String, Object> params = new HashMap<>();
        listener.Params(params);
        JSONObject object = new JSONObject();
        try {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                Object v = e.getValue();
                // Object arrays become JSON arrays, e.g. new String[]{"a","b"} is sent as
                // ["a","b"]; other values go in as they are.
                if (v instanceof Object[]) {
                    JSONArray array = new JSONArray();
                    for (Object o : (Object[]) v) {
                        array.put(o);
                    }
                    v = array;
                }
                // A null value is put as JSON null, so its key stays in the body instead of being
                // dropped.
                object.put(e.getKey(), v == null ? JSONObject.NULL : v);
            }
        } catch (Exception e) {
            // A value that JSON cannot hold fails here, on the calling thread and before anything
            // is sent; failures inside send arrive later on the main thread.
            listener.LoginError(e.getMessage());
            return;
        }
        byte[] body = object.toString().getBytes(StandardCharsets.UTF_8);
        send("POST", url, "application/json; charset=UTF-8", body, listener::success, listener::LoginError);
    }

    /**
     * Joins the URL-encoded pairs with '&', e.g. {a: "x y", b: null} gives "a=x+y&b=" (pair order
     * follows the HashMap).
     */
    static String formBody(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (IOException ignored) {
        }
        return sb.toString();
    }

    /**
     * Lets send report to either listener type through method references.
     */
    interface Callback {
        void call(String text);
    }

    /** Runs one request in the background and reports its body, or the failure, on the main thread. */
    static void send(String method, String url, String contentType, byte[] body, Callback ok, Callback fail) {
        // send returns at once; the work below runs on a pool thread.
        EXECUTOR.execute(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                conn.setRequestMethod(method);
                if (body != null) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", contentType);
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body);
                    }
                }
                int code = conn.getResponseCode();
                // Any code outside 200 to 299 is a failure, and its text is the bare code, e.g.
                // "404".
                if (code / 100 != 2) {
                    String msg = String.valueOf(code);
                    MAIN.post(() -> fail.call(msg));
                    return;
                }
                String text = read(conn.getInputStream());
                MAIN.post(() -> ok.call(text));
            } catch (Exception e) {
                // A null exception message becomes the text "null".
                String msg = String.valueOf(e.getMessage());
                MAIN.post(() -> fail.call(msg));
            } finally {
                // Runs after the body has been read or the failure queued.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = is.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // The body is always decoded as UTF-8, whatever charset the response names.
            return out.toString("UTF-8");
        }
    }
}
