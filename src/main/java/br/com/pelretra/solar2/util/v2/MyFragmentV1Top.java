package br.com.pelretra.solar2.util.v2;

import android.text.TextUtils;

import br.com.pelretra.solar2.bean.v2.ShineDeviceBean;

import java.util.Comparator;

/**
 * Orders the plant's devices for the device list: devices pinned to the top (a timeId, the time
 * they were pinned) come first, the latest pinned first; the others keep their order after them.
 */
public class MyFragmentV1Top implements Comparator<ShineDeviceBean> {

    @Override
    public int compare(ShineDeviceBean o1, ShineDeviceBean o2) {
        long t1 = time(o1);
        long t2 = time(o2);
        return Long.compare(t2, t1);
    }

    private static long time(ShineDeviceBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getTimeId())) {
            return 0L;
        }
        try {
            return Long.parseLong(bean.getTimeId().trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
