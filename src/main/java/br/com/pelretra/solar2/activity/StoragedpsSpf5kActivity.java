package br.com.pelretra.solar2.activity;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.mix.MixDateDeticalActivity;
import br.com.pelretra.solar2.util.Urlsutil;

/**
 * The full-screen chart of an SP5K storage (storageType 2, and any type the detail does not
 * know; extras id, deviceAilas): a day line of the two PV inputs' power and voltage, SOC,
 * battery voltage, load power and voltage, grid voltage and the day's PV, AC, battery charge and
 * discharge energy, with the server's codes of those types as the detail screen sends them;
 * month, year and all-years bars of PV charge, battery charge and discharge and AC charge.
 */
public class StoragedpsSpf5kActivity extends MixDateDeticalActivity {

    @Override
    protected void initConfig() {
        idKey = "&id=";
        Urlsutil u = new Urlsutil();
        setUrls(u.storageAgetgetDls, u.storageAgetgetMls, u.storageAgetgetYls, u.storageAgetgetTls);
        add(1, new int[]{R.string.m157PV1功率, R.string.mPV2功率, R.string.m159PV1电压, R.string.m160PV2电压,
                        R.string.m161电池的SOC, R.string.m162电池的电压, R.string.m163负载的功率, R.string.m负载电压,
                        R.string.m市电电压, R.string.m166Pv当天充电量, R.string.m167AC当天充电量, R.string.m168电池当天充电量,
                        R.string.m169电池当天放电量},
                new int[]{8, 10, 3, 9, 7, 11, 12, 13, 14, 15, 16, 17, 18},
                "W", "W", "V", "V", "%", "V", "W", "V", "V", "kWh", "kWh", "kWh", "kWh");
        for (int range = 2; range <= 4; range++) {
            add(range, new int[]{R.string.m170Pv的总充电量, R.string.m172电池总的充电量, R.string.m173电池总的放电量,
                    R.string.m171AC的总充电量}, "kWh");
        }
    }
}
