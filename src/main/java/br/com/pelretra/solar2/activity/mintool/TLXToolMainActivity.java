/*
 * Lists eight numbered tools and opens the one tapped, passing its title and a "type" extra that
 * is 1 only for the second mode row. Positions 4~6 need live data. For those rows the tap first
 * reads registers DATA_FIRST~DATA_LAST, wraps them in a MaxDataBean posted sticky on EventBus, and
 * only then opens the page, which picks the bean up when it registers.
 */
package br.com.pelretra.solar2.activity.mintool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.activity.max.MaxAdvanceSetActivity;
import br.com.pelretra.solar2.adapter.max.MaxConfigMuiltAdapter;
import br.com.pelretra.solar2.bean.max.MaxConfigBean;
import br.com.pelretra.solar2.bean.max.MaxDataBean;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.max.RegisterExchange;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The TLX / TLX-H tool menu. The BDC, battery and off-grid pages show the input registers
 * 5000~5025, which this menu reads first and hands on as a sticky MaxDataBean.
 */
public class TLXToolMainActivity extends DemoBase {
    /** First and last input register of the data pages. */
    public static final int DATA_FIRST = 5000;
    /**
     * The BDC, battery and off-grid pages read six registers each from 5000, 5010 and 5020, all
     * inside this 26-register range.
     */
    public static final int DATA_LAST = 5025;

    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.headerView)
    View mHeaderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_v1);
        ButterKnife.bind(this);
        setHeaderImage(mHeaderView, R.drawable.back, Position.LEFT, v -> finish());
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mTvRight.setVisibility(View.INVISIBLE);
        final String[] titles = {getString(R.string.i15_charge_manager),
                getString(R.string.lay2_mode) + "(22~23)",
                getString(R.string.lay2_mode) + "(118~121)",
                getString(R.string.警告) + "(3086~3094)",
                "BDC(5000~5005)",
                getString(R.string.i15_battery) + "(5010~5015)",
                getString(R.string.i15_off_grid) + "(5020~5025)",
                getString(R.string.i15_register_console)};
        List<MaxConfigBean> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            MaxConfigBean bean = new MaxConfigBean();
            bean.setTitle(String.format("%d.%s", i + 1, titles[i]));
            list.add(bean);
        }
        MaxConfigMuiltAdapter adapter = new MaxConfigMuiltAdapter(R.layout.item_maxconfig_type0, list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Parallel to titles. Positions 1 and 2 open the same class and differ only by the
            // type extra.
            Class<?>[] screens = {TLXToolChargeManagerActivity.class, TLXModeSetActivity.class,
                    TLXModeSetActivity.class, TLXWarningActivity.class, TLXHBDCActivity.class,
                    TLXHBattryActivity.class, TLXHLiwangActivity.class, MaxAdvanceSetActivity.class};
            Intent intent = new Intent(mContext, screens[position]);
            intent.putExtra("title", titles[position]);
            // TLXModeSetActivity: 0 the mode in two registers, 1 the one in four.
            intent.putExtra("type", position == 2 ? 1 : 0);
            // Positions 0~3 and 7 need no preloaded data and open at once.
            if (position < 4 || position == 7) {
                jumpTo(intent, false);
                return;
            }
            // Reads again on every tap, so a data page opens with the bean from its own tap; if
            // the callback never runs, the page is not opened.
            RegisterExchange.read(this, 4, DATA_FIRST, DATA_LAST, registers -> {
                MaxDataBean bean = new MaxDataBean();
                // Records that values[0] belongs to register 5000.
                bean.setStart(DATA_FIRST);
                bean.setValues(registers);
                // Posted sticky so that the page, which registers with the bus in its onCreate
                // after this post, still receives the bean.
                EventBus.getDefault().postSticky(bean);
                jumpTo(intent, false);
            });
        });
    }
}
