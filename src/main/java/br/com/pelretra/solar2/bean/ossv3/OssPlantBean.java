package br.com.pelretra.solar2.bean.ossv3;

public class OssPlantBean {
    public static class Plant {
        private String plantName;
        private char sortLetter;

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
