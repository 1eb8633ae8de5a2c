package br.com.pelretra.solar2.bean;

import br.com.pelretra.solar2.bean.mix.MixDetailBean;

public class SPA3000ParamsBean {
    private MixDetailBean spaDetailBean;
    private SpaBean spaBean;

    public MixDetailBean getSpaDetailBean() {
        return spaDetailBean;
    }

    public void setSpaDetailBean(MixDetailBean spaDetailBean) {
        this.spaDetailBean = spaDetailBean;
    }

    public SpaBean getSpaBean() {
        return spaBean;
    }

    public void setSpaBean(SpaBean spaBean) {
        this.spaBean = spaBean;
    }

    public static class SpaBean {
        private String equipmentType;

        public String getEquipmentType() {
            return equipmentType;
        }

        public void setEquipmentType(String equipmentType) {
            this.equipmentType = equipmentType;
        }
    }
}
