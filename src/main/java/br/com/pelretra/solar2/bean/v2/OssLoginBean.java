/*
 * Carries the result of an OSS login: numeric permission codes as string constants, boolean
 * switches for order, question and device screens, the server list and addresses, the permission
 * list, and the user's name, type and details. Every member is a plain field with a getter and
 * setter, so whoever parses the login response fills the object and the screens read it
 * afterwards. Nothing in the class derives the switches from the permission list or the codes, so
 * each flag stays false until its setter is called.
 */
package br.com.pelretra.solar2.bean.v2;

import br.com.pelretra.solar2.bean.OssUserBean;

import java.util.List;

/**
 * OSS登录后返回的参数
 */
public class OssLoginBean {
    //显示订单列表-客户全部订单
    public static final String SHOW_ORDERLIST_ALL = "20500";
    //显示订单列表-安装商自己的订单列表
    public static final String SHOW_ORDERLIST_MY = "20501";
    //显示分配订单
    public static final String SHOW_ASSIGN_ORDER = "20502";
    //显示创建订单
    public static final String SHOW_CREATE_ORDER = "20503";
    //订单领取
    public static final String ORDER_RECEIVER = "20507";
    //订单编辑
    public static final String ORDER_EDIT = "20508";
    //工单结束
    public static final String ORDER_FINISH = "20509";
    //全部问题单
    public static final String OSS_QUESTION_ALL = "201";
    //设备查询
    public static final String OSS_DEVICE_SEARCH = "4";

    /**
     * Boolean fields named with an "is" prefix get accessors without it, so isAssign is written by
     * setAssign and read by isAssign(). Anything that maps through the accessors sees the property
     * name "assign", not "isAssign".
     */
    private boolean isAssign;           //分配工单
    private boolean isReceiveOrFinishOrder;     //领取工单
    private boolean isQuestionAndOrder;     //问题单和工单转换
    private boolean isQuestionAll;          //全部问题单
    private boolean isDeviceSearch;         //设备查询
    /**
     * Unlike the other flags, this field has no "is" prefix, but its getter is still
     * isBrowseAccount(), so the field and its accessors line up as one bean property.
     */
    private boolean browseAccount;       //是否浏览账户模式
    private boolean isShowOrderList;     //是否显示工单列表
    private boolean isShowAssignOrder;   //是否显示分配工单
    private boolean isCreateOrder;   //是否显示创建工单

    /**
     * Object fields start as null, so getServerList, getPermissions and getUser return null until
     * set, not an empty list or an empty object.
     */
    private List<OssServerListBean> serverList;
    private String ossServerUrl;    //oss服务器地址
    /**
     * The codes above are strings, so matching one against this list needs equals or contains, not
     * ==. A short code such as "4" matches only an entry that is exactly "4".
     */
    private List<String> permissions;
    /**
     * This is kept apart from ossServerUrl, so the address used for the login and the user's own
     * server address can differ.
     */
    private String userServerUrl;   //用户真实服务器地址
    private String userName;
    private int userType; //用户类型
    private OssUserBean user;

    public boolean isAssign() {
        return isAssign;
    }

    public void setAssign(boolean assign) {
        isAssign = assign;
    }

    public boolean isReceiveOrFinishOrder() {
        return isReceiveOrFinishOrder;
    }

    public void setReceiveOrFinishOrder(boolean receiveOrFinishOrder) {
        isReceiveOrFinishOrder = receiveOrFinishOrder;
    }

    public boolean isQuestionAndOrder() {
        return isQuestionAndOrder;
    }

    public void setQuestionAndOrder(boolean questionAndOrder) {
        isQuestionAndOrder = questionAndOrder;
    }

    public boolean isQuestionAll() {
        return isQuestionAll;
    }

    public void setQuestionAll(boolean questionAll) {
        isQuestionAll = questionAll;
    }

    public boolean isDeviceSearch() {
        return isDeviceSearch;
    }

    public void setDeviceSearch(boolean deviceSearch) {
        isDeviceSearch = deviceSearch;
    }

    public boolean isBrowseAccount() {
        return browseAccount;
    }

    public void setBrowseAccount(boolean browseAccount) {
        this.browseAccount = browseAccount;
    }

    public boolean isShowOrderList() {
        return isShowOrderList;
    }

    public void setShowOrderList(boolean showOrderList) {
        isShowOrderList = showOrderList;
    }

    public boolean isShowAssignOrder() {
        return isShowAssignOrder;
    }

    public void setShowAssignOrder(boolean showAssignOrder) {
        isShowAssignOrder = showAssignOrder;
    }

    public boolean isCreateOrder() {
        return isCreateOrder;
    }

    public void setCreateOrder(boolean createOrder) {
        isCreateOrder = createOrder;
    }

    public List<OssServerListBean> getServerList() {
        return serverList;
    }

    public void setServerList(List<OssServerListBean> serverList) {
        this.serverList = serverList;
    }

    public String getOssServerUrl() {
        return ossServerUrl;
    }

    public void setOssServerUrl(String ossServerUrl) {
        this.ossServerUrl = ossServerUrl;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public String getUserServerUrl() {
        return userServerUrl;
    }

    public void setUserServerUrl(String userServerUrl) {
        this.userServerUrl = userServerUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public OssUserBean getUser() {
        return user;
    }

    public void setUser(OssUserBean user) {
        this.user = user;
    }
}
