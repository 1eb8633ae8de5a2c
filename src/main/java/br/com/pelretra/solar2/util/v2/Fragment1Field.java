package br.com.pelretra.solar2.util.v2;

import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the plant home that its panels share: the serials of the devices the storage, mix and
 * SPA3000 panels show, and the charge/discharge bars last drawn (opened full screen from there).
 */
public class Fragment1Field {
    /** Serial of the storage device shown (storageSn of the storage requests). */
    public static String sn;
    /** Serial of the mix (or TLX-H) device shown. */
    public static String mixSn;
    /** Serial of the SPA3000 device shown. */
    public static String spa3kSn = "";
    /** The plant has a mix device. */
    public static boolean isMix = false;
    /** The plant has a SPA3000 device. */
    public static boolean isSpa3000 = false;
    /** The charge (0) and discharge (1) bars of the battery panel. */
    public static List<ArrayList<BarEntry>> barYList;
}
