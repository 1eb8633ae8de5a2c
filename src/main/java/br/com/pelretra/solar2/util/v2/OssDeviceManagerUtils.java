package br.com.pelretra.solar2.util.v2;

import br.com.pelretra.solar2.bean.ossv3.OssDeviceManagerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the installer's device list (OssDeviceManagerBean: one pager per server).
 */
public class OssDeviceManagerUtils {

    /** Every device of every server's pager; null when the reply holds no pagers. */
    public static List<OssDeviceManagerBean.Pager.Data> getAllDevice(OssDeviceManagerBean bean) {
        if (bean == null || bean.getPagers() == null) {
            return null;
        }
        List<OssDeviceManagerBean.Pager.Data> list = new ArrayList<>();
        for (OssDeviceManagerBean.Pager pager : bean.getPagers()) {
            if (pager != null && pager.getDatas() != null) {
                list.addAll(pager.getDatas());
            }
        }
        return list;
    }

    /**
     * Adds a further page (newBean) to the devices loaded so far (oldBean): each server's new
     * devices go after that server's earlier ones, and its counts are the newest.
     */
    public static OssDeviceManagerBean getAllDeviceBeanByServerId(OssDeviceManagerBean oldBean, OssDeviceManagerBean newBean) {
        if (oldBean == null || oldBean.getPagers() == null) {
            return newBean;
        }
        if (newBean == null || newBean.getPagers() == null) {
            return oldBean;
        }
        for (OssDeviceManagerBean.Pager pager : newBean.getPagers()) {
            OssDeviceManagerBean.Pager old = null;
            for (OssDeviceManagerBean.Pager p : oldBean.getPagers()) {
                if (p.getServerId() == pager.getServerId()) {
                    old = p;
                    break;
                }
            }
            if (old == null) {
                oldBean.getPagers().add(pager);
            } else {
                if (old.getDatas() == null) {
                    old.setDatas(new ArrayList<>());
                }
                if (pager.getDatas() != null) {
                    old.getDatas().addAll(pager.getDatas());
                }
                old.setNums(pager.getNums());
            }
        }
        return oldBean;
    }

    /** The status counts of all servers added up; null when the reply holds no pagers. */
    public static OssDeviceManagerBean.Pager.Nums getAllNums(OssDeviceManagerBean bean) {
        if (bean == null || bean.getPagers() == null) {
            return null;
        }
        OssDeviceManagerBean.Pager.Nums all = new OssDeviceManagerBean.Pager.Nums();
        for (OssDeviceManagerBean.Pager pager : bean.getPagers()) {
            OssDeviceManagerBean.Pager.Nums n = pager == null ? null : pager.getNums();
            if (n != null) {
                all.setTotalNum(all.getTotalNum() + n.getTotalNum());
                all.setOnlineNum(all.getOnlineNum() + n.getOnlineNum());
                all.setLostNum(all.getLostNum() + n.getLostNum());
                all.setFaultNum(all.getFaultNum() + n.getFaultNum());
                all.setWaitNum(all.getWaitNum() + n.getWaitNum());
                all.setSelfCheck(all.getSelfCheck() + n.getSelfCheck());
                all.setChargeNum(all.getChargeNum() + n.getChargeNum());
                all.setDischargeNum(all.getDischargeNum() + n.getDischargeNum());
            }
        }
        return all;
    }
}
