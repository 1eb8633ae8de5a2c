/*
 * Shows home devices in a multi-type list. TYPE_ADD rows use an add-button layout and bind no
 * data, while the other three registered types share one device layout. For device rows convert
 * fills location, name and status and registers a click on the check view. It then maps the
 * deviceType string to a drawable from the icons array.
 */
package br.com.pelretra.solar2.adapter.overview;

import android.text.TextUtils;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.overview.OVHomeBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OVHomeAdapter extends BaseMultiItemQuickAdapter<OVHomeBean, BaseViewHolder> {
    /**
     * deviceType values matched in convert; the match is exact and case-sensitive.
     */
    public static final String socket = "sockets";
    public static final String thermostat = "thermostats";
    public static final String shineBoost = "shineBoosts";
    public static final String airCondition = "airConditions";
    public static final String chargingPile = "chargingPiles";
    /**
     * Read by position in convert: 0 thermostat, 1 socket, 2 shineBoost, 3 charging, 4 air
     * conditioning; entry 5 is not read there.
     */
    int[] icons = new int[]{
            R.drawable.tuya_device_thermostat_icon,
            R.drawable.tuya_paddle_socket_open,
            R.drawable.tuya_device_shineboost_on,
            R.drawable.charging_available,
            R.drawable.air_conditioning,
            R.drawable.add,
    };
    /**
     * TYPE_SOCKET and TYPE_ICEBOX use the same layout as TYPE_DEFAULT, so they differ only by type
     * value.
     */
    public static final int TYPE_ADD = -1;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_SOCKET = 1;
    public static final int TYPE_ICEBOX = 2;


    public OVHomeAdapter(List<OVHomeBean> data) {
        super(data);
        addItemType(TYPE_ADD, R.layout.item_overview_home_add);
        addItemType(TYPE_DEFAULT, R.layout.item_overview_home);
        addItemType(TYPE_SOCKET, R.layout.item_overview_home);
        addItemType(TYPE_ICEBOX, R.layout.item_overview_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, OVHomeBean item) {
        switch (item.getItemType()) {
            case TYPE_ADD:
                break;
            default:
                helper.setText(R.id.tvLocation, item.getAreaName());
                helper.setText(R.id.tvName, item.getName());
                helper.setText(R.id.tvStatus, item.getStatus());

                // Clicks on the check view reach the adapter's item-child click listener, set by
                // whoever owns the adapter.
                helper.addOnClickListener(R.id.check);

                // An empty deviceType sets no icon, so a recycled row keeps its previous one.
                if (!TextUtils.isEmpty(item.getDeviceType())) {

                    int iconRes = 0;
                    // Every branch assigns an icons entry, and unknown non-empty types fall back
                    // to the shineBoost icon.
                    switch (item.getDeviceType()) {
                        case socket:
                            iconRes = icons[1];
                            break;
                        case thermostat:
                            iconRes = icons[0];
                            break;
                        case shineBoost:
                            iconRes = icons[2];
                            break;
                        case airCondition:
                            iconRes = icons[4];
                            break;
                        case chargingPile:
                            iconRes = icons[3];
                            break;
                        default:
                            iconRes=icons[2];
                            break;
                    }

                    if (iconRes != 0){
                        helper.setImageResource(R.id.ivIcon, iconRes);
                    }
                }

                break;
        }

    }
}
