package br.com.pelretra.solar2.util.v2;

import android.app.Activity;
import android.content.Intent;

import br.com.pelretra.solar2.ShineApplication;
import br.com.pelretra.solar2.activity.LoginActivity;
import br.com.pelretra.solar2.sqlite.SqliteUtil;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.SharedPreferencesUnit;

/**
 * Leaving an account: the user logs out to the login screen.
 */
public class LogoutUtil {

    /** Ends the session on the server, forgets the auto-login and opens the login screen. */
    public static void logout(Activity act) {
        GetUtil.get("http://" + Cons.getAccount_url() + "/api.do?op=logout", new GetUtil.GetListener() {
            @Override
            public void success(String json) {
            }

            @Override
            public void error(String msg) {
            }
        });
        SharedPreferencesUnit.getInstance(act).putInt(Constant.AUTO_LOGIN, 0);
        SharedPreferencesUnit.getInstance(act).putInt(Constant.AUTO_LOGIN_TYPE, 0);
        Cons.userBean = null;
        Cons.plant = null;
        Cons.plants = null;
        Cons.isflag = false;
        Cons.setRealUrl("");
        SqliteUtil.plant("");
        ShineApplication.getInstance().exit();
        Intent intent = new Intent(act, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        act.startActivity(intent);
    }

    /**
     * Leaves a customer's account that an installer opened (Constant.isOss2Server, cleared by the
     * caller): the customer's session fields are dropped and the main screen closes, so the
     * installer's screen beneath it shows again.
     */
    public static void oss2ServerLogout(Activity act) {
        Constant.isOss2Server = false;
        Cons.userBean = null;
        Cons.userId = null;
        Cons.plant = null;
        Cons.plants = null;
        if (Cons.mOssLoginBean != null) {
            Cons.setRealUrl(Cons.mOssLoginBean.getOssServerUrl());
        }
        act.finish();
    }
}
