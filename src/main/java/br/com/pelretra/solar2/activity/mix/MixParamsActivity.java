/*
 * Shows a mix device's parameter screen: a header block filled from a sticky MixParamsBean event,
 * and a two-column grid of labelled readings fetched from the server. onCreate binds the text
 * views before registering with EventBus, because EventBus hands a sticky event over during
 * registration. That event sets serialNum and deviceType, and only after it are the grid labels
 * chosen and the info request sent. The grid is built twice through initData: first with blank
 * values, then with formatted readings once the request succeeds. deviceType 1 selects a 17-row
 * layout with three off-grid phase powers, and any other value selects a 15-row layout.
 */
package br.com.pelretra.solar2.activity.mix;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DoActivity;
import br.com.pelretra.solar2.adapter.StorageSp5kDeticalAdapter;
import br.com.pelretra.solar2.bean.mix.MixBean;
import br.com.pelretra.solar2.bean.mix.MixInfoBean;
import br.com.pelretra.solar2.bean.mix.MixParamsBean;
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
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_mix_params)
public class MixParamsActivity extends DoActivity {

    @ViewInject(R.id.recycleView)
    RecyclerView mRecyclerView;

    private StorageSp5kDeticalAdapter mAdapter;
    private View headerView;

    private List<String> mNames;
    private List<String> mValues;
    /**
     * Backing list handed to the adapter when it is built; rows reach the adapter later through
     * addAll in initData.
     */
    private List<Map<String, String>> mList;

    private String datalogSn;
    private String alias;

    private TextView tv2, tv4, tv6, tv8, tv10, tv12;

    private String vac, vBat, apparentPower, activePower, normalPower, modelText, StorageType, serialNum, fwVersion;
    private int capacity;

