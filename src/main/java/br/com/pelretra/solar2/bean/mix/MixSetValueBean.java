/*
 * Holds a full set of values for time-based charge and discharge control. Power command and SOC
 * limit fields are ints, and so is acChargeEnable. Three numbered windows each for forced
 * discharge, forced charge and load-first are stored as start and stop Strings, plus three
 * numbered int switches each for load-first, grid-first and bat-first. The bean pairs nothing
 * itself: window n's start, stop and switch are linked only by the shared number in their names,
 * and no check ensures a stop follows its start.
 */
package br.com.pelretra.solar2.bean.mix;

public class MixSetValueBean {
    /**
     * The four int command and limit fields accept any int, including negatives or values beyond
     * what a percentage or power could mean. Nothing here clamps them, and each reads 0 until set.
     */
    private int disChargePowerCommand;
    /**
     * Both SOC limit fields carry a leading w and a trailing 2 in their names, and their accessors
     * keep that spelling, for example getWdisChargeSOCLowLimit2; there are no matching fields
     * without the 2.
     */
    private int wdisChargeSOCLowLimit2;
    private int chargePowerCommand;
    private int wchargeSOCLowLimit2;
    /**
     * acChargeEnable is an int, so it can hold more than two states; a fresh bean reports 0 for
     * it.
     */
    private int acChargeEnable;
    /**
     * Times are Strings with no format enforced, so "08:00", "8:0" or an empty string are all
     * stored as given; comparing or ordering windows requires parsing them first.
     */
    private String forcedDischargeTimeStart1;
    private String forcedDischargeTimeStart2;
    private String forcedDischargeTimeStart3;
    /**
     * Each stop field pairs by number with a start field above. Setting one never touches the
     * other, so a window can be left half filled, with a start and a null stop.
     */
    private String forcedDischargeTimeStop1;
    private String forcedDischargeTimeStop2;
    private String forcedDischargeTimeStop3;
    /**
     * The forced charge windows mirror the forced discharge ones: three numbered starts, then
     * three numbered stops.
     */
    private String forcedChargeTimeStart1;
    private String forcedChargeTimeStart2;
    private String forcedChargeTimeStart3;
    private String forcedChargeTimeStop1;
    private String forcedChargeTimeStop2;
    private String forcedChargeTimeStop3;
    /**
     * Load-first windows use StartTime and StopTime in their names instead of TimeStart and
     * TimeStop, so the accessors read getLoadFirstStartTime1, not getLoadFirstTimeStart1. Code
     * that builds accessor names from a pattern must treat this group separately.
     */
    private String loadFirstStartTime1;
    private String loadFirstStartTime2;
    private String loadFirstStartTime3;
    private String loadFirstStopTime1;
    private String loadFirstStopTime2;
    private String loadFirstStopTime3;
    /**
     * The nine switch ints come in three groups of three, numbered like the windows.
     * loadFirstSwitch2, for instance, shares its number with loadFirstStartTime2 and
     * loadFirstStopTime2, and that name is their only link.
     */
    private int loadFirstSwitch1;
    private int loadFirstSwitch2;
    private int loadFirstSwitch3;
    /**
     * Grid-first and bat-first have switches but no time fields of their own in this class.
     */
    private int gridFirstSwitch1;
    private int gridFirstSwitch2;
    private int gridFirstSwitch3;
    /**
     * Switch values are stored as given; nothing here checks the switches of different groups
     * against each other, and each reads 0 until set.
     */
    private int batFirstSwitch1;
    private int batFirstSwitch2;
    private int batFirstSwitch3;

    public int getDisChargePowerCommand() {
        return disChargePowerCommand;
    }

    /**
     * The setter stores the value directly, so any range rule must be applied by the caller before
     * this call.
     */
    public void setDisChargePowerCommand(int disChargePowerCommand) {
        this.disChargePowerCommand = disChargePowerCommand;
    }

