/*
 * Room queries on the LoginHistoryBean table: a replacing insert, every row newest first, and one
 * row by username.
 */
package br.com.pelretra.solar2.dao.daointeface;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import br.com.pelretra.solar2.bean.v2.LoginHistoryBean;

import java.util.List;

@Dao
public interface LoginHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LoginHistoryBean bean);

    /** The latest login first. */
    @Query("SELECT * FROM LoginHistoryBean ORDER BY timestamp DESC")
    List<LoginHistoryBean> getLoginHistoryBeans();

    /**
     * Returns null when no row matches, and the first row when several do.
     */
    @Query("SELECT * FROM LoginHistoryBean WHERE username = :accountName")
    LoginHistoryBean getLoginHistoryBeanByName(String accountName);
}
