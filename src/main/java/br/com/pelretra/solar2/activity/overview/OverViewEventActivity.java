package br.com.pelretra.solar2.activity.overview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.activity.mix.MixRiZhiActivity;
import br.com.pelretra.solar2.adapter.overview.OVEventAdapter;
import br.com.pelretra.solar2.bean.overview.OVUserCenterDataBean;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A list of alarms (events); a row opens its detail. Started with the events themselves (the
 * JSON array of EventMessBeanListBean that the overview and the plant home hold; "" for none), or
 * with a device and its kind code (1 storage, 3 mix, 4 SPA3000, 8 TLX/TLX-H/inverter), whose
 * events are then read from the server; the device's alarm log (MixRiZhiActivity) is one tap
 * away in the header.
 */
public class OverViewEventActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener {
    public static final String EVENT_JSON = "event_json";
    public static final String DEVICE_ID = "deviceId";
    public static final String DEVICE_TYPE = "deviceType";

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private OVEventAdapter mAdapter;
    private String deviceId;
    private int deviceType;

    /** The events given as a JSON array ("" or null: none). */
    public static void jumpActivity(Activity act, String json) {
        Intent intent = new Intent(act, OverViewEventActivity.class);
        intent.putExtra(EVENT_JSON, json);
        act.startActivity(intent);
    }

    /** The events of one device; type is the kind code (1 storage, 3 mix, 4 SPA3000, 8 TLX or inverter). */
    public static void jumpActivity(Activity act, String deviceId, int type) {
        Intent intent = new Intent(act, OverViewEventActivity.class);
        intent.putExtra(DEVICE_ID, deviceId);
        intent.putExtra(DEVICE_TYPE, type);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_view_event);
        ButterKnife.bind(this);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.m设备告警));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OVEventAdapter(R.layout.item_overview_event, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
        mAdapter.setOnItemClickListener(this);

        deviceId = getIntent().getStringExtra(DEVICE_ID);
        deviceType = getIntent().getIntExtra(DEVICE_TYPE, 0);
        if (deviceId == null) {
            showEvents(getIntent().getStringExtra(EVENT_JSON));
        } else {
            setHeaderTvTitle(headerView, getString(R.string.rizhi_title), v -> jumpLog());
            getDeviceEvents();
        }
    }

    /** Lists the events of a JSON array; anything else lists none. */
    private void showEvents(String json) {
        List<OVUserCenterDataBean.EventMessBeanListBean> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = new Gson().fromJson(json, new TypeToken<List<OVUserCenterDataBean.EventMessBeanListBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mAdapter.replaceData(list == null ? new ArrayList<>() : list);
    }

    private void getDeviceEvents() {
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postDeviceEventList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceId);
                params.put("deviceType", String.valueOf(deviceType));
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("result") == 1) {
                        JSONArray events = object.optJSONArray("obj");
                        showEvents(events == null ? "" : events.toString());
                    } else {
                        toast(object.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msg) {
                Mydialog.Dismiss();
            }
        });
    }

    /** The device's alarm log, by the log screen's kinds ("inverter" for TLX, else storage). */
    private void jumpLog() {
        String type = deviceType == 3 ? "mix" : deviceType == 4 ? "spa3000" : deviceType == 8 ? "inverter" : "storage";
        Intent intent = new Intent(this, MixRiZhiActivity.class);
        intent.putExtra("plant", deviceId);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OVUserCenterDataBean.EventMessBeanListBean item = mAdapter.getItem(position);
        if (item != null) {
            OverViewEventDeticalActivity.jumpActivity(this, new Gson().toJson(item));
        }
    }
}
