package br.com.pelretra.solar2.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.ShineApplication;
import br.com.pelretra.solar2.activity.MainActivity;
import br.com.pelretra.solar2.bean.UserBean;
import br.com.pelretra.solar2.listener.OnViewEnableListener;
import br.com.pelretra.solar2.sqlite.RealmUtils;
import br.com.pelretra.solar2.sqlite.SqliteUtil;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app's shared helpers: view visibility, the language, and the login.
 */
public class MyUtils {

    /** Makes the views visible. */
    public static void showAllView(View... views) {
        showAllView(View.VISIBLE, views);
    }

    /** Gives the views this visibility. */
    public static void showAllView(int visibility, View... views) {
        for (View v : views) {
            if (v != null) {
                v.setVisibility(visibility);
            }
        }
    }

    /** Hides the views (View.GONE or View.INVISIBLE). */
    public static void hideAllView(int visibility, View... views) {
        showAllView(visibility, views);
    }

    /** 0 Chinese, 1 English, 2 another language. */
    public static int getLanguage(Context context) {
        Locale locale = context == null ? Locale.getDefault() : context.getResources().getConfiguration().locale;
        String lang = locale.getLanguage();
        if ("zh".equals(lang)) {
            return 0;
        }
        return "en".equals(lang) ? 1 : 2;
    }

    /** The language as the plant requests send it. */
    public static int getLanguageNew1() {
        return getLanguage(ShineApplication.context);
    }

    /**
     * Logs in from the login screen with a user name and password on the default server.
     */
    public static void ossErrAutoLogin(Context context, String user, String pwd, OnViewEnableListener listener) {
        serverLogin(context, Urlsutil.url_host, user, pwd, listener);
    }

    /** Logs in as an ordinary user on the given server and opens the main screen. */
    public static void serverLogin(Context context, String url, String user, String pwd, OnViewEnableListener listener) {
        Mydialog.Show(context);
        String host = TextUtils.isEmpty(url) ? Urlsutil.url_host : Urlsutil.replaceUrl(url);
        PostUtil.post("http://" + host + "/api.do?op=login", new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("userName", user);
                params.put("password", pwd);
                params.put("language", String.valueOf(getLanguage(context)));
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("result") == 1) {
                        JSONObject obj = object.getJSONObject("obj");
                        String serverUrl = obj.optString("serverUrl", host);
                        saveLogin(user, pwd, TextUtils.isEmpty(serverUrl) ? host : serverUrl, obj);
                        SharedPreferencesUnit.getInstance(context).putInt(Constant.AUTO_LOGIN, 1);
                        SharedPreferencesUnit.getInstance(context).putInt(Constant.AUTO_LOGIN_TYPE, 1);
                        context.startActivity(new Intent(context, MainActivity.class));
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    } else {
                        String msg = object.optString("msg");
                        Toast.makeText(context, "502".equals(msg) ? R.string.all_blank : R.string.login_pwd_error, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, R.string.serviceerror, Toast.LENGTH_LONG).show();
                }
                enable(listener);
            }

            @Override
            public void LoginError(String msg) {
                Mydialog.Dismiss();
                Toast.makeText(context, R.string.serviceerror, Toast.LENGTH_LONG).show();
                enable(listener);
            }
        });
    }

    /** Keeps the session of a user login: user, plants, server, saved login and history. */
    static void saveLogin(String user, String pwd, String serverUrl, JSONObject obj) throws Exception {
        UserBean userBean = new Gson().fromJson(obj.getJSONObject("user").toString(), UserBean.class);
        Cons.userBean = userBean;
        Cons.userId = userBean.getId();
        List<Map<String, Object>> plants = new ArrayList<>();
        JSONArray array = obj.optJSONArray("plants");
        String defaultPlant = SharedPreferencesUnit.getInstance(ShineApplication.context).get("save_default_plant");
        String plant = null;
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject p = array.getJSONObject(i);
            Map<String, Object> map = new HashMap<>();
            map.put("plantId", p.optString("plantId"));
            map.put("plantName", p.optString("plantName"));
            plants.add(map);
            if (plant == null || p.optString("plantId").equals(defaultPlant)) {
                plant = p.optString("plantId");
            }
        }
        Cons.plants = plants;
        Cons.plant = plant;
        SqliteUtil.plant(plant == null ? "" : plant);
        SqliteUtil.url(serverUrl);
        SqliteUtil.login(user, pwd);
        RealmUtils.addUserBean(userBean);
    }

    private static void enable(OnViewEnableListener listener) {
        if (listener != null) {
            listener.onViewEnable();
        }
    }
}
