/*
 * Runs the login screen: it pre-fills the fields from the first saved login, keeps a cached list
 * of login history, and filters that list into a suggestion dropdown as the user types. The cached
 * list, newListAll, is reloaded from Realm in every onResume, after that method resets the
 * auto-login preferences and the plant state. Matches are found by case-insensitive substring,
 * then by in-order characters, then by retrying on PinYinUtil's conversion of the name. toLogin
 * validates the fields and hands the credentials to MyUtils.ossErrAutoLogin, which re-enables the
 * login button through a callback. In onCreate, initRecyclerView must run before initListener
 * because the listener setup uses mAdapter.
 */
package br.com.pelretra.solar2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.ShineApplication;
import br.com.pelretra.solar2.activity.mintool.ToolSelectActivity;
import br.com.pelretra.solar2.adapter.v2.LoginHistoryAdapter;
import br.com.pelretra.solar2.bean.v2.LoginHistoryBean;
import br.com.pelretra.solar2.dao.DataRepository;
import br.com.pelretra.solar2.listener.OnViewEnableListener;
import br.com.pelretra.solar2.sqlite.RealmUtils;
import br.com.pelretra.solar2.sqlite.SqliteUtil;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.PinYinUtil;
import br.com.pelretra.solar2.util.SharedPreferencesUnit;
import br.com.pelretra.solar2.util.max.MaxUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.List;

public class LoginActivityV2 extends DemoBase implements TextView.OnEditorActionListener {

