/*
 * Shows one storage device's details. The header text and six fixed fields come from intent
 * extras, and a two-column grid shows 14 named readings. The grid first gets the names with blank
 * values, then refresh fetches the device info and rebuilds the grid with formatted values.
 * initRecycleView must run before refresh, because the network callback calls initData, which uses
 * mNames and mAdapter.
 */
package br.com.pelretra.solar2.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.adapter.StorageSp5kDeticalAdapter;
import br.com.pelretra.solar2.bean.StorageSpf5kInfoBean;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.Urlsutil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StorageSkDeviceDataActivity extends DoActivity {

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
    private View headerView;
    //由详情传递过来的数据
    private String vBat, fwVersion, alias, modelText, normalPower, StorageType;
    private String serialNum, datalogSn, activePower, apparentPower, vac;
    /**
     * Parsed from the string "capacity" extra.
     */
    private int capacity; //电池剩余电量
    private List<String> mNames;
    private List<String> mValues;
    private List<Map<String, String>> mList;
    private StorageSp5kDeticalAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_device_data_sacolar);
        ButterKnife.bind(this);
        initIntent();
        initHeaderView();
        SetViews();
        initRecycleView();
        refresh();
    }

    private void initRecycleView() {
        // The 14 labels; their order must match the order in which refresh adds values.
        mNames = Arrays.asList("Vb/Cb", "Vpv", "Ic_pv", "Ppv", "Ac_In", "AC_Out", "PL", "Per_Load", "Epv_d", "Epv_a", "Ec_day", "Ec_all", "Ed_day", "Ed_all");
        mValues = new ArrayList<>();
        mList = new ArrayList<>();

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new StorageSp5kDeticalAdapter(this, R.layout.item_storage_sp5k_detical, mList);
        mRecyclerView.setAdapter(mAdapter);

        // Shows the names with empty values until the server answers.
        initData(mNames, mValues);
    }

    /**
     * Pairs names with values by index into "name"/"value" maps and hands them to the adapter. A
     * null list or one shorter than names gives blank values; for example, 14 names and 3 values
     * leave the last 11 as "".
     */
    private void initData(List<String> names, List<String> values) {
        List<Map<String, String>> list = new ArrayList<>();
        if (values == null) {
            values = new ArrayList<>();
        }
        int vSize = values.size();
        int nSize = names.size();
        for (int i = 0; i < nSize; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", names.get(i));
            if (vSize > i) {
                map.put("value", values.get(i));
            } else {
                map.put("value", "");
            }
            list.add(map);
        }
        mAdapter.addAll(list, true);
    }

    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        vac = bundle.getString("vac");
        vBat = bundle.getString("vBat");
        fwVersion = bundle.getString("fwVersion");
        alias = bundle.getString("alias");
        modelText = bundle.getString("modelText");
        normalPower = bundle.getString("normalPower");
        StorageType = bundle.getString("StorageType");
        datalogSn = bundle.getString("datalogSn");
        serialNum = bundle.getString("serialNum");

        activePower = bundle.getString("activePower");
        apparentPower = bundle.getString("apparentPower");
        // The extra must be a decimal integer string, or parseInt throws during onCreate.
        capacity = Integer.parseInt(bundle.getString("capacity"));
    }

    private void initHeaderView() {
        headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, -1, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle(headerView, alias);
    }

    private void SetViews() {
        tv2.setText(serialNum);
        tv4.setText(datalogSn);
        tv6.setText(StorageType);
        tv8.setText(activePower + "/" + apparentPower);
        tv10.setText(fwVersion);
        tv12.setText(modelText);
    }


    /**
     * Shows a loading dialog and requests the info for storageId = serialNum; both the success and
     * error paths dismiss the dialog first.
     */
    private void refresh() {
        Mydialog.Show(this, "");
        String getDetailUrl = new Urlsutil().getSkStorageInfo + "&storageId=" + serialNum;

        GetUtil.get(getDetailUrl, new GetUtil.GetListener() {
            @Override
            public void success(String resultStr) {
                Mydialog.Dismiss();
                try {
                    StorageSpf5kInfoBean info = new Gson().fromJson(resultStr, StorageSpf5kInfoBean.class);
                    if (info == null) {
                        return;
                    }
                    // Exactly one value per entry in mNames, in the same order, so each label gets
                    // its own reading.
                    List<String> values = new ArrayList<>();
                    // The percent sign is appended outside the format string so it is not read as
                    // a format specifier.
                    values.add(String.format("%sV/%s", MyUtils.getIntString(info.getVbat()), MyUtils.getIntString(info.getCapacity())) + "%");
                    values.add(String.format("%sV/%sV", MyUtils.getIntString(info.getVpv1()), MyUtils.getIntString(info.getVpv2())));
                    values.add(String.format("%sA/%sA", info.getiChargePV1(), info.getiChargePV2()));
                    values.add(String.format("%sW/%sW", MyUtils.getIntString(info.getpCharge1()), MyUtils.getIntString(info.getpCharge2())));
                    values.add(String.format("%sV/%sHz", MyUtils.getIntString(info.getvGrid()), MyUtils.getIntString(info.getFreqGrid())));
                    values.add(String.format("%sV/%sHz", MyUtils.getIntString(info.getOutPutVolt()), MyUtils.getIntString(info.getFreqOutPut())));
                    values.add(String.format("%sW/%sVA", MyUtils.getIntString(info.getActivePower()), MyUtils.getIntString(info.getApparentPower())));
                    values.add(MyUtils.getIntString(info.getLoadPercent()) + "%");
                    values.add(String.format("%skWh", info.getEpvToday()));
                    values.add(String.format("%skWh", info.getEpvTotal()));
                    values.add(String.format("%skWh", info.geteBatChargeToday()));
                    values.add(String.format("%skWh", info.geteBatChargeTotal()));
                    values.add(String.format("%skWh", info.geteBatDisChargeToday()));
                    values.add(String.format("%skWh", info.geteBatDisChargeTotal()));

                    initData(mNames, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String resultStr) {
                // On a network error the grid keeps its blank values.
                Mydialog.Dismiss();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Finishes on back, then still passes the key on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
