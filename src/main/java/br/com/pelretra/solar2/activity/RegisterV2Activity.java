/*
 * Collects a new account's name, its password typed twice, an e-mail and a country picked from the
 * server's list, and posts them to registerUrl(). registerUrl, putParams and onRegistered are the
 * hooks MobileRegisterActivity overrides: it posts to another endpoint, adds the datalogger fields
 * and logs in at once instead of opening the plant form. On a result of 1, the name, password and
 * country are stored in Cons.regMap before onRegistered runs. Otherwise the reply's msg code picks
 * the message shown.
 */
package br.com.pelretra.solar2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The new account form: user name, password (twice), e-mail and country. The server creates the
 * account, and the plant form follows in registration mode (addOrEdit 1) with the account's name,
 * id, password and the country's money unit; Cons.regMap keeps what the later steps log in with.
 */
public class RegisterV2Activity extends DemoBase {
    @BindView(R.id.headerView)
    LinearLayout headerView;
    /**
     * These views are package-visible so subclasses can reach them. MobileRegisterActivity fills
     * tvRegSn and shows llRegSn.
     */
    @BindView(R.id.llRegSn)
    LinearLayout llRegSn;
    @BindView(R.id.tvRegSn)
    TextView tvRegSn;
    @BindView(R.id.etRegUserName)
    EditText etUserName;
    @BindView(R.id.etRegPwd)
    EditText etPwd;
    @BindView(R.id.etRegPwdRepeat)
    EditText etPwdRepeat;
    @BindView(R.id.etRegEmail)
    EditText etEmail;
    @BindView(R.id.tvRegCountry)
    TextView tvCountry;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    /**
     * Kept only so onDestroy can release the bindings.
     */
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_v2);
        bind = ButterKnife.bind(this);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.login_register));
    }

    @OnClick({R.id.llRegCountry, R.id.btnRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llRegCountry:
                chooseCountry();
                break;
            case R.id.btnRegister:
                register();
                break;
        }
    }

    /** The server's countries in a list; the one tapped becomes the account's country. */
    private void chooseCountry() {
        // The list is fetched again on every tap, and the loading dialog is closed first in both
        // callbacks.
        Mydialog.Show(this);
        GetUtil.get(Urlsutil.getCountryList(), new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONArray array = new JSONObject(json).getJSONObject("obj").getJSONArray("countrys");
                    // Copied into a plain array because the click handler reads the chosen name
                    // from it by position.
                    String[] countries = new String[array.length()];
                    for (int i = 0; i < countries.length; i++) {
                        countries[i] = array.getString(i);
                    }
                    new CircleDialog.Builder()
                            .setTitle(getString(R.string.reg_country_choose))
                            .setItems(countries, new OnLvItemClickListener() {
                                @Override
                                public boolean onItemClick(AdapterView<?> parent, View v, int position, long id) {
                                    tvCountry.setText(countries[position]);
                                    return true;
                                }
                            })
                            .setNegative(getString(R.string.all_no), null)
                            .show(getSupportFragmentManager());
                } catch (Exception e) {
                    // A reply that is not JSON or has no obj.countrys shows the server-error toast
                    // and no dialog.
                    toast(R.string.serviceerror);
                }
            }

            @Override
            public void error(String json) {
                Mydialog.Dismiss();
                toast(R.string.serviceerror);
            }
        });
    }

    private void register() {
        // Returns at once when DemoBase.isEmpty reports any of the five fields as blank.
        if (isEmpty(etUserName, etPwd, etPwdRepeat, etEmail, tvCountry)) {
            return;
        }
        final String name = text(etUserName);
        final String pwd = text(etPwd);
        // Both passwords are compared after text() trims them, so "abc " and "abc" count as equal.
        if (!pwd.equals(text(etPwdRepeat))) {
            toast(R.string.reg_pwd_differ);
            return;
        }
        // Disabled to stop a second submit while this one is open. Both reply callbacks below
        // enable it again.
        btnRegister.setEnabled(false);
        Mydialog.Show(this);
        PostUtil.post(registerUrl(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("userName", name);
                params.put("password", pwd);
                params.put("email", text(etEmail));
                params.put("country", text(tvCountry));
                params.put("language", String.valueOf(getLanguage()));
                // Called after the common fields, so a subclass can add keys or overwrite any of
                // them.
                putParams(params);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                btnRegister.setEnabled(true);
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("result") == 1) {
                        // Saved before onRegistered runs, which may leave this screen. The country
                        // is read again from its view.
                        Cons.regMap.setRegUserName(name);
                        Cons.regMap.setRegPassword(pwd);
                        Cons.regMap.setRegCountry(text(tvCountry));
                        onRegistered(name, pwd, object.getJSONObject("obj"));
                        return;
                    }
                    // Known msg codes map to their own messages; for example, "501" gives the
                    // name-taken toast. Any other code falls to the server-error toast.
                    switch (object.optString("msg")) {
                        case "501":
                            toast(R.string.reg_user_taken);
                            break;
                        case "502":
                            toast(R.string.all_blank);
                            break;
                        case "503":
                            toast(R.string.dataloggers_add_no_number);
                            break;
                        case "504":
                            toast(R.string.dataloggers_add_no_v);
                            break;
                        case "506":
                            toast(R.string.dataloggers_add_no_exist);
                            break;
                        default:
                            toast(R.string.serviceerror);
                            break;
                    }
                } catch (Exception e) {
                    // Reached when the reply is not JSON, or when a result of 1 comes without an
                    // obj object.
                    toast(R.string.serviceerror);
                }
            }

            @Override
            public void LoginError(String msg) {
                Mydialog.Dismiss();
                btnRegister.setEnabled(true);
                toast(R.string.serviceerror);
            }
        });
    }

    /**
     * Endpoint of the plain sign-up. MobileRegisterActivity returns the datalogger sign-up
     * endpoint instead.
     */
    protected String registerUrl() {
        return Urlsutil.postRegisterUser();
    }

    /** Fields a subclass adds to the request. */
    protected void putParams(Map<String, String> params) {
    }

    /** The account exists: on to its first plant. */
    protected void onRegistered(String name, String pwd, JSONObject obj) {
        // optString yields an empty string when the reply's obj lacks userId or unit, so the plant
        // form still starts.
        Intent intent = new Intent(this, AddPlantV2Activity.class);
        intent.putExtra("accountName", name);
        intent.putExtra("userId", obj.optString("userId"));
        intent.putExtra("unit", obj.optString("unit"));
        intent.putExtra("password", pwd);
        intent.putExtra("addOrEdit", 1);
        jumpTo(intent, true);
    }

    /**
     * Shared by the checks and the request, so every value is trimmed the same way. It is static,
     * so other code in the package can use it too.
     */
    static String text(TextView view) {
        return String.valueOf(view.getText()).trim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before ButterKnife.bind ran in onCreate.
        if (bind != null) {
            bind.unbind();
        }
    }
}
