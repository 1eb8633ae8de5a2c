/*
 * Lets the user type or scan a datalogger serial number and check code, then posts them to the
 * server to add the logger. The Next button, or a successful scan, calls toConfigDataLogCheck.
 * That method picks one of two requests based on the isLogin intent extra. When the reply is
 * success with msg "200", the logged-in path reads the logger type straight from the reply and
 * calls MyUtils.configWifi, while the other path first fetches the type through AddToSetWifi and
 * then calls MyControl.configWifiServer. When either call returns false, the screen either
 * auto-logs in with the credentials in Cons.regMap or finishes. The type fields are kept so that
 * onPermissionsGranted can repeat the Wi-Fi setup once location permission is granted.
 */
package br.com.pelretra.solar2.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.util.AppUtils;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.T;
import br.com.pelretra.solar2.util.Urlsutil;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class RegisterAddlloggerV2Activity extends DemoBase {

    /**
     * Bound views are assigned directly by RegisterAddlloggerV2Activity_ViewBinding, so they must
     * stay non-private and are null after unbind.
     */
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    /**
     * etInputSn holds the datalogger serial, and etComponentPower holds the check code sent as
     * checkCode or validCode.
     */
    @BindView(R.id.et_input_sn)
    EditText etInputSn;
    @BindView(R.id.et_component_power)
    EditText etComponentPower;
    /**
     * Handle returned by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder bind;
    private String plantId;
    private String userId;
    /**
     * Defaults to true and is replaced by the intent extra; it selects both the request path and
     * which header button is shown.
     */
    private boolean isLogin = true;
    /**
     * Set from the last add or info reply and read again by onPermissionsGranted; before any reply
     * they are 0 and null.
     */
    private int addDataloggerType;
    private String addDataloggerDeviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_add_dataloggers);
        // Binding must come before initViews, because initViews dereferences the bound views.
        bind = ButterKnife.bind(this);
        initViews();
        // Runs after initViews so that its visibility changes override the defaults set there,
        // where ivLeft starts invisible.
        initIntent();
    }

    private void initIntent() {
        plantId = getIntent().getStringExtra("plantId");
        userId = getIntent().getStringExtra("userId");
        isLogin = getIntent().getBooleanExtra("isLogin", true);
        // Without login, the skip button is hidden and the back arrow is shown; with login, the
        // skip button stays and there is no back arrow.
        if (!isLogin) {
            MyUtils.hideAllView(View.INVISIBLE, tvRight);
            MyUtils.showAllView(ivLeft);
        }

    }

    private void initViews() {
        tvTitle.setText(R.string.m添加采集器);
        ivLeft.setVisibility(View.INVISIBLE);
        tvRight.setText(R.string.m504跳过);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }

    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.btnNext, R.id.ll_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // Skip logs in with the registration user name and password held in Cons.regMap.
                MyControl.autoLogin(this, Cons.regMap.getRegUserName(), Cons.regMap.getRegPassword());
                break;
            case R.id.ll_scan:
                Intent intent = new Intent();
                intent.setClass(this, MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 105 is the one onActivityResult checks before it reads the scanned
                // text.
                startActivityForResult(intent, 105);
                break;
            case R.id.btnNext:
                toConfigDataLogCheck();
                break;
        }
    }

    private void toConfigDataLogCheck() {
        // This only shows a toast; the method carries on and still sends the request.
        if (Cons.isflag && !Constant.isOss2Server) {
            toast(R.string.m7);
        }
        final String sn = etInputSn.getText().toString().trim();
        final String checkCode = etComponentPower.getText().toString().trim();

        // Both trimmed fields must be non-empty, otherwise a toast is shown and the method returns
        // before any dialog opens; the progress dialog opened here is dismissed at the start of
        // each success callback.
        if (!TextUtils.isEmpty(sn) && !TextUtils.isEmpty(checkCode)) {
            Mydialog.Show(this, "");

        } else {
            toast(R.string.datalogcheck_check_no_verification);
            return;
        }
        // The two endpoints use different parameter names: dataLogSN, checkCode, userId and
        // plantId from the intent here, against datalogSN, validCode and Cons.plant below.
        if (isLogin) {
            PostUtil.post(Urlsutil.postAddDataLogger(), new PostUtil.postListener() {

                @Override
                public void Params(Map<String, String> params) {
                    params.put("dataLogSN", etInputSn.getText().toString().trim());
                    params.put("checkCode", etComponentPower.getText().toString().trim());
                    params.put("userId", userId);
                    params.put("plantId", plantId);
                }

                @Override
                public void success(String result) {
                    Mydialog.Dismiss();
                    JSONObject js;
                    boolean isSuccess = false;
                    try {
                        js = new JSONObject(result.toString());
                        final String msg = js.optString("msg");
                        // The value is compared as a string, so both a JSON boolean true and the
                        // text "true" match; if the key is absent, opt returns null and the
                        // exception ends in the catch block with no toast.
                        if (js.opt("success").toString().equals("true")) {
                            isSuccess = true;
                            // isSuccess is set for any msg once success is true, so the error
                            // switch below is skipped and any msg other than "200" shows nothing.
                            switch (msg) {
                                case "200":
                                    //添加成功，跳转到设置采集器
                                    toast(R.string.添加成功);
                                    // The type values are stored in fields before configWifi runs,
                                    // so a later permission grant can reuse them; a missing key
                                    // throws and lands in the catch block.
                                    addDataloggerType = js.getInt("type");
                                    addDataloggerDeviceType = js.getString("datalogType");
                                    // Passes mode "1" and the trimmed serial; a false return means
                                    // the screen leaves, through auto-login or finish.
                                    if (!MyUtils.configWifi(RegisterAddlloggerV2Activity.this, addDataloggerType, addDataloggerDeviceType, "1", etInputSn.getText().toString().trim())) {
                                        if (isLogin) {
                                            MyControl.autoLogin(RegisterAddlloggerV2Activity.this, Cons.regMap.getRegUserName(), Cons.regMap.getRegPassword());
                                        } else {
                                            finish();
                                        }
                                    }
                                    break;
                            }
                        }

                        // Maps server codes to messages; for example {"success":false,"msg":"505"}
                        // shows dataloggers_add_no_full, and an unlisted code shows nothing.
                        if (!isSuccess) {
                            switch (msg) {
                                case "501":
                                    T.make(R.string.serviceerror, RegisterAddlloggerV2Activity.this);
                                    break;
                                case "502":
                                    T.make(R.string.dataloggers_add_no_jurisdiction, RegisterAddlloggerV2Activity.this);
                                    break;
                                case "503":
                                    T.make(R.string.dataloggers_add_no_number, RegisterAddlloggerV2Activity.this);
                                    break;
                                case "504":
                                    T.make(R.string.dataloggers_add_no_v, RegisterAddlloggerV2Activity.this);
                                    break;
                                case "505":
                                    T.make(R.string.dataloggers_add_no_full, RegisterAddlloggerV2Activity.this);
                                    break;
                                case "506":
                                    T.make(R.string.dataloggers_add_no_exist, RegisterAddlloggerV2Activity.this);
                                    break;
                                case "507":
                                    T.make(R.string.dataloggers_add_no_matching, RegisterAddlloggerV2Activity.this);
                                    break;
                                case "701":
                                    T.make(R.string.m7, RegisterAddlloggerV2Activity.this);
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String ServerResult) {
                }
            });

        } else {
            PostUtil.post(new Urlsutil().addDatalog, new PostUtil.postListener() {

                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("datalogSN", etInputSn.getText().toString().trim());
                    params.put("validCode", etComponentPower.getText().toString().trim());
                }

                @Override
                public void success(String ResultES) {
                    Mydialog.Dismiss();
                    JSONObject js;
                    try {
                        js = new JSONObject(ResultES.toString());
                        // JSONObject.get throws JSONException when success or msg is missing,
                        // which the catch below prints.
                        if (js.get("success").toString().equals("true")) {
                            String msg = js.get("msg").toString();
                            if (msg.equals("200")) {
                                toast(R.string.all_success_reminder);
                                String getDatalogInfo = new Urlsutil().getDatalogInfo;
                                // This path takes the logger type from a second request, not from
                                // the add reply.
                                AddToSetWifi(etInputSn.getText().toString().trim(), js);
                            }
                        } else {
                            // Same code-to-message mapping as the logged-in path, but without a
                            // case for 701.
                            String msg = js.get("msg").toString();
                            if (msg.equals("501")) {
                                toast(R.string.serviceerror);
                            } else if (msg.equals("502")) {
                                toast(R.string.dataloggers_add_no_jurisdiction);
                            } else if (msg.equals("503")) {
                                toast(R.string.dataloggers_add_no_number);
                            } else if (msg.equals("504")) {
                                toast(R.string.dataloggers_add_no_v);
                            } else if (msg.equals("505")) {
                                toast(R.string.dataloggers_add_no_full);
                            } else if (msg.equals("506")) {
                                toast(R.string.dataloggers_add_no_exist);
                            } else if (msg.equals("507")) {
                                toast(R.string.dataloggers_add_no_matching);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String ServerResult) {
                }
            });
        }
    }

    /**
     * Sends a GET to getDatalogInfoNew with datalogSn; only a reply with result == 1 continues,
     * taking type and deviceType from obj, and any other result does nothing.
     */
    public void AddToSetWifi(final String sn, JSONObject jsonObject) throws JSONException {
        GetUtil.getParams(new Urlsutil().getDatalogInfoNew, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("datalogSn", sn);
            }

            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject obj;
                    if (jsonObject.getInt("result") == 1) {
                        obj = jsonObject.getJSONObject("obj");
                        // The chained assignment stores the values in the activity fields for
                        // onPermissionsGranted and in finals for the call below.
                        final int type = addDataloggerType = obj.getInt("type");
                        final String deviceType = addDataloggerDeviceType = obj.getString("deviceType");
                        // Mode "3" marks this call site; a false return auto-logs in or finishes,
                        // as on the logged-in path.
                        if (!MyControl.configWifiServer(RegisterAddlloggerV2Activity.this, type, deviceType, "3", sn)) {
                            if (isLogin) {
                                MyControl.autoLogin(RegisterAddlloggerV2Activity.this, Cons.regMap.getRegUserName(), Cons.regMap.getRegPassword());
                            } else {
                                finish();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String ServerResult) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 105 is the scan request started from ll_scan.
        if (data != null && resultCode == RESULT_OK && requestCode == 105) {
            Bundle bundle = data.getExtras();
            // The scanner returns its decoded text in the "result" extra.
            String result = bundle.getString("result");
            System.out.println("result=" + result);
            if (TextUtils.isEmpty(result)) {
                toast(R.string.dataloggers_add_no_number);
                return;
            }
            if (!result.equals("")) {
                etInputSn.setText(result);
                // The check code is derived from the scanned serial by AppUtils.validateWebbox,
                // and submission starts at once, so the user does not have to tap Next.
                etComponentPower.setText(AppUtils.validateWebbox(result));
                toConfigDataLogCheck();
            }

        }
        // Called in every case, including after the early return path's siblings.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //配网定位权限申请
        String[] perms2 = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // The callback can report a partial grant, so both fine and coarse location are checked
        // again before the Wi-Fi setup is retried with mode "2" and the stored type fields.
        if (requestCode == 11005) {
            if (EasyPermissions.hasPermissions(this, perms2)) {
                MyControl.configWifiServer(this, addDataloggerType, addDataloggerDeviceType, "2", etInputSn.getText().toString().trim());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen and still passes the event on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }
}
