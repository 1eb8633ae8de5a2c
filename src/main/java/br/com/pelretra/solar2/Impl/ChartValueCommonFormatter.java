/*
 * Turns axis values into whole-number labels by truncating toward zero, so 3.9 gives "3" and -1.5
 * gives "-1", logging each label.
 */
package br.com.pelretra.solar2.Impl;

import org.xutils.common.util.LogUtil;

/**
 * 图表常规X轴格式化
 */
public class ChartValueCommonFormatter extends AxisValueFormatterImpl {
    @Override
    public String getFormattedValue(float value) {
        String day = (int) value + "";
        LogUtil.i("day-->" + day);
        return day;
    }
}
