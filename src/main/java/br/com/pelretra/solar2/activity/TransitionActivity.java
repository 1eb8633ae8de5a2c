package br.com.pelretra.solar2.activity;

import android.os.Bundle;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;

public class TransitionActivity extends DemoBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transition);
        // autoLoginType falls back to 0 when the extra is absent; the string extras are null if
        // missing.
        int type = getIntent().getIntExtra("autoLoginType",0);
        String name = getIntent().getStringExtra("name");
        String pwd = getIntent().getStringExtra("pwd");
        String url = getIntent().getStringExtra("url");
        Mydialog.Show(this);
        // The saved login, on the saved server; when it fails the login screen takes over.
        MyUtils.serverLogin(this, url, name, pwd, () -> {
            if (!isFinishing()) {
                jumpTo(LoginActivity.class, true);
            }
        });
    }
}
