package br.com.pelretra.solar2.activity.v2;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.InverterdpsActivity;
import br.com.pelretra.solar2.util.Urlsutil;

/**
 * The full-screen charts of a TLX-H (extras id, deviceAilas), as its detail screen opens them: a
 * day line of the PV strings, the battery (charge, discharge, the SOC of each BDC), the inverter,
 * the user's and the grid side; month and year bars of charge, discharge and import; total bars
 * of PV, charge and discharge. The screen is the full-screen chart of the inverters with the
 * TLX-H's requests and data types.
 */
public class TLXHDateDeticalActivity extends InverterdpsActivity {

    @Override
    protected void initConfig() {
        idKey = "&id=";
        setUrls(Urlsutil.postTlxData_xh(), Urlsutil.postMonthPac_xh(), Urlsutil.postYearPac_xh(),
                Urlsutil.postTotalPac_xh());
        add(1, new int[]{R.string.m159PV1电压, R.string.m160PV2电压, R.string.m157PV1功率,
                        R.string.mPV2功率, R.string.storagedps_list1_item1, R.string.storagedps_list1_item2,
                        R.string.m逆变器功率, R.string.m237用户侧功率, R.string.m238电网侧功率},
                "V", "V", "W", "W", "W", "W", "W", "W", "W");
        types.get(1).add(new DataType("BDC1 SOC", 10, "%"));
        types.get(1).add(new DataType("BDC2 SOC", 11, "%"));
        add(2, new int[]{R.string.storagedps_list2_item1, R.string.storagedps_list2_item2,
                R.string.storagedps_list2_item3}, "kWh");
        add(3, new int[]{R.string.storagedps_list3_item1, R.string.storagedps_list3_item2,
                R.string.storagedps_list3_item3}, "kWh");
        add(4, new int[]{R.string.m170Pv的总充电量, R.string.m172电池总的充电量, R.string.m173电池总的放电量}, "kWh");
    }
}
