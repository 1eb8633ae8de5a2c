/*
 * Holds a result code, a message and a list of ObjBean entries, each of which pairs an
 * inverter_serial string with a label. The accessors only read or replace fields. result is 0 and
 * msg and obj are null until they are set, so callers should check obj before iterating it.
 */
package br.com.pelretra.solar2.bean.tigo;

import java.util.List;

public class TigoAddAuthBean {
    private int result;
    private String msg;
    private List<ObjBean> obj;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /**
     * Both strings pass through unchecked, so empty or duplicate values are kept as they are.
     */
    public static class ObjBean {
        private String inverter_serial;
        private String label;

        public String getInverter_serial() {
            return inverter_serial;
        }

        public void setInverter_serial(String inverter_serial) {
            this.inverter_serial = inverter_serial;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
