/*
 * Offers two ways to recover a password, each a row that opens its own screen: one by account name
 * and one by datalogger serial.
 */
package br.com.pelretra.solar2.activity;

import android.os.Bundle;
import android.view.View;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.util.Position;

/**
 * Password recovery: by the account's user name or by the serial number of its datalogger.
 */
public class RebackPwdActivity extends DemoBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reback_pwd);
        View headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.login_reset_pwd));
        // Each row only navigates; the recovery itself happens in the opened screen.
        findViewById(R.id.llByName).setOnClickListener(v -> jumpTo(EditPasswordByNameActivity.class, true));
        findViewById(R.id.llBySn).setOnClickListener(v -> jumpTo(EditPasswordBySerialActivity.class, true));
    }
}
