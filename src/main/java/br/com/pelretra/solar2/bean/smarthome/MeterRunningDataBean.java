/*
 * Turns a meter's instantaneous-data reply into chart series for MPAndroidChart. The constructor
 * parses the JSON, and the what argument picks one quantity: energy, phase or line voltage,
 * current, power factor, active or reactive power per phase or in total, or active or reactive
 * energy. Each quantity has its own public map from series key to a list of Entry points, built by
 * MyUtils.parseLineChart1Data2 from a JSON object. Only the chosen quantity's map is filled; the
 * others stay empty and never null. When code is "1", the data string goes to erroMsg instead.
 */
package br.com.pelretra.solar2.bean.smarthome;

import br.com.pelretra.solar2.util.MyUtils;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 查看电表运行瞬时数据图表
 *
 */
public class MeterRunningDataBean {
    public String code;
    public String erroMsg;

    /**
     * Single series under the key "data", filled when what is 0.
     */
    public Map<String, ArrayList<Entry>> eleAllList = new HashMap<String, ArrayList<Entry>>();
    /**
     * Phase voltages under "UA", "UB" and "UC", filled when what is 1.
     */
    public Map<String, ArrayList<Entry>> voltageList = new HashMap<String, ArrayList<Entry>>();
    /**
     * Line voltages under "UCA", "UAB" and "UBC", filled when what is 2.
     */
    public Map<String, ArrayList<Entry>> line_voltage_list = new HashMap<String, ArrayList<Entry>>();
    /**
     * Phase currents under "IA", "IB" and "IC", filled when what is 3.
     */
    public Map<String, ArrayList<Entry>> currenList = new HashMap<String, ArrayList<Entry>>();
    /**
     * Power factor under "data", filled when what is 4.
     */
    public Map<String, ArrayList<Entry>> power_factor_list = new HashMap<String, ArrayList<Entry>>();
    /**
     * Per-phase active power under "PA", "PB" and "PC", filled when what is 5.
     */
    public Map<String, ArrayList<Entry>> active_power_list = new HashMap<String, ArrayList<Entry>>();
    /**
     * Per-phase reactive power under "QA", "QB" and "QC", filled when what is 6.
     */
    public Map<String, ArrayList<Entry>> reactive_power_list = new HashMap<String, ArrayList<Entry>>();
    /**
     * Total active power under "data", filled when what is 7.
     */
    public Map<String, ArrayList<Entry>> all_active_power_list = new HashMap<String, ArrayList<Entry>>();
    /**
     * Total reactive power under "data", filled when what is 8.
     */
    public Map<String, ArrayList<Entry>> all_reactive_power_list = new HashMap<String, ArrayList<Entry>>();
    /**
     * Active energy under "data", filled when what is 9.
     */
    public Map<String, ArrayList<Entry>> active_ele_list = new HashMap<String, ArrayList<Entry>>();
    /**
     * Reactive energy under "data", filled when what is 10.
     */
    public Map<String, ArrayList<Entry>> ractive_ele_list = new HashMap<String, ArrayList<Entry>>();

