/*
 * Groups two parts for one device: a detail object typed from the mix package, and a small SpaBean
 * of identity text. The two parts are set independently, and each stays null until its setter is
 * called.
 */
package br.com.pelretra.solar2.bean;

import br.com.pelretra.solar2.bean.mix.MixDetailBean;

public class SPA3000ParamsBean {
    /**
     * Typed as MixDetailBean, imported from the mix package, so the same detail type fills both
     * this holder and that package's code.
     */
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

    /**
     * Holds text only (equipmentType, dataLogSn, fwVersion, innerVersion and modelText), all
     * stored and returned as strings without parsing.
     */
    public static class SpaBean {
        private String equipmentType;
        private String dataLogSn;
        private String fwVersion;
        private String innerVersion;
        private String modelText;

        public String getDataLogSn() {
            return dataLogSn;
        }

        public void setDataLogSn(String dataLogSn) {
            this.dataLogSn = dataLogSn;
        }

        public String getFwVersion() {
            return fwVersion;
        }

        public void setFwVersion(String fwVersion) {
            this.fwVersion = fwVersion;
        }

        public String getInnerVersion() {
            return innerVersion;
        }

        public void setInnerVersion(String innerVersion) {
            this.innerVersion = innerVersion;
        }

        public String getModelText() {
            return modelText;
        }

        public void setModelText(String modelText) {
            this.modelText = modelText;
        }

        public String getEquipmentType() {
            return equipmentType;
        }

        public void setEquipmentType(String equipmentType) {
            this.equipmentType = equipmentType;
        }
    }
}
