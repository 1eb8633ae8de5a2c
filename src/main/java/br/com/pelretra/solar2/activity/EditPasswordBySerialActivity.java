/*
 * Password recovery by datalogger serial number and validation code. The two values come from text
 * fields, or from a scan where AppUtils.validateWebbox derives the code from the scanned string.
 * Getmima asks a lookup endpoint which server holds the serial, trying the host chosen by language
 * first and the other host once if no address comes back. sendEmailBySn then asks that server to
 * send the reset email. Success shows a dialog and keeps the screen open; failure shows one toast
 * per known error code.
 */
package br.com.pelretra.solar2.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.util.AppUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.Map;

import org.json.JSONObject;

/**
 * ClassName:通过序列号修改密码
 */
public class EditPasswordBySerialActivity extends DemoBase {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.et_serial)
    EditText etSerial;
    @BindView(R.id.btn_scan)
    Button btnScan;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private Unbinder bind;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_password_serial);
        bind = ButterKnife.bind(this);
        initViews();
    }

    // 初始化控件
    private void initViews() {
        ivLeft.setImageResource(R.drawable.ov_back);
        tvTitle.setText(R.string.retrievepwd_title);
    }

    @OnClick({R.id.ivLeft, R.id.btn_scan, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btn_scan:
                scanCodeEdit();
                break;
            case R.id.btn_confirm:
                // Both values are read as typed and are not trimmed.
                String sn = etSerial.getText().toString();
                String code = etCode.getText().toString();
                // Either field being empty blocks the request with the same toast.
                if (TextUtils.isEmpty(sn) || TextUtils.isEmpty(code)) {
                    toast(R.string.ShineWifiSet_sn);
                    return;
                }
                Getmima(sn, code);
                break;
        }
    }

    // 扫一扫
    private void scanCodeEdit() {
        Intent intent = new Intent();
        intent.setClass(this, MipcaActivityCapture.class);
        // CLEAR_TOP removes activities above an existing scanner instance in the task instead of
        // stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 101 is the one onActivityResult checks for.
        startActivityForResult(intent, 101);
    }

    /**
     * 根据序列号找回密码，第一步
     */
    public void Getmima(final String sn, final String snyan) {
        // Entry point for both the button and a scan; it always starts at attempt 1.
        Getmima(sn, snyan, 1);
    }

    /**
     * 根据序列号找回密码，第一步
     */
    public void Getmima(final String sn, final String snyan, final int loginType) {
        // This dialog is dismissed on failure branches or by sendEmailBySn's success handler.
        Mydialog.Show(EditPasswordBySerialActivity.this, "");
        // Host choice matches the name flow: for language 0, url_cn_host comes first and url_host
        // is used on retry; other languages reverse the order.
        String url = "";

        //第一次登陆根据中英版本选择登陆地址，第二次登陆 选择和第一次不同的服务器登陆
        if ((loginType == 1 && getLanguage() == 0) ||
                (loginType == 2 && getLanguage() != 0))
            url = "http://" + Urlsutil.url_cn_host + Urlsutil.getServerUrlByParam;
        else
            url = "http://" + Urlsutil.url_host + Urlsutil.getServerUrlByParam;

        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void LoginError(String msg) {

            }

            @Override
            public void Params(Map<String, String> params) {
                // Type 2 selects lookup by serial; only the serial is sent here, and the
                // validation code is held back for the email request.
                params.put("type", "2");//1：根据用户名找回密码2：根据序列号找回密码
                params.put("param", sn);
                params.put("param2", "1");
            }

            @Override
            public void success(String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    String success = jsonObject.opt("success").toString();
                    if (success.equals("true")) {
                        //返回数据中包含服务器地址
                        String serverUrl = jsonObject.getString("msg");
                        if (TextUtils.isEmpty(serverUrl)) {//无服务器ＵＲＬ
                            //没有服务器地址继续查找另一个服务器
                            if (loginType == 1) {
                                // The retry carries the same serial and code, so only the host
                                // changes.
                                Getmima(sn, snyan, 2);
                                return;
                            }
                            serverUrl = Urlsutil.url_host;
                        }

                        // The serial and code captured from the first call are forwarded
                        // unchanged.
                        sendEmailBySn(serverUrl, sn, snyan);
                    } else {
                        Mydialog.Dismiss();
                        String failedmsg = jsonObject.getString("msg");
                        if (failedmsg.equals("501")) {
                            toast(R.string.retrievepwd_failed_email);
                        }
                        if (failedmsg.equals("502")) {
                            toast(R.string.retrievepwd_failed_blank);
                        }
                        if (failedmsg.equals("503")) {
                            toast(R.string.serviceerror);
                        }
                    }

                } catch (Exception e) {
                    // Catching Exception also covers a missing "success" key, where opt returns
                    // null and toString throws.
                    Mydialog.Dismiss();
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 根据序列号发送邮件
     */
    private void sendEmailBySn(final String url, final String sn, final String snyan) {
        Mydialog.Show(this);
        PostUtil.post("http://" + Urlsutil.replaceUrl(url) + "/newForgetAPI.do?op=sendResetEmailBySn",
                new PostUtil.postListener() {
            @Override
            public void LoginError(String msg) {

            }

            @Override
            public void Params(Map<String, String> params) {
                //dataLogSn: 数采器序列号  validateCode: 验证码
                params.put("dataLogSn", sn);
                params.put("validateCode", snyan);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject back = jsonObject.getJSONObject("back");
                    String strresult = back.opt("success").toString();
                    // Read before the branch because the success dialog and the error toasts both
                    // use it.
                    String msg = back.opt("msg").toString();
                    if (strresult.equals("true")) {
                        String helpMsg = getResources().getString(R.string.retrievepwd_email_message);
                        // Unlike the name flow, success shows a dialog instead of closing the
                        // screen, so the user stays on this page.
                        AlertDialog alertDialog = new AlertDialog.Builder(EditPasswordBySerialActivity.this)
                                .setTitle(R.string.all_success)
                                .setMessage(helpMsg + " " + msg)
                                .setPositiveButton(R.string.all_ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();//取消弹出框
                                            }
                                        }
                                ).create();
                        alertDialog.show();

                    } else {//失败,根据返回的错误码提示
                        // These codes map differently from the lookup step: 501 means not suited,
                        // 502 email, 503 blank and 504 service error.
                        if (msg.equals("501")) toast(R.string.retrievepwd_failed_suited);
                        if (msg.equals("502")) toast(R.string.retrievepwd_failed_email);
                        if (msg.equals("503")) toast(R.string.retrievepwd_failed_blank);
                        if (msg.equals("504")) toast(R.string.serviceerror);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断结果
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {//成功
                // The scanner returns its text in the extras under the key "result".
                Bundle bundle = data.getExtras();
                String resultstr = bundle.getString("result");
                // 对扫描出来的字符串进行过滤
                String v = AppUtils.validateWebbox(resultstr);
                if (TextUtils.isEmpty(resultstr)) {
                    return;
                }
                if (TextUtils.isEmpty(v)) {
                    return;
                }
                // The scanned string is used directly as the serial and starts the lookup without
                // filling the text fields.
                Getmima(resultstr, v);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }
}
