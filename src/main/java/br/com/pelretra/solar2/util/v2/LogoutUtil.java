package br.com.pelretra.solar2.util.v2;

import android.app.Activity;
import android.content.Intent;

import br.com.pelretra.solar2.ShineApplication;
import br.com.pelretra.solar2.activity.LoginActivity;
import br.com.pelretra.solar2.sqlite.SqliteUtil;
import br.com.pelretra.solar2.util.AESUtils;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.SharedPreferencesUnit;

/**
 * Leaving an account: the user logs out to the login screen; an installer leaves a customer's
 * account back to its own home.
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
        Cons.addQuestion = false;
        Cons.setRealUrl("");
        SqliteUtil.plant("");
        ShineApplication.getInstance().exit();
        Intent intent = new Intent(act, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        act.startActivity(intent);
    }

    /**
     * Leaves the customer's account that an installer opened (Constant.isOss2Server): ends the
     * user session, then logs in again with the installer's saved login, which opens the
     * installer's home.
     */
    public static void oss2ServerLogout(Activity act) {
        GetUtil.get("http://" + Cons.getAccount_url() + "/api.do?op=logout", new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                backToOss(act);
            }

            @Override
            public void error(String msg) {
                backToOss(act);
            }
        });
    }

    private static void backToOss(Activity act) {
        Cons.userBean = null;
        Cons.plant = null;
        Cons.plants = null;
        Cons.setRealUrl("");
        SharedPreferencesUnit sp = SharedPreferencesUnit.getInstance(act);
        try {
            MyUtils.ossErrAutoLogin(act, AESUtils.decryptByAES(sp.getDefNull("aes_username")),
                    AESUtils.decryptByAES(sp.getDefNull("aes_pwd")), null);
        } catch (Exception e) {
            logout(act);
        }
    }
}
