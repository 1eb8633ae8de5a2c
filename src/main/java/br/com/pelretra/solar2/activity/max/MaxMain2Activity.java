/*
 * Builds a three-row menu from the parallel arrays titles and screens, and opens the screen at the
 * tapped row's index. Each opened screen receives that row's title as its "title" extra, plus an
 * integer "type" extra.
 */
package br.com.pelretra.solar2.activity.max;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.max.MaxConfigMuiltAdapter;
import br.com.pelretra.solar2.bean.max.MaxConfigBean;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * The MAX tool menu: the register console, the value kept in two registers and the mode.
 */
public class MaxMain2Activity extends DemoBase {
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
        // The register ranges are part of the titles, so they show in the menu and again as the
        // header of the next screen.
        final String[] titles = {getString(R.string.i15_register_console),
                getString(R.string.i15_two_register_value) + "(28~29)",
                getString(R.string.lay2_mode) + "(22~23)"};
        // Indexed in step with titles: row i opens screens[i], so both arrays must keep the same
        // length and order.
        final Class<?>[] screens = {MaxAdvanceSetActivity.class, ConfigTypeHLActivity.class, MaxModeSetActivity.class};
        List<MaxConfigBean> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            MaxConfigBean bean = new MaxConfigBean();
            // Puts the row number, counted from 1, in front of the title, e.g. "2." before the
            // second title. The opened screen gets titles[position], without this number.
            bean.setTitle(String.format("%d.%s", i + 1, titles[i]));
            list.add(bean);
        }
        MaxConfigMuiltAdapter adapter = new MaxConfigMuiltAdapter(R.layout.item_maxconfig_type0, list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // position comes from the adapter, which holds exactly one row per title, so it always
            // falls inside screens.
            Intent intent = new Intent(mContext, screens[position]);
            intent.putExtra("title", titles[position]);
            // ConfigTypeHLActivity's row 0: registers 28 (high) and 29 (low).
            intent.putExtra("type", 0);
            jumpTo(intent, false);
        });
    }
}
