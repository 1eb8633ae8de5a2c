package br.com.pelretra.solar2.adapter.v2;

import android.text.TextUtils;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.v2.ShineDeviceBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of a plant's device list: an icon for the kind of device (grey while offline), the alias,
 * the serial number, the state, the current power and today's energy.
 */
public class Fragment1V2Adapter extends BaseQuickAdapter<ShineDeviceBean, BaseViewHolder> {

    public Fragment1V2Adapter(List<ShineDeviceBean> data) {
        super(R.layout.item_fragment1v2_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShineDeviceBean item) {
        boolean offline = item.isLost() || item.getDeviceStatus() == -1;
        String type = item.getDeviceType() == null ? "" : item.getDeviceType().toLowerCase();
        // Devices with a battery (storage, mix, SPA3000 and the TLX-H, tlx of type 1) get the
        // storage icon, the others the inverter icon.
        boolean battery = "storage".equals(type) || "mix".equals(type) || "spa3000".equals(type)
                || ("tlx".equals(type) && item.getType() == 1);
        int icon;
        if (battery) {
            icon = offline ? R.drawable.plant_storage_offline : R.drawable.plant_storage;
        } else {
            icon = offline ? R.drawable.plant_inveter_offline : R.drawable.plant_inveter;
        }
        helper.setImageResource(R.id.ivDeviceType, icon);
        helper.setText(R.id.tvDeviceAlias, TextUtils.isEmpty(item.getDeviceAilas()) ? item.getDeviceSn() : item.getDeviceAilas());
        helper.setText(R.id.tvDeviceSn, item.getDeviceSn());

        int status;
        if (offline) {
            status = R.string.all_Lost;
        } else if (item.getDeviceStatus() == 0) {
            status = R.string.all_Waiting;
        } else if (item.getDeviceStatus() == 3) {
            status = R.string.all_Fault;
        } else {
            status = R.string.all_Normal;
        }
        helper.setText(R.id.tvDeviceStatus, status);
        helper.setText(R.id.tvDevicePower, (TextUtils.isEmpty(item.getPower()) ? "0" : item.getPower()) + "W");
        helper.setText(R.id.tvDeviceEnergy, (TextUtils.isEmpty(item.getEnergy()) ? "0" : item.getEnergy()) + "kWh");
    }
}