    private Unbinder unbinder;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.flCancel)
    RelativeLayout flCancel;
    @BindView(R.id.rl_username)
    RelativeLayout rlUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.rl_password)
    RelativeLayout rlPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.retrieve_password)
    TextView retrievePassword;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.iv_config_tool)
    ImageView ivConfigTool;
    @BindView(R.id.tv_config_tool)
    TextView tvConfigTool;
    @BindView(R.id.recyclerViewHis)
    RecyclerView mRecyclerViewHis;
    @BindView(R.id.clAll)
    ConstraintLayout clAll;

    private String[] moreStrs;
    /**
     * Adapter for the suggestion dropdown; it is created in initRecyclerView and its item clicks
     * are wired in initListener.
     */
    private LoginHistoryAdapter mAdapter;
    /**
     * List handed to the adapter in initRecyclerView; clearAdapterData empties it to hide the
     * dropdown.
     */
    private List<LoginHistoryBean> mList;
    /**
     * Full cached login history that refreshRecyclerView filters; refreshUser replaces its
     * contents on each resume.
     */
    private List<LoginHistoryBean> newListAll = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_v4);
        unbinder = ButterKnife.bind(this);
        // initViews hides the clear button before saveHisUser can show it for pre-filled text, so
        // these two calls must stay in this order.
        initResource();
        initViews();
        saveHisUser();
        initRecyclerView();

        //初始化极光推送
        JPushInterface.init(this);
        initListener();
    }

    @Override
    protected void onResume() {
        // These resets run on every return to this screen, so auto-login is switched off and no
        // plant stays selected after logout or back navigation.
        SharedPreferencesUnit.getInstance(mContext).put("max_need_pwd", "max_need_pwd_true");
        SharedPreferencesUnit.getInstance(this).putInt(Constant.AUTO_LOGIN, 0);
        SharedPreferencesUnit.getInstance(this).putInt(Constant.AUTO_LOGIN_TYPE, 0);
        SqliteUtil.plant("");
        Cons.plant = null;
        // Reloads the history on each resume, so accounts saved elsewhere appear without
        // restarting the activity.
        refreshUser();
        Constant.isOss2Server = false;
        super.onResume();
        hideSoftInputClickOut();
    }

    private void saveHisUser() {
        // Only the first returned record is used; with a null or empty result, both fields stay as
        // they are.
        SqliteUtil.inquirylogin(list -> {
            if (list == null || list.size() <= 0) {
                return;
            }
            String username = list.get(0).getUsername();
            String pwd = list.get(0).getPwd();
            etUsername.setText(username);
            etPassword.setText(pwd);
            // Puts the cursor after the pre-filled text. The TextWatcher may not be attached yet
            // (initListener runs later in onCreate), so the clear button is shown directly below.
            etUsername.setSelection(username.length());
            etPassword.setSelection(pwd.length());
            flCancel.setVisibility(View.VISIBLE);
        });
    }

    private void initViews() {
        flCancel.setVisibility(View.GONE);

    }

    private void initResource() {
        moreStrs = new String[]{getString(R.string.m239配置WIFI采集器), getString(R.string.m240本地调试工具)};
    }

    private void initRecyclerView() {
        mRecyclerViewHis.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<LoginHistoryBean>();
        mAdapter = new LoginHistoryAdapter(mList);
        mRecyclerViewHis.setAdapter(mAdapter);
    }

    public void refreshUser() {
        //从数据库里提取所有用户数据
        RealmUtils.queryAllLoginHistoryBean(new DataRepository.SearchCallBack<LoginHistoryBean>() {
            @Override
            public void searchResult(List<LoginHistoryBean> loginHistoryBeans) {
                // The list is cleared and refilled rather than replaced, so newListAll stays the
                // same object that refreshRecyclerView reads; a null result leaves it empty.
                if (null == newListAll) {
                    newListAll = new ArrayList<LoginHistoryBean>();
                } else {
                    newListAll.clear();
                }
                if (loginHistoryBeans != null) {
                    newListAll.addAll(loginHistoryBeans);
                }
            }
        });

    }


    private void initListener() {
        etPassword.setOnEditorActionListener(this);
        //历史记录点击回调
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LoginHistoryBean loginHistoryBean = mAdapter.getItem(position);
            if (loginHistoryBean != null) {
                etUsername.setText(loginHistoryBean.getUsername());
                etPassword.setText(loginHistoryBean.getPwd());
                //设置 etUsername 光标到最后
                Editable etText = etUsername.getText();
                Selection.setSelection(etText, etText.length());
            }
            // Clearing the dropdown after a pick hides the suggestions, even when the item at that
            // position was null.
            clearAdapterData();
        });

        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the username has text, and each edit
                // re-filters the suggestions.
                flCancel.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                refreshRecyclerView(s.toString());
            }
        });

        //etUsername增加焦点改变监听
        etUsername.setOnFocusChangeListener((view, hasFocus) -> {
            // Gaining focus shows the matching history; losing focus hides it.
            if (hasFocus) {
                refreshRecyclerView(String.valueOf(etUsername.getText()));
            } else clearAdapterData();
        });

        clAll.setOnTouchListener((view, motionEvent) -> {
            clearAdapterData();
            // Returning false leaves the touch unconsumed, so children of clAll still receive it
            // after the dropdown is hidden.
            return false;
        });

    }

    /**
     * Empties the adapter's list in place and redraws it, which hides the dropdown without
     * changing newListAll.
     */
    public void clearAdapterData() {
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    private void refreshRecyclerView(String searchMsg) {
        List<LoginHistoryBean> loginHistoryBeans = new ArrayList<LoginHistoryBean>();
        String trim = searchMsg.trim();
        // Blank or whitespace-only input lists the whole history; otherwise entries with an empty
        // username are skipped.
        if (TextUtils.isEmpty(trim)) loginHistoryBeans.addAll(newListAll);
        else {

            String keyWord = trim.toLowerCase();
            int size = newListAll.size();
            for (int i = 0; i < size; i++) {
                LoginHistoryBean history = newListAll.get(i);
                String username = history.getUsername();
                if (!TextUtils.isEmpty(username)) {
                    String lowerCase = username.toLowerCase();
                    // A direct substring match is tried first; otherwise singleContainer tests
                    // whether the keyword's characters occur in order.
                    if (lowerCase.contains(keyWord)) loginHistoryBeans.add(history);
                    else singleContainer(loginHistoryBeans, keyWord, history, lowerCase);
                }
            }

        }

        mAdapter.replaceData(loginHistoryBeans);
    }

    /**
     * Adds history when every character of keyWord appears in lowerCase in the same order, each
     * match cutting off the text up to it. For keyWord "ab" and name "xaxb": 'a' at index 1 leaves
     * "xb", then 'b' at index 1 leaves "", so the entry is added. When a character is missing, the
     * remaining text goes to PinYinUtil.isPinYin; any result other than "-1" restarts the whole
     * keyword check on that result.
     */
    private void singleContainer(List<LoginHistoryBean> loginHistoryBeans, String keyWord, LoginHistoryBean history, String lowerCase) {
        int length = keyWord.length();
        for (int j = 0; j < length; j++) {
            String substring = keyWord.substring(j, j + 1);
            if (lowerCase.contains(substring)) {
                int index = lowerCase.indexOf(substring) + 1;
                // When the match was the last character, nothing remains to search, so the rest
                // becomes empty and any further keyword character fails.
                if (index < lowerCase.length()) {
                    lowerCase = lowerCase.substring(index);
                } else {
                    lowerCase = "";
                }
            } else {
                String pin = PinYinUtil.isPinYin(lowerCase);
                if (!"-1".equals(pin)) singleContainer(loginHistoryBeans, keyWord, history, pin);
                return;
            }
        }
        loginHistoryBeans.add(history);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The Next action on the password keyboard submits the login. Returning true consumes
        // every editor action, including ones that do not log in.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            toLogin();
        }
        return true;
    }

    @OnClick({R.id.btnLogin, R.id.flCancel, R.id.retrieve_password,
            R.id.et_username, R.id.tv_register, R.id.cl_tool})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                toLogin();
                break;

            case R.id.flCancel:
                etUsername.setText("");
                etPassword.setText("");
                break;

            case R.id.retrieve_password:
                jumpTo(RebackPwdActivity.class, false);
                break;

            case R.id.tv_register:
                jumpTo(RegisterV2Activity.class, false);
                break;

            case R.id.cl_tool:
                jumpTo(ShineWifiSetActivity.class, false);
                break;

            // Tapping the username field shows suggestions again even when it already has focus,
            // because the focus listener fires only when focus changes.
            case R.id.et_username:
                refreshRecyclerView(String.valueOf(etUsername.getText()));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //采集器注册,返回采集器sn码
                case 105:
                    if (data != null) {
                        String result = data.getExtras().getString("result");

                        if (TextUtils.isEmpty(result)) {
                            toast(R.string.dataloggers_add_no_number);
                            return;
                        }
                        Intent intent = new Intent(this, MobileRegisterActivity.class);
                        intent.putExtra("sn", result);
                        jumpTo(intent, false);
                    }
                    break;
                //设置 dataLoger 连接
                case 106:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        String result = bundle.getString("result");
                        // Shows the returned WiFi name in a prompt asking whether to jump to the
                        // WiFi settings.
                        MaxUtil.showJumpWifiSet(this, String.format("%s:",getString(R.string.m269WiFi名称为)) + result + "\n" + String.format("%s",getString(R.string.m270是否跳转连接WiFi)));
                    } else {
                        // 跳转本地调试工具
                        jumpTo(ToolSelectActivity.class, false);
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {

            // A cancelled request 107 still leads to the local debug tool.
            if (requestCode == 107) {
                // 跳转本地调试工具
                jumpTo(ToolSelectActivity.class, false);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void toLogin() {
        String username = String.valueOf(etUsername.getText()).trim();

        if (TextUtils.isEmpty(username)) {
            toast(R.string.login_no_user);
            return;
        }

        // The password is trimmed too, so a password made only of spaces counts as empty.
        String pwd = String.valueOf(etPassword.getText()).trim();
        if (TextUtils.isEmpty(pwd)) {
            toast(R.string.login_no_pwd);
            return;
        }

        // The button stays disabled until ossErrAutoLogin calls onViewEnable, so repeated taps
        // cannot start a second attempt while one is pending.
        btnLogin.setEnabled(false);

        MyUtils.ossErrAutoLogin(mContext, username, pwd, new OnViewEnableListener() {
            @Override
            public void onViewEnable() {

                if (!btnLogin.isEnabled()) {
                    btnLogin.setEnabled(true);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // The unbinder is nulled after unbinding because a second unbind throws
            // IllegalStateException.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //标示已经退出
            Cons.isExit = true;
            ShineApplication.getInstance().exit();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


}
