package br.com.pelretra.solar2.util;

import android.text.TextUtils;

/**
 * The installer (OSS) server's request URLs: http://host/api.do?op=name on the OSS server that
 * the installer login named, else on the app's default server.
 */
public class OssUrls {

    private static String op(String name) {
        String host = Cons.mOssLoginBean == null ? "" : Urlsutil.replaceUrl(Cons.mOssLoginBean.getOssServerUrl());
        if (TextUtils.isEmpty(host)) {
            host = Urlsutil.host();
        }
        return "http://" + host + "/api.do?op=" + name;
    }

    public static String postDatalogSnAndProductDate() {
        return op("postDatalogSnAndProductDate");
    }

    public static String postDatalogSnExist() {
        return op("postDatalogSnExist");
    }

    public static String postOssAddDevice() {
        return op("postOssAddDevice");
    }

    public static String postOssAddNewStation() {
        return op("postOssAddNewStation");
    }

    public static String postOssAddNewUser() {
        return op("postOssAddNewUser");
    }

    public static String postOssAddWorkOrder() {
        return op("postOssAddWorkOrder");
    }

    public static String postOssCustomerAddWorkOrder() {
        return op("postOssCustomerAddWorkOrder");
    }

    public static String postOssDeviceInfoV3() {
        return op("postOssDeviceInfoV3");
    }

    public static String postOssDeviceManageList() {
        return op("postOssDeviceManageList");
    }

    public static String postOssEngineerList() {
        return op("postOssEngineerList");
    }

    public static String postOssJKAgentList() {
        return op("postOssJKAgentList");
    }

    public static String postOssPlantManageEdit() {
        return op("postOssPlantManageEdit");
    }

    public static String postOssPlantManageGetPlant() {
        return op("postOssPlantManageGetPlant");
    }

    public static String postOssSaveShowCol() {
        return op("postOssSaveShowCol");
    }

    public static String postPayNewRequest() {
        return op("postPayNewRequest");
    }

    public static String postPayResult() {
        return op("postPayResult");
    }

    public static String postRenewConfig() {
        return op("postRenewConfig");
    }

    public static String postupdateStatus() {
        return op("postupdateStatus");
    }

    /** The installer's customers, one pager per server (the user picker). */
    public static String postOssUserList() {
        return op("postOssUserList");
    }

    /** The plants of one customer (userName, serverId) (the plant picker). */
    public static String postOssPlantList() {
        return op("postOssPlantList");
    }

    /** Opens a customer's account (userName, serverId) as that user; replies as the user login. */
    public static String postOssUserLogin() {
        return op("postOssUserLogin");
    }

    /** The account's data-card orders (FlowOrderRecordActivity). */
    public static String postPayRecordList() {
        return op("postPayRecordList");
    }

    /** The plants the installer looks after (the plant list). */
    public static String postOssPlantManageList() {
        return op("postOssPlantManageList");
    }

    /** The installer's work orders. */
    public static String postOssWorkOrderList() {
        return op("postOssWorkOrderList");
    }

    /** One work order (id) with its replies. */
    public static String postOssWorkOrderDetail() {
        return op("postOssWorkOrderDetail");
    }

    /** A reply to a work order (id, message, pictures file1...), multipart. */
    public static String postOssWorkOrderReply() {
        return op("postOssWorkOrderReply");
    }
}
