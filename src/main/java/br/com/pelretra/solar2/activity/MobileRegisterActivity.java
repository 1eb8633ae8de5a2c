package br.com.pelretra.solar2.activity;

import android.os.Bundle;
import android.view.View;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.util.AppUtils;
import br.com.pelretra.solar2.util.Urlsutil;

import java.util.Map;

import org.json.JSONObject;

/**
 * Registration with a scanned datalogger (extra "sn"): the account form of RegisterV2Activity,
 * and the server creates the account together with a plant that holds the datalogger (check code
 * worked out from the serial number). Then the new account is logged in.
 */
public class MobileRegisterActivity extends RegisterV2Activity {
    private String sn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderTitle(headerView, getString(R.string.login_scan_register));
        sn = getIntent().getStringExtra("sn");
        tvRegSn.setText(sn);
        llRegSn.setVisibility(View.VISIBLE);
    }

    @Override
    protected String registerUrl() {
        return Urlsutil.postRegisterByDatalog();
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("dataLogSn", sn == null ? "" : sn.trim());
        params.put("validCode", AppUtils.validateWebbox(sn));
    }

    @Override
    protected void onRegistered(String name, String pwd, JSONObject obj) {
        toast(R.string.reg_success);
        MyControl.autoLogin(this, name, pwd);
    }
}
