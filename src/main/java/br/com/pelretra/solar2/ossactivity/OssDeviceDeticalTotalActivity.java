/*
 * Builds a read-only detail list for one device from the bean passed in the intent, with no
 * network call. deviceType chooses which bean class is read: 4 and 5 read the storage bean, and
 * every other value, including the default 3, reads the inverter bean. Each add call appends one
 * row whose type decides how it is drawn. The list is complete before the adapter is attached, so
 * no change notification is needed. statusText turns the raw status string into a label according
 * to the device type.
 */
package br.com.pelretra.solar2.ossactivity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.OssSetTotalItem1Adapter;
import br.com.pelretra.solar2.adapter.OssSetTotalItem3Adapter;
import br.com.pelretra.solar2.adapter.OssSetTotalItem4Adapter;
import br.com.pelretra.solar2.bean.OssDeviceDeticalBean;
import br.com.pelretra.solar2.bean.OssJkDeviceInvDeticalBean;
import br.com.pelretra.solar2.bean.OssJkDeviceStorageDeticalBean;
import br.com.pelretra.solar2.util.Position;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The installer's device detail. Extras: "bean" (OssJkDeviceInvDeticalBean for deviceType 3
 * inverters and 6 MAX, OssJkDeviceStorageDeticalBean for 4 storage and 5 hybrids) and
 * "deviceType". Rows: the serial and status on a band (type 2), the device's figures (type 0),
 * its plant and user (type 3).
 */
public class OssDeviceDeticalTotalActivity extends DemoBase {
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The rows in display order; they are filled only in onCreate.
     */
    private final List<OssDeviceDeticalBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_device_detical_total);
        ButterKnife.bind(this);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.oss_device_detail));
        // A missing extra falls back to 3, which takes the inverter branch.
        int deviceType = getIntent().getIntExtra("deviceType", 3);
        if (deviceType == 4 || deviceType == 5) {
            OssJkDeviceStorageDeticalBean bean = getIntent().getParcelableExtra("bean");
            // A missing bean leaves the list empty, so only the header shows.
            if (bean != null) {
                add(2, bean.getDeviceSn(), statusText(deviceType, bean.getStatus()));
                add(0, getString(R.string.oss_alias), bean.getAlias());
                add(0, getString(R.string.oss_model), bean.getModel());
                add(0, getString(R.string.oss_datalogger), bean.getDatalog_sn());
                add(0, getString(R.string.oss_charge), bean.getCharge());
                add(0, getString(R.string.oss_discharge), bean.getDischarge());
                // Only hybrids (type 5) add power and today's energy; plain storage (type 4) skips
                // both rows.
                if (deviceType == 5) {
                    add(0, getString(R.string.oss_power), bean.getPac());
                    add(0, getString(R.string.oss_etoday), bean.getEtoday());
                }
                add(0, getString(R.string.oss_firmware), bean.getFwVersion());
                add(0, getString(R.string.oss_update_time), bean.getTime());
                // Plant and user rows use type 3, so they are drawn differently from the figure
                // rows above.
                add(3, getString(R.string.oss_plant), bean.getPlantName());
                add(3, getString(R.string.oss_user), bean.getAccountName());
            }
        } else {
            OssJkDeviceInvDeticalBean bean = getIntent().getParcelableExtra("bean");
            if (bean != null) {
                add(2, bean.getDeviceSn(), statusText(deviceType, bean.getStatus()));
                add(0, getString(R.string.oss_alias), bean.getAlias());
                add(0, getString(R.string.oss_model), bean.getModel());
                add(0, getString(R.string.oss_datalogger), bean.getDatalog_sn());
                add(0, getString(R.string.oss_rated_power), bean.getNominal_power());
                add(0, getString(R.string.oss_power), bean.getPac());
                add(0, getString(R.string.oss_etoday), bean.getEtoday());
                add(0, getString(R.string.oss_etotal), bean.getEtotal());
                add(0, getString(R.string.oss_firmware), bean.getFwVersion());
                add(0, getString(R.string.oss_update_time), bean.getTime());
                add(3, getString(R.string.oss_plant), bean.getPlantName());
                add(3, getString(R.string.oss_user), bean.getAccountName());
            }
        }
        // The adapter asks each registered delegate whether it handles a row; which row types each
        // delegate accepts is decided inside those delegates.
        MultiItemTypeAdapter<OssDeviceDeticalBean> adapter = new MultiItemTypeAdapter<>(this, mList);
        adapter.addItemViewDelegate(new OssSetTotalItem1Adapter());
        adapter.addItemViewDelegate(new OssSetTotalItem3Adapter());
        adapter.addItemViewDelegate(new OssSetTotalItem4Adapter());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Stores the values as given; a null value from the bean becomes a row with a null value.
     */
    private void add(int type, String name, String value) {
        OssDeviceDeticalBean row = new OssDeviceDeticalBean();
        row.setType(type);
        row.setName1(name);
        row.setValue1(value);
        mList.add(row);
    }

    /**
     * The status codes of the device list: lost -1 and fault 3 for all; inverters 1 online, 0
     * waiting; storage -2 online, 1 charging, 2 discharging; hybrids 5 online, 0 waiting, 1 self
     * check.
     */
    private String statusText(int deviceType, String status) {
        // Lost and fault are checked first because they mean the same thing for every device type.
        if ("-1".equals(status)) {
            return getString(R.string.all_Lost);
        }
        if ("3".equals(status)) {
            return getString(R.string.all_Fault);
        }
        // For storage, a code it does not know is shown raw, e.g. "2" gives the discharge label
        // but "7" shows "7". Because this branch returns, "0" never becomes Waiting for storage.
        if (deviceType == 4) {
            return "1".equals(status) ? getString(R.string.all_Charge) : "2".equals(status)
                    ? getString(R.string.all_Discharge) : "-2".equals(status) ? getString(R.string.m186在线) : status;
        }
        // Reached for every type except 4.
        if ("0".equals(status)) {
            return getString(R.string.all_Waiting);
        }
        // Must come before the last line, where "1" would otherwise mean online; for a hybrid "1"
        // is self check instead.
        if (deviceType == 5 && "1".equals(status)) {
            return getString(R.string.oss_self_check);
        }
        // For inverters and any other type, "1" or "5" means online, e.g. inverter "5" also shows
        // online. Other codes are shown raw, and a null status stays null.
        return "1".equals(status) || "5".equals(status) ? getString(R.string.m186在线) : status;
    }
}
