/*
 * Runs the sign-in screen: it checks the typed account and password before handing them to a
 * shared login helper, offers a dropdown of saved accounts, and links to registration, password
 * reset, guest demo servers and device setup tools. Saved accounts are merged from SQLite and
 * Realm into newListAll, which is the source that every dropdown filter reads. Typing in the
 * username field filters that cache by substring, by letters in order, or by a pinyin form, and
 * the matches go into the adapter. Results from the QR scan and tool screens come back through
 * onActivityResult under request codes 105 and 106.
 */
package br.com.pelretra.solar2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.ShineApplication;
import br.com.pelretra.solar2.activity.mintool.ToolSelectActivity;
import br.com.pelretra.solar2.activity.v2.Html5Activity;
import br.com.pelretra.solar2.adapter.v2.LoginHistoryAdapter;
import br.com.pelretra.solar2.bean.v2.HtmlJumpBean;
import br.com.pelretra.solar2.bean.v2.LoginHistoryBean;
import br.com.pelretra.solar2.listener.OnViewEnableListener;
import br.com.pelretra.solar2.sqlite.RealmUtils;
import br.com.pelretra.solar2.sqlite.SqliteUtil;
import br.com.pelretra.solar2.util.AppUtils;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.PinYinUtil;
import br.com.pelretra.solar2.util.SharedPreferencesUnit;
import br.com.pelretra.solar2.util.Urlsutil;
import br.com.pelretra.solar2.util.max.MaxUtil;
import br.com.pelretra.solar2.view.AutoFitTextView;
import br.com.pelretra.solar2.view.AutofitTextViewThree;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * desc:登陆界面
 **/
public class LoginActivity extends DemoBase implements TextView.OnEditorActionListener {

    @BindView(R.id.clAll)
    ConstraintLayout mRlAll;
    @BindView(R.id.recyclerViewHis)
    RecyclerView mRecyclerViewHis;
    @BindView(R.id.ivIcon)
    ImageView mIvIcon;
    @BindView(R.id.ivUserName)
    ImageView mIvUserName;
    @BindView(R.id.etUserName)
    EditText mEtUserName;
    @BindView(R.id.ivDown)
    ImageView mIvDown;
    @BindView(R.id.lineUserGray)
    View mLineUserGray;
    @BindView(R.id.lineUser)
    View mLineUser;
    @BindView(R.id.flDown)
    FrameLayout mFlDown;
    @BindView(R.id.ivPwd)
    ImageView mIvPwd;
    @BindView(R.id.etPwd)
    EditText mEtPwd;
    @BindView(R.id.linePwdGray)
    View mLinePwdGray;
    @BindView(R.id.linePwd)
    View mLinePwd;
    @BindView(R.id.flEye)
    FrameLayout mFlEye;
    @BindView(R.id.flHideEye)
    FrameLayout mFlHideEye;
    @BindView(R.id.flCancel)
    FrameLayout mFlCancel;
    @BindView(R.id.btnLogin)
    Button mBtnLogin;
    @BindView(R.id.tvRegister)
    AutoFitTextView mTvRegister;
    @BindView(R.id.tvGuest)
    AutoFitTextView mTvGuest;
    @BindView(R.id.tvResetPwd)
    AutoFitTextView mTvResetPwd;
    @BindView(R.id.llDemo)
    LinearLayout mLlDemo;
    @BindView(R.id.tvDemo)
    AutoFitTextView mTvDemo;
    @BindView(R.id.llDebug)
    LinearLayout mLlDebug;
    @BindView(R.id.llPhoneRegister)
    LinearLayout mLlPhoneRegister;
    @BindView(R.id.rlLogin)
    RelativeLayout mRlLogin;
    @BindView(R.id.llWifiConfig)
    LinearLayout mLlWifiConfig;
    @BindView(R.id.rlToolCN)
    RelativeLayout mRlToolCN;
    @BindView(R.id.tv_local_wifi)
    AutofitTextViewThree tvLocalWifi;
    @BindView(R.id.tv_box)
    AutofitTextViewThree tvBox;
    @BindView(R.id.tv_configure_wifi)
    AutofitTextViewThree tvConfigureWifi;
    @BindView(R.id.rlToolEN)
    RelativeLayout mRlToolEN;
    @BindView(R.id.llLoginEn)
    LinearLayout mLlLoginEn;
    @BindView(R.id.llWXLogin)
    LinearLayout mLlWXLogin;
    @BindView(R.id.llQQLogin)
    LinearLayout mLlQQLogin;
    @BindView(R.id.llTool)
    LinearLayout mLlTool;


