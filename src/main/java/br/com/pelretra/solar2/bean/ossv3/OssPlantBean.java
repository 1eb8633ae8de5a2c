/*
 * The outer class has no state and only namespaces the nested Plant, which holds a String plant
 * id, a name and a sortLetter char.
 */
package br.com.pelretra.solar2.bean.ossv3;

public class OssPlantBean {
    /** A plant of a customer (postOssPlantList). */
    public static class Plant {
        /**
         * plantId is a String here but an int in AddPlantBean, so moving an id between them needs
         * conversion.
         */
        private String plantId;
        private String plantName;
        /**
         * sortLetter holds the char value 0 until set.
         */
        private char sortLetter;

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

        public char getSortLetter() {
            return sortLetter;
        }

        public void setSortLetter(char sortLetter) {
            this.sortLetter = sortLetter;
        }
    }
}
