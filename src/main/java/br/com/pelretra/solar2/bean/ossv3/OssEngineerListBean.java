/*
 * Wraps a list of OssEngineerBean in an obj holder, so reaching the users takes
 * getObj().getUserList(), and either step may return null.
 */
package br.com.pelretra.solar2.bean.ossv3;

import java.util.List;

public class OssEngineerListBean {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private List<OssEngineerBean> userList;

        public List<OssEngineerBean> getUserList() {
            return userList;
        }

        public void setUserList(List<OssEngineerBean> userList) {
            this.userList = userList;
        }
    }
}
