package br.com.pelretra.solar2.activity;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.mix.MixDateDeticalActivity;
import br.com.pelretra.solar2.util.Urlsutil;

/**
 * The full-screen chart of a storage (storageType 1; extras id, deviceAilas), opened from its
 * detail screen: a day line of charge and discharge power, battery voltage and current, power
 * from the grid, load or SOC; month, year and all-years bars of charge, discharge and energy from
 * the grid. It is the mix's full view with the storage requests and data types.
 */
public class StoragedpsActivity extends MixDateDeticalActivity {

    @Override
    protected void initConfig() {
        idKey = "&id=";
        Urlsutil u = new Urlsutil();
        setUrls(u.storageAgetgetDls, u.storageAgetgetMls, u.storageAgetgetYls, u.storageAgetgetTls);
        add(1, new int[]{R.string.storagedps_list1_item1, R.string.storagedps_list1_item2, R.string.storagedps_list1_item3,
                        R.string.storagedps_list1_item4, R.string.storagedps_list1_item5, R.string.storagedps_list1_item6,
                        R.string.storagedps_list1_item7},
                "W", "W", "V", "A", "W", "W", "%");
        add(2, new int[]{R.string.storagedps_list2_item1, R.string.storagedps_list2_item2,
                R.string.storagedps_list2_item3}, "kWh");
        add(3, new int[]{R.string.storagedps_list3_item1, R.string.storagedps_list3_item2,
                R.string.storagedps_list3_item3}, "kWh");
        add(4, new int[]{R.string.storagedps_list4_item1, R.string.storagedps_list4_item2,
                R.string.storagedps_list4_item3}, "kWh");
    }
}
