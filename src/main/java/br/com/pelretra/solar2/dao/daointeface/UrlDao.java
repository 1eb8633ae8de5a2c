/*
 * Declares the Room access contract for UrlBean rows: an insert that overwrites any conflicting
 * row, and a query returning every stored row.
 */
package br.com.pelretra.solar2.dao.daointeface;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.welbedex.shinephone.server.bean.realm.UrlBean;

import java.util.List;

@Dao
public interface UrlDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(UrlBean bean);

    @Query("SELECT * FROM UrlBean")
    List<UrlBean> getAllUrlBeans();
}
