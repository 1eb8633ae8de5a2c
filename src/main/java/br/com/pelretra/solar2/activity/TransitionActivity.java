/*
 * Starts an automatic login from the launch extras while a progress dialog shows. The
 * "autoLoginType" extra picks which helper receives the name and password; the URL is used only by
 * the other branch.
 */
package br.com.pelretra.solar2.activity;

import android.os.Bundle;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.listener.OnViewEnableListener;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;

public class TransitionActivity extends DemoBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transition);
        int type = getIntent().getIntExtra("autoLoginType",0);
        String name = getIntent().getStringExtra("name");
        String pwd = getIntent().getStringExtra("pwd");
        String url = getIntent().getStringExtra("url");
        Mydialog.Show(this);
        // The saved login, on the saved server (an installer's, autoLoginType 2, as an installer);
        // when it fails the login screen takes over.
        OnViewEnableListener failed = () -> {
            // Skips the jump when the activity is already closing, so a late failure callback does
            // not start the login screen.
            if (!isFinishing()) {
                jumpTo(LoginActivity.class, true);
            }
        };
        if (type == 2) {
            MyUtils.ossErrAutoLogin(this, name, pwd, failed);
        } else {
            MyUtils.serverLogin(this, url, name, pwd, failed);
        }
    }
}
