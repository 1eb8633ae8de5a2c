/*
 * Registers a datalogger under a chosen user and plant. The user is picked first through
 * OssGetUserOrPlantActivity (request 103), then a plant for that user (104). Their ids land in
 * mServerId and mPid, which start at -1 to mean not chosen. The serial and check code are typed,
 * or come from the scan screen (105), whose result fills both fields and submits at once.
 * addDevice checks the picks and fields, requires the check code to equal the one
 * AppUtils.validateWebbox derives from the serial, then posts all four values and shows the
 * server's answer in a dialog.
 */
package br.com.pelretra.solar2.ossactivity.v3;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.activity.MipcaActivityCapture;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.ossactivity.OssGetUserOrPlantActivity;
import br.com.pelretra.solar2.util.AppUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.OssUrls;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Map;

import org.json.JSONObject;

/**
 * 添加配置
 */

public class OssJKDeviceAddActivity extends DemoBase {


    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.btnScan)
    Button mBtnScan;
    @BindView(R.id.etCheckCode)
    EditText mEtCheckCode;
    @BindView(R.id.etSerialNumber)
    EditText mEtSerialNumber;
    @BindView(R.id.llPlant)
    LinearLayout mLlPlant;
    @BindView(R.id.llUser)
    LinearLayout mLlUser;
    @BindView(R.id.tvStation_Station)
    AutoFitTextView mTvStationStation;
    @BindView(R.id.tvStation_User)
    AutoFitTextView mTvStationUser;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_oss_jkdevice_add);
        ButterKnife.bind(this);

        initHeaderView();
    }

    /**
     * 初始化自定义标题
     */
    private void initHeaderView() {
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, view -> finish());
        setHeaderTvTitle(headerView, getString(R.string.all_ok), (v) -> {
            addDevice();
        });
        setHeaderTitle(headerView, getString(R.string.fragment1_popup_item1));
    }

    /**
     * 执行添加
     */
    private void addDevice() {
        // serverId 所属用户
        if (mServerId == -1) {
            toast("请选择所属用户");
            return;
        }
        // The user is checked before the plant, the same order selectPlant enforces, since a plant
        // can only be picked once a user is set.
        if (mPid == -1) {
            toast("请选择所属电站");
            return;
        }
        // trim means " ABC " and "ABC" give the same serial, both for the check below and in the
        // request.
        final String datalogSn = String.valueOf(mEtSerialNumber.getText()).trim();
        final String checkCode = String.valueOf(mEtCheckCode.getText()).trim();

        if (TextUtils.isEmpty(datalogSn)) {
            toast(R.string.ShineWifiSet_sn);
            return;
        }
        if (TextUtils.isEmpty(checkCode)) {
            toast(R.string.ShineWifiSet_code);
            return;
        }
        // The typed check code must equal the code derived locally from the serial, so a typo in
        // either field stops here, before any network call.
        final String code = AppUtils.validateWebbox(datalogSn);
        if (!checkCode.equals(code)) {
            toast(R.string.请输入正确采集器校验码);
            return;
        }
        // The progress dialog stays up while the post runs; success dismisses it before parsing
        // the reply.
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postOssAddDevice(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> params) {
                // Both ids go out as decimal strings; neither can be -1 here because of the checks
                // at the top.
                params.put("serverId", String.valueOf(mServerId));
                params.put("pId", String.valueOf(mPid));
                params.put("datalog", datalogSn);
                params.put("validCode", checkCode);
            }

            @Override
            public void success(String s) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(s);
                    int result = object.getInt("result");
                    // Only result 1 counts as success. Any other value is passed on together with
                    // the server's message. A body that is not JSON, or lacks "result" or "msg",
                    // is logged and a failure message is shown.
                    boolean ok = (result == 1);
                    MyControl.circlerDialog(OssJKDeviceAddActivity.this, object.getString("msg"), result, ok);
                } catch (Exception e) {
                    e.printStackTrace();
                    toast(R.string.添加失败);
                }
            }

            @Override
            public void LoginError(String msg) {

            }
        });
    }

    /**
     * 选择用户
     */
    private void selectUser() {
        Intent intent = new Intent(this, OssGetUserOrPlantActivity.class);
        intent.putExtra("type", 0);
        // Request code 103 sends the reply to the user branch of onActivityResult; the type extra,
        // 0 here and 1 in selectPlant, tells the picker which list to show.
        startActivityForResult(intent, 103);
    }

    /**
     * 选择电站
     */
    private void selectPlant() {
        if (mServerId == -1) {
            toast("请选择所属用户");
            return;
        }

        Intent intent = new Intent(this, OssGetUserOrPlantActivity.class);
        intent.putExtra("type", 1);
        // The plant picker gets the user's shown name and serverId, so the plant choice is tied to
        // the user already picked.
        intent.putExtra("userName", String.valueOf(mTvStationUser.getText()));
        intent.putExtra("serverId", mServerId);
        startActivityForResult(intent, 104);
    }


    /**
     * -1 means not chosen yet; addDevice, selectPlant and the scan button all test for it, and
     * only onActivityResult sets real values.
     */
    private int mServerId = -1;
    private int mPid = -1;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch reads extras only when data is non-null, so a pick that returns no intent
        // leaves the earlier choice in place.
        if (requestCode == 103 && data != null) {
            Bundle bundle = data.getExtras();
            String userName = bundle.getString("username");
            // serverId comes back as a string; Integer.parseInt turns "42" into 42 and throws
            // NumberFormatException for non-numeric text.
            mServerId = Integer.parseInt(bundle.getString("serverId"));
            mTvStationUser.setText(userName);
        }
        if (requestCode == 104 && data != null) {
            Bundle bundle = data.getExtras();
            mPid = Integer.parseInt(bundle.getString("pId"));
            String plantName = bundle.getString("plantName");
            mTvStationStation.setText(plantName);
        }

        if (requestCode == 105 && data != null) {
            Bundle bundle = data.getExtras();
            String snCode = bundle.getString("result");
            mEtSerialNumber.setText(snCode);
            // The check code is filled from the scanned serial, then addDevice runs straight away
            // without a further tap on the header action.
            final String code = AppUtils.validateWebbox(snCode);
            mEtCheckCode.setText(code);
            addDevice();
        }
    }

    @OnClick({R.id.llUser, R.id.llPlant, R.id.btnScan})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btnScan) {
            // Scanning is allowed only after both picks, because the scan result calls addDevice
            // directly, which would otherwise just stop at its own checks.
            if (mServerId == -1) {
                toast("请选择所属用户");
                return;
            }
            if (mPid == -1) {
                toast("请选择所属电站");
                return;
            }
            Intent intent = new Intent();
            intent.setClass(this, MipcaActivityCapture.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses a scanner already in the task, closing activities
            // above it, instead of stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, 105);
        } else if (id == R.id.llPlant) {
            selectPlant();
        } else if (id == R.id.llUser) {
            selectUser();
        }
    }
}
