/*
 * Holds eight energy figures as plain strings, in pairs of a today value and a total value, with
 * one getter and setter per field. Nothing is parsed, validated or derived: a getter returns
 * exactly the string last passed to its setter, or null if that setter was never called. Callers
 * can fill and read the object in any order, since no field depends on another.
 */
package br.com.pelretra.solar2.bean.ammeter;

public class AmeterEnergyOverViewbean {
    /**
     * Stored as text, so any units or number formatting must be applied by whoever sets the value.
     */
    private String elocalLoadToday;
    private String elocalLoadTotal;
    private String epvToday;
    private String epvTotal;
    private String etoGridToday;
    private String etoGridTotal;
    private String gridPowerToday;
    private String gridPowerTotal;

    public String getElocalLoadToday() {
        return elocalLoadToday;
    }

    public void setElocalLoadToday(String elocalLoadToday) {
        this.elocalLoadToday = elocalLoadToday;
    }

    public String getGridPowerToday() {
        return gridPowerToday;
    }

    public void setGridPowerToday(String gridPowerToday) {
        this.gridPowerToday = gridPowerToday;
    }

    public String getEtoGridTotal() {
        return etoGridTotal;
    }

    public void setEtoGridTotal(String etoGridTotal) {
        this.etoGridTotal = etoGridTotal;
    }

    public String getElocalLoadTotal() {
        return elocalLoadTotal;
    }

    public void setElocalLoadTotal(String elocalLoadTotal) {
        this.elocalLoadTotal = elocalLoadTotal;
    }

    public String getEpvTotal() {
        return epvTotal;
    }

    public void setEpvTotal(String epvTotal) {
        this.epvTotal = epvTotal;
    }

    public String getGridPowerTotal() {
        return gridPowerTotal;
    }

    public void setGridPowerTotal(String gridPowerTotal) {
        this.gridPowerTotal = gridPowerTotal;
    }

    public String getEtoGridToday() {
        return etoGridToday;
    }

    public void setEtoGridToday(String etoGridToday) {
        this.etoGridToday = etoGridToday;
    }

    public String getEpvToday() {
        return epvToday;
    }

    public void setEpvToday(String epvToday) {
        this.epvToday = epvToday;
    }
}
