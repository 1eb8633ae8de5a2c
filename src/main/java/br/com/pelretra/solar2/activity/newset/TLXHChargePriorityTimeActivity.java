/*
 * Edits three charge/discharge priority periods of one device and saves them in one request. The
 * rows are built from defaultJson through NewSetRequest.currentValue, with fallbacks for absent
 * keys. A period's time is edited by posting its row bean sticky to TimerSetActivity, which writes
 * into that same object; onResume then redraws the list. The enable flags are stored in the beans
 * as display labels and mapped back to "1"/"0" only on save. Save flattens the rows into 6 × COUNT
 * strings.
 */
package br.com.pelretra.solar2.activity.newset;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.newset.TLXHChargePriorityAdapter;
import br.com.pelretra.solar2.bean.mix.MixSetBean;
import br.com.pelretra.solar2.bean.v2.TLXHChargePriorityBean;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The three charge/discharge priority periods of a TLX-H: each period's time (edited in
 * TimerSetActivity) and whether charging (a) and discharging (b) are enabled in it. Started with
 * title, sn, type (1: Save sends), paramId, deviceType and defaultJson (the current values, under
 * timePeriodStart/Stop/EnableA/EnableB 1..3). Save sends the three periods as start hour, start
 * minute, end hour, end minute, charge, discharge: param1..param18.
 */
public class TLXHChargePriorityTimeActivity extends DemoBase {
    /**
     * Sets both the number of rows and the size of the parameter array: 6 × 3 = 18, matching
     * setParam1..setParam18.
     */
    private static final int COUNT = 3;

    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    private TLXHChargePriorityAdapter mAdapter;
    private String sn, paramId, defaultJson;
    private int type, deviceType;
    /**
     * Index 0 is the disabled label and index 1 the enabled label. The beans hold these labels,
     * and save recognises an enabled flag only by equality with mEnables[1].
     */
    private String[] mEnables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tlxh_charge_priority_time);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        sn = intent.getStringExtra("sn");
        paramId = intent.getStringExtra("paramId");
        // With no type extra, type defaults to 1, so Save sends. deviceType defaults to 20 and is
        // only passed on to currentValue.
        type = intent.getIntExtra("type", 1);
        deviceType = intent.getIntExtra("deviceType", 20);
        defaultJson = intent.getStringExtra("defaultJson");
        mTvTitle.setText(intent.getStringExtra("title"));
        mTvRight.setText(R.string.m182保存);
        // Must be filled before initRecyclerView, because each row's enable labels are taken from
        // this array.
        mEnables = new String[]{getString(R.string.m89禁止), getString(R.string.m88使能)};
        initRecyclerView();
    }

    private void initRecyclerView() {
        List<TLXHChargePriorityBean> list = new ArrayList<>();
        for (int i = 1; i <= COUNT; i++) {
            TLXHChargePriorityBean bean = new TLXHChargePriorityBean();
            bean.setTimeNum(i);
            // Example: a start of "08:00" and no stop value give "08:00-00:00".
            bean.setTimePeriod(String.format("%s-%s", value("timePeriodStart" + i, "00:00"), value("timePeriodStop" + i, "00:00")));
            // Only the exact value "1" counts as enabled; "0", an absent key or any other value
            // shows the disabled label.
            bean.setIsEnableA(mEnables["1".equals(value("timePeriodEnableA" + i, "0")) ? 1 : 0]);
            bean.setIsEnableB(mEnables["1".equals(value("timePeriodEnableB" + i, "0")) ? 1 : 0]);
            list.add(bean);
        }
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TLXHChargePriorityAdapter(R.layout.item_tlxh_charge_priority, list);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TLXHChargePriorityBean bean = mAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.vTimePeriod1:
                    // The row bean itself is posted, not a copy, so TimerSetActivity's edit lands
                    // directly in the adapter's data.
                    EventBus.getDefault().postSticky(bean);
                    jumpTo(TimerSetActivity.class, false);
                    break;
                case R.id.tvTimeEnable1a:
                    // The chosen label is written into the row bean; the list is redrawn inside
                    // chooseEnable.
                    chooseEnable(getString(R.string.m558充电), label -> bean.setIsEnableA(label));
                    break;
                case R.id.tvTimeEnable1b:
                    chooseEnable(getString(R.string.m559放电), label -> bean.setIsEnableB(label));
                    break;
            }
        });
    }

    private String value(String name, String fallback) {
        String value = NewSetRequest.currentValue(defaultJson, deviceType, name);
        // An empty current value falls back, so a device with no stored periods shows
        // "00:00-00:00" with both flags disabled.
        return value.isEmpty() ? fallback : value;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // TimerSetActivity edits the period in place.
        mAdapter.notifyDataSetChanged();
    }

    private interface OnChosen {
        void chosen(String label);
    }

    private void chooseEnable(String title, OnChosen listener) {
        new CircleDialog.Builder()
                .setWidth(0.7f)
                .setGravity(Gravity.CENTER)
                .setTitle(title)
                .setItems(mEnables, (parent, v, position, id) -> {
                    listener.chosen(mEnables[position]);
                    // The whole list is redrawn because the listener does not know which row it
                    // changed.
                    mAdapter.notifyDataSetChanged();
                    return true;
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // For any type other than 1, Save does nothing.
                if (type == 1) {
                    setServerTlx();
                }
                break;
        }
    }

    private void setServerTlx() {
        String[] p = new String[6 * COUNT];
        for (int i = 0; i < COUNT; i++) {
            TLXHChargePriorityBean bean = mAdapter.getItem(i);
            // Example: "08:30-17:00" becomes "08:30:17:00" and then {"08","30","17","00"}. At
            // least four parts are needed for the copy below.
            String[] times = bean.getTimePeriod().replace("-", ":").split(":");
            System.arraycopy(times, 0, p, 6 * i, 4);
            // Slots 4 and 5 of each row are the charge (A) and discharge (B) flags, as "1" or "0".
            // For example, row 2's flags land in param11 and param12.
            p[6 * i + 4] = mEnables[1].equals(bean.getIsEnableA()) ? "1" : "0";
            p[6 * i + 5] = mEnables[1].equals(bean.getIsEnableB()) ? "1" : "0";
        }
        MixSetBean setBean = new MixSetBean();
        setBean.setSerialNum(sn);
        // The setting being written is identified by paramId, which is carried in the type field.
        setBean.setType(paramId);
        setBean.setParam1(p[0]);
        setBean.setParam2(p[1]);
        setBean.setParam3(p[2]);
        setBean.setParam4(p[3]);
        setBean.setParam5(p[4]);
        setBean.setParam6(p[5]);
        setBean.setParam7(p[6]);
        setBean.setParam8(p[7]);
        setBean.setParam9(p[8]);
        setBean.setParam10(p[9]);
        setBean.setParam11(p[10]);
        setBean.setParam12(p[11]);
        setBean.setParam13(p[12]);
        setBean.setParam14(p[13]);
        setBean.setParam15(p[14]);
        setBean.setParam16(p[15]);
        setBean.setParam17(p[16]);
        setBean.setParam18(p[17]);
        // No result listener is passed; any reporting of the outcome is left to tlxSetServer.
        MyControl.tlxSetServer(this, setBean, null);
    }
}