    public int getWdisChargeSOCLowLimit2() {
        return wdisChargeSOCLowLimit2;
    }

    public void setWdisChargeSOCLowLimit2(int wdisChargeSOCLowLimit2) {
        this.wdisChargeSOCLowLimit2 = wdisChargeSOCLowLimit2;
    }

    public int getChargePowerCommand() {
        return chargePowerCommand;
    }

    public void setChargePowerCommand(int chargePowerCommand) {
        this.chargePowerCommand = chargePowerCommand;
    }

    public int getWchargeSOCLowLimit2() {
        return wchargeSOCLowLimit2;
    }

    public void setWchargeSOCLowLimit2(int wchargeSOCLowLimit2) {
        this.wchargeSOCLowLimit2 = wchargeSOCLowLimit2;
    }

    public int getAcChargeEnable() {
        return acChargeEnable;
    }

    public void setAcChargeEnable(int acChargeEnable) {
        this.acChargeEnable = acChargeEnable;
    }

    public String getForcedDischargeTimeStart1() {
        return forcedDischargeTimeStart1;
    }

    public void setForcedDischargeTimeStart1(String forcedDischargeTimeStart1) {
        this.forcedDischargeTimeStart1 = forcedDischargeTimeStart1;
    }

    public String getForcedDischargeTimeStart2() {
        return forcedDischargeTimeStart2;
    }

    public void setForcedDischargeTimeStart2(String forcedDischargeTimeStart2) {
        this.forcedDischargeTimeStart2 = forcedDischargeTimeStart2;
    }

    public String getForcedDischargeTimeStart3() {
        return forcedDischargeTimeStart3;
    }

    public void setForcedDischargeTimeStart3(String forcedDischargeTimeStart3) {
        this.forcedDischargeTimeStart3 = forcedDischargeTimeStart3;
    }

    public String getForcedDischargeTimeStop1() {
        return forcedDischargeTimeStop1;
    }

    public void setForcedDischargeTimeStop1(String forcedDischargeTimeStop1) {
        this.forcedDischargeTimeStop1 = forcedDischargeTimeStop1;
    }

    public String getForcedDischargeTimeStop2() {
        return forcedDischargeTimeStop2;
    }

    public void setForcedDischargeTimeStop2(String forcedDischargeTimeStop2) {
        this.forcedDischargeTimeStop2 = forcedDischargeTimeStop2;
    }

    public String getForcedDischargeTimeStop3() {
        return forcedDischargeTimeStop3;
    }

    public void setForcedDischargeTimeStop3(String forcedDischargeTimeStop3) {
        this.forcedDischargeTimeStop3 = forcedDischargeTimeStop3;
    }

    public String getForcedChargeTimeStart1() {
        return forcedChargeTimeStart1;
    }

    public void setForcedChargeTimeStart1(String forcedChargeTimeStart1) {
        this.forcedChargeTimeStart1 = forcedChargeTimeStart1;
    }

    public String getForcedChargeTimeStart2() {
        return forcedChargeTimeStart2;
    }

    public void setForcedChargeTimeStart2(String forcedChargeTimeStart2) {
        this.forcedChargeTimeStart2 = forcedChargeTimeStart2;
    }

    public String getForcedChargeTimeStart3() {
        return forcedChargeTimeStart3;
    }

    public void setForcedChargeTimeStart3(String forcedChargeTimeStart3) {
        this.forcedChargeTimeStart3 = forcedChargeTimeStart3;
    }

    public String getForcedChargeTimeStop1() {
        return forcedChargeTimeStop1;
    }

    public void setForcedChargeTimeStop1(String forcedChargeTimeStop1) {
        this.forcedChargeTimeStop1 = forcedChargeTimeStop1;
    }

    public String getForcedChargeTimeStop2() {
        return forcedChargeTimeStop2;
    }