    /**
     * Stays 0 when no sticky event has arrived, which selects the 15-row label set in
     * initRecycleView and the single battery-voltage tail value in refresh.
     */
    private int deviceType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header title set in here is overwritten with the serial number once the sticky event
        // is handled.
        initHeaderView();
        // The text views must be bound before register below, because onEventMixBean writes to
        // them during that call.
        SetViews();
        // A stored sticky MixParamsBean is delivered during registration, so initRecycleView and
        // refresh below already see its deviceType and serialNum.
        EventBus.getDefault().register(this);
        initRecycleView();
        refresh();
    }

    /**
     * Being sticky, this also receives the last MixParamsBean posted before the activity
     * registered, not only later posts.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMixBean(MixParamsBean bean) {
        MixBean mixBean = bean.getMixBean();
        serialNum = bean.getMixDetailBean().getSerialNum();
        // Read here so that initRecycleView, which runs after registration, picks the label set
        // that matches this device.
        deviceType = bean.getMixBean().getDeviceType();

        tv2.setText(serialNum);
        setHeaderTitle(headerView, serialNum);
        tv4.setText(mixBean.getDataLogSn());
        tv6.setText(mixBean.getInnerVersion());
        // The apparent power comes from the wrapper bean itself, while the other header fields
        // come from its MixBean.
        tv8.setText(bean.getApparentPower());
        // Firmware and inner version are joined with a slash; for example "A1" and "B2" display as
        // "A1/B2".
        tv10.setText(String.format("%s/%s", mixBean.getFwVersion(), mixBean.getInnerVersion()));
        tv12.setText(mixBean.getModelText());
        // 移除粘性消息
        EventBus.getDefault().cancelEventDelivery(bean);
    }

    private void initRecycleView() {
        if (deviceType == 1) {
            // Arrays.asList gives a fixed-size list that still allows set, which refresh uses to
            // relabel index 3 without changing the row count.
            mNames = Arrays.asList(
                    getString(R.string.m159PV1电压),
                    getString(R.string.m160PV2电压),
                    getString(R.string.m电池电压),
                    getString(R.string.m电池充电功率),
                    getString(R.string.mAC功率),
                    getString(R.string.storage_percent),
                    getString(R.string.mPV今日电量),
                    getString(R.string.mPV总电量),
                    getString(R.string.m167AC当天充电量),
                    getString(R.string.m171AC的总充电量),
                    getString(R.string.m电池今日充电量),
                    getString(R.string.m电池总充电量),
                    getString(R.string.m电池今日放电量),
                    getString(R.string.m电池总放电量),
                    String.format("R %s", getString(R.string.m离网功率)),
                    String.format("S %s", getString(R.string.m离网功率)),
                    String.format("T %s", getString(R.string.m离网功率))
            );
        } else {
            mNames = Arrays.asList(
                    getString(R.string.m159PV1电压),
                    getString(R.string.m160PV2电压),
                    getString(R.string.m电池电压),
                    getString(R.string.m电池充电功率),
                    getString(R.string.mAC功率),
                    getString(R.string.storage_percent),
                    getString(R.string.mPV今日电量),
                    getString(R.string.mPV总电量),
                    getString(R.string.m167AC当天充电量),
                    getString(R.string.m171AC的总充电量),
                    getString(R.string.m电池今日充电量),
                    getString(R.string.m电池总充电量),
                    getString(R.string.m电池今日放电量),
                    getString(R.string.m电池总放电量),
                    getString(R.string.m电池自采电压)
            );
        }
        // mValues stays empty, so the first initData pass shows every label with a blank value
        // until refresh succeeds.
        mValues = new ArrayList<>();
        mList = new ArrayList<>();

        GridLayoutManager manager = null;
        manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new StorageSp5kDeticalAdapter(this, R.layout.item_storage_sp5k_detical, mList);
        mRecyclerView.setAdapter(mAdapter);

        initData(mNames, mValues);
    }

    /**
     * Pairs labels with values by index. For example, 15 names and 0 values give 15 rows whose
     * value is "". Values beyond the label count are ignored, and a null value list counts as
     * empty.
     */
    private void initData(List<String> name, List<String> values) {
        List<Map<String, String>> lists = new ArrayList<>();
        if (values == null) {
            values = new ArrayList<>();
        }

        int lenV = values.size();
        int lenN = name.size();
        for (int i = 0; i < lenN; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", name.get(i));
            if (lenV > i) {
                map.put("value", values.get(i));
            } else {
                map.put("value", "");
            }
            lists.add(map);
        }
        // Passes the complete rebuilt set of rows to the adapter on every call, including the
        // second call from refresh.
        mAdapter.addAll(lists, true);
    }

    private void initHeaderView() {
        headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, -1, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle(headerView, this.alias);
    }

    private void SetViews() {
        tv2 = (TextView) findViewById(R.id.textView2);
        tv4 = (TextView) findViewById(R.id.textView4);
        tv6 = (TextView) findViewById(R.id.textView6);
        tv8 = (TextView) findViewById(R.id.textView8);
        tv10 = (TextView) findViewById(R.id.textView10);
        tv12 = (TextView) findViewById(R.id.textView12);

    }

    /**
     * Requests the mix info for serialNum; the loading dialog shown here is dismissed in both the
     * success and the error callback.
     */
    private void refresh() {
        Mydialog.Show(this, "");
        GetUtil.get(new Urlsutil().postMixInfo + "&mixId=" + serialNum, new GetUtil.GetListener() {
            @Override
            public void success(String data) {
                Mydialog.Dismiss();
                try {
                    // An empty body, a result other than 1 or a null bean each return silently,
                    // leaving the grid as it was.
                    if (TextUtils.isEmpty(data)) return;
                    JSONObject object = new JSONObject(data);
                    int result = object.getInt("result");
                    if (result != 1) return;
                    JSONObject obj = object.getJSONObject("obj");
                    Gson gson = new Gson();
                    MixInfoBean mixInfoBean = gson.fromJson(obj.toString(), MixInfoBean.class);
                    if (mixInfoBean == null) return;
                    // Values must follow mNames index for index: 14 shared entries, then 3 or 1
                    // more, giving 17 or 15 values to match the label count.
                    List<String> value = new ArrayList<>();
                    value.add(mixInfoBean.getVpv1() + "V");
                    value.add(mixInfoBean.getVpv2() + "V");
                    value.add(mixInfoBean.getVbat() + "V");

                    // For example, deviceType 1 with isCharge 0 shows discharge power and relabels
                    // row 3. Every other case shows charge power and restores the charge label, in
                    // case an earlier pass changed it.
                    if (deviceType == 1 && mixInfoBean.getIsCharge() == 0) {
                        value.add(mixInfoBean.getpDischarge1() + "W");
                        mNames.set(3, getString(R.string.m电池放电功率));
                    } else {
                        value.add(mixInfoBean.getpCharge1() + "W");
                        mNames.set(3, getString(R.string.m电池充电功率));
                    }

                    value.add(mixInfoBean.getAcChargePower() + "W");
                    // The state of charge is shown as received, with no unit appended.
                    value.add(mixInfoBean.getSoc());
                    value.add(mixInfoBean.getEpvToday() + "kWh");
                    value.add(mixInfoBean.getEpvTotal() + "kWh");
                    value.add(mixInfoBean.getAcChargeEnergyToday() + "kWh");
                    value.add(mixInfoBean.getAcChargeEnergyTotal() + "kWh");
                    value.add(mixInfoBean.geteBatChargeToday() + "kWh");
                    value.add(mixInfoBean.geteBatChargeTotal() + "kWh");
                    value.add(mixInfoBean.geteBatDisChargeToday() + "kWh");
                    value.add(mixInfoBean.geteBatDisChargeTotal() + "kWh");
                    if (deviceType == 1) {
                        value.add(mixInfoBean.getUpsPac1() + "VA");
                        value.add(mixInfoBean.getUpsPac2() + "VA");
                        value.add(mixInfoBean.getUpsPac3() + "VA");
                    } else {
                        value.add(mixInfoBean.getVbatdsp() + "V");
                    }
                    // Rebuilds all rows, so a relabelled row 3 and its new value appear together.
                    initData(mNames, value);
                } catch (Exception e) {
                    // Parse failures, such as a missing result or obj key, are only logged, and
                    // the grid keeps its previous contents.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String data) {
                Mydialog.Dismiss();
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no further events reach this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
