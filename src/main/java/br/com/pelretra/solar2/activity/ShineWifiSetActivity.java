package br.com.pelretra.solar2.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.max.BtnDelayUtil;
import br.com.pelretra.solar2.util.max.ModbusUtil;
import br.com.pelretra.solar2.util.max.SocketClientUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Wi-Fi setup of a datalogger: the phone is on the datalogger's own network; the network that the
 * datalogger shall join (name and password) is written into its parameters over its socket.
 * Extras: sn, type, deviceType, jumpType ("1" right after a registration: the new account is
 * logged in once the datalogger is set), isHideConfig (opened from the tools: no "skip").
 */
public class ShineWifiSetActivity extends DemoBase {
    /** Datalogger parameters: the Wi-Fi name and password it connects with. */
    public static final int PARAM_SSID = 56;
    public static final int PARAM_PWD = 57;

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tvSn)
    TextView mTvSn;
    @BindView(R.id.etSsid)
    EditText mEtSsid;
    @BindView(R.id.etPwd)
    EditText mEtPwd;
    @BindView(R.id.btnConfig)
    Button mBtnConfig;

    private String mSn;
    private String mJumpType;
    private boolean isHideConfig;
    private SocketClientUtil mClient;
    private String[] mValues;
    private int mStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shine_wifi_set);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mSn = intent.getStringExtra("sn");
        mJumpType = intent.getStringExtra("jumpType");
        isHideConfig = intent.getBooleanExtra("isHideConfig", false);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.m239配置WIFI采集器));
        if (!isHideConfig && !TextUtils.isEmpty(mSn)) {
            setHeaderTvTitle(headerView, getString(R.string.i15_skip), v -> done());
        }
        if (TextUtils.isEmpty(mSn)) {
            mTvSn.setVisibility(View.GONE);
        } else {
            mTvSn.setText(String.format("%s: %s", getString(R.string.lay2_serial_number), mSn));
        }
        mEtSsid.setText(currentSsid());
    }

    /** The name of the network the phone is on, if Android tells it. */
    private String currentSsid() {
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || ssid.contains("<unknown ssid>")) {
            return "";
        }
        return ssid.replace("\"", "");
    }

    @OnClick(R.id.btnConfig)
    public void onViewClicked() {
        if (isEmpty(mEtSsid)) {
            return;
        }
        mValues = new String[]{mEtSsid.getText().toString().trim(), mEtPwd.getText().toString()};
        mStep = 0;
        Mydialog.Show(mContext);
        mClient = SocketClientUtil.connectServer(mHandler);
    }

    /** Leaves the screen; after a registration the new account is logged in. */
    private void done() {
        if ("1".equals(mJumpType) && !TextUtils.isEmpty(Cons.regMap.getRegUserName())) {
            MyControl.autoLogin(this, Cons.regMap.getRegUserName(), Cons.regMap.getRegPassword());
        }
        finish();
    }

    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SocketClientUtil.CONNECTED:
                    BtnDelayUtil.sendMessageWrite(this);
                    SocketClientUtil.sendParamToServer(mClient, mStep == 0 ? PARAM_SSID : PARAM_PWD, mValues[mStep]);
                    break;
                case SocketClientUtil.RECEIVED:
                    BtnDelayUtil.receiveMessage(this);
                    byte[] bytes = (byte[]) msg.obj;
                    // The reply repeats the parameter and ends with 0 when the datalogger took it.
                    boolean taken = ModbusUtil.checkCrc(bytes) && bytes.length > 10
                            && (bytes[7] & 0xff) == ModbusUtil.FUN_SET_PARAM && bytes[bytes.length - 3] == 0;
                    if (taken && mStep == 0) {
                        mStep = 1;
                        sendEmptyMessage(SocketClientUtil.CONNECTED);
                        break;
                    }
                    SocketClientUtil.close(mClient);
                    BtnDelayUtil.refreshFinish();
                    if (taken) {
                        toast(R.string.all_success);
                        done();
                    } else {
                        toast(R.string.m363设置失败);
                    }
                    break;
                default:
                    BtnDelayUtil.dealMaxBtnWrite(this, msg.what, mContext, mBtnConfig);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        SocketClientUtil.close(mClient);
        super.onDestroy();
    }
}
