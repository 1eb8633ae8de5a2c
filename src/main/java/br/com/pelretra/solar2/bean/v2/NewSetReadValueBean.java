/*
 * Wraps one string, param1, inside a nested MsgBean. Reading it takes getMsg().getParam1(), and
 * msg may be null.
 */
package br.com.pelretra.solar2.bean.v2;

public class NewSetReadValueBean {
    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public static class MsgBean {
        private String param1;

        public String getParam1() {
            return param1;
        }

        public void setParam1(String param1) {
            this.param1 = param1;
        }
    }
}
