/*
 * One button checks the typed serial number and shows the check code that AppUtils.validateWebbox
 * returns for it. The screen keeps no state between taps.
 */
package br.com.pelretra.solar2.ossactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.util.AppUtils;
import br.com.pelretra.solar2.util.Position;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Looks up a datalogger's check code from its serial number (ten letters or digits), as the
 * server works it out when a datalogger is added.
 */
public class OssToolsActivity extends DemoBase {
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.etSn)
    EditText mEtSn;
    @BindView(R.id.tvCode)
    TextView mTvCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_tools);
        ButterKnife.bind(this);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.m查询采集器校验码));
    }

    @OnClick(R.id.btnQuery)
    public void onViewClicked() {
        String sn = mEtSn.getText().toString().trim();
        // Needs exactly ten ASCII letters or digits after trimming: "AB12345678" passes, while
        // nine characters or a dash fail. The old code is cleared, so it is never shown beside a
        // different serial.
        if (!sn.matches("[A-Za-z0-9]{10}")) {
            mTvCode.setText("");
            toast(R.string.i15_sn_format);
            return;
        }
        mTvCode.setText(String.format("%s: %s", getString(R.string.lay3_check_code), AppUtils.validateWebbox(sn)));
    }
}
