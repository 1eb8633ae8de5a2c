/*
 * Builds a list screen of charge and discharge settings and opens a matching configuration screen
 * when a row is tapped. onCreate runs the init steps in an order the code depends on: the title
 * extra is read before the header uses it, the title and register arrays are filled before the
 * list rows are built from them, and the adapter exists before its click listener is attached.
 * Each row shows a numbered title with its register text appended, and the tapped position decides
 * both the target activity and the integer type passed to it.
 */
package br.com.pelretra.solar2.activity.mintool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.activity.max.ConfigType1Activity;
import br.com.pelretra.solar2.activity.max.ConfigTypeSelectActivity;
import br.com.pelretra.solar2.adapter.max.MaxConfigMuiltAdapter;
import br.com.pelretra.solar2.bean.max.MaxConfigBean;
import br.com.pelretra.solar2.util.Position;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class TLXToolChargeManagerActivity extends DemoBase {
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private String mTitle;
    private MaxConfigMuiltAdapter mAdapter;
    private List<MaxConfigBean> mList;
    private String[] titles;
    private String[] registers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tlxtool_charge_manager);
        ButterKnife.bind(this);
        // The order of the init calls matters. Reordering them would show a null header title,
        // make initData iterate a null array, or make initListener dereference a null mAdapter.
        initIntent();
        initHeaderView();
        initString();
        initRecyclerView();
        initListener();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            // If the extra is absent, mTitle stays null and is passed unchanged to setHeaderTitle.
            mTitle = intent.getStringExtra("title");
        }
    }

    private void initString() {
        // titles and registers are parallel arrays indexed by list position. They must keep the
        // same length and order, because initData and the click handler read registers[i] for
        // every index of titles, so a title without a matching register entry throws
        // ArrayIndexOutOfBoundsException.
        titles = new String[]{
                getString(R.string.m设置充放电优先时间段),
                getString(R.string.mCV电压),
                getString(R.string.mCC电流),
                String.format("AC %s", getString(R.string.m84充电使能)),
                getString(R.string.m充电功率百分比),
                getString(R.string.m充电停止SOC),
                getString(R.string.m放电功率百分比),
                getString(R.string.m放电停止SOC)
        };

        registers = new String[]{"(3038~3058)",
                "(3030)",
                "(3024)",
                "(3049)",
                "(3047)",
                "(3048)",
                "(3036)",
                "(3037)"
        };
    }

    private void initHeaderView() {
        // The left header image closes this screen.
        setHeaderImage(headerView, -1, Position.LEFT, view -> finish());
        setHeaderTitle(headerView, mTitle);
    }

    private void initListener() {
        // The tapped position selects both the activity and the type code. For example, tapping
        // the second row (position 1) opens ConfigType1Activity with type 23 and the title
        // titles[1] + "(3030)".
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Class clazz = null;
            // configuration type passed on to the target screen
            int type = position;
            switch (position) {
                case 0:
                    clazz = TLXHToolTimerActivity.class;
                    type = 0;
                    break;
                case 1:
                    clazz = ConfigType1Activity.class;
                    type = 23;
                    break;
                case 2:
                    clazz = ConfigType1Activity.class;
                    type = 24;
                    break;
                case 3:
                    clazz = ConfigTypeSelectActivity.class;
                    type = 21;
                    break;
                case 4:
                    clazz = ConfigType1Activity.class;
                    type = 25;
                    break;
                case 5:
                    clazz = ConfigType1Activity.class;
                    type = 26;
                    break;
                case 6:
                    clazz = ConfigType1Activity.class;
                    type = 27;
                    break;
                case 7:
                    clazz = ConfigType1Activity.class;
                    type = 28;
                    break;
            }
            if (null != clazz) {
                Intent intent = new Intent(mContext, clazz);
                intent.putExtra("type", type);
                // Unlike the list row, this title carries no "n." numbering prefix.
                intent.putExtra("title", String.format("%s%s", titles[position], registers[position]));
                jumpTo(intent, false);
            }
        });
    }


    private void initRecyclerView() {
        mList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // mList stays empty; initData hands the adapter a fresh list through setNewData instead of
        // filling mList.
        mAdapter = new MaxConfigMuiltAdapter(R.layout.item_maxconfig_type0, mList);
        mRecyclerView.setAdapter(mAdapter);
        initData(titles, mAdapter);
    }

    private void initData(String[] lists, MaxConfigMuiltAdapter adapter) {
        List<MaxConfigBean> list = new ArrayList<>();
        for (int i = 0; i < lists.length; i++) {
            MaxConfigBean bean = new MaxConfigBean();
            // With i = 1, the row text becomes "2." followed by the CV voltage string and
            // "(3030)".
            bean.setTitle(String.format("%d.%s%s", i + 1, lists[i], registers[i]));
            list.add(bean);
        }
        adapter.setNewData(list);
    }

}
