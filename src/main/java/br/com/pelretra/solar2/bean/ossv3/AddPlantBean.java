/*
 * Mutable pair of a numeric plant id and a name, with no logic; until set, the id reads 0 and the
 * name null.
 */
package br.com.pelretra.solar2.bean.ossv3;

public class AddPlantBean {
    private int plantId;
    private String plantName;

    public int getPlantId() {
        return plantId;
    }

    public void setPlantId(int plantId) {
        this.plantId = plantId;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }
}
