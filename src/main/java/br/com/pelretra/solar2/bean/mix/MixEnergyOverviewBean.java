/*
 * Holds fourteen energy figures as Strings in seven pairs of a today value and a total value, each
 * with a plain getter and setter. Nothing computes one figure from another, so any sum must be
 * worked out by the code that reads them.
 */
package br.com.pelretra.solar2.bean.mix;

public class MixEnergyOverviewBean {
    /**
     * All figures are text, so arithmetic needs parsing first. For example, joining epvToday "1.5"
     * and echargetoday "0.5" with + gives "1.50.5", not 2.0.
     */
    private String epvToday;
    private String epvTotal;
    /**
     * edischarge1Today and edischarge1Total are separate from edischargeToday and edischargeTotal.
     * Each pair is set independently, and nothing here relates them.
     */
    private String edischarge1Today;
    private String edischarge1Total;
    private String edischargeToday;
    private String edischargeTotal;
    /**
     * Capitalisation differs between pairs (etoGridToday versus etogridTotal, echargetoday versus
     * echargetotal) and carries into the accessor names. Code that matches property names must use
     * each spelling exactly.
     */
    private String etoGridToday;
    private String etogridTotal;
    private String elocalLoadToday;
    private String elocalLoadTotal;
    private String epvInverterToday;
    private String epvInverterTotal;
    private String echargetoday;
    private String echargetotal;

    public String getEpvToday() {
        return epvToday;
    }

    public void setEpvToday(String epvToday) {
        this.epvToday = epvToday;
    }

    public String getEpvTotal() {
        return epvTotal;
    }

    public void setEpvTotal(String epvTotal) {
        this.epvTotal = epvTotal;
    }

    public String getEdischarge1Today() {
        return edischarge1Today;
    }

    public void setEdischarge1Today(String edischarge1Today) {
        this.edischarge1Today = edischarge1Today;
    }

    public String getEdischarge1Total() {
        return edischarge1Total;
    }

    public void setEdischarge1Total(String edischarge1Total) {
        this.edischarge1Total = edischarge1Total;
    }

    public String getEdischargeToday() {
        return edischargeToday;
    }

    public void setEdischargeToday(String edischargeToday) {
        this.edischargeToday = edischargeToday;
    }

    public String getEdischargeTotal() {
        return edischargeTotal;
    }

    public void setEdischargeTotal(String edischargeTotal) {
        this.edischargeTotal = edischargeTotal;
    }

    public String getEtoGridToday() {
        return etoGridToday;
    }

    public void setEtoGridToday(String etoGridToday) {
        this.etoGridToday = etoGridToday;
    }

    public String getEtogridTotal() {
        return etogridTotal;
    }

    public void setEtogridTotal(String etogridTotal) {
        this.etogridTotal = etogridTotal;
    }

    public String getElocalLoadToday() {
        return elocalLoadToday;
    }

    public void setElocalLoadToday(String elocalLoadToday) {
        this.elocalLoadToday = elocalLoadToday;
    }

    public String getElocalLoadTotal() {
        return elocalLoadTotal;
    }

    public void setElocalLoadTotal(String elocalLoadTotal) {
        this.elocalLoadTotal = elocalLoadTotal;
    }

    public String getEpvInverterToday() {
        return epvInverterToday;
    }

    public void setEpvInverterToday(String epvInverterToday) {
        this.epvInverterToday = epvInverterToday;
    }

    public String getEpvInverterTotal() {
        return epvInverterTotal;
    }

    public void setEpvInverterTotal(String epvInverterTotal) {
        this.epvInverterTotal = epvInverterTotal;
    }

    public String getEchargetoday() {
        return echargetoday;
    }

    public void setEchargetoday(String echargetoday) {
        this.echargetoday = echargetoday;
    }

    public String getEchargetotal() {
        return echargetotal;
    }

    public void setEchargetotal(String echargetotal) {
        this.echargetotal = echargetotal;
    }
}
