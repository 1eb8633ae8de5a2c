/*
 * Checks the two typed entries and, when they pass, writes the password to the app's
 * SharedPreferences under MaxUtil.KEY_TOOL_PWD, replacing any earlier one, then closes the screen.
 */
package br.com.pelretra.solar2.ossactivity.v2;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.SharedPreferencesUnit;
import br.com.pelretra.solar2.util.max.MaxUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Sets the password that the local debugging tool asks for on this phone (at least six
 * characters, typed twice).
 */
public class OssSetMaxPwdActivity extends DemoBase {
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.etPwd)
    EditText mEtPwd;
    @BindView(R.id.etPwdAgain)
    EditText mEtPwdAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_set_max_pwd);
        ButterKnife.bind(this);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.m设置本地调试工具密码));
    }

    @OnClick(R.id.btnSave)
    public void onViewClicked() {
        // Returns without a message of its own when isEmpty reports an empty field.
        if (isEmpty(mEtPwd, mEtPwdAgain)) {
            return;
        }
        // The text is not trimmed, so spaces count toward the length and must match in both
        // fields.
        String pwd = mEtPwd.getText().toString();
        // Length is checked before equality, so a short entry reports too short even when the two
        // entries differ.
        if (pwd.length() < 6) {
            toast(R.string.i15_pwd_short);
            return;
        }
        if (!pwd.equals(mEtPwdAgain.getText().toString())) {
            toast(R.string.i15_pwd_differ);
            return;
        }
        SharedPreferencesUnit.getInstance(this).put(MaxUtil.KEY_TOOL_PWD, pwd);
        toast(R.string.all_success);
        finish();
    }
}
