package br.com.pelretra.solar2.util;

import java.util.HashMap;
import java.util.Map;

/**
 * GET requests to the server; like PostUtil, the callbacks run on the main thread.
 */
public class GetUtil {

    public interface GetListener {
        void success(String json);

        void error(String msg);
    }

    /** GET of a URL that already holds its query. */
    public static void get(String url, GetListener listener) {
        PostUtil.send("GET", url, null, null, listener::success, listener::error);
    }

    /** GET whose query the caller fills in Params. */
    public static void getParams(String url, PostUtil.postListener listener) {
        Map<String, String> params = new HashMap<>();
        listener.Params(params);
        String query = PostUtil.formBody(params);
        String full = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        PostUtil.send("GET", full, null, null, listener::success, listener::LoginError);
    }
}
