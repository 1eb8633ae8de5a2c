/*
 * Maps the "type" extra to one row of REGISTERS. It reads that single register on start and from
 * the header's read button, and writes a typed value after checking it against the row's bounds.
 * mRegister is the state shared by read and the click handler. If no row matches, the screen
 * finishes before any view is set up. Each read and write also passes the set button and the
 * header text view to RegisterExchange.
 */
package br.com.pelretra.solar2.activity.max;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.max.RegisterExchange;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Reads and sets a value kept in one holding register. "type" (from TLXToolChargeManagerActivity)
 * picks the register and the values it takes: 23 CV voltage (3030, 0.1 V), 24 CC current
 * (3024, 0.1 A), 25 charge power % (3047), 26 charge stop SOC (3048), 27 discharge power %
 * (3036), 28 discharge stop SOC (3037).
 */
public class ConfigType1Activity extends DemoBase {
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tvTitle1)
    TextView mTvTitle1;
    @BindView(R.id.etContent1)
    EditText mEtContent1;
    @BindView(R.id.tvContent1)
    TextView mTvContent1;
    @BindView(R.id.btnSetting)
    Button mBtnSetting;

    /** type, register, lowest and highest value. */
    private static final int[][] REGISTERS = {
            {23, 3030, 0, 6000},
            {24, 3024, 0, 2000},
            {25, 3047, 0, 100},
            {26, 3048, 0, 100},
            {27, 3036, 0, 100},
            {28, 3037, 0, 100}
    };
    /**
     * The matched row of REGISTERS: type, address, lowest and highest value. It stays null when
     * the type matches no row.
     */
    private int[] mRegister;
    private TextView mTvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_type_hl);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // The default of -1 matches no row, so a missing extra closes the screen.
        int type = intent.getIntExtra("type", -1);
        // The loop keeps the last match; since the types in REGISTERS are distinct, at most one
        // row matches.
        for (int[] register : REGISTERS) {
            if (register[0] == type) {
                mRegister = register;
            }
        }
        // return after finish keeps the lines below from using a null mRegister.
        if (mRegister == null) {
            finish();
            return;
        }
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, title);
        mTvRight = setHeaderTvTitle(headerView, getString(R.string.m370读取), v -> read());
        mTvTitle1.setText(title);
        // The hint shows the row's bounds, for example 0 and 2000 for type 24.
        mEtContent1.setHint(getString(R.string.i15_range, mRegister[2], mRegister[3]));
        read();
    }

    private void read() {
        // Start and end are the same address, so the reply has a single value at index 0.
        RegisterExchange.read(this, 3, mRegister[1], mRegister[1], registers -> mTvContent1.setText(
                String.format("%s:%d", getString(R.string.m369读取值), registers[0])), mBtnSetting, mTvRight);
    }

    @OnClick(R.id.btnSetting)
    public void onViewClicked() {
        String text = mEtContent1.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            toast(R.string.all_blank);
            return;
        }
        int value;
        try {
            // Text that is not a number, including a number too large for an int, becomes -1. That
            // is below every lowest value in REGISTERS, all of which are 0, so it gets the range
            // toast.
            value = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            value = -1;
        }
        // Both bounds are inclusive: for type 25, 0 and 100 are accepted and 101 is rejected.
        if (value < mRegister[2] || value > mRegister[3]) {
            toast(getString(R.string.i15_range, mRegister[2], mRegister[3]));
            return;
        }
        // A final copy, because the lambda below must capture a final value.
        final int set = value;
        // After a write, the screen shows the value that was sent rather than reading the register
        // again.
        RegisterExchange.write(this, mRegister[1], new int[]{set}, registers -> mTvContent1.setText(
                String.format("%s:%d", getString(R.string.m369读取值), set)), mBtnSetting, mTvRight);
    }
}
