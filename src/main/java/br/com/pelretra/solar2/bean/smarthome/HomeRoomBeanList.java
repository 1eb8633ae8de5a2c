/*
 * Wraps a list of HomeRoomBean rooms; data stays null until setData is called.
 */
package br.com.pelretra.solar2.bean.smarthome;

import java.util.List;

/**
 * 房间类列表
 *
 */
public class HomeRoomBeanList {

    /**
     * 房间列表
     */
    private List<HomeRoomBean> data;

    public List<HomeRoomBean> getData() {
        return data;
    }

    public void setData(List<HomeRoomBean> data) {
        this.data = data;
    }

}
