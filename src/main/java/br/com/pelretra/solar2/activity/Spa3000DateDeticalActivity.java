package br.com.pelretra.solar2.activity;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.mix.MixDateDeticalActivity;
import br.com.pelretra.solar2.util.Urlsutil;

/**
 * The full-screen chart of an SPA3000 (extras id, deviceAilas), opened from its detail screen:
 * a day line of battery charge and discharge, energy from and to the grid, load, PV inverter
 * power, battery voltage or SOC; month, year and all-years bars of the energy to and from the
 * grid. It is the mix's full view with the SPA3000's requests and data types.
 */
public class Spa3000DateDeticalActivity extends MixDateDeticalActivity {

    @Override
    protected void initConfig() {
        idKey = "&spaId=";
        setUrls(Urlsutil.postDayLine_SPA3000(), Urlsutil.getMonthPac_SPA3000(), Urlsutil.getYearPac_SPA3000(),
                Urlsutil.getTotalPac_SPA3000());
        add(1, new int[]{R.string.m电池充电功率, R.string.m177电池放电, R.string.m263电网取电, R.string.m217馈回电网,
                        R.string.m211用电功率, R.string.m光伏逆变器发电, R.string.m196电池电压, R.string.m161电池的SOC},
                "W", "W", "W", "W", "W", "W", "V", "%");
        for (int range = 2; range <= 4; range++) {
            add(range, new int[]{R.string.m217馈回电网, R.string.m263电网取电}, "kWh");
        }
    }
}
