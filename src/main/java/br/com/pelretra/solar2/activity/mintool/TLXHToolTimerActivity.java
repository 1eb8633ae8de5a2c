/*
 * Reads the whole block 3038~3058 at once, copies each period's three registers into mPeriods and
 * lists them, marking the selected row. Tapping a row copies its start, end and priority into the
 * editors and mMode; the mode button changes mMode through a dialog. Setting checks that a row and
 * a priority are chosen and that both times parse. It then writes only that period's three
 * registers and, in the write callback, stores them in mPeriods and redraws the list.
 */
package br.com.pelretra.solar2.activity.mintool;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.max.MaxCheckOneKeyRSTAdapter;
import br.com.pelretra.solar2.bean.max.MaxCheckOneKeyRSTBean;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.max.RegisterExchange;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The six charge/discharge priority periods of a TLX-H, in the holding registers 3038~3058:
 * periods 1~3 from 3038, 4~6 from 3050, three registers each: start and end (hour * 256 +
 * minute) and what has priority then (0 off, 1 load, 2 battery, 3 grid). Pick a period, change
 * its times and priority, set it.
 */
public class TLXHToolTimerActivity extends DemoBase {
    private static final int FIRST = 3038;
    /**
     * The block read covers both groups of periods, so registers 3047~3049 between them are read
     * but not copied into any period.
     */
    private static final int LAST = 3058;

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.etStart)
    EditText mEtStart;
    @BindView(R.id.etEnd)
    EditText mEtEnd;
    @BindView(R.id.btnMode)
    Button mBtnMode;
    @BindView(R.id.btnSetting)
    Button mBtnSetting;

    private MaxCheckOneKeyRSTAdapter mAdapter;
    private String[] mModes;
    /**
     * One row per period: {start, end, priority}, all zero until the first read.
     */
    private int[][] mPeriods = new int[6][3];
    /**
     * -1 until a row is tapped; select sets it to the tapped position.
     */
    private int mSelect = -1;
    /**
     * An index into mModes and the value written as priority; -1 until a row is tapped or the
     * dialog is used.
     */
    private int mMode = -1;
    /**
     * The header's read view, handed to RegisterExchange along with the set button.
     */
    private View mTvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tlxh_tool_timer);
        ButterKnife.bind(this);
        mModes = new String[]{getString(R.string.i15_mode_off), getString(R.string.i15_mode_load),
                getString(R.string.i15_mode_battery), getString(R.string.i15_mode_grid)};
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getIntent().getStringExtra("title"));
        mTvRight = setHeaderTvTitle(headerView, getString(R.string.m370读取), v -> read());
        mAdapter = new MaxCheckOneKeyRSTAdapter(R.layout.item_max_check_one_key_rst, new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> select(position));
        read();
    }

    /** The first register of a period (0~5). */
    private static int register(int period) {
        // Periods 0~2 step by three from 3038, and periods 3~5 by three from 3050. Period 2 starts
        // at 3044 and period 4 at 3053.
        return period < 3 ? FIRST + period * 3 : 3050 + (period - 3) * 3;
    }

    private void read() {
        RegisterExchange.read(this, 3, FIRST, LAST, r -> {
            for (int i = 0; i < 6; i++) {
                // Converts the register to an offset into the block. Period 5 copies r[18..20],
                // which needs 21 values, so the read includes LAST.
                System.arraycopy(r, register(i) - FIRST, mPeriods[i], 0, 3);
            }
            showPeriods();
        }, mBtnSetting, mTvRight);
    }

    private void showPeriods() {
        List<MaxCheckOneKeyRSTBean> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            MaxCheckOneKeyRSTBean bean = new MaxCheckOneKeyRSTBean();
            bean.setTitle(String.format(Locale.ROOT, "%s %d", getString(R.string.lay2_time_period), i + 1));
            int[] p = mPeriods[i];
            // A priority above 3 shows no name. For example, {2078, 4140, 2} shows "08:30~16:44"
            // followed by the i15_mode_battery string.
            bean.setValue(String.format("%s~%s %s", time(p[0]), time(p[1]), p[2] < mModes.length ? mModes[p[2]] : ""));
            bean.setSelect(i == mSelect);
            list.add(bean);
        }
        mAdapter.setNewData(list);
    }

    private static String time(int value) {
        // The high byte is the hour and the low byte the minute: 2078 (0x081E) gives "08:30".
        return String.format(Locale.ROOT, "%02d:%02d", value >> 8, value & 0xff);
    }

    /** hour * 256 + minute of "HH:mm", or -1. */
    private static int parseTime(String text) {
        String[] parts = text.trim().split(":");
        try {
            int hour = Integer.parseInt(parts[0]);
            // A missing minute leaves it at -1. "8:30" gives 8 * 256 + 30 = 2078, while "8",
            // "8:30:00" and "24:00" all give -1.
            int minute = parts.length == 2 ? Integer.parseInt(parts[1]) : -1;
            return hour >= 0 && hour < 24 && minute >= 0 && minute < 60 ? hour * 256 + minute : -1;
        } catch (NumberFormatException e) {
            // Non-numeric parts, including a blank field, also give -1.
            return -1;
        }
    }

    private void select(int period) {
        mSelect = period;
        mEtStart.setText(time(mPeriods[period][0]));
        mEtEnd.setText(time(mPeriods[period][1]));
        // mMode takes the stored priority, so setting without opening the dialog keeps that
        // priority.
        mMode = mPeriods[period][2];
        mBtnMode.setText(mMode < mModes.length ? mModes[mMode] : "");
        // Redraws so that only the tapped row shows as selected.
        showPeriods();
    }

    @OnClick({R.id.btnMode, R.id.btnSetting})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnMode) {
            new CircleDialog.Builder()
                    .setItems(mModes, (parent, v, position, id) -> {
                        // The dialog position is the value written: the third entry writes 2.
                        mMode = position;
                        mBtnMode.setText(mModes[position]);
                        return true;
                    })
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
            return;
        }
        // mSelect comes only from a row tap, while mMode can also come from the dialog alone.
        if (mSelect < 0 || mMode < 0) {
            toast(R.string.i15_select_first);
            return;
        }
        int start = parseTime(mEtStart.getText().toString());
        int end = parseTime(mEtEnd.getText().toString());
        if (start < 0 || end < 0) {
            toast(R.string.i15_time_format);
            return;
        }
        // Copied to locals so the callback stores into the period that was written, even if
        // another row is tapped meanwhile.
        final int period = mSelect;
        final int[] values = {start, end, mMode};
        // Writes only this period's three registers, starting at register(period).
        RegisterExchange.write(this, register(period), values, r -> {
            // mPeriods changes only in this callback, so the redraw shows the written values
            // without a new read.
            mPeriods[period] = values;
            showPeriods();
        }, mBtnSetting, mTvRight);
    }
}
