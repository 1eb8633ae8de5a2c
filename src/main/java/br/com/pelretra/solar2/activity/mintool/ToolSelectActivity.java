/*
 * Lists the two inverter tool entries as rows of a RecyclerView and opens the chosen family's tool
 * screen. onCreate builds one MaxConfigBean per title. The click listener maps the row position to
 * an activity and passes that row's title along as the "title" extra.
 */
package br.com.pelretra.solar2.activity.mintool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.activity.max.MaxMain2Activity;
import br.com.pelretra.solar2.adapter.max.MaxConfigMuiltAdapter;
import br.com.pelretra.solar2.bean.max.MaxConfigBean;
import br.com.pelretra.solar2.util.Position;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * The local debug tool, once the phone is on the datalogger's Wi-Fi: choose the kind of inverter
 * behind the datalogger (MAX, or TLX / TLX-H), whose tool menu opens.
 */
public class ToolSelectActivity extends DemoBase {
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_v1);
        ButterKnife.bind(this);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.m240本地调试工具));
        // The order of titles fixes the mapping in the click listener: position 0 opens
        // MaxMain2Activity and any other position opens TLXToolMainActivity, so adding a third
        // title would also open the TLX screen.
        final String[] titles = {getString(R.string.i15_tool_max), getString(R.string.i15_tool_tlx)};
        List<MaxConfigBean> list = new ArrayList<>();
        for (String title : titles) {
            MaxConfigBean bean = new MaxConfigBean();
            bean.setTitle(title);
            list.add(bean);
        }
        MaxConfigMuiltAdapter adapter = new MaxConfigMuiltAdapter(R.layout.item_maxconfig_type0, list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(mContext, position == 0 ? MaxMain2Activity.class : TLXToolMainActivity.class);
            // titles is final so the lambda can index it with the tapped position; the next screen
            // gets that row's text as its "title" extra.
            intent.putExtra("title", titles[position]);
            jumpTo(intent, false);
        });
    }
}
