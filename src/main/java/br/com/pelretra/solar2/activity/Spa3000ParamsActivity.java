/*
 * Shows an SPA3000's identity fields and a grid of twenty readings. The EventBus register call in
 * onCreate delivers the sticky SPA3000ParamsBean, which fills the header and five identity fields
 * and sets serialNum. refresh then uses that number to request the device info, builds one
 * unit-suffixed string per reading and hands them to initData. initData pairs those strings by
 * index with the names made in initRecycleView.
 */
package br.com.pelretra.solar2.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.adapter.StorageSp5kDeticalAdapter;
import br.com.pelretra.solar2.bean.SPA3000ParamsBean;
import br.com.pelretra.solar2.bean.Spa3000InfoBean;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.Urlsutil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * All parameters of an SPA3000: its identity (serial number, datalogger, type, versions, model)
 * from the sticky SPA3000ParamsBean its detail screen posts before it starts this screen, and its
 * readings (battery, grid, EPS output and the day's and total energies) as a two-column
 * name/value grid from the server.
 */
public class Spa3000ParamsActivity extends DoActivity {

    private RecyclerView mRecyclerView;
    private StorageSp5kDeticalAdapter mAdapter;
    private View headerView;
    /**
     * Identity fields filled from the sticky bean: serial number, datalogger serial, equipment
     * type, firmware/inner version and model.
     */
    private TextView tv2, tv4, tv6, tv8, tv10;
    /**
     * Row labels, built once in initRecycleView and reused for each initData call.
     */
    private List<String> mNames;
    /**
     * Set only by the sticky event; refresh does nothing while it is empty.
     */
    private String serialNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spa3000_params);
        headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        tv2 = findViewById(R.id.textView2);
        tv4 = findViewById(R.id.textView4);
        tv6 = findViewById(R.id.textView6);
        tv8 = findViewById(R.id.textView8);
        tv10 = findViewById(R.id.textView10);
        mRecyclerView = findViewById(R.id.recycleView);
        // Built before registering, so the grid exists before any data can reach it.
        initRecycleView();
        // The sticky bean arrives during register and gives the serial number that refresh asks for.
        EventBus.getDefault().register(this);
        // Runs only here, so the readings are fetched once per screen.
        refresh();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMixBean(SPA3000ParamsBean bean) {
        SPA3000ParamsBean.SpaBean spaBean = bean.getSpaBean();
        // The serial number comes from the detail part of the bean; the other identity fields come
        // from its spa part.
        serialNum = bean.getSpaDetailBean().getSerialNum();
        setHeaderTitle(headerView, serialNum);
        tv2.setText(serialNum);
        tv4.setText(spaBean.getDataLogSn());
        tv6.setText(spaBean.getEquipmentType());
        // Shown as firmware/inner, for example "A1.0/B2.0".
        tv8.setText(String.format("%s/%s", spaBean.getFwVersion(), spaBean.getInnerVersion()));
        tv10.setText(spaBean.getModelText());
        // Removing the sticky bean keeps a later registration from receiving this device's data
        // again.
        EventBus.getDefault().removeStickyEvent(bean);
    }

    private void initRecycleView() {
        // The row order here must match the value order built in refresh.
        mNames = Arrays.asList(
                getString(R.string.m电池电压),
                getString(R.string.storage_percent),
                getString(R.string.m电池充电功率),
                getString(R.string.m电池放电功率),
                getString(R.string.mAC功率),
                getString(R.string.spa_battery_temperature),
                getString(R.string.spa_grid_voltage_frequency),
                getString(R.string.spa_eps_voltage_frequency),
                getString(R.string.m263电网取电),
                getString(R.string.m217馈回电网),
                getString(R.string.m电池今日充电量),
                getString(R.string.m电池总充电量),
                getString(R.string.m电池今日放电量),
                getString(R.string.m电池总放电量),
                getString(R.string.m167AC当天充电量),
                getString(R.string.m171AC的总充电量),
                getString(R.string.spa_import_today),
                getString(R.string.spa_import_total),
                getString(R.string.spa_export_today),
                getString(R.string.spa_export_total)
        );
        // Two columns, so the twenty cells fill ten lines.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new StorageSp5kDeticalAdapter(this, R.layout.item_storage_sp5k_detical, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        // Called with no values first, so the names show with empty values until the reply
        // arrives.
        initData(mNames, null);
    }

    /** Pairs names and values by index; a missing value is shown empty. */
    private void initData(List<String> names, List<String> values) {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", names.get(i));
            // A null or short value list leaves the remaining rows empty. For example, three
            // values for twenty names fill rows 0 to 2 only.
            map.put("value", values != null && values.size() > i ? values.get(i) : "");
            list.add(map);
        }
        mAdapter.addAll(list, true);
    }

    private void refresh() {
        // When no sticky bean was posted before this screen started, serialNum is empty, no
        // request is made and the rows keep their empty values.
        if (TextUtils.isEmpty(serialNum)) {
            return;
        }
        Mydialog.Show(this, "");
        GetUtil.get(Urlsutil.postInfo_SPA3000() + "&spaId=" + serialNum, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // getInt throws when result is missing, and the catch below absorbs it. Any
                    // other result returns at once, so the rows stay empty and no message appears.
                    if (object.getInt("result") != 1) {
                        return;
                    }
                    // Gson maps the obj object onto Spa3000InfoBean by field name.
                    Spa3000InfoBean info = new Gson().fromJson(object.getJSONObject("obj").toString(), Spa3000InfoBean.class);
                    if (info == null) {
                        return;
                    }
                    List<String> values = new ArrayList<>();
                    values.add(info.getVbat() + "V");
                    // SOC is the only value added without a unit suffix.
                    values.add(info.getSoc());
                    values.add(info.getpCharge1() + "W");
                    values.add(info.getPdischarge1() + "W");
                    values.add(info.getAcChargePower() + "W");
                    values.add(info.getBatteryTemperature() + "°C");
                    // Voltage and frequency share one row, so 230 and 50 give "230V/50Hz".
                    values.add(String.format("%sV/%sHz", info.getVac1(), info.getFac()));
                    values.add(String.format("%sV/%sHz", info.getUpsVac1(), info.getUpsFac()));
                    values.add(info.getPacToUserTotal() + "W");
                    values.add(info.getPacToGridTotal() + "W");
                    values.add(info.geteBatChargeToday() + "kWh");
                    values.add(info.geteBatChargeTotal() + "kWh");
                    values.add(info.geteBatDisChargeToday() + "kWh");
                    values.add(info.geteBatDisChargeTotal() + "kWh");
                    values.add(info.getAcChargeEnergyToday() + "kWh");
                    values.add(info.getAcChargeEnergyTotal() + "kWh");
                    values.add(info.getEtoUserToday() + "kWh");
                    values.add(info.getEtoUserTotal() + "kWh");
                    values.add(info.getEtoGridToday() + "kWh");
                    values.add(info.getEtogridTotal() + "kWh");
                    // The full list goes through initData, which rebuilds all twenty rows with
                    // their values.
                    initData(mNames, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String json) {
                // A failed request only closes the dialog; the rows keep their empty values.
                Mydialog.Dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
