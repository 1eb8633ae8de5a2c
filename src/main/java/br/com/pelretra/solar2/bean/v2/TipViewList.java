/*
 * Wraps a list of TipViewBean in the field newList, which is null until setNewList is called.
 */
package br.com.pelretra.solar2.bean.v2;

import java.util.List;

/**
 * 记录tip消息List
 */
public class TipViewList {
    private List<TipViewBean> newList;

    public List<TipViewBean> getNewList() {
        return newList;
    }

    public void setNewList(List<TipViewBean> newList) {
        this.newList = newList;
    }
}
