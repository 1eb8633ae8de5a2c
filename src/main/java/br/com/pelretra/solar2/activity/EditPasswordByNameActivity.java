/*
 * Password recovery by account name, done in two requests. findPwdByUsername asks a lookup
 * endpoint which server holds the account. It tries the host chosen by app language first and, if
 * no server address comes back, retries once on the other host. sendEmailByUser then asks the
 * server it found to send the reset email for that account. Error codes 501 to 503 in "msg" map to
 * toasts; on success the returned message is shown and the screen closes.
 */
package br.com.pelretra.solar2.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类功能：通过用户名修改密码
 */
public class EditPasswordByNameActivity extends DemoBase{

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.et_username)
    EditText evUsername;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_password);
        bind = ButterKnife.bind(this);
        initViews();
    }

    // 初始化控件
    private void initViews() {
        ivLeft.setImageResource(R.drawable.ov_back);
        tvTitle.setText(R.string.retrievepwd_title);
    }


    @OnClick({R.id.ivLeft, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btn_confirm:
                // The lookup always starts at attempt 1; the retry with 2 is triggered only from
                // inside the response handler.
                findPwdByUsername(1);
                break;
        }
    }

    /**
     * 通过用户名找回密码，第一步
     *
     * @param loginType 1：第一次查找，2：第一次没有找到服务器地址时，在另一个服务器再次查找
     */
    private void findPwdByUsername(final int loginType) {
        // The name is read once and captured for the lookup. sendEmailByUser reads the field again
        // later, so an edit made between the two requests would be sent in the second one.
        final String username = evUsername.getText().toString();
        if (TextUtils.isEmpty(username)) {
            toast(R.string.retrievepwd_failed_username_blank);
            return;
        }
        // On the success path this dialog stays up. sendEmailByUser shows it again and dismisses
        // it in its own success handler.
        Mydialog.Show(EditPasswordByNameActivity.this, "");
        // Host choice: for language 0, attempt 1 uses url_cn_host and attempt 2 uses url_host. For
        // any other language the order is reversed, so the retry always goes to the host the first
        // attempt did not use.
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
                // The type value selects lookup by account name; the serial screen sends "2" to
                // the same endpoint.
                params.put("type", "1");//1：根据用户名找回密码2：根据序列号找回密码
                params.put("param", username);
                params.put("param2", "1");
            }

            @Override
            public void success(String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // toString makes a boolean true and the string "true" compare the same way.
                    String success = jsonObject.opt("success").toString();
                    if (success.equals("true")) {
                        //返回数据中包含服务器地址
                        String serverUrl = jsonObject.getString("msg");
                        // With no address, attempt 1 recurses as attempt 2 and returns so the
                        // email request is not sent twice. Attempt 2 falls back to url_host.
                        if (TextUtils.isEmpty(serverUrl)) {//无服务器ＵＲＬ
                            //判断是否要在第二个服务器查找
                            if (loginType == 1) {
                                findPwdByUsername(2);
                                return;
                            }
                            //使用默认的url
                            serverUrl = Urlsutil.url_host;
                        }
                        // The address is passed through Urlsutil.replaceUrl before the email
                        // request is built.
                        sendEmailByUser(serverUrl);
                    } else {
                        Mydialog.Dismiss();
                        //失败,根据返回的错误码提示
                        String failedCode = jsonObject.getString("msg");
                        // Each code is checked on its own; a code other than 501, 502 or 503
                        // dismisses the dialog and shows nothing.
                        if (failedCode.equals("501")) {
                            toast(R.string.retrievepwd_failed_email);
                        }
                        if (failedCode.equals("502")) {
                            toast(R.string.retrievepwd_failed_blank);
                        }
                        if (failedCode.equals("503")) {
                            toast(R.string.serviceerror);
                        }
                    }

                } catch (JSONException e) {
                    // A parse failure at any step dismisses the progress dialog and only logs the
                    // error.
                    Mydialog.Dismiss();
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 发送邮件通过用户名
     */
    private void sendEmailByUser(final String url) {
        Mydialog.Show(this);
        PostUtil.post("http://" + Urlsutil.replaceUrl(url) + "/newForgetAPI.do?op=sendResetEmailByAccount", new PostUtil.postListener() {
            @Override
            public void LoginError(String msg) {

            }

            @Override
            public void Params(Map<String, String> params) {
                // 用户名
                params.put("accountName", evUsername.getText().toString());
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // This endpoint nests its result inside "back". getJSONObject throws
                    // JSONException when that key is missing, which is caught below.
                    JSONObject back = jsonObject.getJSONObject("back");
                    String success = back.opt("success").toString();
                    if (success.equals("true")) {//成功
                        String msg = back.getString("msg");
                        String helpMsg = getResources().getString(R.string.retrievepwd_message);
                        //提示信息
                        toast(helpMsg + " " + msg);
                        finish();
                    } else {//失败,根据返回的错误码提示
                        String msg = back.getString("msg");
                        if (msg.equals("501")) {
                            toast(R.string.retrievepwd_failed_email);
                        }
                        if (msg.equals("502")) {
                            toast(R.string.retrievepwd_failed_blank);
                        }
                        if (msg.equals("503")) {
                            toast(R.string.serviceerror);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            // bind is null if onCreate did not reach the binding call.
            bind.unbind();
        }
    }

}
