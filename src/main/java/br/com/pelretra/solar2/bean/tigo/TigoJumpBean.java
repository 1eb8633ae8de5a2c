/*
 * Extends the seat-table library's PanelBean with plantId and plantName strings and adds no
 * behaviour. Whatever PanelBean holds is inherited unchanged.
 */
package br.com.pelretra.solar2.bean.tigo;

import com.qfdqc.views.seattable.PanelBean;

public class TigoJumpBean extends PanelBean {
    private String plantId;
    private String plantName;

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }
}
