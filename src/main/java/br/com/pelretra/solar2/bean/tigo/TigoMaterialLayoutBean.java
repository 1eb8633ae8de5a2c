/*
 * Wraps a result code and a message around an ObjBean, whose panelList holds SeatBean items from
 * the seat-table library.
 */
package br.com.pelretra.solar2.bean.tigo;

import com.qfdqc.views.seattable.SeatBean;
import java.util.List;

public class TigoMaterialLayoutBean {
    private int result;
    private String msg;
    private ObjBean obj;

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

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Reading the panels takes getObj().getPanelList(). That returns the stored list reference,
     * and it is null if either obj or the list was never set.
     */
    public static class ObjBean {
        private List<SeatBean> panelList;

        public List<SeatBean> getPanelList() {
            return panelList;
        }

        public void setPanelList(List<SeatBean> panelList) {
            this.panelList = panelList;
        }
    }
}