    /**
     * value is the raw reply text and what selects the quantity, from 0 to 10; any other number
     * leaves every map empty.
     */
    public MeterRunningDataBean(String value, int what) {
        JSONObject root = null;
        try {
            root = new JSONObject(value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If the text is not valid JSON, code and erroMsg stay null and all maps stay empty.
        if (root == null)
            return;

        this.code = root.optString("code");

        // A missing code becomes "" through optString and falls through to the data branch.
        if (this.code.equals("1")) {
            erroMsg = root.optString("data");
        } else {
            JSONObject res = root.optJSONObject("data");
            // data must be a JSON object; anything else ends parsing with every map empty.
            if (res == null)
                return;
            switch (what) {
                case 0:
                    JSONObject jDevEle = res.optJSONObject("energy");
                    if (jDevEle == null)
                        return;
                    // Here the helper gets a fresh list, and the list it returns is the one
                    // stored.
                    ArrayList<Entry> values = MyUtils.parseLineChart1Data2(new ArrayList<Entry>(), jDevEle);
                    eleAllList.put("data", values);
                    break;
                case 1:
                    // Each phase is optional, and a missing UA, UB or UC key just leaves that key
                    // out of the map. For example, a reply with only UA gives a map of size 1.
                    JSONObject jUA = res.optJSONObject("UA");
                    if (jUA != null) {
                        ArrayList<Entry> uaList = new ArrayList<Entry>();
                        // The helper's return value is dropped, so the list stored is the one
                        // passed in, and this case depends on the helper filling it.
                        MyUtils.parseLineChart1Data2(uaList, jUA);
                        voltageList.put("UA", uaList);
                    }
                    JSONObject jUB = res.optJSONObject("UB");
                    if (jUB != null) {
                        ArrayList<Entry> ubList = new ArrayList<Entry>();
                        MyUtils.parseLineChart1Data2(ubList, jUB);
                        voltageList.put("UB", ubList);
                    }
                    JSONObject jUC = res.optJSONObject("UC");
                    if (jUC != null) {
                        ArrayList<Entry> ucList = new ArrayList<Entry>();
                        MyUtils.parseLineChart1Data2(ucList, jUC);
                        voltageList.put("UC", ucList);
                    }
                    break;
                case 2:
                    // The JSON keys here are mixed case (Uca, Uab, Ubc) but the map keys are upper
                    // case (UCA, UAB, UBC), so readers must use the upper-case form.
                    JSONObject jUCA = res.optJSONObject("Uca");
                    if (jUCA != null) {
                        ArrayList<Entry> ucaList = new ArrayList<Entry>();
                        MyUtils.parseLineChart1Data2(ucaList, jUCA);
                        line_voltage_list.put("UCA", ucaList);
                    }
                    JSONObject jUAB = res.optJSONObject("Uab");
                    if (jUAB != null) {
                        ArrayList<Entry> uabList = new ArrayList<Entry>();
                        MyUtils.parseLineChart1Data2(uabList, jUAB);
                        line_voltage_list.put("UAB", uabList);
                    }
                    JSONObject jUBC = res.optJSONObject("Ubc");
                    if (jUBC != null) {
                        ArrayList<Entry> ubcList = new ArrayList<Entry>();
                        MyUtils.parseLineChart1Data2(ubcList, jUBC);
                        line_voltage_list.put("UBC", ubcList);
                    }
                    break;
                case 3:
                    JSONObject jIA = res.optJSONObject("IA");
                    if (jIA != null) {
                        ArrayList<Entry> iaList = new ArrayList<Entry>();
                        MyUtils.parseLineChart1Data2(iaList, jIA);
                        currenList.put("IA", iaList);
                    }
                    JSONObject jIB = res.optJSONObject("IB");
                    if (jIB != null) {
                        ArrayList<Entry> ibList = new ArrayList<Entry>();
                        MyUtils.parseLineChart1Data2(ibList, jIB);
                        currenList.put("IB", ibList);
                    }
                    JSONObject jIC = res.optJSONObject("IC");
                    if (jIC != null) {
                        ArrayList<Entry> icList = new ArrayList<Entry>();
                        MyUtils.parseLineChart1Data2(icList, jIC);
                        currenList.put("IC", icList);
                    }
                    break;
                case 4:
                    JSONObject jPF = res.optJSONObject("PF");
                    // Single-series cases return early when their key is missing. This has the
                    // same effect as break, because nothing follows the switch.
                    if (jPF == null)
                        return;
                    ArrayList<Entry> pfValues = MyUtils.parseLineChart1Data2(new ArrayList<Entry>(), jPF);
                    power_factor_list.put("data", pfValues);
                    break;
                case 5:
                    JSONObject jPA = res.optJSONObject("PA");
                    if (jPA != null) {
                        ArrayList<Entry> paList = new ArrayList<Entry>();
                        MyUtils.parseLineChart1Data2(paList, jPA);
                        active_power_list.put("PA", paList);
                    }
                    JSONObject jPB = res.optJSONObject("PB");
                    if (jPB != null) {
                        ArrayList<Entry> pbList = new ArrayList<Entry>();
                        MyUtils.parseLineChart1Data2(pbList, jPB);
                        active_power_list.put("PB", pbList);
                    }
                    JSONObject jPC = res.optJSONObject("PC");
                    if (jPC != null) {
                        ArrayList<Entry> pcList = new ArrayList<Entry>();
                        MyUtils.parseLineChart1Data2(pcList, jPC);
                        active_power_list.put("PC", pcList);
                    }
                    break;
                case 6:
                    JSONObject jQA = res.optJSONObject("QA");
                    if (jQA != null) {
                        ArrayList<Entry> qaList = new ArrayList<Entry>();
                        MyUtils.parseLineChart1Data2(qaList, jQA);
                        reactive_power_list.put("QA", qaList);
                    }
                    JSONObject jQB = res.optJSONObject("QB");
                    if (jQB != null) {
                        ArrayList<Entry> qbList = new ArrayList<Entry>();
                        MyUtils.parseLineChart1Data2(qbList, jQB);
                        reactive_power_list.put("QB", qbList);
                    }
                    JSONObject jQC = res.optJSONObject("QC");
                    if (jQC != null) {
                        ArrayList<Entry> qcList = new ArrayList<Entry>();
                        MyUtils.parseLineChart1Data2(qcList, jQC);
                        reactive_power_list.put("QC", qcList);
                    }
                    break;
                case 7:
                    // Total active power is read from the key "P" and stored under "data".
                    JSONObject jAllA = res.optJSONObject("P");
                    if (jAllA == null)
                        return;
                    ArrayList<Entry> allAValues = MyUtils.parseLineChart1Data2(new ArrayList<Entry>(), jAllA);
                    all_active_power_list.put("data", allAValues);
                    break;
                case 8:
                    // Total reactive power is read from the key "Q" and stored under "data".
                    JSONObject jAllR = res.optJSONObject("Q");
                    if (jAllR == null)
                        return;
                    ArrayList<Entry> allRValues = MyUtils.parseLineChart1Data2(new ArrayList<Entry>(), jAllR);
                    all_reactive_power_list.put("data", allRValues);
                    break;
                case 9:
                    // Active energy comes from "active_energy". Reactive energy below uses
                    // "reactive_energy" and lands in ractive_ele_list.
                    JSONObject jPEle = res.optJSONObject("active_energy");
                    if (jPEle == null)
                        return;
                    ArrayList<Entry> eleValues = MyUtils.parseLineChart1Data2(new ArrayList<Entry>(), jPEle);
                    active_ele_list.put("data", eleValues);
                    break;
                case 10:
                    JSONObject jQEle = res.optJSONObject("reactive_energy");
                    if (jQEle == null)
                        return;
                    ArrayList<Entry> qEleValues = MyUtils
                            .parseLineChart1Data2(new ArrayList<Entry>(),jQEle);
                    ractive_ele_list.put("data",qEleValues);
                    break;
            }

        }
    }
}
