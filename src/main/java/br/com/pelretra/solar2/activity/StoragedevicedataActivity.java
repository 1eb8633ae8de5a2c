/*
 * Fills the screen only from the intent extras, with no network request. Six text views get
 * identity values, and a two-column grid gets four name/value cells. Each cell is a map with
 * "name" and "value" keys, built by pairing names[i] with values[i]. A missing extra reads as
 * null. In the grid it shows as text before its unit, so a missing capacity appears as "null%".
 */
package br.com.pelretra.solar2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.adapter.StorageSp5kDeticalAdapter;
import br.com.pelretra.solar2.util.Position;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All parameters of a storage (storageType 1), as its detail screen read them and hands them on
 * (extras serialNum, datalogSn, StorageType, activePower, apparentPower, fwVersion, modelText,
 * alias, capacity, vBat, vac, normalPower): the identity rows and a grid of the battery's state
 * of charge and voltage, the AC voltage and the rated power.
 */
public class StoragedevicedataActivity extends DoActivity {

    @BindView(R.id.textView2)
    TextView tv2;
    @BindView(R.id.textView4)
    TextView tv4;
    @BindView(R.id.textView6)
    TextView tv6;
    @BindView(R.id.textView8)
    TextView tv8;
    @BindView(R.id.textView10)
    TextView tv10;
    @BindView(R.id.textView12)
    TextView tv12;
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_device_data_sacolar);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the activity starts without extras. An empty Bundle makes
        // every lookup below return null instead of throwing.
        if (extras == null) {
            extras = new Bundle();
        }
        View headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, extras.getString("alias"));
        tv2.setText(extras.getString("serialNum"));
        tv4.setText(extras.getString("datalogSn"));
        tv6.setText(extras.getString("StorageType"));
        // Active and apparent power share one row as "active/apparent", for example "3000/3200".
        tv8.setText(extras.getString("activePower") + "/" + extras.getString("apparentPower"));
        tv10.setText(extras.getString("fwVersion"));
        tv12.setText(extras.getString("modelText"));

        String[] names = {getString(R.string.m161电池的SOC), getString(R.string.m电池电压),
                getString(R.string.m市电电压), getString(R.string.m189额定功率)};
        // Units are appended here. The order must match names, since cell i pairs names[i] with
        // values[i].
        String[] values = {extras.getString("capacity") + "%", extras.getString("vBat") + "V",
                extras.getString("vac") + "V", extras.getString("normalPower") + "W"};
        List<Map<String, String>> list = new ArrayList<>();
        // The loop runs over names.length, so values needs at least as many entries as names.
        for (int i = 0; i < names.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", names[i]);
            map.put("value", values[i]);
            list.add(map);
        }
        // Two cells per row, so the four values fill two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        StorageSp5kDeticalAdapter adapter = new StorageSp5kDeticalAdapter(this, R.layout.item_storage_sp5k_detical,
                new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        adapter.addAll(list, true);
    }
}
