/*
 * Wraps one Plant from ServerPlantListBean together with a column number; the plant is held by
 * reference, not copied.
 */
package br.com.pelretra.solar2.bean;

public class ServerPlantTableListBean {
    private int colNum;
    private ServerPlantListBean.Plant plant;

    public int getColNum() {
        return colNum;
    }

    public void setColNum(int colNum) {
        this.colNum = colNum;
    }

    public ServerPlantListBean.Plant getPlant() {
        return plant;
    }

    public void setPlant(ServerPlantListBean.Plant plant) {
        this.plant = plant;
    }
}
