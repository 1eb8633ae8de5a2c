package br.com.pelretra.solar2.activity;

import android.os.Bundle;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.mix.MixDateDeticalActivity;
import br.com.pelretra.solar2.util.Urlsutil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全功能画面: the full-screen chart of an inverter (extras inverterId, deviceType, deviceAilas).
 * The chart shows one day (a line of the data type picked: PV power, output power, the strings'
 * voltage and current, the phases' power), a month, a year or all years (bars of the energy);
 * the date steps back and forth and can be picked, never past today. deviceType chooses the
 * requests: inverter_TLX, inverter_max, inverter_JLINV, anything else the plain inverter. It is
 * the mix's full view with the inverters' requests and data types.
 */
public class InverterdpsActivity extends MixDateDeticalActivity {

    /** Reads the extras and sets the requests and data types of the device's family. */
    @Override
    protected void initConfig() {
        Bundle extras = getIntent().getExtras();
        String deviceType = "";
        if (extras != null) {
            deviceId = extras.getString("inverterId");
            deviceAilas = extras.getString("deviceAilas");
            deviceType = extras.getString("deviceType", "");
        }
        idKey = "&id=";
        Urlsutil u = new Urlsutil();
        int[] labels;
        int[] codes;
        if ("inverter_TLX".equals(deviceType)) {
            setUrls(Urlsutil.getDeviceData_TLX(), Urlsutil.getDeviceDataMonth_TLX(),
                    Urlsutil.getDeviceDataYear_TLX(), Urlsutil.getDeviceDataTotal_TLX());
            labels = new int[]{R.string.inverterdps_pv, R.string.inverterdps_power_output,
                    R.string.inverterdps_pv1_voltage, R.string.inverterdps_pv1_electricity,
                    R.string.inverterdps_pv2_voltage, R.string.inverterdps_pv2_electricity};
            codes = new int[]{1, 6, 2, 3, 4, 5};
        } else if ("inverter_max".equals(deviceType)) {
            setUrls(u.getInverterData_max, u.getMaxMonthPac, u.getMaxYearPac, u.getMaxTotalPac);
            labels = new int[]{R.string.inverterdps_pv, R.string.inverterdps_power_output,
                    R.string.inverterdps_power_r, R.string.inverterdps_power_s, R.string.inverterdps_power_t,
                    R.string.inverterdps_pv1_voltage, R.string.inverterdps_pv1_electricity,
                    R.string.inverterdps_pv2_voltage, R.string.inverterdps_pv2_electricity};
            codes = new int[]{1, 9, 6, 7, 8, 2, 3, 4, 5};
        } else if ("inverter_JLINV".equals(deviceType)) {
            setUrls(u.getInverterData_jlinv, u.getMonthPac_jlinv, u.getYearPac_jlinv, u.getTotalPac_jlinv);
            labels = new int[]{R.string.inverterdps_pv, R.string.inverterdps_pv1_voltage,
                    R.string.inverterdps_pv1_electricity, R.string.inverterdps_pv2_voltage,
                    R.string.inverterdps_pv2_electricity, R.string.inverterdps_power_r,
                    R.string.inverterdps_power_s, R.string.inverterdps_power_t, R.string.inverterdps_power_output};
            codes = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9};
        } else {
            setUrls(u.inverterAgetDps, u.inverterAgetgetMps, u.inverterAgetgetYps, u.inverterAgetgetTps);
            labels = new int[]{R.string.inverterdps_pv, R.string.inverterdps_power_output,
                    R.string.inverterdps_pv1_voltage, R.string.inverterdps_pv1_electricity,
                    R.string.inverterdps_pv2_voltage, R.string.inverterdps_pv2_electricity,
                    R.string.inverterdps_power_r, R.string.inverterdps_power_s, R.string.inverterdps_power_t};
            codes = new int[]{1, 9, 2, 3, 4, 5, 6, 7, 8};
        }
        for (int i = 0; i < labels.length; i++) {
            int c = codes[i];
            String unit = c == 2 || c == 4 ? "V" : c == 3 || c == 5 ? "A" : "W";
            types.get(1).add(new DataType(getString(labels[i]), c, unit));
        }
        for (int range = 2; range <= 4; range++) {
            types.get(range).add(new DataType(getString(R.string.m201电量), 0, "kWh"));
        }
    }

    /** The day line is under invPacData. */
    @Override
    protected JSONObject dayLine(JSONObject reply) throws JSONException {
        return reply.getJSONObject("invPacData");
    }
}
