/*
 * Room data-access contract for device rows: a replacing insert and a lookup of all devices stored
 * with one plant id.
 */
package br.com.pelretra.solar2.dao.daointeface;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import br.com.pelretra.solar2.bean.v2.ShineDeviceBean;

import java.util.List;

@Dao
public interface ShineDeviceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ShineDeviceBean bean);

    /**
     * A null plantId matches no rows, so the list is then empty.
     */
    @Query("SELECT * FROM ShineDeviceBean WHERE plantId = :plantId")
    List<ShineDeviceBean> getShineDeviceBeansByPlantId(String plantId);
}
