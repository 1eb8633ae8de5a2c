/*
 * Declares the Room access contract for UserBean rows: an insert that overwrites any conflicting
 * row, and a read of all rows sorted by last_modified descending.
 */
package br.com.pelretra.solar2.dao.daointeface;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import br.com.pelretra.solar2.bean.UserBean;

import java.util.List;

@Dao
public interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(UserBean bean);

    /** The user who logged in last first. */
    @Query("SELECT * FROM UserBean ORDER BY last_modified DESC")
    List<UserBean> getAllUserBeans();
}
