/*
 * Binds a plant's devices to rows and can fold the list. replaceData trims the list to SHOW_NUM
 * devices unless showAll is set. convert picks a storage or inverter icon (grey when lost), the
 * name, power, energy and a status text from the device type and status code.
 */
package br.com.pelretra.solar2.adapter;

import android.text.TextUtils;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.v2.ShineDeviceBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The device list of the plant home: alias, serial, power, today's energy and status of each
 * device. Folded, it shows the first getShowNum() devices; setShowAll(true) shows them all.
 */
public class Fragment1V3Adapter extends BaseQuickAdapter<ShineDeviceBean, BaseViewHolder> {
    private static final int SHOW_NUM = 4;
    private boolean showAll = false;

    public Fragment1V3Adapter(List<ShineDeviceBean> data) {
        super(R.layout.item_fragment1v3_device, data);
    }

    public int getShowNum() {
        return SHOW_NUM;
    }

    public boolean isShowAll() {
        return showAll;
    }

    /**
     * Only the flag changes here. The rows change on the next replaceData, which must get the full
     * list again because folding kept just the first devices.
     */
    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    /** Keeps the first getShowNum() devices unless the list is unfolded. */
    @Override
    public void replaceData(Collection<? extends ShineDeviceBean> data) {
        // The data is copied, so trimming never changes the caller's collection. The subList is
        // copied again so it does not stay a view of the full copy. For example, 6 devices folded
        // keep indices 0 to 3.
        List<ShineDeviceBean> shown = new ArrayList<>(data);
        if (!showAll && shown.size() > SHOW_NUM) {
            shown = new ArrayList<>(shown.subList(0, SHOW_NUM));
        }
        super.replaceData(shown);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShineDeviceBean item) {
        // A null type becomes an empty string, so none of the checks below match and the inverter
        // icon is used. Lower-casing makes the match case-insensitive.
        String type = item.getDeviceType() == null ? "" : item.getDeviceType().toLowerCase();
        boolean storage = "storage".equals(type) || "mix".equals(type) || "spa3000".equals(type)
                || ("tlx".equals(type) && item.getType() == 1);
        int icon;
        if (storage) {
            icon = item.isLost() ? R.drawable.plant_storage_offline : R.drawable.plant_storage;
        } else {
            icon = item.isLost() ? R.drawable.plant_inveter_offline : R.drawable.plant_inveter;
        }
        helper.setImageResource(R.id.ivDeviceIcon, icon);
        // An alias that is null or empty falls back to the serial number.
        helper.setText(R.id.tvDeviceAlias, TextUtils.isEmpty(item.getDeviceAilas()) ? item.getDeviceSn() : item.getDeviceAilas());
        helper.setText(R.id.tvDeviceSn, item.getDeviceSn());
        // A null or empty power shows as 0W, and energy likewise as 0kWh.
        helper.setText(R.id.tvDevicePower, String.format("%sW", value(item.getPower())));
        helper.setText(R.id.tvDeviceEnergy, String.format("%skWh", value(item.getEnergy())));
        helper.setText(R.id.tvDeviceStatus, statusText(type, item));
    }

    private static String value(String text) {
        return TextUtils.isEmpty(text) ? "0" : text;
    }

    /**
     * Returns a string resource id. Lost wins over every status code. Codes 1 and 2 read Charge
     * and Discharge only for type storage; mix, spa3000 and every other type show Normal, and so
     * does any unknown code.
     */
    private int statusText(String type, ShineDeviceBean item) {
        if (item.isLost()) {
            return R.string.all_Lost;
        }
        switch (item.getDeviceStatus()) {
            case 0:
                return R.string.all_Waiting;
            case 3:
                return R.string.all_Fault;
            case 1:
                return "storage".equals(type) ? R.string.all_Charge : R.string.all_Normal;
            case 2:
                return "storage".equals(type) ? R.string.all_Discharge : R.string.all_Normal;
            default:
                return R.string.all_Normal;
        }
    }
}