    public void setForcedChargeTimeStop2(String forcedChargeTimeStop2) {
        this.forcedChargeTimeStop2 = forcedChargeTimeStop2;
    }

    public String getForcedChargeTimeStop3() {
        return forcedChargeTimeStop3;
    }

    public void setForcedChargeTimeStop3(String forcedChargeTimeStop3) {
        this.forcedChargeTimeStop3 = forcedChargeTimeStop3;
    }

    public String getLoadFirstStartTime1() {
        return loadFirstStartTime1;
    }

    public void setLoadFirstStartTime1(String loadFirstStartTime1) {
        this.loadFirstStartTime1 = loadFirstStartTime1;
    }

    public String getLoadFirstStartTime2() {
        return loadFirstStartTime2;
    }

    public void setLoadFirstStartTime2(String loadFirstStartTime2) {
        this.loadFirstStartTime2 = loadFirstStartTime2;
    }

    public String getLoadFirstStartTime3() {
        return loadFirstStartTime3;
    }

    public void setLoadFirstStartTime3(String loadFirstStartTime3) {
        this.loadFirstStartTime3 = loadFirstStartTime3;
    }

    public String getLoadFirstStopTime1() {
        return loadFirstStopTime1;
    }

    public void setLoadFirstStopTime1(String loadFirstStopTime1) {
        this.loadFirstStopTime1 = loadFirstStopTime1;
    }

    public String getLoadFirstStopTime2() {
        return loadFirstStopTime2;
    }

    public void setLoadFirstStopTime2(String loadFirstStopTime2) {
        this.loadFirstStopTime2 = loadFirstStopTime2;
    }

    public String getLoadFirstStopTime3() {
        return loadFirstStopTime3;
    }

    public void setLoadFirstStopTime3(String loadFirstStopTime3) {
        this.loadFirstStopTime3 = loadFirstStopTime3;
    }

    public int getLoadFirstSwitch1() {
        return loadFirstSwitch1;
    }

    public void setLoadFirstSwitch1(int loadFirstSwitch1) {
        this.loadFirstSwitch1 = loadFirstSwitch1;
    }

    public int getLoadFirstSwitch2() {
        return loadFirstSwitch2;
    }

    public void setLoadFirstSwitch2(int loadFirstSwitch2) {
        this.loadFirstSwitch2 = loadFirstSwitch2;
    }

    public int getLoadFirstSwitch3() {
        return loadFirstSwitch3;
    }

    public void setLoadFirstSwitch3(int loadFirstSwitch3) {
        this.loadFirstSwitch3 = loadFirstSwitch3;
    }

    public int getGridFirstSwitch1() {
        return gridFirstSwitch1;
    }

    public void setGridFirstSwitch1(int gridFirstSwitch1) {
        this.gridFirstSwitch1 = gridFirstSwitch1;
    }

    public int getGridFirstSwitch2() {
        return gridFirstSwitch2;
    }

    public void setGridFirstSwitch2(int gridFirstSwitch2) {
        this.gridFirstSwitch2 = gridFirstSwitch2;
    }

    public int getGridFirstSwitch3() {
        return gridFirstSwitch3;
    }

    public void setGridFirstSwitch3(int gridFirstSwitch3) {
        this.gridFirstSwitch3 = gridFirstSwitch3;
    }

    public int getBatFirstSwitch1() {
        return batFirstSwitch1;
    }

    public void setBatFirstSwitch1(int batFirstSwitch1) {
        this.batFirstSwitch1 = batFirstSwitch1;
    }

    public int getBatFirstSwitch2() {
        return batFirstSwitch2;
    }

    public void setBatFirstSwitch2(int batFirstSwitch2) {
        this.batFirstSwitch2 = batFirstSwitch2;
    }

    public int getBatFirstSwitch3() {
        return batFirstSwitch3;
    }

    public void setBatFirstSwitch3(int batFirstSwitch3) {
        this.batFirstSwitch3 = batFirstSwitch3;
    }
}
