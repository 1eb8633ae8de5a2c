package br.com.pelretra.solar2.bean.max;

/**
 * A block of the device's registers read by the TLX tool menu, handed on (sticky) to the data
 * pages that show parts of it.
 */
public class MaxDataBean {
    private int start;
    private int[] values;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int[] getValues() {
        return values;
    }

    public void setValues(int[] values) {
        this.values = values;
    }

    /** The value of one register of the block (0 outside it). */
    public int getValue(int register) {
        int i = register - start;
        return values != null && i >= 0 && i < values.length ? values[i] : 0;
    }
}
