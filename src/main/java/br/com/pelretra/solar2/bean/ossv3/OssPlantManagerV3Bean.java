/*
 * Pairs an int colNum with one row of type OssPlantManagerBean.Pager.Data from the ossv2 package.
 * The row is stored by reference, and the class has no logic.
 */
package br.com.pelretra.solar2.bean.ossv3;

import br.com.pelretra.solar2.bean.ossv2.OssPlantManagerBean;

public class OssPlantManagerV3Bean {
    private int colNum;
    private OssPlantManagerBean.Pager.Data totalBean;

    public int getColNum() {
        return colNum;
    }

    public void setColNum(int colNum) {
        this.colNum = colNum;
    }

    public OssPlantManagerBean.Pager.Data getTotalBean() {
        return totalBean;
    }

    public void setTotalBean(OssPlantManagerBean.Pager.Data totalBean) {
        this.totalBean = totalBean;
    }
}
