/*
 * Bundles the values for one setting entry: a device serial, a title, an id, a position, a default
 * JSON string, device and server type codes, a unit, range text, a two-dimensional items table and
 * a chosen item index. There are plain accessors only. Nothing checks that itemPos falls inside
 * items or that defaultJson parses, so those rules belong to the caller.
 */
package br.com.pelretra.solar2.bean.v2;

public class NewSetJumpBean {
    private String deviceSn;
    private String title;
    private String id;
    /**
     * position is separate from itemPos, and both are 0 when never set.
     */
    private int position;
    private String defaultJson;
    private int deviceType;
    private int serverType;
    private String unit;
    private String range;
    /**
     * The setter stores the array reference without copying it, so edits made to the array after
     * setItems are visible through getItems. items may be null or empty.
     */
    private String[][] items;
    /**
     * Defaults to 0. When items is null or empty, index 0 has no element behind it, so check the
     * bounds before using this value.
     */
    private int itemPos;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getDefaultJson() {
        return defaultJson;
    }

    public void setDefaultJson(String defaultJson) {
        this.defaultJson = defaultJson;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String[][] getItems() {
        return items;
    }

    public void setItems(String[][] items) {
        this.items = items;
    }

    public int getItemPos() {
        return itemPos;
    }

    public void setItemPos(int itemPos) {
        this.itemPos = itemPos;
    }
}
