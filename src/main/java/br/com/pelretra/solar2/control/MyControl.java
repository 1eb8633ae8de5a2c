package br.com.pelretra.solar2.control;

import android.app.Activity;

import br.com.pelretra.solar2.util.MyUtils;

/**
 * Requests and dialogs shared by the screens.
 */
public class MyControl {

    /** Logs in with a user name and password (after registration) and opens the main screen. */
    public static void autoLogin(Activity act, String user, String pwd) {
        MyUtils.ossErrAutoLogin(act, user, pwd, null);
    }
}
