/*
 * Turns axis values into date labels by multiplying each value by a fixed factor to get epoch
 * milliseconds and printing that instant with the supplied date pattern.
 */
package br.com.pelretra.solar2.Impl;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChartValueDateFormatter extends AxisValueFormatterImpl {

    public SimpleDateFormat simpleDateFormat;
    public int timestamp;

    public ChartValueDateFormatter(SimpleDateFormat simpleDateFormat, int timestamp) {
        this.simpleDateFormat = simpleDateFormat;
        this.timestamp = timestamp;
    }

    @Override
    public String getFormattedValue(float value) {
        // The cast to long drops any fraction; with timestamp 1000, value 60 gives 60000 ms, one
        // minute after the epoch.
        final long time = (long) (value * timestamp);
        return simpleDateFormat.format(new Date(time));
    }
}
