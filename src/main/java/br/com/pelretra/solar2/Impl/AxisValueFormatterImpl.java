/*
 * Chart axis formatter base: the chart library's two-argument callback ignores the axis and hands
 * the value to a one-argument hook, which by default prints the float as is, so 3f gives "3.0".
 */
package br.com.pelretra.solar2.Impl;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * 轴
 */
public abstract class AxisValueFormatterImpl implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
