/*
 * Routes the app start. It decrypts the saved user name and password. When auto-login is 1 and
 * both decrypt to non-empty text, it passes them, the auto-login type and the stored server URL to
 * TransitionActivity. Otherwise it opens LoginActivity.
 */
package br.com.pelretra.solar2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import br.com.pelretra.solar2.sqlite.SqliteUtil;
import br.com.pelretra.solar2.util.AESUtils;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.SharedPreferencesUnit;

/**
 * The launcher: with a saved login and auto-login set, it hands the login to TransitionActivity;
 * else it opens the login screen.
 */
public class SplashActivity extends DemoBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferencesUnit sp = SharedPreferencesUnit.getInstance(this);
        // A missing, empty or undecryptable value becomes an empty string, which sends the user to
        // the login screen.
        String name = decrypt(sp.getDefNull("aes_username"));
        String pwd = decrypt(sp.getDefNull("aes_pwd"));
        Intent intent;
        if (sp.getInt(Constant.AUTO_LOGIN) == 1 && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)) {
            intent = new Intent(this, TransitionActivity.class);
            intent.putExtra("autoLoginType", sp.getInt(Constant.AUTO_LOGIN_TYPE));
            intent.putExtra("name", name);
            intent.putExtra("pwd", pwd);
            intent.putExtra("url", SqliteUtil.inquiryurl());
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        jumpTo(intent, true);
    }

    /**
     * Any decryption exception yields an empty string, so a bad stored value never stops the
     * launch.
     */
    private static String decrypt(String text) {
        try {
            return TextUtils.isEmpty(text) ? "" : AESUtils.decryptByAES(text);
        } catch (Exception e) {
            return "";
        }
    }
}
