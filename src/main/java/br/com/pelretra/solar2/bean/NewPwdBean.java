/*
 * Wraps a message and an ObjBean holding one string-to-string enable map.
 */
package br.com.pelretra.solar2.bean;

import java.util.HashMap;

public class NewPwdBean {
    private String msg;
    private ObjBean obj;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private HashMap<String, String> enable;

        /**
         * Returns the map itself, not a copy, so changes through it reach this bean; it is null
         * until set.
         */
        public HashMap<String, String> getEnable() {
            return enable;
        }

        public void setEnable(HashMap<String, String> enable) {
            this.enable = enable;
        }
    }
}
