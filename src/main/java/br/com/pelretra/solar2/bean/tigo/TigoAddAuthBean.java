package br.com.pelretra.solar2.bean.tigo;

public class TigoAddAuthBean {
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
