/*
 * Room data-access contract for notice rows filtered by type and user name: a replacing insert, a
 * newest-first read and a bulk delete.
 */
package br.com.pelretra.solar2.dao.daointeface;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import br.com.pelretra.solar2.bean.NoticeExtraBean;

import java.util.List;

@Dao
public interface NoticeExtraDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(NoticeExtraBean bean);

    /** A user's notices of one type, the newest first. */
    @Query("SELECT * FROM NoticeExtraBean WHERE type = :type AND userName = :userName ORDER BY date DESC")
    List<NoticeExtraBean> getNoticeByDate(int type, String userName);

    /**
     * Removes every row matching both type and user; a null userName matches no row, so nothing is
     * deleted.
     */
    @Query("DELETE FROM NoticeExtraBean WHERE type = :type AND userName = :userName")
    void deleteByTypeAndName(int type, String userName);
}