    /**
     * Backing list the adapter is built over, so clearing it and notifying the adapter empties the
     * visible dropdown.
     */
    private List<LoginHistoryBean> mList;
    private LoginHistoryAdapter adapter;

    /**
     * Labels for the tool dialog; their order must match positions 0 and 1 in the llTool click
     * handler.
     */
    private String[] moreStrs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_v3);
        ButterKnife.bind(this);
        initView();
        saveHisUser();
        // The adapter must exist before refreshUser and initListener run, because both use it.
        initRecyclerView();
        // 初始化JPush
        JPushInterface.init(this);
        // Passes false, so it only fills the account cache; the dropdown appears only when flDown
        // is pressed or the username field gains focus.
        refreshUser(false);

        initListener();
    }

    private void initRecyclerView() {
        mRecyclerViewHis.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        adapter = new LoginHistoryAdapter(mList);
        mRecyclerViewHis.setAdapter(adapter);
    }

    private void initListener() {
        mEtPwd.setOnEditorActionListener(this);
        // Tapping a saved account copies its name and password into the fields, moves focus and
        // the caret to the end of the password, then closes the dropdown.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LoginHistoryBean historyBean = (LoginHistoryBean) LoginActivity.this.adapter.getItem(position);
                if (historyBean != null) {
                    mEtUserName.setText(historyBean.getUsername());
                    mEtPwd.setText(historyBean.getPwd());
                    mEtPwd.setFocusable(true);
                    mEtPwd.setFocusableInTouchMode(true);
                    mEtPwd.requestFocus();
                    Editable text = mEtPwd.getText();
                    Selection.setSelection(text, text.length());
                }
                clearAdapterData();
            }
        });

        // Refilters on every edit, including edits made by setText when a history item is picked
        // or a saved login is restored.
        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshRecyclerView(s.toString());
            }
        });

        // Switches the underline from gray to highlighted on focus and shows the matches for the
        // current text; losing focus reverses the underline and empties the list.
        mEtUserName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                MyUtils.showAllView(mLineUser);
                MyUtils.hideAllView(View.INVISIBLE, mLineUserGray);

                refreshRecyclerView(String.valueOf(mEtUserName.getText()));
            } else {
                MyUtils.showAllView(mLineUserGray);
                MyUtils.hideAllView(View.INVISIBLE, mLineUser);

                clearAdapterData();
            }
        });

        mEtPwd.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                MyUtils.showAllView(mLinePwd);
                MyUtils.hideAllView(View.INVISIBLE, mLinePwdGray);
            } else {
                MyUtils.showAllView(mLinePwdGray);
                MyUtils.hideAllView(View.INVISIBLE, mLinePwd);
            }
        });

        // Any touch on the root layout closes the dropdown; returning false lets the touch carry
        // on to the touched views.
        mRlAll.setOnTouchListener((v, event) -> {
            clearAdapterData();
            return false;
        });
    }

    public void clearAdapterData() {
        mList.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a new match list from newListAll and swaps it into the adapter. Blank or all-space
     * input shows every cached account. Otherwise matching ignores case, entries without a
     * username are skipped, and a plain substring hit is tried before the ordered-letter and
     * pinyin match.
     */
    private void refreshRecyclerView(String msgCurrent) {
        List<LoginHistoryBean> newList = new ArrayList<>();
        // Trimming means input of only spaces counts as empty, so the full list is shown.
        msgCurrent = msgCurrent.trim();
        if (TextUtils.isEmpty(msgCurrent)) {
            newList.addAll(newListAll);
        } else {
            msgCurrent = msgCurrent.toLowerCase();
            for (int i = 0; i < newListAll.size(); i++) {
                LoginHistoryBean clientBean = newListAll.get(i);
                String username = clientBean.getUsername();
                if (TextUtils.isEmpty(username)) {
                    continue;
                }
                username = username.toLowerCase();
                if (username.contains(msgCurrent)) {
                    newList.add(clientBean);
                } else {
                    // Only names that fail the substring test get here, so an account is never
                    // added twice by the two paths.
                    singleContainer(newList, msgCurrent, clientBean, username);
                }
            }
        }
        adapter.replaceData(newList);
    }

    /**
     * 按顺序逐字匹配用户名，匹配不上时尝试用拼音匹配
     */
    private void singleContainer(List<LoginHistoryBean> newList, String msgCurrent, LoginHistoryBean clientBean, String username) {
        // Matches each typed character in order against what is left of the name after the
        // previous match. Example: typed "zs" against "zhangsan" is not a substring, but 'z' is
        // found at 0, leaving "hangsan"; 's' is found at 4, leaving "an"; the last character
        // matched, so the account is added.
        String remaining = username;

        int length = msgCurrent.length();
        for (int j = 0; j < length; j++) {
            // One-character substring, so contains and indexOf below work on a single letter.
            String typedChar = msgCurrent.substring(j, j + 1);
            if (remaining.contains(typedChar)) {
                // When the letter is the final character of the remainder there is nothing after
                // it, so the remainder becomes empty and any further typed letter fails to match.
                if (remaining.indexOf(typedChar) + 1 < remaining.length()) {
                    remaining = remaining.substring(remaining.indexOf(typedChar) + 1);
                } else {
                    remaining = "";
                }
            } else {
                // On the first letter that fails, the remainder is converted by PinYinUtil and the
                // whole typed string is matched again against that result; "-1" means no
                // conversion was possible. Either way this pass stops here, so the account is not
                // added by it.
                String key = PinYinUtil.isPinYin(remaining);
                if (!"-1".equals(key)) {
                    singleContainer(newList, msgCurrent, clientBean, key);
                }
                return;
            }

            // The account is added only after the last typed letter has matched.
            if (j == length - 1) {
                newList.add(clientBean);
            }
        }
    }

    /**
     * Cache of all saved accounts loaded by getLoginHisOld, read by each filter pass.
     */
    private List<LoginHistoryBean> newListAll = new ArrayList<>();

    /**
     * The show flag decides whether the dropdown is filled and resized once loading ends.
     */
    public void refreshUser(boolean show) {
        getLoginHisOld(show);
    }

    private void getLoginHisOld(boolean show) {
        // Stores 1 under the login_his_reaml preference every time history is loaded.
        SharedPreferencesUnit.getInstance(LoginActivity.this).putInt("login_his_reaml", 1);
        Map<String, String> map = SqliteUtil.inquiryloginAll();
        // When SQLite returns nothing, the cache is not cleared and keeps its earlier entries; the
        // Realm merge below still skips duplicates.
        if (null != map && map.size() > 0) {
            if (null == newListAll) {
                newListAll = new ArrayList<>();
            } else {
                newListAll.clear();
            }

            // Each SQLite entry maps username to password; entries with an empty password are left
            // out of the cache.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                LoginHistoryBean bean = new LoginHistoryBean();
                bean.setUsername(key);
                bean.setPwd(value);
                if (!TextUtils.isEmpty(value)) {
                    newListAll.add(bean);
                }
            }
        }
        // Realm results are added inside the query callback, skipping entries already cached
        // according to the bean's equals and any with an empty password, so the dropdown is filled
        // only once both sources are merged.
        RealmUtils.queryAllLoginHistoryBean(list -> {
            if (null != list) {
                for (int i = 0; i < list.size(); i++) {
                    LoginHistoryBean loginHistoryBean = list.get(i);
                    if (!newListAll.contains(loginHistoryBean) && !TextUtils.isEmpty(loginHistoryBean.getPwd())) {
                        newListAll.add(loginHistoryBean);
                    }
                }
            }
            // Used by the flDown arrow: shows every cached account unfiltered and then limits the
            // list height.
            if (show) {
                adapter.replaceData(newListAll);
                setRvHeigh();
            }
        });
    }

    /**
     * 设置recyclerView的高度
     */
    private void setRvHeigh() {
        // The 50 ms delay lets the RecyclerView lay out its new items before the content height is
        // measured. Example: if the rows span 900 px and xa400 resolves to 400 px, the height is
        // pinned to 400 px and the list scrolls; at 300 px it wraps its content.
        mRecyclerViewHis.postDelayed(() -> {
            int measureHeight = mRecyclerViewHis.computeVerticalScrollRange();
            int heightWant = getResources().getDimensionPixelSize(R.dimen.xa400);
            ViewGroup.LayoutParams layoutParams = mRecyclerViewHis.getLayoutParams();
            if (measureHeight > heightWant) {
                layoutParams.height = heightWant;
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            mRecyclerViewHis.setLayoutParams(layoutParams);
        }, 50);
    }

    @Override
    protected void onResume() {
        // Each return to this screen resets the session state: the device password flag is set,
        // auto-login and its type are switched off, and the stored and cached plant are cleared,
        // before the history is reloaded.
        SharedPreferencesUnit.getInstance(mContext).put("max_need_pwd", "max_need_pwd_true");

        SharedPreferencesUnit.getInstance(LoginActivity.this).putInt(Constant.AUTO_LOGIN, 0);
        SharedPreferencesUnit.getInstance(LoginActivity.this).putInt(Constant.AUTO_LOGIN_TYPE, 0);
        SqliteUtil.plant("");
        Cons.plant = null;

        refreshUser(false);

        // Also reset on each return, before super.onResume.
        Constant.isOss2Server = false;

        super.onResume();
        // Called after super.onResume.
        hideSoftInputClickOut();
    }

    private void saveHisUser() {
        // Fills the fields from the first record returned by the SQLite login query, if any.
        SqliteUtil.inquirylogin(list -> {
            if (list != null && list.size() > 0) {
                String username = list.get(0).getUsername();
                String pwd = list.get(0).getPwd();
                mEtUserName.setText(username);
                mEtPwd.setText(pwd);
                // 设置光标
                mEtUserName.setSelection(username.length());
                // Putting the caret at the end of the restored password lets the user edit from
                // there.
                mEtPwd.setSelection(pwd.length());
            }
        });
    }

    private void initView() {
        mTvDemo.setText(String.format("%s >>", getString(R.string.m526体验馆)));

        // Language 0 shows the CN tool row and the guest link; any other value shows the EN row,
        // with single-line text so the longer labels stay on one line.
        if (getLanguage() == 0){
            MyUtils.hideAllView(View.INVISIBLE,mRlToolEN);
            MyUtils.showAllView(mRlToolCN, mTvGuest);
        }else {
            tvLocalWifi.setSingleLine();
            tvConfigureWifi.setSingleLine();
            MyUtils.hideAllView(View.INVISIBLE,mRlToolCN,mTvGuest);
            MyUtils.showAllView(mRlToolEN);
        }

        tvBox.setSingleLine();

        // 默认隐藏密码
        if ("1".equals(SharedPreferencesUnit.getInstance(this).get("1"))) {
            // Reapplies the visibility saved under key "1": a stored "1" runs the show-password
            // branch, which writes "1" back. Any other value runs the hide branch, which writes
            // "0".
            onViewClicked(mFlHideEye);
        } else {
            onViewClicked(mFlEye);
        }

        moreStrs = new String[]{getString(R.string.m239配置WIFI采集器),
                getString(R.string.m240本地调试工具)
        };
    }

    @OnClick({R.id.flCancel, R.id.flDown, R.id.flEye, R.id.flHideEye,R.id.btnLogin, R.id.tvRegister, R.id.tvResetPwd,
            R.id.llDemo,R.id.llDebug,R.id.llPhoneRegister,R.id.llWifiConfig,R.id.llTool,
            R.id.ivFacebook, R.id.ivLinked, R.id.ivTwitter, R.id.llQQLogin, R.id.llWXLogin
    })
    public void onViewClicked(View view) {
        // One handler for every bound click. initView also calls it directly with the eye frames
        // to set the starting password mode.
        switch (view.getId()) {
            case R.id.flCancel:
                mEtUserName.setText("");
                mEtPwd.setText("");
                break;
            case R.id.llPhoneRegister:
                Intent inputIntent = new Intent();
                inputIntent.setClass(this, MipcaActivityCapture.class);
                inputIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);    //用于识别新注册sn码
                inputIntent.putExtra("activity","LoginActivity");
                // Request code 105 is matched in onActivityResult to read the scanned serial.
                startActivityForResult(inputIntent, 105);
                break;
            case R.id.llTool:
                //调用dialog
                OnLvItemClickListener itemListener = new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // Position 0 opens WiFi setup and position 1 opens the tool under request
                        // code 106, in the same order as moreStrs.
                        switch (position) {
                            case 0:
                                jumpTo(ShineWifiSetActivity.class, false);
                                break;
                            case 1:
                                MaxUtil.jumpMaxAct(LoginActivity.this, 106);
                                break;
                        }
                        return true;
                    }
                };
                new CircleDialog.Builder()
                .setTitle(getString(R.string.m71))
                        .setItems(moreStrs, itemListener)
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                break;

            case R.id.llDebug:
                // Uses the same request code 106 as the tool dialog, so both return through the
                // same branch of onActivityResult.
                MaxUtil.jumpMaxAct(this,106);
                break;
            case R.id.llDemo:
                loginDemo(view);
                break;
            case R.id.llWifiConfig:
            jumpTo(ShineWifiSetActivity.class, false);
            break;
            case R.id.btnLogin:
                btnLogin();
                break;
            case R.id.flEye:
                // The two eye frames swap visibility, so only one is shown, and each stores its
                // mode under key "1" for the next start.
                MyUtils.hideAllView(View.INVISIBLE, mFlEye);
                MyUtils.showAllView(mFlHideEye);
                SharedPreferencesUnit.getInstance(this).put("1", "0");
                // 隐藏密码
                mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                Editable etable = mEtPwd.getText();
                // Changing the input type can move the caret, so it is put back at the end of the
                // text.
                Selection.setSelection(etable, etable.length());
                break;
            case R.id.flHideEye:
                MyUtils.hideAllView(View.INVISIBLE, mFlHideEye);
                MyUtils.showAllView(mFlEye);
                SharedPreferencesUnit.getInstance(this).put("1", "1");
                // 显示密码
                mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                Editable etable0 = mEtPwd.getText();
                Selection.setSelection(etable0, etable0.length());
                break;
            case R.id.flDown:
                // Passes true so the merged history is shown in full once loading ends.
                refreshUser(true);
                break;
            case R.id.tvRegister:
                jumpTo(RegisterV2Activity.class, false);
                break;
            case R.id.tvResetPwd:
                jumpTo(RebackPwdActivity.class, false);
                break;

            case R.id.ivFacebook:
                Html5Activity.jumpAction(this, new HtmlJumpBean("Facebook", "https://www.facebook.com/example-solar-company/"));
                break;
            case R.id.ivLinked:
                Html5Activity.jumpAction(this, new HtmlJumpBean("Linkedin", "https://www.linkedin.com/company/example-solar-company/"));
                break;
            case R.id.ivTwitter:
                Html5Activity.jumpAction(this, new HtmlJumpBean("Twitter", "https://twitter.com/search?q=example_solar"));
                break;

            default:
                break;
        }
    }

    public void btnLogin() {

        // Both fields are trimmed, so leading and trailing spaces are never sent, and a value of
        // only spaces counts as missing.
        String username = String.valueOf(mEtUserName.getText()).trim();

        if (TextUtils.isEmpty(username)) {
            toast(R.string.login_no_user);
            return;
        }
        String password = String.valueOf(mEtPwd.getText()).trim();
        if (TextUtils.isEmpty(password)) {
            toast(R.string.login_no_pwd);
            return;
        }

        // The button stays disabled until the helper calls onViewEnable, which stops a second
        // login from starting while one is running.
        mBtnLogin.setEnabled(false);
        MyUtils.ossErrAutoLogin(mContext, username, password, new OnViewEnableListener() {
            @Override
            public void onViewEnable() {
                if (!mBtnLogin.isEnabled()) {
                    mBtnLogin.setEnabled(true);
                }
            }
        });
    }

    private void loginDemo(View v) {
        // The demo link stays disabled and the progress dialog stays up until the server list
        // request succeeds or fails; both callbacks undo them.
        v.setEnabled(false);
        Mydialog.Show(this);
        // Stores the current time plus 500000 ms as a string; the same write is repeated when a
        // server is picked.
        SqliteUtil.time((System.currentTimeMillis() + 500000) + "");
        GetUtil.get(new Urlsutil().getServerUrlList+"&language="+getLanguage(), new GetUtil.GetListener() {
            @Override
            public void success(String data) {
                v.setEnabled(true);
                Mydialog.Dismiss();

                // The response is read as a map of server label to server URL.
                Map serverUrl = AppUtils.toHashMap(data);
                int size = serverUrl.size();
                String[] items = new String[size];
                List<String> list = new ArrayList<>();
                List<String> listValue = new ArrayList<>();
                // Labels and URLs are collected in the same loop, so index i in items and
                // listValue refer to the same server.
                Iterator iterator = serverUrl.keySet().iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    list.add(next.toString());
                    listValue.add(serverUrl.get(next.toString()).toString());
                }
                for (int i = 0; i < size; i++) {
                    items[i] = list.get(i).toString();
                }

                new CircleDialog.Builder().setItems(items, new com.mylhyl.circledialog.view.listener.OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Cons.isflag = true;
                        // The dialog position indexes listValue directly, so the chosen label
                        // gives its matching URL.
                        String url = listValue.get(position).toString();
                        SqliteUtil.time((System.currentTimeMillis() + 500000) + "");
                        view.setEnabled(false);
                        // view here is the tapped dialog row, not the demo link; it is disabled
                        // until the guest login reports back.
                        MyUtils.serverLogin(LoginActivity.this, url, "guest", "123456", new OnViewEnableListener() {
                            @Override
                            public void onViewEnable() {
                                if (!view.isEnabled()) {
                                    view.setEnabled(true);
                                }
                                // Auto-login is switched back off after the guest login reports
                                // back.
                                SharedPreferencesUnit.getInstance(LoginActivity.this).putInt(Constant.AUTO_LOGIN, 0);
                            }
                        });
                        return true;
                    }
                })
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
            }

            @Override
            public void error(String data) {
                Mydialog.Dismiss();
                // On failure no dialog is shown; the link is enabled again so the user can retry.
                v.setEnabled(true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results with code 105 or 106 are handled here; a cancel is acted on only
        // for code 107.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == 105) { // 扫一扫注册
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // An empty scan result shows a toast and stops; otherwise the scanned serial
                    // is passed to MobileRegisterActivity as extra "sn".
                    String strResult = bundle.getString("result");
                    if (TextUtils.isEmpty(strResult)) {
                        toast(R.string.dataloggers_add_no_number);
                        return;
                    } else {
                        Intent intentDatalogRegister = new Intent(this, MobileRegisterActivity.class);
                        intentDatalogRegister.putExtra("sn", strResult);
                        jumpTo(intentDatalogRegister, false);
                    }
                }
            }else if (requestCode == 106) {
                // With data, the returned WiFi name is shown in a prompt asking whether to go and
                // connect; with no data, the tool selection screen opens instead.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    String wifiResult = bundle.getString("result");
                    MaxUtil.showJumpWifiSet(this,String.format("%s:", getString(R.string.m269WiFi名称为)) + wifiResult + "\n" + String.format("%s", getString(R.string.m270是否跳转连接WiFi)));
                } else {
                    jumpTo(ToolSelectActivity.class,false);
                }
            }
        }else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancelled result with code 107 also leads to the tool selection screen.
            if (requestCode == 107) {
                jumpTo(ToolSelectActivity.class,false);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Registered only on the password field, so the keyboard's Next key there submits the
        // login.
        switch (actionId) {
            case EditorInfo.IME_ACTION_NEXT:// 点击软键盘，软键盘就执行这个动作
                btnLogin();
                return true;
            default:
                // Returns true for every action, so the keyboard's default handling of other
                // actions is consumed too.
                return true;
        }
    }

    /**
     * 返回键退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键的标记
            // Back on this screen exits the whole application instead of going to an earlier
            // screen; the flag is set before exit runs.
            Cons.isExit = true;
            ShineApplication.getInstance().exit();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
