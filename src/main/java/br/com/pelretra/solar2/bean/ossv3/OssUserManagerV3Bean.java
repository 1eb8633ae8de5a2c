/*
 * Pairs an int colNum with one row of type OssUserManagerBean.Pager.Data from the ossv2 package.
 * The row is stored by reference, and there is no logic.
 */
package br.com.pelretra.solar2.bean.ossv3;

import br.com.pelretra.solar2.bean.ossv2.OssUserManagerBean;

public class OssUserManagerV3Bean {
    private int colNum;
    private OssUserManagerBean.Pager.Data totalBean;

    public int getColNum() {
        return colNum;
    }

    public void setColNum(int colNum) {
        this.colNum = colNum;
    }

    public OssUserManagerBean.Pager.Data getTotalBean() {
        return totalBean;
    }

    public void setTotalBean(OssUserManagerBean.Pager.Data totalBean) {
        this.totalBean = totalBean;
    }
}
